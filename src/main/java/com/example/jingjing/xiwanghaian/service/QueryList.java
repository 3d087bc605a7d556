/*
 * Posts questionId and page as form fields; page is a String, so callers format the number
 * themselves.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.QueryListBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

//问答详情的回答列表
public interface QueryList {
    @FormUrlEncoded
    @POST("api/question/commentList")
    Call<QueryListBean> postList(@Field("questionId") String questionId, @Field("page") String page);
}
