/*
 * Retrofit interface that posts one form field, questionId, and decodes the reply into
 * QueryContentBean through the instance's converter.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.QueryContentBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

//问答详情
public interface QueryDetail {
    @FormUrlEncoded
    @POST("api/question/detail")
    Call<QueryContentBean> postList(@Field("questionId") String questionId);
}
