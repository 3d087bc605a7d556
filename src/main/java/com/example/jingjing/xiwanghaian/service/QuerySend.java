/*
 * Posts the question id, the user id and the answer text as form fields, and returns a SendBean
 * that holds only a status.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.SendBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

// 问答处的回答
public interface QuerySend {
    @FormUrlEncoded
    @POST("api/question/comment")
    Call<SendBean> postList(@Field("questionId") String questionId, @Field("userId") String userId, @Field("content") String content);
}
