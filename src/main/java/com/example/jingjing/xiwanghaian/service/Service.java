/*
 * Declares the client-side HTTP API as a Retrofit interface. Each method maps one POST request to
 * a relative path, and Retrofit generates the implementation that builds the request and parses
 * the reply into the declared bean type. Calling a method only returns a Call: nothing is sent
 * until execute() or enqueue() runs it, and a Call runs once, so running it again needs clone().
 * Most methods send a form-encoded body built from their @Field arguments. The methods with a JSON
 * Content-Type header instead send one object as the body, through the Retrofit instance's
 * converter. Paths are relative, so they resolve against that instance's base URL.
 */
package com.example.jingjing.xiwanghaian.service;

import com.example.jingjing.xiwanghaian.bean.AcceptBean;
import com.example.jingjing.xiwanghaian.bean.AdBean;
import com.example.jingjing.xiwanghaian.bean.AddClassBean;
import com.example.jingjing.xiwanghaian.bean.AlbumBean;
import com.example.jingjing.xiwanghaian.bean.ApartmentBean;
import com.example.jingjing.xiwanghaian.bean.ApplyBargain;
import com.example.jingjing.xiwanghaian.bean.ApplyBean;
import com.example.jingjing.xiwanghaian.bean.BindBarginBean;
import com.example.jingjing.xiwanghaian.bean.BindPhoneBean;
import com.example.jingjing.xiwanghaian.bean.ClassApplyResultBean;
import com.example.jingjing.xiwanghaian.bean.ClassTableBean;
import com.example.jingjing.xiwanghaian.bean.ClassTableDetialBean;
import com.example.jingjing.xiwanghaian.bean.CollectBean;
import com.example.jingjing.xiwanghaian.bean.CollectTableBean;
import com.example.jingjing.xiwanghaian.bean.CommodityBean;
import com.example.jingjing.xiwanghaian.bean.CommodityTableDetialBean;
import com.example.jingjing.xiwanghaian.bean.CountBean;
import com.example.jingjing.xiwanghaian.bean.CountryBean;
import com.example.jingjing.xiwanghaian.bean.CountryReginBean;
import com.example.jingjing.xiwanghaian.bean.DepositBean;
import com.example.jingjing.xiwanghaian.bean.DetailBean;
import com.example.jingjing.xiwanghaian.bean.DormitoryBean;
import com.example.jingjing.xiwanghaian.bean.DormitoryListBean;
import com.example.jingjing.xiwanghaian.bean.ExpertBean;
import com.example.jingjing.xiwanghaian.bean.FangAnBean;
import com.example.jingjing.xiwanghaian.bean.ForgetBean;
import com.example.jingjing.xiwanghaian.bean.GonglueCommentBean;
import com.example.jingjing.xiwanghaian.bean.GroupUserBean;
import com.example.jingjing.xiwanghaian.bean.HangJiaBean;
import com.example.jingjing.xiwanghaian.bean.HomestayBean;
import com.example.jingjing.xiwanghaian.bean.HomestayCommentBean;
import com.example.jingjing.xiwanghaian.bean.HomestayDetialBean;
import com.example.jingjing.xiwanghaian.bean.HomestaySearchBean;
import com.example.jingjing.xiwanghaian.bean.HouseAddResultBean;
import com.example.jingjing.xiwanghaian.bean.HouseParam;
import com.example.jingjing.xiwanghaian.bean.ImageBean;
import com.example.jingjing.xiwanghaian.bean.IntroBean;
import com.example.jingjing.xiwanghaian.bean.LeaveMessageBean;
import com.example.jingjing.xiwanghaian.bean.LogOffBean;
import com.example.jingjing.xiwanghaian.bean.MakeMoneyBean;
import com.example.jingjing.xiwanghaian.bean.MineCourseBean;
import com.example.jingjing.xiwanghaian.bean.ModifyPwdBean;
import com.example.jingjing.xiwanghaian.bean.MyQuestionBean;
import com.example.jingjing.xiwanghaian.bean.NotificationBean;
import com.example.jingjing.xiwanghaian.bean.NotifictionDetialBean;
import com.example.jingjing.xiwanghaian.bean.Notifictionparam;
import com.example.jingjing.xiwanghaian.bean.PayDepositBean;
import com.example.jingjing.xiwanghaian.bean.RechargeBean;
import com.example.jingjing.xiwanghaian.bean.RecommendBean;
import com.example.jingjing.xiwanghaian.bean.RouteBean;
import com.example.jingjing.xiwanghaian.bean.RouteDtleteBean;
import com.example.jingjing.xiwanghaian.bean.SignBean;
import com.example.jingjing.xiwanghaian.bean.StoreBean;
import com.example.jingjing.xiwanghaian.bean.StoreCommentListBean;
import com.example.jingjing.xiwanghaian.bean.StudyBean;
import com.example.jingjing.xiwanghaian.bean.StudyPayBean;
import com.example.jingjing.xiwanghaian.bean.TakeMoneyBean;
import com.example.jingjing.xiwanghaian.bean.UpdateInfo;
import com.example.jingjing.xiwanghaian.bean.UpdateReadBean;
import com.example.jingjing.xiwanghaian.bean.UploadReIdBean;
import com.example.jingjing.xiwanghaian.bean.UserInfoBean;
import com.example.jingjing.xiwanghaian.bean.VerifyBean;
import com.example.jingjing.xiwanghaian.bean.WChatBean;
import com.example.jingjing.xiwanghaian.bean.WealthBean;
import com.example.jingjing.xiwanghaian.bean.WechatBean;
import com.example.jingjing.xiwanghaian.param.ClassApplyParam;
import com.example.jingjing.xiwanghaian.param.ClassParam;
import com.example.jingjing.xiwanghaian.param.ClassTableDetialParam;
import com.example.jingjing.xiwanghaian.param.HomestaySearchParam;
import com.example.jingjing.xiwanghaian.param.RouteParam;
import com.example.jingjing.xiwanghaian.param.WechatParam;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Several paths are bound to more than one method: api/lesson/index, api/goods/index,
 * api/homestay/index, api/homestay/search, api/goods/commentList, api/goods/comment and
 * api/guide/myguide. These methods differ only in the fields or body they send and in the bean the
 * reply is parsed into. Form fields whose value is null are left out of the body, and int fields
 * go out as decimal text. The List in postCommodity sends one imageList pair per element, so two
 * images give imageList twice.
 */
public interface Service {

    //发现的接口
    @FormUrlEncoded
    @POST("api/count/index")
    Call<CountBean>postCount(@Field("page") String page);

    //广告的接口
    @FormUrlEncoded
    @POST("api/ad")
    Call<AdBean>postAd(@Field("") String page);

    //公寓列表
    @FormUrlEncoded
    @POST("api/product/index")
    Call<ApartmentBean>postList(@Field("type") String type,@Field("page") String page);

    //国家列表
    @FormUrlEncoded
    @POST("api/region/getAllCountry")
    Call<CountryBean>postCountryList(@Field("page") String page);

    //二级联动地址接口
    @FormUrlEncoded
    @POST("api/region/getRegionList")
    Call<CountryReginBean>postRegionList(@Field("parentId") String parentId);


    //留学页面
    @FormUrlEncoded
    @POST("api/study/index")
    Call<StudyBean>postStudy(@Field("page") String page);

    //留学支付
    @FormUrlEncoded
    @POST("api/study/pay")
    Call<StudyPayBean>postPay(@Field("studyId") String studyId);

    //立即申请接口
    @FormUrlEncoded
    @POST("api/study/apply")
    Call<ApplyBean>postApply(@Field("studyId") String studyId,
                             @Field("userId") String userId,
                             @Field("phone") String phone,
                             @Field("name") String name);

    //绑定讲价信息
    @FormUrlEncoded
    @POST("api/study/bindBargainingInfo")
    Call<BindBarginBean>postBindBargain(@Field("userId") String userId,
                                        @Field("studyId") String studyId,
                                        @Field("userName") String userName,
                                        @Field("mobile")String mobile,
                                        @Field("applyId") int applyId);

    //申请讲价
    @FormUrlEncoded
    @POST("api/study/applyBargaining")
    Call<ApplyBargain>postBargain(@Field("userId")String id,
                          @Field("studyId")String studyId);

    //微信绑定手机号
    @FormUrlEncoded
    @POST("api/user/bindMobile")
    Call<BindPhoneBean>postBindPhone(@Field("mobile")String mobile,
                                     @Field("password")String password,
                                     @Field("validateCode")String validateCode,
                                     @Field("userId")String userId);
    //登录
    @FormUrlEncoded
    @POST("api/user/login")
    Call<UserInfoBean> postLogin(@Field("user")String user,
                                 @Field("password")String password);

    //课堂列表
    @FormUrlEncoded
    @POST("api/lesson/index")
    Call<ClassTableBean> postClassTableList(@Field("page")String page);  //无token
    //课堂列表
    @FormUrlEncoded
    @POST("api/lesson/index")
    Call<ClassTableBean> postClassTableUserList(@Field("userId")String id,
                                            @Field("page")String page,
                                            @Field("labelType")int labelType);  //有token

    //我的课程（我参与的）
    @FormUrlEncoded
    @POST("api/lesson/myApplyLessonList")
    Call<MineCourseBean> postCourseApply(@Field("userId")String id);

    //我的课程（我发布的）
    @FormUrlEncoded
    @POST("api/lesson/myPublicLessonList")
    Call<MineCourseBean> postCoursePublic(@Field("userId")String id);

    //新闻接口
    @FormUrlEncoded
    @POST("api/product/newsshow")
    Call<IntroBean> postWriter(@Field("page") String position);
    //留学接口
    @FormUrlEncoded
    @POST("api/product/productshow")
    Call<IntroBean> postApartment(@Field("page") String position);

    //课堂详情
    @Headers("Content-Type: application/json")
    @POST("api/lesson/detail")
    Call<ClassTableDetialBean>postClassDetail(@Body ClassTableDetialParam param);

    //教育接口
    @FormUrlEncoded
    @POST("api/lesson/lessonshow")
    Call<ClassTableBean> postLesson(@Field("page") String position);

    //单张照片上传接口测试
    @FormUrlEncoded
    @POST("api/image/upload")
    Call<ImageBean>postImage(@Field("data") String url);

    //微信和token接口传递
    @FormUrlEncoded
    @POST("api/user/loginAndRegister")
    Call<WChatBean> postToken(@Field("openid") String openid,
                              @Field("nickname") String nickname,
                              @Field("country") String country,
                              @Field("province") String province,
                              @Field("city") String city,
                              @Field("headimgurl") String headimgurl,
                              @Field("sex") int sex);
    //验证更新接口
    @FormUrlEncoded
    @POST("api/version/index")
    Call<UpdateInfo> postCheckUpdate(@Field("page") String position);

    //生成预支付id接口
    @Headers("Content-Type: application/json")
    @POST("api/wxpay/getPrepayId")
    Call<WechatBean> postWechat(@Body WechatParam param);

    //收入明细
    @FormUrlEncoded
    @POST("api/user/accountList")
    Call<DetailBean> postDetail(@Field("page") String positon,@Field("userId") String userId);

    //课程发布接口(json)
    @Headers("Content-Type: application/json")
    @POST("api/lesson/add")
    Call<AddClassBean> postClassList(@Body ClassParam paramBean);

    //QQ和token接口传递
    @FormUrlEncoded
    @POST("api/user/qqloginAndRegister")
    Call<WChatBean> postQQToken(@Field("nickname") String nickname,
                                @Field("city") String city,
                                @Field("province") String province,
                                @Field("country") String country,
                                @Field("sex") int sex,
                                @Field("openid") String openid,
                                @Field("figureurl_qq_2") String figureurl_qq_2);

    //课堂报名
    @Headers("Content-Type: application/json")
    @POST("api/lesson/apply")
    Call<ClassApplyResultBean> postClassApply(@Body ClassApplyParam param);

    //课堂取消报名
    @FormUrlEncoded
    @POST("api/lesson/cancelApply")
    Call<ApplyBean> postClassApplyCancel(@Field("userId")String userId,
                                         @Field("lessonId")int lessonId);
    //课堂收藏
    @FormUrlEncoded
    @POST("api/lesson/collect")
    Call<CollectBean> postCollect(@Field("userId")String userId,
                                  @Field("lessonId")String lessonId,
                                  @Field("type") String type);

    //我的收藏（课程）列表
    @FormUrlEncoded
    @POST("api/lesson/collection")
    Call<CollectTableBean> postCollectTable(@Field("userId")String userId, @Field("page")int page);

    //退出接口
    @Headers("Content-Type: application/json")
    @POST("api/user/logout")
    Call<LogOffBean> postLogOff(@Body HashMap<String,String> map);

    //找回密码验证码
    @FormUrlEncoded
    @POST("api/user/sendinviteCode")
    Call<VerifyBean> postVerifyCode(@Field("user") String user,
                                  @Field("type") String type);
    //找回密码真正更改接口
    @FormUrlEncoded
    @POST("api/user/Forgotpassword")
    Call<ForgetBean> postForgetPwd(@Field("user")String user,
                                   @Field("password")String password,
                                   @Field("validateCode")String validateCode);

    //修改密码接口
    @FormUrlEncoded
    @POST("api/user/resetPassword")
    Call<ModifyPwdBean> postModifyPwd(@Field("user")String phone,
                                      @Field("password")String passwordOld,
                                      @Field("newPassword")String passwordNew);
    //commodity提交
    @FormUrlEncoded
    @POST("api/goods/add")
    Call<CommodityBean> postCommodity(@Field("userId")String userId,
                                      @Field("title")String title,
                                      @Field("desc")String desc,
                                      @Field("imageList") List<String> imageList,
                                      @Field("countryId")String countryId,
                                      @Field("provinceId")String provinceId,
                                      @Field("cityId")String cityId,
                                      @Field("address")String address,
                                      @Field("goodsPrice")String goodsPrice,
                                      @Field("categoryId")String categoryId,
                                      @Field("contacts")String contacts,
                                      @Field("mobile")String mobile,
                                      @Field("wechat")String wechat,
                                      @Field("email")String email);
    //commodity商品具体详情接口
    @FormUrlEncoded
    @POST("api/goods/detail")
    Call<CommodityTableDetialBean>postCommodityDetialList(@Field("goodsId")int goodsId);

    //我的问答列表
    @FormUrlEncoded
    @POST("api/question/myList")
    Call<MyQuestionBean>myQuestionpostList(@Field("page")String page,
                                           @Field("userId") String userId);
    //相册上传接口
    @FormUrlEncoded
    @POST("api/user/uploadGallery")
    Call<AlbumBean>postAlbum(@Field("userId")String userId,@Field("gallery")String gallery);

    //个人中心币种
    @FormUrlEncoded
    @POST("api/user/wealth")
    Call<WealthBean>postWealth(@Field("userId")String userId);

    //任务列表
    @FormUrlEncoded
    @POST("api/user/getTask")
    Call<MakeMoneyBean>postMakeMoney(@Field("userId")String userId);

    //押金接口
    @FormUrlEncoded
    @POST("api/user/deposit")
    Call<PayDepositBean>postPayDeposit(@Field("userId")String userId,@Field("depositNum")String depositNum);

    //刪除接口
    @FormUrlEncoded
    @POST("api/question/delete")
    Call<HangJiaBean>posDeletetList(@Field("userId")String userId,@Field("questionId")String questionId);

    //举报接口
    @FormUrlEncoded
    @POST("api/question/report")
    Call<AcceptBean> postReportList(@Field("userId")String userId,@Field("questionId")String questionId,@Field("type")String type);
    //采纳回答接口
    @FormUrlEncoded
    @POST("api/question/accept")
    Call<AcceptBean>postAcceptList(@Field("questionId")String questionId,@Field("commentId")String commentId,@Field("userId")String userId);
    //申请专家问答接口
    @FormUrlEncoded
    @POST("api/user/applyExpert")
    Call<ExpertBean> postQianBeiList (@Field("userId")String userId,
                                      @Field("name")String name,
                                      @Field("mobile")String mobile,
                                      @Field("email")String email,
                                      @Field("studyCountry")String studyCountry,
                                      @Field("school")String school,
                                      @Field("location")String location,
                                      @Field("field")String field,
                                      @Field("studyMethod")String studyMethod,
                                      @Field("education")String education,
                                      @Field("passportImage")String passportImage,
                                      @Field("visaImage")String visaImage,
                                      @Field("noteImage")String noteImage);

    //提现接口
    @FormUrlEncoded
    @POST("api/user/withdraw")
    Call<DepositBean> postDeposit(@Field("userId") String userId,
                                  @Field("accountNumber") String accountNumber,
                                  @Field("withdrawCoinNum") String withdrawCoinNum);
    //申请行家
    @FormUrlEncoded
    @POST("api/user/applySenior")
    Call<HangJiaBean>postHangJiaList(@Field("userId")String userId,
                                     @Field("name")String name,
                                     @Field("mobile")String mobile,
                                     @Field("email")String email,
                                     @Field("countryName")String countryName,
                                     @Field("location")String location,
                                     @Field("field")String field,
                                     @Field("remark")String remark,
                                     @Field("idImage")String idImage,
                                     @Field("cardImage")String cardImage,
                                     @Field("certificateImage")String certificateImage);

    //推荐接口
    @FormUrlEncoded
    @POST("api/invite/getInviteUrl")
    Call<RecommendBean> postRecommend(@Field("userId")String userId);

    //充值接口
    @FormUrlEncoded
    @POST("api/user/recharge")
    Call<RechargeBean> postRecharge(@Field("userId") String userId,
                                    @Field("amount") String amount,
                                    @Field("coin") String coin);
    //商城列表接口
    @FormUrlEncoded
    @POST("api/goods/index")
    Call<StoreBean> postStoreList(@Field("page")String page);
    //商城列表分类接口
    @FormUrlEncoded
    @POST("api/goods/index")
    Call<StoreBean> postStoreCategoryIdSaerch(@Field("categoryId") String categoryId,
                                              @Field("sortKey") String sortKey,
                                              @Field("sortType") String sortType,
                                              @Field("countryId") String countryId,
                                              @Field("provinceId") String provinceId,
                                              @Field("cityId") String cityId);
    //商品搜索接口
    @FormUrlEncoded
    @POST("api/goods/search")
    Call<StoreBean> postStoreSaerch(@Field("keyWords") String keyWords,
                                    @Field("sortKey") String sortKey,
                                    @Field("sortType") String sortType,
                                    @Field("countryId") String countryId,
                                    @Field("provinceId") String provinceId,
                                    @Field("cityId") String cityId);
    //签到接口
    @FormUrlEncoded
    @POST("api/user/signIn")
    Call<SignBean> postSign(@Field("userId")String userId);

    //反馈接口
    @FormUrlEncoded
    @POST("api/feedback")
    Call<FangAnBean> postFeedback(@Field("userId")String userId,
                                  @Field("feedback")String feedback);

    //方案接口
    @FormUrlEncoded
    @POST("api/programme/index")
    Call<FangAnBean> postFangAn(@Field("userId")String userId,
                                @Field("name")String name,
                                @Field("mobile")String mobile,
                                @Field("intentional")String intentional,
                                @Field("education")String education,
                                @Field("major")String major,
                                @Field("current")String current,
                                @Field("GPA")String GPA,
                                @Field("region")String region,
                                @Field("study")String study,
                                @Field("remarks")String remarks,
                                @Field("academy")String academy);

    //领取任务币接口
    @FormUrlEncoded
    @POST("api/user/drawTaskCoinNum")
    Call<TakeMoneyBean>posttakeMoney(@Field("userId") String userId, @Field("taskType")String taskType);

    //推送regId上传
    @FormUrlEncoded
    @POST("api/user/uploadRegId")
    Call<UploadReIdBean>postUploadRegId(@Field("deviceId")String deviceId,
                                        @Field("regId")String regId,
                                        @Field("type")String type,
                                        @Field("userId")String userId);

    //消息通知
    @FormUrlEncoded
    @POST("api/message/getMessageTypeList")
    Call<NotificationBean>postNotification(@Field("userId")String userId, @Field("tabId")String tabId);
    //消息通知详情(json)
    @Headers("Content-Type: application/json")
    @POST("api/message/getMessageList")
    Call<NotifictionDetialBean>postNotifictionDetial(@Body Notifictionparam param);
    //消息通知有跟新未读读状态
    @FormUrlEncoded
    @POST("api/message/updateMessageRead")
    Call<UpdateReadBean>postReadStatus(@Field("userId")String userId, @Field("messageIds")int messageIds);
    //民宿列表
    @FormUrlEncoded
    @POST("api/homestay/index")
    Call<HomestayBean> postHomestayTable(@Field("page")int page);
    //宿舍列表
    @FormUrlEncoded
    @POST("api/homestay/index")
    Call<DormitoryListBean> postDormitory(@Field("page")int page, @Field("type")String type);
    //民宿详情
    @FormUrlEncoded
    @POST("api/homestay/detail")
    Call<HomestayDetialBean>postHomestayTableDetial(@Field("homestayId")int homestayId);

    //民宿搜索(json)
    @Headers("Content-Type: application/json")
    @POST("api/homestay/search")
    Call<HomestaySearchBean> postHomestaySearch(@Body HomestaySearchParam param);
    //宿舍搜索(json)
    @Headers("Content-Type: application/json")
    @POST("api/homestay/search")
    Call<DormitoryBean> postDormitorySearch(@Body HomestaySearchParam param);
    //民宿发布
    @Headers("Content-Type: application/json")
    @POST("api/homestay/add")
    Call<HouseAddResultBean> postHouseAdd(@Body HouseParam paramBean);

    //商品评论列表
    @FormUrlEncoded
    @POST("api/goods/commentList")
    Call<StoreCommentListBean> postStoreCommentList(@Field("goodsId")int goodsId,@Field("page")String page);

    //民宿评论列表
    @FormUrlEncoded
    @POST("api/goods/commentList")
    Call<StoreCommentListBean> postHomestayCommentList(@Field("type")String type,@Field("goodsId")int homestayId,@Field("page")String page);

    //攻略列表
    @Headers("Content-Type: application/json")
    @POST("api/guide/myguide")
    Call<RouteBean> postRouteTable(@Body RouteParam param);
    //攻略列表
    @FormUrlEncoded
    @POST("api/guide/myguide")
    Call<RouteBean> postRouteTable(@Field("userId")String userId,@Field("page")int page);
    //攻略点赞
    @FormUrlEncoded
    @POST("api/guide/praise")
    Call<CollectBean> postPraise(@Field("userId")String userId,@Field("guideId")String guideId,@Field("type") String type);

    //攻略删除
    @FormUrlEncoded
    @POST("api/guide/delete")
    Call<RouteDtleteBean> postRouteDelete(@Field("userId")String userId, @Field("guideId")int guideId);

    //攻略留言列表
    @FormUrlEncoded
    @POST("api/guide/commentList")
    Call<GonglueCommentBean> postGonglueComment(@Field("guideId")String guideId, @Field("page")String page);
   //商品评论
    @FormUrlEncoded
    @POST("api/goods/comment")
    Call<HomestayCommentBean> postStoreSendCommentList(@Field("goodsId")int goodsId, @Field("userId")String userId,@Field("content")String content);
    //民宿评论
    @FormUrlEncoded
    @POST("api/goods/comment")
    Call<HomestayCommentBean> postHomestaySendCommentList(@Field("type")String type,@Field("goodsId")int homestayId,@Field("userId")String userId,@Field("content")String content);
    //课堂申请读书会页面聊天群列表
    @FormUrlEncoded
    @POST("api/lesson/getGroupUserList")
    Call<GroupUserBean> postGroupUser(@Field("groupId")String groupId);
    //我的留言列表
    @FormUrlEncoded
    @POST("api/message/getMessageCommentList")
    Call<LeaveMessageBean> postCommentList(@Field("userId")String id,@Field("page") int page);
}
