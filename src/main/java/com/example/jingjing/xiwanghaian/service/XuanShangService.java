/*
 * Declares one Retrofit form POST that sends a page number as text to api/question/reward and
 * parses the reply as a XuanShangBean.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.XuanShangBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface XuanShangService {
    //悬赏接口
    @FormUrlEncoded
    @POST("api/question/reward")
    Call<XuanShangBean> postList(@Field("page")String page);
}
