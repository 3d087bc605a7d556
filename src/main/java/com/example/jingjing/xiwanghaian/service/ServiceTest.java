/*
 * Posts type and page as String form fields and decodes the reply into TestBean's entries of
 * detail URL, title and image.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.TestBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

//产品列表(与Service.postList同一接口)，解析为TestBean
public interface ServiceTest {
    @FormUrlEncoded
    @POST("api/product/index")
    Call<TestBean> postTestList(@Field("type") String type, @Field("page") String page);
}
