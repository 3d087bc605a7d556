/*
 * Both overloads post to the same api/guide/detail path and parse into GonglueDetialBean. One
 * sends guideId together with userId; the other sends guideId alone, so no userId field reaches
 * the server.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.GonglueDetialBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

//攻略详情

public interface GonglueDetialService {


    @FormUrlEncoded
    @POST("api/guide/detail")
    Call<GonglueDetialBean> postList(@Field("guideId") String guideId,@Field("userId") String userId);

    @FormUrlEncoded
    @POST("api/guide/detail")
    Call<GonglueDetialBean> postList(@Field("guideId") String guideId);

}
