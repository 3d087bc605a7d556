/*
 * Both methods post to api/follow/followed with userId and followUserId and parse the reply into
 * GuanzhuBean. postListTwo also sends a type field, which postList omits entirely. Retrofit skips
 * any @Field argument that is null.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.GuanzhuBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

//关注

public interface GuanzhuService {


    @FormUrlEncoded
    @POST("api/follow/followed")
    Call<GuanzhuBean> postListTwo(@Field("userId") String userId,@Field("followUserId") String followUserId,@Field("type") String type);
    @FormUrlEncoded
    @POST("api/follow/followed")
    Call<GuanzhuBean> postList(@Field("userId") String userId,@Field("followUserId") String followUserId);
}
