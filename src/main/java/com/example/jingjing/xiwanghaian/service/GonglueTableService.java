/*
 * Both methods post to api/guide/index and parse the reply into GonglueTableBaen. postList sends
 * page only, while postUserList adds a userId field to the same paged request.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.GonglueTableBaen;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

//这个是针对攻略的列表的网路请求

public interface GonglueTableService {


    @FormUrlEncoded
    @POST("api/guide/index")
    Call<GonglueTableBaen> postList(@Field("page") String page);

    @FormUrlEncoded
    @POST("api/guide/index")
    Call<GonglueTableBaen> postUserList(@Field("page") String page,@Field("userId") String userId);

}
