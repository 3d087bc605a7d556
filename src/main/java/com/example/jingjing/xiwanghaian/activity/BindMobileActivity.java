/*
 * Lets a signed-in user replace the bound phone number. The user first asks for a verification
 * code for the new number, then submits the old number, the new number and the code. The code
 * request goes through RequestApiData with this activity as the HttpResponeCallBack. A Timer
 * ticking on the UI thread through mhandler counts the send label down from 60 before it can be
 * clicked again. Binding uses the Retrofit Service built in initData; on status 1 the new number
 * is saved to UserPreference and the screen closes.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.BindPhoneBean;
import com.example.jingjing.xiwanghaian.bean.VerifycodeBean;
import com.example.jingjing.xiwanghaian.login.HttpResponeCallBack;
import com.example.jingjing.xiwanghaian.login.RequestApiData;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.RegexUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BindMobileActivity extends BaseActivity implements View.OnClickListener,HttpResponeCallBack {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_send_verify_code)
    TextView tv_sendVerifyCode;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.btn_bind_phone)
    Button btn_bindPhone;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_old_phone)
    EditText et_oldPhone;
    @BindView(R.id.et_verify_code)
    EditText et_verifyCode;
    @BindView(R.id.et_new_phone)
    EditText et_newPhone;
    /**
     * Timer runs its tasks on a background thread, so each tick is posted here to update views on
     * the main thread.
     */
    private Handler mhandler = new Handler();
    /**
     * Replaced by a new Timer for each code request; setButtonStatusOn and onDestroy cancel
     * whichever one is current.
     */
    private Timer timer = new Timer();
    /**
     * Seconds left before another code can be requested; lowered on each tick and reset to 60 when
     * the label is enabled again.
     */
    private int recLen = 60;
    /**
     * Last code returned by the send-code API, also saved to UserPreference under "code".
     */
    private String code;
    private Service service;

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initView() {
        tv_title.setText("修改手机");
        tv_next.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);
        btn_bindPhone.setOnClickListener(this);
        tv_sendVerifyCode.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String token = UserPreference.read("userId", null);
        // Gson conversion lets requestBind read the response body as a BindPhoneBean.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Service.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_verify_code:
                getVerifyCode();
                break;
            case R.id.btn_bind_phone:
                bindPhone();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the old number, the new number and the code in that order and stops at the first
     * empty one; only the old number is trimmed before its check.
     */
    private void bindPhone() {
        String oldPhone = et_oldPhone.getText().toString().trim();
        if (TextUtils.isEmpty(oldPhone)) {
            new EaseAlertDialog(this, "请填写旧手机号").show();
        } else {
            String newPhone = et_newPhone.getText().toString();
            if (TextUtils.isEmpty(newPhone)) {
                new EaseAlertDialog(this, "请填写新手机号").show();
            } else {
                String verifyCode = et_verifyCode.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    new EaseAlertDialog(this, "请填写验证码").show();
                } else {
                    requestBind(newPhone, verifyCode);
                }
            }
        }
    }

    /**
     * pwd and userId are read from UserPreference with null as the default, so they are null if
     * never saved.
     */
    private void requestBind(final String newPhone, String verifyCode) {
        String pwd = UserPreference.read("pwd", null);
        String userId = UserPreference.read("userId", null);
        Call<BindPhoneBean> call = service.postBindPhone(newPhone, pwd, verifyCode, userId);
        call.enqueue(new Callback<BindPhoneBean>() {
            @Override
            public void onResponse(Call<BindPhoneBean> call, Response<BindPhoneBean> response) {
                // Status 1 means success; any other status shows the server's message, and a
                // missing body shows nothing.
                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        UserPreference.save("phoneNum", newPhone);
                        Toast.makeText(BindMobileActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(BindMobileActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BindPhoneBean> call, Throwable t) {
                Toast.makeText(BindMobileActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The number must pass RegexUtils.isPhone before a code is requested. The countdown starts
     * right after the request without waiting for its answer, and the first tick runs at once.
     */
    private void getVerifyCode() {
        String newPhone = et_newPhone.getText().toString().trim();

        if (TextUtils.isEmpty(newPhone)) {
            new EaseAlertDialog(this, "请填写新手机号").show();
        } else if (!RegexUtils.isPhone(newPhone)){
            new EaseAlertDialog(this, "手机号格式不正确").show();
        } else {
            requestVerifyData(newPhone);
            // count down once per second on the UI thread until resend is allowed
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    mhandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Each tick shows recLen and then lowers it: 60s, 59s, down to 1s.
                            // After the tick that shows 1s, recLen is 0, so the same tick cancels
                            // the timer and restores the label.
                            setButtonStatusOff();
                            if (recLen < 1) {
                                setButtonStatusOn();
                            }
                        }
                    });
                }
            };
            // A fresh Timer is needed because a cancelled java.util.Timer cannot schedule again.
            timer = new Timer();
            timer.schedule(task, 0, 1000);


        }
    }
    /**
     * The answer arrives in onSuccess or onFailure below, keyed by apiName; the fixed "86" string
     * is passed along with the number and the device id.
     */
    private void requestVerifyData(String newPhone){
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String id = tm.getDeviceId();
        RequestApiData.getInstance().getVerifyCode(newPhone, "86", id, VerifycodeBean.class, this);
    }

    private void setButtonStatusOff(){
        // The %ss pattern prints the count followed by "s", for example 59s, and the
        // post-decrement prints the value before lowering it.
        tv_sendVerifyCode.setText(String.format("%ss", recLen--));
        // The label stays unclickable for the whole countdown, which blocks another request until
        // setButtonStatusOn runs.
        tv_sendVerifyCode.setClickable(false);
        tv_sendVerifyCode.setTextColor(Color.parseColor("#000000"));
    }
    private void setButtonStatusOn(){
        timer.cancel();
        tv_sendVerifyCode.setText("重新发送");
        tv_sendVerifyCode.setTextColor(Color.parseColor("#000000"));
        recLen = 60;
        tv_sendVerifyCode.setClickable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.onCreate has already bound the views and run both hooks before this second
        // bind.
        ButterKnife.bind(this);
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
        // Only the send-code API result is handled; its code goes into the field and into
        // preferences.
        if ("api/user/sendCode".equals(apiName)){
            VerifycodeBean verifycodeBean = (VerifycodeBean) object;
            code = verifycodeBean.getData().getCode();
            UserPreference.save("code",code);
        }

    }

    @Override
    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
        // Every failure reported through this callback shows the same toast about the verification
        // code, whatever apiName is.
        Toast.makeText(mContext,"获取验证码失败",Toast.LENGTH_SHORT).show();
    }
}
