/*
 * Posts only a page number, as a String form field, and decodes the reply into QueryBean.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.QueryBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

//问答列表的网络请求
public interface QueryService {
    @FormUrlEncoded
    @POST("api/question/index")
    Call<QueryBean> postList(@Field("page") String page);
}
