/*
 * Handles sign-up by phone number. Sending a code first validates the number and area code, then
 * shows a slider-captcha dialog. Passing the captcha requests an SMS code and starts a 60-second
 * countdown on the send button, driven by a Timer that posts to a main-thread Handler.
 * RequestApiData reports back through onSuccess, keyed by API name: a sendCode reply saves the
 * returned code in UserPreference, and requestData checks the typed code against it before
 * registering. A successful registration stores the user's id, phone and password, uploads any
 * picked avatar, broadcasts a refresh and opens MainActivity. Avatar pick and crop and country
 * selection return through onActivityResult.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.RegistInfoBean;
import com.example.jingjing.xiwanghaian.bean.VerifycodeBean;
import com.example.jingjing.xiwanghaian.login.HttpResponeCallBack;
import com.example.jingjing.xiwanghaian.login.RequestApiData;
import com.example.jingjing.xiwanghaian.utils.MD5Util;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.RegexUtils;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mcxtzhang.captchalib.SwipeCaptchaView;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        HttpResponeCallBack, CompoundButton.OnCheckedChangeListener{
    @BindView(R.id.roundedImageView_register)
    RoundedImageView roundedImageView;
    @BindView(R.id.et_register_num)
    EditText et_number;
    @BindView(R.id.et_yanzhenma)
    EditText et_yanzhenma;
    @BindView(R.id.et_register_password)
    EditText et_password;
    @BindView(R.id.et_ensure)
    EditText et_sure;
    @BindView(R.id.iv_register_back)
    ImageView iv_back;
    @BindView(R.id.btn_send_verify_code)
    Button btn_sendVerifyCode;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.cb_eye_register)
    CheckBox cb_eyeRegister;
    @BindView(R.id.cb_eye_register_ensure)
    CheckBox cb_eyeEnsure;
    @BindView(R.id.btn_danxuan)
    CheckBox cb_accept;
    @BindView(R.id.layout_root_register)
    LinearLayout layoutRootRegister;
    @BindView(R.id.rl_register_toCountry)
    RelativeLayout rl_toCountry;
    @BindView(R.id.et_country)
    TextView tv_country;
    /**
     * password, ensure and yanzhenma are refilled from the input fields on each register attempt;
     * phone and country are also refilled by checkEmpty.
     */
    private String password;
    private String ensure;
    private String yanzhenma;
    private VerifyDialog verifyDialog;
    private String code;
    private String phone;
    /**
     * Area code sent with the SMS request; it stays at "86" only if country is still null when
     * getVerifyCode runs.
     */
    private String num = "86";
    private String country;
    private View view;
    private Toast toast;
    private TextView tv_content;
    /**
     * Replaced by a fresh Timer on each code request, because a cancelled java.util.Timer cannot
     * schedule tasks again.
     */
    private Timer timer = new Timer();//实例化计时器
    private TimerTask task;
    private Handler mhandler = new Handler();//定时任务中不能进行ui操作，所以新建一个主线程的Handler
    /**
     * Seconds left on the send button; setButtonStatusOff reads and then decrements it, and
     * setButtonStatusOn puts it back to 60.
     */
    private int recLen = 60;
    /**
     * Set by the crop result in setImageToHeadView and uploaded only after registration succeeds;
     * it stays null if no avatar was picked.
     */
    private Bitmap bitmap;
    private static final int CODE_COUNTRY =0XA9;

    @Override
    public int getContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        // Gives focus to the root layout so that no input field is focused when the screen opens.
        layoutRootRegister.requestFocus();
        //初始化toast
        toast = new Toast(this);
    }

    @Override
    protected void initData() {
        //输入框触摸监听
        et_number.setOnTouchListener(this);
        et_password.setOnTouchListener(this);
        et_sure.setOnTouchListener(this);
        et_yanzhenma.setOnTouchListener(this);
        //返回键监听
        iv_back.setOnClickListener(this);
        //注册按钮监听
        btn_register.setOnClickListener(this);
        //发送验证码按钮
        btn_sendVerifyCode.setOnClickListener(this);
        //设置密码可见/不可见
        cb_eyeEnsure.setOnCheckedChangeListener(this);
        cb_eyeRegister.setOnCheckedChangeListener(this);
        //设置默认选中勾选框
        cb_accept.setChecked(true);
        //修改头像
        roundedImageView.setOnClickListener(this);
        //国家
        rl_toCountry.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_toCountry:
                Intent intent1 = new Intent(this, CountryActivity.class);
                startActivity(intent1);
                break;

            case R.id.iv_register_back:
                this.finish();
                break;

            case R.id.roundedImageView_register:
                PhotoUtils.pickPhoto(RegisterActivity.this);
                break;

            // Opened for a result so the chosen country can come back under CODE_COUNTRY in
            // onActivityResult.
            case R.id.rl_register_toCountry:
                Intent intent = new Intent(this, CountryActivity.class);
                startActivityForResult(intent,CODE_COUNTRY);
                break;

            case R.id.btn_send_verify_code:
                //展示弹框
                if (!checkEmpty()) {
                    showVerifyDialog();
                }
                break;

            case R.id.btn_register:
                requestData();
                break;

        }
    }

    //展示弹框
    private void showVerifyDialog() {
        verifyDialog = new VerifyDialog(this);
        verifyDialog.show();
    }

    //判空
    private boolean checkEmpty(){
        // The flag starts as "invalid" and is cleared only when every check passes; checks run in
        // order and only the first failure is shown.
        boolean flag = true;
        // Caches phone and country in fields, since getVerifyCode later sends them without reading
        // the views again.
        phone = et_number.getText().toString();
        country = tv_country.getText().toString();
        if (TextUtils.isEmpty(phone)){
            mToast("请输入手机号");
        }else if (!RegexUtils.isPhone(phone)){
            mToast("手机号格式不正确");
        } else if (TextUtils.isEmpty(country)){
            mToast("请选择区号");
        } else {
            flag = false;
        }
        return flag;
    }
    //请求注册数据
    private void requestData() {
        phone = et_number.getText().toString();
        yanzhenma = et_yanzhenma.getText().toString();
        // The passwords are trimmed before comparison, so spaces typed around them neither cause a
        // mismatch nor reach the server.
        password = et_password.getText().toString().trim();
        ensure = et_sure.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            mToast("请输入手机号");
        }else if (TextUtils.isEmpty(yanzhenma)){
            mToast("请输入验证码");
        }else if (!yanzhenma.equals(UserPreference.read("code",null))){
            mToast("验证码错误");
        }else if (TextUtils.isEmpty(password)){
            mToast("请输入密码");
        } else if (TextUtils.isEmpty(ensure)){
            mToast("请输入确认密码");
        } else if (!password.equals(ensure)){
            mToast("俩次密码不一致");
        }else {
            // The outcome comes back to this activity in onSuccess under "api/user/register", or
            // in onFailure.
            RequestApiData.getInstance().getRegistData(phone,password,yanzhenma,RegistInfoBean.class,RegisterActivity.this);
        }
    }
    //自定义布局的Toast
    private void mToast(String text){
        view = LayoutInflater.from(this).inflate(R.layout.layout_toast, null);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 100);
        toast.setView(view);
        toast.show();
    }

    //请求验证码数据
    private void getVerifyCode() {
        // The captcha dialog is closed before the request is sent; this method is reached only
        // from the dialog's matchSuccess callback.
        verifyDialog.dismiss();
        // country is set in checkEmpty, which has always run before the dialog opens, so the area
        // code is normally taken from the label text.
        if (country != null){
            num = getNum();
        }
        TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        // getDeviceId requires the READ_PHONE_STATE permission; the value is sent along with the
        // SMS code request.
        String imei = tm.getDeviceId();

        RequestApiData.getInstance().getVerifyCode(phone,num, imei,VerifycodeBean.class,RegisterActivity.this);
        //开始倒计时
        task = new TimerTask() {
            @Override
            public void run() {
                mhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setButtonStatusOff();
                        // Trace: the first tick shows "60s" and leaves 59; tick n shows 61−n; the
                        // sixtieth tick, about 59 s in, shows "1s", leaves 0 and at once switches
                        // to the resend state, so "1s" is never really seen.
                        if (recLen < 1){
                            setButtonStatusOn();
                        }
                    }
                });
            }
        };
        timer = new Timer();
        //每秒启动一次任务
        timer.schedule(task, 0, 1000);//延时0ms，循环执行，时间间隔1000ms
    }
    /**
     * 点击发送验证码时,设置按钮样式以及计时时间
     */
    private void setButtonStatusOff() {
        // Post-decrement shows the current count before lowering it, so the first label is "60s".
        btn_sendVerifyCode.setText(String.format("%ss", recLen--));//递减
        // Making the button unclickable during the countdown stops repeat sends; it becomes
        // clickable again only in setButtonStatusOn.
        btn_sendVerifyCode.setClickable(false);
        btn_sendVerifyCode.setTextColor(Color.parseColor("#000000"));
    }
    /**
     * 发送验证码完成后按钮显示的样式
     */
    private void setButtonStatusOn() {
        // Cancelling stops further ticks; resetting recLen lets the next send count from 60 again.
        timer.cancel();//计时器停止
        btn_sendVerifyCode.setText("重新发送");
        btn_sendVerifyCode.setTextColor(Color.parseColor("#000000"));
        recLen = 60;
        btn_sendVerifyCode.setClickable(true);
    }
    //按下输入框时显示光标
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the initial press is handled; the cursor is turned on for whichever field was
        // touched.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.et_register_num:
                    et_number.setCursorVisible(true);
                    break;
                case R.id.et_yanzhenma:
                    et_yanzhenma.setCursorVisible(true);
                    break;
                case R.id.et_register_password:
                    et_password.setCursorVisible(true);
                    break;
                case R.id.et_ensure:
                    et_sure.setCursorVisible(true);
                    break;

            }
        }
        // Returning false leaves the event to the EditText, so focus and cursor placement still
        // work normally.
        return false;
    }

    @Override
    public void onResponeStart(String apiName) {

    }

    @Override
    public void onLoading(String apiName, long count, long current) {

    }

    @Override
    public void onSuccess(String apiName, Object object) {
        // The API name separates the two requests this activity makes, because both share one
        // callback.
        if ("api/user/sendCode".equals(apiName)) {
            VerifycodeBean verifycodeBean = (VerifycodeBean) object;
            // Status 1 marks success; on any other status the server's message is shown in a plain
            // toast.
            if (verifycodeBean.getStatus() == 1) {
                code = verifycodeBean.getData().getCode();
                UserPreference.save("code",code);
                mToast("验证码发送成功！");
            }else {
                String errorMessage = verifycodeBean.getMessage();
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }else if ("api/user/register".equals(apiName)){
            if (object != null){
                RegistInfoBean bean = (RegistInfoBean) object;
                if (bean.getStatus() == 1){
                    RegistInfoBean.DataBean data = bean.getData();
                    String userId = data.getUserId();
                    // userId must be saved before sendImage, which reads it back from
                    // UserPreference rather than taking it as an argument.
                    UserPreference.save("userId",userId);
                    UserPreference.save("phoneNum",phone);
                    UserPreference.save("password",password);
                    // An MD5 digest of the password is stored under "pwd" alongside the plain
                    // password under "password".
                    UserPreference.save("pwd",MD5Util.encrypt(password));
                    if (bitmap != null) {
                        sendImage(bitmap);
                    }
                    Intent intent = new Intent();
                    // Broadcasts the "action.refreshCaiFu" action so that receivers registered for
                    // it can reload their data.
                    intent.setAction("action.refreshCaiFu");
                    sendBroadcast(intent);
                    mToast("注册成功");
                    // Stops the countdown before leaving, so the timer no longer posts updates to
                    // this screen.
                    clearTimer();
                    Intent intent11 = new Intent(this, MainActivity.class);
                    startActivity(intent11);
                }else {
                    String errorMessage = bean.getMessage();
                    mToast(errorMessage);
                }
            }
        }
    }

    @Override
    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
        // One message covers failures of both the code request and registration; apiName is not
        // checked.
        mToast("请求数据失败");
    }
    //清除计时器
    private void clearTimer(){
        // Each reference is nulled after cancelling, so calling this again, as onDestroy does,
        // skips both steps.
        if (task != null) {
            task.cancel();//取消当前任务
            task = null;//释放资源
        }
        if (timer != null) {
            timer.cancel();//计时器停止
            timer = null;//释放资源
        }
    }
    //密码可见与不可见
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // HideReturnsTransformationMethod shows the text as typed, and
        // PasswordTransformationMethod masks it; each checkbox controls only its own field.
        switch (buttonView.getId()){
            case R.id.cb_eye_register:
                if (isChecked) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;

            case R.id.cb_eye_register_ensure:
                if (isChecked) {
                    et_sure.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_sure.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }
    //滑动验证dialog
    class VerifyDialog extends Dialog {

        private Context context;
        SwipeCaptchaView mSwipeCaptchaView;
        SeekBar mSeekBar;
        private TextView content;

        public VerifyDialog(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must come before setContentView, since window features cannot be requested once
            // content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.verify_dialog);
            mSwipeCaptchaView = (SwipeCaptchaView) findViewById(R.id.swipeCaptchaView);
            mSeekBar = (SeekBar) findViewById(R.id.dragBar);
            content = (TextView) findViewById(R.id.tv_content);

            findViewById(R.id.btnChange).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Makes a new puzzle and re-enables the slider that matchSuccess disabled,
                    // starting again from zero.
                    mSwipeCaptchaView.createCaptcha();
                    mSeekBar.setEnabled(true);
                    mSeekBar.setProgress(0);
                }
            });

            mSwipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
                @Override
                public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                    Toast.makeText(context, "验证成功", Toast.LENGTH_SHORT).show();
                    // Disabling the slider prevents a second match and so a second code request
                    // while the dialog closes.
                    mSeekBar.setEnabled(false);
                    getVerifyCode();
                }

                @Override
                public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                    Toast.makeText(context, "验证错误，请再次验证", Toast.LENGTH_SHORT).show();
                    // After a wrong match the captcha and slider are reset so the user can try
                    // again at once.
                    swipeCaptchaView.resetCaptcha();
                    mSeekBar.setProgress(0);
                }
            });


            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The hint is hidden as soon as the slider leaves its maximum position.
                    if (seekBar.getProgress() != seekBar.getMax()) {
                        content.setVisibility(View.INVISIBLE);
                    }
                    mSwipeCaptchaView.setCurrentSwipeValue(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // The slider's range is set to the captcha's swipe range when each drag
                    // starts, so progress values map one to one onto swipe positions.
                    mSeekBar.setMax(mSwipeCaptchaView.getMaxSwipeValue());
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Releasing the slider runs the match, which ends in matchSuccess or
                    // matchFailed above.
                    mSwipeCaptchaView.matchCaptcha();
                }
            });

            mSwipeCaptchaView.setImageResource(R.mipmap.icon_verify_cover);
        }

    }
    /**
     * 设置图片到头像框里
     */
    private void setImageToHeadView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // The cropped image comes back as a Bitmap under the "data" extra; without extras the
            // avatar stays unchanged.
            bitmap = extras.getParcelable("data");
            roundedImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 根据返回结果进行下一步操作
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without an Intent is ignored entirely, including the super call.
        if (data != null) { // 如果有数据
            switch (requestCode) {
                case 162:
                    setImageToHeadView(data);
                    break;
                case 160:
                    // The picked image's Uri is passed on for cropping at 130, and the cropped
                    // result returns under 162.
                    Uri uri = data.getData();
                    PhotoUtils.cropRawPhoto(RegisterActivity.this, uri, 130);
                    break;

                case CODE_COUNTRY:
                    Bundle extras = data.getExtras();
                    // This local variable shadows the field; the field takes the new value from
                    // tv_country on the next checkEmpty.
                    String country = extras.getString("country");
                    if (country != null){
                        tv_country.setText(country);
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    //发送头像
    private void sendImage(Bitmap bm) {
        String userId = UserPreference.read("userId",null);
        // 将头像的图像转化成比特数组，这里是为了传输方便
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 将图像压缩成PNG
        bm.compress(Bitmap.CompressFormat.PNG, 60, baos);
        byte[] bytes = baos.toByteArray();
        // 将比特数组，转换成string类型
        String img = new String(Base64.encodeToString(bytes, Base64.DEFAULT));
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.add("userId", userId);
        params.add("avatar", img);
        // A successful upload is not acknowledged; only a failure shows a toast.
        client.post("https://www.app-host.example/api/user/uploadAvatar", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                mToast("头像设置失败");
            }
        });
    }
    //区号截取
    public String getNum(){
        // Keeps the text after the first "-": "abc-86" gives "86"; with no "-", indexOf gives −1,
        // so the start is 0 and the whole string is kept.
        num = country.substring(country.indexOf("-")+1,country.length());
        return num;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so that no countdown task keeps posting to views after the
        // activity is gone.
        clearTimer();
    }
}
