/*
 * Posts the page number, passed as a string form field, to api/user/seniorList and parses the
 * reply into GonglueBean through a RetrofitManager client.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.GonglueBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

//专家列表的网络请求

public interface GonglueService {


    @FormUrlEncoded
    @POST("api/user/seniorList")
    Call<GonglueBean> postList(@Field("page") String page);

}
