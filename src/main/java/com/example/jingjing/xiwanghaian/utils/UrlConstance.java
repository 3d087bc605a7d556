/*
 * Holds the server base URLs and the relative endpoint paths used by the app's network calls, all
 * as compile-time string constants with no state and no call order. Paths are grouped by server
 * area, such as user, message, homestay, study, lesson, question, guide, goods and region. Each
 * path is written without a leading slash, while both bases end with one, so plain concatenation
 * of a base and a path gives a single separator.
 */
package com.example.jingjing.xiwanghaian.utils;

public class UrlConstance {
    /**
     * A second base for a test server; the same relative path constants fit it as well as APP_URL,
     * because both bases end with a slash.
     */
    public static final String APP_TEST_URL ="http://192.168.1.103/index.php/";
    public static final String APP_URL = "https://www.api-host.example/";  //根目录
    public static final String KEY_LOGIN_INFO = "api/user/login";
    public static final String KEY_NOTIFICATION = "api/message/getMessageTypeList";
    public static final String KEY_NOTIFICTION_DETAIL = "api/message/getMessageList";
    public static final String KEY_READ_STATUS = "api/message/updateMessageRead";
    public static final String KEY_COMMENT_LIST = "api/message/getMessageCommentList";
    /**
     * Although it sits among the message paths, this posts to the guide area and pairs with
     * KEY_GONGLUE_COMMENT_TABLE, which lists those comments.
     */
    public static final String KEY_SEND_GONGLUE_COMMENT = "api/guide/comment";  //发布游记评论
    public static final String KEY_DORMITORY_TABLE = "api/homestay/index"; //房源列表
    /**
     * KEY_DORMITORY_TABLE and KEY_HOMESTAY_TABLE hold the same path, so both names reach one
     * listing endpoint; editing one leaves the other unchanged.
     */
    public static final String KEY_HOMESTAY_TABLE = "api/homestay/index";  //房源列表
    public static final String KEY_HOMESTAY_SEARCH = "api/homestay/search"; //房源搜索
    public static final String KEY_HOMESTAY_TABLE_DETAIL = "api/homestay/detail"; //房源详情
    public static final String KEY_REGIST_INFO = "api/user/register"; //注册
    /**
     * The two code-sending constants name different paths, sendinviteCode here and sendCode below,
     * so the registration and password-reset flows cannot swap them.
     */
    public static final String KEY_VERIFY_CODE = "api/user/sendinviteCode"; //获取验证码
    public static final String KEY_YanZhengMa_INFO = "api/user/sendCode"; //重置密码获取验证码
    /**
     * KEY_MODIFY_PWD shares this resetPassword path, whereas KEY_FORGET_PWD points to a separate
     * Forgotpassword path.
     */
    public static final String KEY_RESET_INFO = "api/user/resetPassword"; //重置密码
    public static final String KEY_STUDY = "api/study/index";  //留学
    public static final String KEY_APPLY = "api/study/apply";  //申请加入
    /**
     * Joining a group purchase has its own path, separate from the plain apply path above.
     */
    public static final String KEY_APPLY_BARGAIN = "api/study/applyBargaining";  //申请加入团购
    public static final String KEY_PAY = "api/study/pay";  //支付
    public static final String KEY_BIND_BARGAIN = "api/study/bindBargainingInfo";  //绑定订单
    /**
     * The deposit path lives under this name, while KEY_DEPOSIT further down holds the withdraw
     * path, so choose by path rather than by name.
     */
    public static final String KEY_PAY_DEPOSIT = "api/user/deposit";  //押金

    /*----------------------- 课程表 模块     :start -----------------------------------*/
    public static final String KEY_CLASS_TABLE = "api/lesson/index";  //课程表
    public static final String KEY_CLASS_TABLE_DETAIL = "api/lesson/detail";  //课程表详情
    public static final String KEY_ADD_CLASS = "api/lesson/add";  //新增课程
    public static final String KEY_CLASS_APPLY = "api/lesson/apply";  //申请加入课程
    public static final String KEY_CLASS_APPLY_CANCEL = "api/lesson/cancelApply";  //取消申请加入课程
    public static final String KEY_COLLECT = "api/lesson/collect";  //收藏
    /**
     * The follow constants sit in the lesson block but use the follow area of the API.
     */
    public static final String KEY_FOLLOW = "api/follow/followed";  //关注
    /**
     * The collection list differs from the collect action above by only a suffix, so check which
     * one a call needs.
     */
    public static final String KEY_COLLECT_TABLE = "api/lesson/collection";  //收藏列表
    public static final String KEY_GROUP_USER = "api/lesson/getGroupUserList";  //群课程用户列表
    public static final String KEY_FOLLOW_TABLE = "api/follow/myFollowList";  //关注列表
    /*----------------------- 课程表 模块     :end -----------------------------------*/

    /*----------------------- 问答模块     :start -----------------------------------*/
    public static final String KEY_ACCEPT = "api/question/accept";  //采纳答案
    public static final String KEY_SUBMIT_INFO= "api/question/add";  //发布问题
    /**
     * KEY_DELETE and KEY_REPORT have generic names but target only the question area; guide
     * deletion uses KEY_ROUTE_DELETE.
     */
    public static final String KEY_DELETE= "api/question/delete";  //删除问题
    public static final String KEY_REPORT= "api/question/report";  //举报问题
    public static final String KEY_MY_QUERY = "api/question/myList";  //我的问题列表


    /*----------------------- 问答模块     :end -----------------------------------*/

    /*----------------------- 用户中心分类: -----------------------------------*/
    public static final String KEY_FORGET_PWD = "api/user/Forgotpassword";  //忘记密码
    public static final String KEY_MODIFY_PWD = "api/user/resetPassword";  //修改密码
    public static final String KEY_USER_DETAIL = "api/user/userInfo";  //用户详情
    /**
     * Applying as senior and applying as expert, under KEY_QIANBEI, are two distinct user paths.
     */
    public static final String KEY_HANGJIA = "api/user/applySenior";  //申请行家
    public static final String KEY_SIGN = "api/user/signIn";  //签到
    public static final String KEY_WEALTH = "api/user/wealth";  //我的财富值
    public static final String KEY_ALBUM = "api/user/uploadGallery";  //上传相册
    public static final String KEY_MYGALLEY = "api/user/myGallery";  //我的相册
    /**
     * Feedback and ad paths have no action segment, unlike most other paths.
     */
    public static final String KEY_FEEDBACK = "api/feedback";  //客服反馈
    public static final String KEY_QIANBEI = "api/user/applyExpert";  //申请签呗
    public static final String KEY_DETAIL = "api/user/accountList";  //账号明细
    public static final String KEY_NICKNAME = "api/user/updateNick";  //修改昵称
    public static final String KEY_AD = "api/ad";  //广告
    public static final String KEY_GONGLUE_TABLE = "api/guide/index";  //发现攻略列表
    public static final String KEY_GONGLUE_DETAIL_TABLE = "api/guide/detail";  //发现攻略详情
    public static final String KEY_GONGLUE_COMMENT_TABLE = "api/guide/commentList";  //攻略评论
    public static final String KEY_RECOMMEND = "api/invite/getInviteUrl";  //邀请链接
    /**
     * This holds the withdraw path despite its name; the deposit path is KEY_PAY_DEPOSIT.
     */
    public static final String KEY_DEPOSIT= "api/user/withdraw";  //提现
    public static final String KEY_TAKEMONEY= "api/user/drawTaskCoinNum";  //领取任务金币
    public static final String KEY_RECHARGE = "api/user/recharge";  //充值
    public static final String KEY_PRAISE = "api/guide/praise";  //攻略点赞
    public static final String KEY_MAKEMONEY = "api/user/getTask";  //赚钱
    public static final String KEY_BIND_PHONE= "api/user/bindMobile";  //绑定手机
    /**
     * The senior list lives in the user area, while the other guide constants nearby use the guide
     * area.
     */
    public static final String KEY_GONGLUE_SON= "api/user/seniorList";  //行家轨迹
    public static final String KEY_ROUTE_DELETE= "api/guide/delete";  //删除行家轨迹
    public static final String KEY_ROUTE_TABLE= "api/guide/myguide";  //我的行家轨迹
    public static final String KEY_SUBMIT_GONGLUE= "api/guide/add";  //提交游记
    public static final String KEY_LOG_OFF= "api/user/logout";  //注销
    public static final String KEY_UPDATE_USERINFO= "api/user/updateItem";  //更新用户信息
    public static final String KEY_SUBMIT_HOUSE= "api/homestay/add";  //发布房源
    /**
     * The goods constants cover listing, searching, posting, detail and comments, all in one area.
     */
    public static final String KEY_STORE_LIST= "api/goods/index";  //商品列表
    public static final String KEY_STORE_SEARCH= "api/goods/search";  //商品搜索
    public static final String KEY_SUBMIT_COMMODUTY= "api/goods/add";  //发布商品
    public static final String KEY_COMMODITY_DETIAL= "api/goods/detail";  //商品详情
    public static final String KEY_COMMODITY_COMMENT_LIST= "api/goods/commentList";  //商品评论列表
    public static final String KEY_COMMODITY_SEND_COMMENT= "api/goods/comment";  //发表商品评论
    public static final String KEY_COUNT= "api/count/index";  //统计
    public static final String KEY_FANG_AN= "api/programme/index";  //推荐方案
    public static final String KEY_COURSE_PUBLIC= "api/lesson/myPublicLessonList";  //我发起的课
    public static final String KEY_COURSE_APPLY= "api/lesson/myApplyLessonList";  //我报名的课
    /**
     * Region lookups come in two forms: a region list here and a full country list below.
     */
    public static final String KEY_REGION= "api/region/getRegionList";  //地区列表
    public static final String KEY_UPDATE_INFO= "api/version/index";  //更新信息
    public static final String KEY_COUNTRY_LIST= "api/region/getAllCountry";  //国家列表
    /**
     * Fetches a prepay id for WeChat payment, separate from KEY_PAY and KEY_RECHARGE.
     */
    public static final String KEY_WECHAT = "api/wxpay/getPrepayId";//微信支付
    /**
     * WeChat and QQ each use a combined login-or-register path, distinct from KEY_LOGIN_INFO and
     * KEY_REGIST_INFO.
     */
    public static final String KEY_VERIFY_WeChat = "api/user/loginAndRegister";//微信登录验证
    public static final String KEY_VERIFY_QQ= "api/user/qqloginAndRegister";//qq登录验证
    /**
     * The introduction pages for rooms and articles use the product area, while the lesson
     * introduction uses the lesson area.
     */
    public static final String KEY_INTRO_APARTMENT= "api/product/productshow";//房间介绍
    public static final String KEY_INTRO_WRITER= "api/product/newsshow";//文章介绍
    public static final String KEY_INTRO_LESSON= "api/lesson/lessonshow";//课程页介绍
    /**
     * Uploads the push registration id to the user area; image upload below has its own area.
     */
    public static final String KEY_UPLOAD_REGID= "api/user/uploadRegId";//上传推送RegId
    public static final String KEY_UPLOAD_IMAGE= "api/image/upload";//上传图片

    /*----------------------- 用户中心分类: end -----------------------------------*/

}
