/*
 * Runs the sign-in screen: a phone-and-password form plus QQ and WeChat login, each ending in a
 * Retrofit call whose reply decides the next screen. initView and initData set up ShareSDK, the
 * shared Toast and the Retrofit client that later calls reuse. Password login goes from onClick to
 * checkEmpty, which fills the phone and password fields, then to clickLogin, which on success
 * saves the user id, phone and hashed password, opens MainActivity, sends a refresh broadcast and
 * uploads the push registration id. Social login gets a profile from ShareSDK, and verifyWchat or
 * verifyQQ posts it, then routes to BindPhoneActivity when no phone is bound, otherwise to
 * MainActivity.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.UploadReIdBean;
import com.example.jingjing.xiwanghaian.bean.UserBean;
import com.example.jingjing.xiwanghaian.bean.UserInfoBean;
import com.example.jingjing.xiwanghaian.bean.UserTableBean;
import com.example.jingjing.xiwanghaian.bean.WChatBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.MD5Util;
import com.example.jingjing.xiwanghaian.utils.RegexUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import db.DBTools;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity is its own listener: onTouch serves the two input fields and onClick serves every
 * button and link.
 */
public class LoginActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    /**
     * These annotated fields are assigned by LoginActivity_ViewBinding and set back to null when
     * it unbinds.
     */
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.cb_eye)
    CheckBox cb_eye;
    @BindView(R.id.btn_login)
    Button btn_login;

    @BindView(R.id.login_facebook)
    ImageView login_facebook;
    @BindView(R.id.login_QQ)
    ImageView login_QQ;
    @BindView(R.id.login_weixin)

    ImageView login_weixin;
    @BindView(R.id.tv_login_register)
    TextView tv_register;
    @BindView(R.id.tv_forgetPassword)
    TextView tv_forgetPassword;
    @BindView(R.id.layout_root_login)
    RelativeLayout layoutRootLogin;
    private DBTools dbTools;
    private UserBean userBean;
    private int KEY_SUCCESS = 1;
    /**
     * checkEmpty fills phone and password from the form and clickLogin reads them, so checkEmpty
     * must run first; password holds the raw typed text.
     */
    private String phone;
    private String password;
    private TextView tv_content;
    /**
     * initView creates this one Toast and mToast reuses it, so each new message replaces the view
     * on the same Toast.
     */
    private Toast toast;
    private View view;
    private static final int MSG_LOGIN = 2;
    /**
     * initData builds this client; verifyWchat, verifyQQ and receviceMessage create their Service
     * from it, so initData must have run before any login path.
     */
    private Retrofit retrofit;
    private UserTableBean bean;
    /**
     * verifyWchat, verifyQQ and receviceMessage each overwrite this with a new Service rather than
     * building it once.
     */
    private Service service;

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // This must run before ShareSDK.getPlatform in qqLogin and wechatLogoin; onDestroy pairs
        // it with stopSDK.
        ShareSDK.initSDK(this);
        toast = new Toast(this);
        // A saved login skips the form and opens MainActivity straight away.
        if (GlobalHelper.isLoggedIn()){
            startActivity(new Intent(this,MainActivity.class));
        }else {
            // Focus moves to the root layout, so neither input field is focused when the screen
            // opens.
            layoutRootLogin.requestFocus();
            // Callers may pass a message under "resumeLogin"; if present, it is shown once as a
            // plain Toast.
            String resumeLogin = getIntent().getStringExtra("resumeLogin");
            if (resumeLogin!=null){
                Toast.makeText(this,resumeLogin,Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void initData() {
        // Gson turns the JSON replies into the bean classes that the callbacks read.
        retrofit = new Retrofit.Builder().baseUrl("https://www.app.example/").addConverterFactory
                (GsonConverterFactory.create()).build();
        userBean = new UserBean();
        //标签监听
        tv_register.setOnClickListener(this);
        tv_forgetPassword.setOnClickListener(this);
        // Both fields share onTouch, which turns the cursor on when the user presses a field.
        et_number.setOnTouchListener(this);
        et_password.setOnTouchListener(this);
        login_facebook.setOnClickListener(this);
        login_QQ.setOnClickListener(this);
        login_weixin.setOnClickListener(this);

        //小眼睛CheckBox
        cb_eye.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When the box is checked the password shows as plain text; unchecking masks it
                // again.
                if (isChecked) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

            }
        });
        btn_login.setOnClickListener(this);

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the press itself is handled; returning false lets the EditText still take focus and
        // open the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.et_number:
                    et_number.setCursorVisible(true);
                    break;
                case R.id.et_password:
                    et_password.setCursorVisible(true);
                    break;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // The cases that start an activity share this one Intent; the other cases leave it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_login_register://点击注册
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login://点击登录

                // checkEmpty returns true when it found a problem and has already shown a toast,
                // so login starts only on false.
                if (!checkEmpty()) {
                    clickLogin();
                }
                break;
            case R.id.tv_forgetPassword:
                //点击忘记密码

                intent.setClass(this, PasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.login_facebook:
                // The Facebook button only shows a not-available message.
                Toast.makeText(mContext, "该功能未开放", Toast.LENGTH_SHORT).show();
                break;
            case R.id.login_QQ:
                qqLogin();
                break;
            case R.id.login_weixin:
                wechatLogoin();
                break;
        }

    }

    /**
     * 微信登陆
     * isBindMobile:是否绑定手机号   0：未绑定
     */
    private void wechatLogoin() {
        Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
        // The listener must be set before showUser, which starts authorisation and hands the
        // profile map to onComplete.
        wechat.setPlatformActionListener(new PlatformActionListener() {
                                             @Override
                                             public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                                 Log.i("TAG", "wechat------ "+hashMap);

                                                 //获取用户唯一标识
                                                 String openid = (String) hashMap.get("openid");
                                                 // The openid above is the user's unique WeChat id;
                                                 // these profile fields go unchanged to verifyWchat.
                                                 String nick = (String) hashMap.get("nickname");
                                                 String country = (String) hashMap.get("country");
                                                 String province = (String) hashMap.get("province");
                                                 String city = (String) hashMap.get("city");
                                                 String headimgurl = (String) hashMap.get("headimgurl");
                                                 // The cast unboxes an Integer, so the map must hold
                                                 // sex as a number.
                                                 int sex = (int) hashMap.get("sex");

                                                 //提交服务器验证
                                                 verifyWchat(openid, nick, country, province, city, headimgurl, sex);

                                             }

                                             @Override
                                             public void onError(Platform platform, int i, Throwable throwable) {
                                                 // On error or cancel the progress view is closed and
                                                 // no message is shown.
                                                 hideProgress();
                                             }

                                             @Override
                                             public void onCancel(Platform platform, int i) {
                                                 hideProgress();
                                             }
                                         }
        );

        wechat.SSOSetting(true);
        // Passing null asks for the profile of the account that has just authorised.
        wechat.showUser(null);

    }
    /**
     * QQ登陆
     */
    private void qqLogin() {
        //登陆,授权
        Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.i("TAG", "QQ------ 1");
                System.out.println(hashMap);
                // 登录成功，获取用户信息
                String openId = platform.getDb().getUserId();//用户登录的唯一标示
                String head_url = platform.getDb().getUserIcon();//得到头像的url

                String nickname = platform.getDb().getUserName();
                // The id, icon and name above come from the platform's stored auth data, while
                // city, province and gender come from the returned map.
                String city =(String) hashMap.get("city");
                String province =(String) hashMap.get("province");
                String gender =(String) hashMap.get("gender");

                //提交服务器验证
                verifyQQ(nickname, city, province, "", gender, openId, head_url);

            }
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // QQ errors and cancellation are only logged; they do not call hideProgress.
                Log.i("TAG", "QQ------ 2");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.i("TAG", "QQ------ 3");
            }
        });
        qq.SSOSetting(false);
        qq.showUser(null);

    }

    /**
     * 验证Token
     * @param openid
     * @param nick
     * @param country
     * @param province
     * @param city
     * @param headimgurl
     * @param sex
     */
    private void verifyWchat(String openid, String nick, String country, String province, String city, String headimgurl,
                             int sex) {
        //男:1 女：2

        if (sex==1){
            // WeChat sends 1 for male and 2 for female. The swap makes male 2 and female 1, the
            // same codes that verifyQQ sends; any other value, such as 0, passes through
            // unchanged.
            sex=2;
        }else if (sex==2){
            sex=1;
        }
        // Each call builds its Service from the shared field client.
        service = retrofit.create(Service.class);
        // The arguments go in this order to postToken, so the order must match its declaration in
        // Service.
        Call<WChatBean> call = service.postToken(openid, nick, country, province, city, headimgurl, sex);
        call.enqueue(new Callback<WChatBean>() {
            @Override
            public void onResponse(Call<WChatBean> call, Response<WChatBean> response) {
                // The progress view closes before the reply is checked, so it closes on every
                // reply, even an empty one.
                hideProgress();
                // A null body or null data ends the flow without a message and leaves the user on
                // this screen.
                if (response != null && response.body() != null) {
                    if (response.body().getData() != null) {
                        WChatBean.DataBean dataBean = response.body().getData();
                        int isBindMobile = dataBean.getIsBindMobile();
                        String id = dataBean.getUserId();
                        // The user id is saved before the branch, so it is stored whichever screen
                        // opens next.
                        UserPreference.save("userId", id);
                        // 0 means no phone is bound yet. This branch does not call finish, so the
                        // login screen stays on the back stack.
                        if (isBindMobile==0){

                            //说明没绑定手机号，先绑定
                            Intent intent =new Intent(LoginActivity.this,BindPhoneActivity.class);
                            startActivity(intent);
                            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                        }else {
                            //说明已绑定手机号
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                            //发一个广播 通知刷新数据
                            Intent intent1 = new Intent();
                            intent1.setAction("action.refreshCaiFu");
                            // This tells any receiver registered for "action.refreshCaiFu" to
                            // reload its data.
                            sendBroadcast(intent1);
                            // finish removes the login screen, so Back from MainActivity does not
                            // return here.
                            finish();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<WChatBean> call, Throwable t) {
                hideProgress();
            }
        });

    }
    /**
     * QQ登陆验证
     * @param nickname
     * @param city
     * @param province
     * @param country
     * @param gender
     * @param openId
     * @param head_url
     */
    private void verifyQQ(String nickname, String city, String province, String country, String
            gender, String openId, String head_url) {
        // gender is matched against the Chinese words for female and male: female becomes 1 and
        // male becomes 2, the same codes verifyWchat sends, and anything else stays 0.
        int sex = 0;
        if (gender.equals("女")){
            sex=1;

        }else if (gender.equals("男")){
            sex=2;
        }
        service = retrofit.create(Service.class);
        // country is always the empty string that qqLogin passes in.
        Call<WChatBean> call = service.postQQToken(nickname, city, province, country, sex, openId,
                head_url);
        call.enqueue(new Callback<WChatBean>() {
            @Override
            public void onResponse(Call<WChatBean> call, Response<WChatBean> response) {
                // The routing matches verifyWchat: the user id is saved, then the bind-phone
                // screen opens on 0, otherwise the main screen opens with the refresh broadcast.
                // Here hideProgress runs only in onFailure.
                if (response != null && response.body() != null) {
                    if (response.body().getData() != null) {
                        WChatBean.DataBean dataBean = response.body().getData();
                        int isBindMobile = dataBean.getIsBindMobile();
                        String id = dataBean.getUserId();
                        UserPreference.save("userId", id);
                        if (isBindMobile==0){

                            //说明没绑定手机号，先绑定
                            Intent intent =new Intent(LoginActivity.this,BindPhoneActivity.class);
                            startActivity(intent);
                            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                        }else {
                            //说明已绑定手机号
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                            //发一个广播 通知刷新数据
                            Intent intent1 = new Intent();
                            intent1.setAction("action.refreshCaiFu");
                            sendBroadcast(intent1);
                            finish();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<WChatBean> call, Throwable t) {
                hideProgress();
            }
        });

    }

    /**
     * 手机号密码登录，密码先做md5
     */
    private void clickLogin() {
        // Progress is shown anchored to the login button, and each callback below closes it.
        showProgress(btn_login, "正在登录中......");
        // Only the MD5 hash of the password is sent to postLogin and saved; the raw text stays in
        // the password field.
        String pwd = MD5Util.encrypt(password);

        // This local client and Service hide the fields of the same name; receviceMessage still
        // uses the field client.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.app.example/").addConverterFactory
                (GsonConverterFactory.create()).build();
        Service service = retrofit.create(Service.class);
        Call<UserInfoBean> call = service.postLogin(phone, pwd);
        call.enqueue(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                // hideProgress is skipped once the activity is already finishing.
                if (!LoginActivity.this.isFinishing()) {
                    hideProgress();
                }
                if (response!=null&&response.body()!=null){
                    // Status 1 means success; any other status shows the message from the server.
                    if (response.body().getStatus() == 1) {


                            String id=response.body().getData().getUserId();
                            UserPreference.save("userId", id);
                            UserPreference.save("phoneNum",phone);
                            // The saved "pwd" is the hash, not what the user typed.
                            UserPreference.save("pwd",pwd);

                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                        //发一个广播 通知刷新数据
                        Intent intent1 = new Intent();
                        intent1.setAction("action.refreshCaiFu");
                        sendBroadcast(intent1);
                        //登陆成功绑定registrationId
                        receviceMessage(id);

                        // finish comes after receviceMessage has queued its upload, and that
                        // queued call still runs after the activity closes.
                        finish();

                    } else {
                        // 登录失败给提示
                        String message = response.body().getMessage();
                        mToast(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
                // 回到主线程更新界面
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // runOnUiThread makes sure the progress view and the toast are touched on
                        // the main thread.
                        hideProgress();
                        mToast("Failure");
                    }
                });
            }
        });

    }


    /**
     * 判断输入的手机号和密码验证
     */
    private boolean checkEmpty() {
        // The checks run in order and stop at the first problem, so at most one toast shows: an
        // empty phone first, then the phone format, then an empty password.
        boolean hasError = false;
        // The phone is trimmed, but the password is taken as typed, so spaces count.
        phone = et_number.getText().toString().trim();
        password = et_password.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            mToast("请输入你的手机号");
            hasError = true;
        } else if (!RegexUtils.isPhone(phone)) {
            mToast("手机号格式不正确");
            hasError = true;
        } else if (TextUtils.isEmpty(password)) {
            mToast("密码不能为空");
            hasError = true;
        }

        // true means the input is invalid and login must not start.
        return hasError;
    }

    private void mToast(String content) {
        // Each call inflates a fresh layout and sets it on the shared Toast from initView.
        view = LayoutInflater.from(this).inflate(R.layout.layout_toast, null);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content);
        toast.setDuration(Toast.LENGTH_SHORT);
        // The toast appears at the bottom, 50 pixels up.
        toast.setGravity(Gravity.BOTTOM, 0, 50);
        toast.setView(view);
        toast.show();
    }

    /**
     * 获取registrationId和deviceId
     */
    private void receviceMessage(String id) {
        // This uses the field client from initData, not the local one from clickLogin.
        service = retrofit.create(Service.class);
        String registrationId = JPushInterface.getRegistrationID(this);
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        Log.i("TAG", "registrationId---->" + registrationId);
        Log.i("TAG", "deviceId---->" + deviceId);
        /**
         * 上传deviceId
         */
        Call<UploadReIdBean> call = service.postUploadRegId(deviceId, registrationId, "1", id);
        call.enqueue(new Callback<UploadReIdBean>() {
            @Override
            public void onResponse(Call<UploadReIdBean> call, Response<UploadReIdBean> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 1) {

                    }
                }


            }

            @Override
            public void onFailure(Call<UploadReIdBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with initSDK in initView.
        ShareSDK.stopSDK(this);
    }
}
