/*
 * Declares a form-encoded POST to api/question/topUser carrying one type field, with the reply
 * parsed into HongrenBean; clients come from RetrofitManager.createReq.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.HongrenBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

//榜单榜的网络请求
public interface BangService {
    @FormUrlEncoded
    @POST("api/question/topUser")
    Call<HongrenBean> postList(@Field("type") String type);


}
