/*
 * Lets a user bind a phone number to the account stored under userId: the user picks a country,
 * requests a verification code, then submits phone, code and password. initData must run before
 * any click so that service exists. The country pick comes back through onActivityResult and sets
 * country, which getNum and getCountryName parse into the dial code sent with the code request.
 * sendVerifyCode starts a one-second countdown on the send button, and that countdown shares
 * recLen, timer and task with setButtonStatusOn and clearTimer. A successful bind swaps the form
 * for a view that shows the masked number.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.BindPhoneBean;
import com.example.jingjing.xiwanghaian.bean.VerifyBean;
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

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_bind_verifyCode)
    EditText etBindVerifyCode;
    @BindView(R.id.tv_bind_send_verify_code)
    TextView tvBindSendVerifyCode;
    @BindView(R.id.et_bind_password)
    EditText etBindPassword;
    @BindView(R.id.btn_bind)
    Button btnBind;
    @BindView(R.id.et_bind_phone)
    EditText etBindPhone;
    @BindView(R.id.tv_bind_country)
    TextView tvBindCountry;
    @BindView(R.id.tv_bind_code)
    TextView tvBindCode;
    @BindView(R.id.tv_bind_pnone)
    TextView tvBindPnone;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    @BindView(R.id.framlayout_bind)
    FrameLayout framlayoutBind;
    @BindView(R.id.ll_bind_root)
    LinearLayout llBindRoot;
    /**
     * Posts countdown ticks from the Timer thread back onto the main thread, where the views may
     * be changed.
     */
    private Handler mhandler = new Handler();
    private Timer timer = new Timer();
    /**
     * Seconds left in the send-code countdown. setButtonStatusOff shows it and then decrements it;
     * setButtonStatusOn puts it back to 60.
     */
    private int recLen = 60;
    /**
     * Dial code and country name used until a country is picked; getNum and getCountryName
     * overwrite them from country.
     */
    private String num="86";
    private String countryName="中国";
    private String phone;
    private Service service;
    private TimerTask task;
    /**
     * Raw pick from CountryActivity in the form name-code, such as Japan-81. It stays null until a
     * pick arrives.
     */
    private String country;
    /**
     * Request code that onActivityResult matches to know the result carries a country.
     */
    private static final int CODE_COUNTRY = 32;

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        btnBind.setOnClickListener(this);
        tvBindCountry.setOnClickListener(this);
        tvBindSendVerifyCode.setOnClickListener(this);
        btnEnter.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Builds a Retrofit client with a Gson converter, so response bodies are parsed into
        // VerifyBean and BindPhoneBean.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Service.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind_country:
                Intent intent = new Intent(this,CountryActivity.class);
                // The chosen country comes back through onActivityResult under CODE_COUNTRY.
                startActivityForResult(intent,CODE_COUNTRY);
                break;
            case R.id.tv_bind_send_verify_code:
                sendVerifyCode();
                break;
            case R.id.btn_bind:
                bindPhone();
                break;
            case R.id.btn_enter:
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }

    /**
     * Validates the phone field, fires the code request and then starts the countdown. An empty or
     * malformed number only shows a dialog, so neither the request nor the countdown happens.
     */
    private void sendVerifyCode() {
        String phone = etBindPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            new EaseAlertDialog(BindPhoneActivity.this, "请填写手机号").show();
            return;
        }
        if (!RegexUtils.isPhone(phone)) {
            new EaseAlertDialog(BindPhoneActivity.this, "手机号格式不正确").show();
            return;
        }
        // 请求网络获取验证码
        requestVerifyData(phone);
        // 每秒刷新倒计时，归零后恢复可点击
        task = new TimerTask() {
            // Runs on the Timer's own thread, so the view work is handed to mhandler.
            @Override
            public void run() {
                mhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Ticks start at once and repeat every second. The first tick shows 60s,
                        // and the tick that shows 1s leaves recLen at 0, so the check below stops
                        // the countdown after 60 ticks.
                        setButtonStatusOff();
                        if(recLen<1) {
                            setButtonStatusOn();
                        }
                    }
                });
            }
        };

        // A fresh Timer is needed for every send, because setButtonStatusOn and clearTimer cancel
        // the previous one, and a cancelled java.util.Timer rejects new tasks.
        timer = new Timer();
        timer.schedule(task, 0, 1000);
    }

    /**
     * Shows the current count, then decrements it, and keeps the button unclickable while
     * counting.
     */
    private void setButtonStatusOff() {
        tvBindSendVerifyCode.setText(String.format("%ss", recLen--));
        tvBindSendVerifyCode.setClickable(false);
        tvBindSendVerifyCode.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Ends the countdown: cancels timer, relabels the button for resending, resets recLen to 60
     * and makes the button clickable again.
     */
    private void setButtonStatusOn() {
        timer.cancel();
        tvBindSendVerifyCode.setText("重新发送");
        tvBindSendVerifyCode.setTextColor(Color.parseColor("#000000"));
        recLen = 60;
        tvBindSendVerifyCode.setClickable(true);

    }

    private void requestVerifyData(String phone) {
        // num keeps its default until a country has been picked; after that it is parsed again
        // from country on every request.
        if (country != null) {
            num = getNum();
        }
        Call<VerifyBean> call = service.postVerifyCode(phone,num);
        call.enqueue(new Callback<VerifyBean>() {
            @Override
            public void onResponse(Call<VerifyBean> call, Response<VerifyBean> response) {
                // Only status 1 gives feedback. A null body or any other status ends silently, and
                // the countdown keeps running either way.
                if (response != null&&response.body()!=null) {
                    if(response.body().getStatus()==1){
                        Toast.makeText(BindPhoneActivity.this,"发送成功",Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<VerifyBean> call, Throwable t) {
                // A transport failure does not stop the countdown, so the button stays locked
                // until the count reaches zero.
                Toast.makeText(BindPhoneActivity.this, "请稍后...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the phone into the field that the response callback later saves. It then requires
     * phone, code and password to be non-empty, showing a dialog and stopping at the first empty
     * one. Unlike sendVerifyCode, it does not check the phone format.
     */
    private void bindPhone() {
        phone = etBindPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            new EaseAlertDialog(BindPhoneActivity.this, "请填写手机号").show();
            return;
        }
        String verifyCode = etBindVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            new EaseAlertDialog(BindPhoneActivity.this, "请填写验证码").show();
            return;
        }
        String password = etBindPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            new EaseAlertDialog(BindPhoneActivity.this, "请填写登录密码").show();
            return;
        }
        requestData(phone,password,verifyCode);
    }

    private void requestData(String phone, String password, String verifyCode) {
        // The progress shown here is hidden first thing in both callbacks.
        showProgress(btnBind,"正在绑定......");
        // userId comes from stored preferences and is null when none is stored. The password is
        // sent only as its MD5Util digest.
        String userId = UserPreference.read("userId", null);
        String pwd = MD5Util.encrypt(password);
        Call<BindPhoneBean> call = service.postBindPhone(phone, pwd, verifyCode, userId);
        call.enqueue(new Callback<BindPhoneBean>() {
            @Override
            public void onResponse(Call<BindPhoneBean> call, Response<BindPhoneBean> response) {
                hideProgress();
                if (response != null&&response.body()!=null) {
                    int status = response.body().getStatus();
                    if(status==1){
                        Toast.makeText(BindPhoneActivity.this,"绑定成功",Toast.LENGTH_SHORT).show();
                        // Success hides the input form, shows the bound-state layout and saves the
                        // number as phoneNum, which ChangePasswordActivity reads later.
                        llBindRoot.setVisibility(View.GONE);
                        framlayoutBind.setVisibility(View.VISIBLE);
                        UserPreference.save("phoneNum",phone);
                        showPhone(phone);
                    }else{
                        // Any status other than 1 opens MainActivity, shows the server's message
                        // and closes this screen.
                        startActivity(new Intent(BindPhoneActivity.this, MainActivity.class));
                        Toast.makeText(BindPhoneActivity.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    // Whatever the status, the countdown is stopped and an action.refreshCaiFu
                    // broadcast is sent. A null body skips both.
                    clearTimer();
                    Intent intent = new Intent();
                    intent.setAction("action.refreshCaiFu");
                    sendBroadcast(intent);
                }
            }

            @Override
            public void onFailure(Call<BindPhoneBean> call, Throwable t) {
                hideProgress();
                Toast.makeText(BindPhoneActivity.this,"请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Cancels and drops task and timer. The null checks mean a second call does nothing more.
     */
    private void clearTimer() {
        if(task!=null){
            task.cancel();
            task=null;
        }
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
    }

    /**
     * Masks the characters at indexes 3 to 6 with asterisks, so 12345678901 becomes 123****8901. A
     * number of six characters or fewer leaves tvBindPnone unchanged.
     */
    private void showPhone(String pNumber) {
        if (TextUtils.isEmpty(pNumber) || pNumber.length() <= 6) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pNumber.length(); i++) {
            char c = pNumber.charAt(i);
            if (i >= 3 && i <= 6) {
                sb.append('*');
            } else {
                sb.append(c);
            }
        }

        tvBindPnone.setText(sb.toString());
    }

    /**
     * Takes everything after the first '-' in country, so Japan-81 gives 81. It stores the result
     * in num as well as returning it, and country must be non-null.
     */
    public String getNum(){
        num=country.substring(country.indexOf("-")+1,country.length());
        return num;
    }
    /**
     * Takes everything before the first '-', so Japan-81 gives Japan. country must contain a '-',
     * because indexOf returning -1 makes substring throw.
     */
    public String getCountryName(){
        countryName = country.substring(0, country.indexOf("-"));
        return countryName;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back replaces the stored userId with an empty string and finishes. Other keys fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK )
        {
            UserPreference.save("userId", "");
            finish();
            return true;
        }else{
        return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored.
        if (data == null) return;
        switch (requestCode) {
            case CODE_COUNTRY:
                Bundle extras = data.getExtras();
                // extras is used without a null check. A non-null country fills the dial code view
                // and the country name view.
                country = extras.getString("country");
                if(country!=null){
                    tvBindCode.setText(getNum());
                    tvBindCountry.setText(getCountryName());
                }
                break;
        }
    }
}
