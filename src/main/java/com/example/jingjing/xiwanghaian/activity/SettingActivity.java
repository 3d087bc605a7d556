/*
 * Drives the settings screen: shows the stored phone number and cache size, and sends each row tap
 * to its action. All eight clickable views share the single onClick registered in initView.
 * Clearing the cache runs on a worker thread, which reports back through handler messages 0 or 1
 * so the views are updated on the main thread. Closing the account goes from the dialog in
 * showDialog to the request in doLogOff. On success it clears UserPreference, resets the user
 * values, finishes every activity known to AppManager and reopens login, the same steps as logging
 * out.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.LogOffBean;
import com.example.jingjing.xiwanghaian.bean.UserBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.AppManager;
import com.example.jingjing.xiwanghaian.utils.CacheDataManager;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as its own click listener, so one switch on the view id decides what every row does.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.rl_cleanCache)
    RelativeLayout rl_cleanCache;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.rl_aboutJoin)
    RelativeLayout rl_aboutJoin;
    @BindView(R.id.iv_setting_back)
    ImageView iv_back;
    @BindView(R.id.tv_phonenumber)
    TextView tv_phonenumber;
    @BindView(R.id.rl_log_out)
    RelativeLayout rl_log_out;
    @BindView(R.id.rl_setting_pwd)
    RelativeLayout rl_pwd;//更改密码
    @BindView(R.id.rl_setting_bind)
    RelativeLayout rl_bind;//绑定手机号
    @BindView(R.id.rl_logOff)
    RelativeLayout rl_logOff;//注销账号
    @BindView(R.id.feedback)
    RelativeLayout rl_feedback;

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {

        // Every view registered here needs a matching case in onClick; an id with no case is
        // ignored silently.
        iv_back.setOnClickListener(this);
        rl_log_out.setOnClickListener(this);
        rl_cleanCache.setOnClickListener(this);
        rl_aboutJoin.setOnClickListener(this);
        rl_pwd.setOnClickListener(this);
        rl_bind.setOnClickListener(this);
        rl_logOff.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Reads with a null default, so a user who never stored a phone number gets null passed to
        // the label.
        final String phoneNumber = UserPreference.read("phoneNum", null);
        tv_phonenumber.setText(phoneNumber);
        // If the cache size cannot be measured, the error is only logged and tv_cache keeps the
        // text from its layout.
        try {
            String totalCacheSize = CacheDataManager.getTotalCacheSize(this);
            tv_cache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_setting_back:
                finish();
                break;
            case R.id.rl_setting_bind://绑定手机号
                startActivity(new Intent(this, BindMobileActivity.class));
                break;
            case R.id.rl_setting_pwd:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.feedback:
                // Feedback needs a logged-in user; anyone else is sent to LoginActivity instead.
                if(GlobalHelper.isLoggedIn()){
                    startActivity(new Intent(this,FeedbackActivity.class));
                } else {
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;
            case R.id.rl_cleanCache://清理缓存
                // The progress shown here stays up until the handler receives message 0 or 1 from
                // clearCache.
                showProgress(tv_cache,"正在清除缓存");
                // Started on a new thread because clearCache does file work and sleeps for 3
                // seconds, which would freeze the UI on the main thread.
                new Thread(new clearCache()).start();
                break;

            case R.id.rl_aboutJoin://关于我们
                startActivity(new Intent(this,AboutUsActivity.class));
                break;

            case R.id.rl_logOff://注销账户
                // Only a logged-in user sees the confirmation; a logged-out user is sent to login,
                // as with feedback.
                if (GlobalHelper.isLoggedIn()){
                    showDialog();
                } else {
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;

            case R.id.rl_log_out://退出登录
                // The order matters: stored data is cleared and all tracked activities are
                // finished before LoginActivity starts, so the login screen is left as the only
                // screen. A user who is not logged in only gets a toast.
                if(GlobalHelper.isLoggedIn()){
                    UserPreference.clear();
                    clearBean();
                    AppManager.getAppManager().finishAllActivity();
                    startActivity(new Intent(this, LoginActivity.class));
                }else {
                    Toast.makeText(mContext,"请登录帐号",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Fills a new UserBean with the values shown when logged out: the login/register nickname,
     * zero counts, an empty avatar, and wealth "0" set through the static setter.
     */
    private void clearBean(){
        UserBean userBean = new UserBean();
        userBean.setUserNick("登录/注册");
        userBean.setCollectNum("0");
        userBean.setFollowNum(0);
        userBean.setAvatar("");
        UserBean.setWealth("0");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields of this activity from its content view.
        ButterKnife.bind(this);
    }


    //注销账号确认框
    public void showDialog(){
        // Builds the account-closing confirmation from a custom layout rather than the builder's
        // own buttons, so each button gets its own listener. Both listeners close over the Dialog
        // that show() returns.
        final AlertDialog.Builder focusDialog = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view1 = layoutInflater.inflate(R.layout.dialog_new_layout, null);
        final TextView title = (TextView) view1.findViewById(R.id.dialog_new_layout_title);
        title.setText("确定注销账号吗，此操作将删除所有账号信息。");
        title.setTextSize(16);
        TextView negative = (TextView) view1.findViewById(R.id.dialog_negative);
        final TextView positive = (TextView) view1.findViewById(R.id.dialog_positive);
        positive.setText("确定");
        focusDialog.setView(view1);
        focusDialog.create();
        final Dialog dialog = focusDialog.show();
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doLogOff only queues the request, so the dialog closes at once and the outcome
                // is reported later by a toast.
                doLogOff();
                dialog.dismiss();
            }
        });
    }

    //请求注销账户
    private void doLogOff(){
        // A new Retrofit instance and Service proxy are built on every call; nothing is cached
        // between requests.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        HashMap<String, String> map = new HashMap<>();
        // Both values are read with a null default, so missing credentials go into the map as
        // null.
        String userId = UserPreference.read("userId", null);
        String pwd = UserPreference.read("pwd", null);
        map.put("userId",userId);
        map.put("password",pwd);
        Call<LogOffBean> call = service.postLogOff(map);
        call.enqueue(new retrofit2.Callback<LogOffBean>() {
            @Override
            public void onResponse(Call<LogOffBean> call, Response<LogOffBean> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses; such a reply is
                // dropped with no message to the user.
                if (response == null || response.body() == null) {
                    return;
                }
                // A status of 1 counts as success and runs the same teardown as logging out.
                // finish() then also closes this activity.
                if (response.body().getStatus() == 1){
                    Toast.makeText(SettingActivity.this,"注销成功",Toast.LENGTH_SHORT).show();
                    UserPreference.clear();
                    clearBean();
                    AppManager.getAppManager().finishAllActivity();
                    startActivity(new Intent(SettingActivity.this,LoginActivity.class));
                    finish();
                } else {
                    // Any other status shows the server's own message text.
                    String message = response.body().getMessage();
                    Toast.makeText(SettingActivity.this,message,Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<LogOffBean> call, Throwable t) {
                // Runs when the request fails at the network level, before any response arrives.
                Toast.makeText(SettingActivity.this,"请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    //清理缓存
    class clearCache implements Runnable{

        @Override
        public void run() {
            try {
                CacheDataManager.clearAllCache(SettingActivity.this);
                Thread.sleep(3000);
                if (CacheDataManager.getTotalCacheSize(SettingActivity.this).startsWith("0")) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Created without a Looper while the activity is being constructed, so it is tied to the main
     * thread. That is why handleMessage may touch views that the worker thread must not.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    hideProgress(); //清理完成
                    Toast.makeText(SettingActivity.this, "清理完成", Toast.LENGTH_SHORT).show();
                    try {
                        // Case 0 writes "0.0" directly instead of measuring the cache again.
                        tv_cache.setText("0.0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    hideProgress(); //还有清不掉的缓存，显示剩下的大小
                    // Case 1 measures again on the main thread and shows what could not be
                    // removed.
                    tv_cache.setText(CacheDataManager.getTotalCacheSize(SettingActivity.this));
                    break;

                default:
                    break;
            }
        }
    };


}
