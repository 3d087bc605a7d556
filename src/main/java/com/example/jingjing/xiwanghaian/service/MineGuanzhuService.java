/*
 * Posts userId as a form field to api/follow/myFollowList and parses the reply into
 * MineGuanzhuBean, through a client created by RetrofitManager.createReq.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.MineGuanzhuBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

//我的关注列表

public interface MineGuanzhuService {


    @FormUrlEncoded
    @POST("api/follow/myFollowList")
    Call<MineGuanzhuBean> postList(@Field("userId") String userId);

}
