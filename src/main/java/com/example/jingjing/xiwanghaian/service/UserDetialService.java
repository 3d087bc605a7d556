/*
 * Retrofit interface for the user profile: one form POST reads a user's details, another reads
 * their gallery, and seven post to the same api/user/updateItem path. Each update method sends
 * userId plus exactly one other field, so these methods differ only in the name of that second
 * field. All seven parse the reply as a SittingBean.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.GalleryBean;
import com.example.jingjing.xiwanghaian.bean.SittingBean;
import com.example.jingjing.xiwanghaian.bean.UserDetialBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each method returns an unsent Call. If the second field's value is null, Retrofit leaves it out
 * of the form, so the request to api/user/updateItem carries userId alone.
 */
public interface UserDetialService {
    //个人详情
    @FormUrlEncoded
    @POST("api/user/userInfo")
    Call<UserDetialBean> postList(@Field("userId")String userId);
    //个人信息更新接口
    @FormUrlEncoded
    @POST("api/user/updateItem")
    Call<SittingBean> postSexList(@Field("userId")String userId, @Field("sex")String sex);
    //个人信息更新接口
    @FormUrlEncoded
    @POST("api/user/updateItem")
    Call<SittingBean> postCountrylList(@Field("userId")String id, @Field("usercountry")String userCountry);
    //个人信息更新接口
    @FormUrlEncoded
    @POST("api/user/updateItem")
    Call<SittingBean> postAbroadlList(@Field("userId")String id, @Field("leavetime")String leavetime);
    //个人信息更新接口
    @FormUrlEncoded
    @POST("api/user/updateItem")
    Call<SittingBean> postArealList(@Field("userId")String id, @Field("userarea")String userarea);
    //个人信息更新接口
    @FormUrlEncoded
    @POST("api/user/updateItem")
    Call<SittingBean> postSchoolList(@Field("userId")String id, @Field("school")String school);
    //个人信息更新接口
    @FormUrlEncoded
    @POST("api/user/updateItem")
    Call<SittingBean> postMajorlList(@Field("userId")String id, @Field("profession")String profession);
    //个人信息更新接口
    @FormUrlEncoded
    @POST("api/user/updateItem")
    Call<SittingBean> postEdulList(@Field("userId")String id, @Field("education")String education);
    //相册接口
    @FormUrlEncoded
    @POST("api/user/myGallery")
    Call<GalleryBean> postGalleryList(@Field("userId")String id);
}
