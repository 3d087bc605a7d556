/*
 * Declares one Retrofit form POST that sends type and country to api/product/index and parses the
 * reply as a HouseBean.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.HouseBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceHouse {
    @FormUrlEncoded
    @POST("api/product/index")
    Call<HouseBean> postList(@Field("type") String type, @Field("country") String country);
}
