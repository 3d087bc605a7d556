/*
 * Changes the account password. After checking that all three fields are filled and that the two
 * new entries match, it sends MD5Util digests of the old and new passwords along with the phone
 * number stored as phoneNum. On status 1 the user is logged out through exit, which clears stored
 * preferences, finishes every activity tracked by AppManager and opens LoginActivity.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.ModifyPwdBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.AppManager;
import com.example.jingjing.xiwanghaian.utils.MD5Util;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.btn_modify_pwd)
    Button btn_modifyPwd;
    @BindView(R.id.et_current_pwd)
    EditText et_currentPwd;
    @BindView(R.id.et_new_pwd)
    EditText et_newPwd;
    @BindView(R.id.et_ensure_new_pwd)
    EditText et_ensureNewPwd;

    @Override
    public int getContentLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(this);
        tv_title.setText("修改密码");
        // tv_next is hidden; this screen uses only back and the title.
        tv_next.setVisibility(View.GONE);
        btn_modifyPwd.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_modify_pwd:
                modifyPassword();
                break;
        }
    }

    /**
     * Stops at the first empty field and shows a dialog. Trimmed values are compared, so entries
     * that differ only in surrounding spaces count as equal.
     */
    private void modifyPassword() {
        String pwd = et_currentPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            new EaseAlertDialog(ChangePasswordActivity.this, "请填写当前密码").show();
            return;
        }
        String newPwd = et_newPwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            new EaseAlertDialog(ChangePasswordActivity.this, "请填写新密码").show();
            return;
        }
        String ensureNewPwd = et_ensureNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(ensureNewPwd)) {
            new EaseAlertDialog(ChangePasswordActivity.this, "请填写确认密码").show();
            return;
        }
        if (!newPwd.equals(ensureNewPwd)) {
            Toast.makeText(mContext, "俩次密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the digests leave this method; the plain passwords are not passed on.
        String pwdMD5 = MD5Util.encrypt(pwd);
        String newPwdMD5 = MD5Util.encrypt(newPwd);
        //联网修改密码
        requestData(pwdMD5, newPwdMD5);
    }

    private void requestData(String pwdMD5, String newPwdMD5) {
        showProgress(btn_modifyPwd,"正在登录中......");
        // phone is whatever BindPhoneActivity saved as phoneNum, or null when nothing was saved.
        String phone = UserPreference.read("phoneNum", null);
        Log.i("TAG", "phone--->" + phone);
        // A new Retrofit client with a Gson converter is built for every request.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        Call<ModifyPwdBean> call = service.postModifyPwd(phone, pwdMD5, newPwdMD5);
        call.enqueue(new Callback<ModifyPwdBean>() {
            @Override
            public void onResponse(Call<ModifyPwdBean> call, Response<ModifyPwdBean> response) {
                hideProgress();
                if (response != null&&response.body()!=null) {
                    // Status 1 logs the user out, and code 10011 means the old password was
                    // rejected. A null body or any other result only hides the progress.
                    if (response.body().getStatus() == 1) {
                        Toast.makeText(ChangePasswordActivity.this, "密码修改成功，请重新登录", Toast.LENGTH_SHORT).show();
                        exit();
                    } else if (response.body().getCode() == 10011) {
                        Toast.makeText(ChangePasswordActivity.this, "旧密码验证不正确", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ModifyPwdBean> call, Throwable t) {
                hideProgress();
                Toast.makeText(ChangePasswordActivity.this, "密码修改失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void exit(){
        // Preferences are cleared before the activities close, so LoginActivity starts with no
        // stored userId or phoneNum.
        UserPreference.clear();
        AppManager.getAppManager().finishAllActivity();
        startActivity(new Intent(ChangePasswordActivity.this,LoginActivity.class));
    }
}
