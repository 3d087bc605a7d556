/*
 * Runs the forgot-password screen: the user picks a country, requests a verification code for a
 * phone number, then types a new password twice and submits it. getVerifyCode checks the input,
 * calls RequestApiData with this activity as the callback and starts a one-second countdown on the
 * send button; onSuccess then stores the returned code in UserPreference under "code". The submit
 * click compares the typed code with that stored value and the two passwords before requestData
 * posts the reset through Retrofit. getNum turns the country label set in onActivityResult into a
 * dialling prefix, and onDestroy stops the Timer and Handler that the countdown shares.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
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

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.ForgetBean;
import com.example.jingjing.xiwanghaian.bean.VerifycodeBean;
import com.example.jingjing.xiwanghaian.login.HttpResponeCallBack;
import com.example.jingjing.xiwanghaian.login.RequestApiData;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.MD5Util;
import com.example.jingjing.xiwanghaian.utils.RegexUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 找回密码界面
 * 1.获取验证码
 * 2.重置密码接口
 */

public class PasswordActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnTouchListener, View.OnClickListener, HttpResponeCallBack {

    @BindView(R.id.et_country_find)
    TextView et_country;
    @BindView(R.id.iv_password_back)
    ImageView iv_back;
    @BindView(R.id.et_phone_find)
    EditText et_phone;
    @BindView(R.id.btn_send_verify_code_find)
    Button btn_send_verify_code;
    @BindView(R.id.et_yanzhenma_find)
    EditText et_verify_code;
    @BindView(R.id.et_password_pw)
    EditText et_password;
    @BindView(R.id.cb_eye_password)
    CheckBox cb_eye_password;
    @BindView(R.id.et_password_ensure)
    EditText et_ensure;
    @BindView(R.id.cb_eye_ensure)
    CheckBox cb_eye_ensure;
    @BindView(R.id.btn_modification)
    Button btn_modification;
    @BindView(R.id.rl_toCountry)
    RelativeLayout rl_toCountry;
    /**
     * Replaced by a new Timer on each successful send request. It is cancelled by
     * setButtonStatusOn when the countdown ends and by onDestroy.
     */
    private Timer timer = new Timer();
    private Handler mhandler = new Handler();
    /**
     * Seconds left on the send button. setButtonStatusOff decrements it on every tick, and
     * setButtonStatusOn resets it to 60 once it drops below 1.
     */
    private int recLen = 60;//为了计时器
    /**
     * Request code for the country picker; onActivityResult matches the returned result on this
     * value.
     */
    private static final int CODE_COUNTRY_REQUEST = 0xAA;
    /**
     * Dialling prefix sent with the code request. getNum overwrites it only for a known country
     * label, so an unknown label keeps the last prefix, which starts at "86".
     */
    private String num = "86";//区号
    private String phone;
    /**
     * Copied from the country label in getVerifyCode just before getNum switches on it. getNum
     * needs it non-null, which the empty-label check there ensures.
     */
    private String country;


    @Override
    public int getContentLayout() {
        return R.layout.activity_password;
    }

    @Override
    protected void initView() {


    }

    /**
     * Runs after the ButterKnife fields are bound. It routes touches, eye-toggle changes and
     * clicks to this activity's own listener methods.
     */
    @Override
    protected void initData() {
        et_phone.setOnTouchListener(this);
        et_password.setOnTouchListener(this);
        et_ensure.setOnTouchListener(this);
        et_verify_code.setOnTouchListener(this);
        cb_eye_ensure.setOnCheckedChangeListener(this);
        cb_eye_password.setOnCheckedChangeListener(this);
        iv_back.setOnClickListener(this);
        btn_modification.setOnClickListener(this);
        btn_send_verify_code.setOnClickListener(this);
        rl_toCountry.setOnClickListener(this);

    }

    /**
     * Makes the touched input field show its cursor when a finger goes down.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //按下事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.et_country_find:
                    et_country.setCursorVisible(true);
                    break;
                case R.id.et_phone_find:
                    et_phone.setCursorVisible(true);
                    break;
                case R.id.et_yanzhenma_find:
                    et_verify_code.setCursorVisible(true);//输入框获取焦点，然后显示光标
                    break;
                case R.id.et_password_pw:
                    et_password.setCursorVisible(true);
                    break;
                case R.id.et_password_ensure:
                    et_ensure.setCursorVisible(true);
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the field still takes focus and handles
        // the touch itself.
        return false;
    }

    /**
     * HideReturnsTransformationMethod shows the typed characters in plain text, and
     * PasswordTransformationMethod masks them again. Each checkbox controls only its own field.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {

            case R.id.cb_eye_password:
                if (isChecked) {
                    //显示密码
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                break;
            case R.id.cb_eye_ensure:
                if (isChecked) {
                    //显示密码
                    et_ensure.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    et_ensure.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;

        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_password_back:
                finish();
                break;
            case R.id.rl_toCountry:

                Intent intent = new Intent(this, CountryActivity.class);
                startActivityForResult(intent, CODE_COUNTRY_REQUEST);
                break;
            case R.id.btn_send_verify_code_find:
                getVerifyCode();
                break;
            // Submit runs three checks in order: the code is non-empty, it matches the code saved
            // by onSuccess, and the two trimmed passwords are equal. Only then does it call
            // requestData.
            case R.id.btn_modification:

                String verifyCode = et_verify_code.getText().toString();
                if (verifyCode != null && !verifyCode.equals("")) {
                    // If no code has been saved and read yields its null default, equals is false
                    // and the user sees the wrong-code toast. So a code must be requested before a
                    // reset can go through.
                    if (verifyCode.equals(UserPreference.read("code", null))) {
                        String password = et_password.getText().toString().trim();
                        String ensure = et_ensure.getText().toString().trim();
                        // Both entries are trimmed before comparison, so "abc " and "abc" count as
                        // equal, and the trimmed value is the one sent.
                        if (password.equals(ensure)) {
                            //2次密码相同，发起请求
                            requestData(password);

                        } else {
                            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Log.i("TAG", "phone----------------->" + verifyCode);
                        Log.i("TAG", "pwd----------------->" + verifyCode);
                        Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    Toast.makeText(this, "验证码为空", Toast.LENGTH_SHORT).show();
                }

                break;
        }

    }

    /**
     * Builds a Retrofit client for each call and posts the phone number, the transformed password
     * and the typed code. Retrofit delivers the callback on the main thread on Android, so the
     * toasts and startActivity can run directly.
     */
    private void requestData(String pwd) {
        // The phone number is re-read here rather than taken from the send step, so an edit made
        // after requesting the code is what gets submitted.
        phone = et_phone.getText().toString();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.api-server.example/")
                //设置Json转换器
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);

        Log.i("TAG", "phone----------------->" + phone);
        // Only the output of MD5Util.encrypt is sent; the raw password never goes into the
        // request.
        String newPassword = MD5Util.encrypt(pwd);
        Call<ForgetBean> call = service.postForgetPwd(phone, newPassword, et_verify_code.getText().toString());
        call.enqueue(new Callback<ForgetBean>() {
            @Override
            public void onResponse(Call<ForgetBean> call, Response<ForgetBean> response) {
                // A null body produces no message. A status of 1 means success, and any other
                // status shows the failure toast.
                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        String data = response.body().getData();
                        Toast.makeText(PasswordActivity.this, data, Toast.LENGTH_SHORT).show();
                        // Opens the login screen without finishing this one, so Back returns here.
                        startActivity(new Intent(PasswordActivity.this, LoginActivity.class));
                    } else {
                        Toast.makeText(PasswordActivity.this, "密码设置失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ForgetBean> call, Throwable t) {
                Toast.makeText(PasswordActivity.this, "Failure", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // The device id is passed along with the phone number and prefix in the code request.
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();//获取设备唯一标识
        phone = et_phone.getText().toString();
        country = et_country.getText().toString();
        // Checks run in this order: empty phone, fewer than 11 characters, RegexUtils.checkMobile,
        // then an empty country label. The first failure shows its toast and no request is sent.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();

        } else if (phone.length() < 11) {
            Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
        } else if (!RegexUtils.checkMobile(phone)) {
            Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(country)) {
            Toast.makeText(this, "请选择区号", Toast.LENGTH_SHORT).show();
        } else {

            // Must run after country is refreshed above, because getNum switches on that field.
            num = getNum();
            // This activity is the callback, so the result arrives in onSuccess or onFailure.
            RequestApiData.getInstance().getVerifyCode(phone, num, deviceId, VerifycodeBean.class, this);
            // java.util.Timer runs tasks on its own thread, so each tick posts to mhandler to
            // change the button on the main thread.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    mhandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setButtonStatusOff();
                            // Example: recLen starts at 60, so the first tick at delay 0 shows
                            // "60s" and leaves 59. The sixtieth tick shows "1s" and leaves 0,
                            // which makes this true, so the button switches to resend about 59
                            // seconds after the click.
                            if (recLen < 1) {
                                setButtonStatusOn();
                            }
                        }
                    });
                }
            };
            // A cancelled java.util.Timer cannot accept new tasks, so each countdown needs a fresh
            // instance.
            timer = new Timer();
            timer.schedule(task, 0, 1000);
        }
    }

    private void setButtonStatusOff() {
        // The post-decrement shows the current value and then counts down, and the button stays
        // unclickable while the countdown runs.
        btn_send_verify_code.setText(String.format("%ss", recLen--));
        btn_send_verify_code.setClickable(false);
        btn_send_verify_code.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Stops the countdown, restores the resend label and clickability, and resets recLen so the
     * next request starts again from 60.
     */
    private void setButtonStatusOn() {
        timer.cancel();
        btn_send_verify_code.setText("重新发送");
        btn_send_verify_code.setTextColor(Color.parseColor("#000000"));
        recLen = 60;
        btn_send_verify_code.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        // 倒计时随界面结束, 已排队的计时也不再更新解绑的控件
        timer.cancel();
        mhandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void onResponeStart(String apiName) {

    }

    @Override
    public void onLoading(String apiName, long count, long current) {

    }

    @Override
    public void onSuccess(String apiName, Object object) {
        // The object is cast to VerifycodeBean because getVerifyCode requested that class.
        VerifycodeBean verifycodeBean = (VerifycodeBean) object;
        String code = verifycodeBean.getData().getCode();
        // Saved under the same "code" key that the submit click reads back for comparison.
        UserPreference.save("code", code);
        Toast.makeText(this, "验证码已发到你的手机", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
        Toast.makeText(this, "Failure", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the country picker result is handled. The label changes only when the returned
     * "country" extra is present, and the local variable shadows the field, so the field picks up
     * the new label on the next send.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (data != null) {
            switch (requestCode) {
                case CODE_COUNTRY_REQUEST:
                    Bundle extras1 = data.getExtras();
                    String country = extras1.getString("country");
                    if (country != null) {
                        et_country.setText(country);
                    }
                    break;
            }
        }
    }

    /**
     * Maps a label such as "美国 -1" to the prefix "1". Labels that share a prefix, like "加拿大 -1",
     * map to the same value.
     */
    public String getNum() {
        switch (country) {
            case "中国 -86":
                num = "86";
                break;
            case "美国 -1":
                num = "1";
                break;
            case "英国 -44":
                num = "44";
                break;
            case "加拿大 -1":
                num = "1";
                break;
            case "意大利 -39":
                num = "39";
                break;
            case "法国 -33":
                num = "33";
                break;
            case "澳大利亚 -61":
                num = "61";
                break;
            case "新加坡 -65":
                num = "65";
                break;
            case "香港 -852":
                num = "852";
                break;
            case "马来西亚 -60":
                num = "60";
                break;
            case "新西兰 -64":
                num = "64";
                break;
            case "西班牙 -34":
                num = "34";
                break;
            case "德国 -49":
                num = "49";
                break;
            case "日本 -81":
                num = "81";
                break;
            case "韩国 -82":
                num = "82";
                break;
            case "俄罗斯 -7":
                num = "7";
                break;
            case "迪拜 -971":
                num = "971";
                break;
            // An unlisted label leaves num unchanged, so the previous prefix is returned.
            default:
                break;
        }
        return num;
    }


}
