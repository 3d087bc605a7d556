/*
 * Retrofit interface whose postList sends userId and nick as form fields and returns a
 * ResponseBean, whose status reports the outcome.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.ResponseBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

//修改昵称
public interface NickNameService {
    @FormUrlEncoded
    @POST("api/user/updateNick")
    Call<ResponseBean> postList(@Field("userId") String userId, @Field("nick") String nick);
}
