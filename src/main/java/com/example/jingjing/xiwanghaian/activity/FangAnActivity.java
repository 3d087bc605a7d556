/*
 * Collects a plan request from a form (name, phone, target country, education, major, language
 * score, GPA and four optional fields) and posts it to the server. click routes the back icon to
 * finish and the submit button to request. request reads and trims every field and stops with a
 * toast at the first missing or malformed required value. Otherwise it sends all fields with the
 * stored user id through a fresh Retrofit Service call. When the asynchronous call returns, the
 * server's message or a failure toast is shown, and the screen stays open either way.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.FangAnBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.RegexUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FangAnActivity extends BaseActivity {

    @BindView(R.id.iv_fangAn_back)
    ImageView iv_back;

    @BindView(R.id.et_scheme_name)
    EditText et_name;
    @BindView(R.id.et_scheme_phone)
    EditText et_phone;
    @BindView(R.id.et_scheme_country)
    EditText et_country;
    @BindView(R.id.et_scheme_education)
    EditText et_education;
    @BindView(R.id.et_scheme_major)
    EditText et_major;
    @BindView(R.id.et_scheme_score)
    EditText et_score;
    @BindView(R.id.et_scheme_gpa)
    EditText et_gpa;
    @BindView(R.id.et_scheme_region)
    EditText et_region;
    @BindView(R.id.et_scheme_study)
    EditText et_study;
    @BindView(R.id.et_scheme_xueli)
    EditText et_xueli;

    @BindView(R.id.et_scheme_academy)
    EditText et_academy;

    @BindView(R.id.btn_scheme)
    Button btn_scheme;


    /**
     * Required values, refilled from the form on every submit; they keep the last submitted text
     * between calls.
     */
    private String name;
    private String phone;
    private String country;
    private String education;
    private String major;
    private String score;
    private String gpa;

    @BindView(R.id.layout_root_fanan)
    LinearLayout layoutRootFanan;

    @Override
    public int getContentLayout() {
        return R.layout.activity_fang_an;
    }

    @Override
    protected void initView() {
        // Asks the root layout for focus, so that, when the layout allows it, no text field starts
        // with focus.
        layoutRootFanan.requestFocus();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_fangAn_back, R.id.btn_scheme})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_fangAn_back:
                finish();
                break;
            case R.id.btn_scheme:
                request();
                break;
        }
    }

    private void request() {
        name = et_name.getText().toString().trim();
        phone = et_phone.getText().toString().trim();
        country = et_country.getText().toString().trim();
        education = et_education.getText().toString().trim();
        major = et_major.getText().toString().trim();
        score = et_score.getText().toString().trim();
        gpa = et_gpa.getText().toString().trim();
        Log.i("TAG", "name---->" + name);
        // Checks run in form order and only the first failure is reported. For example, a filled
        // name with an empty phone toasts 请填写手机号 and sends nothing. The phone must also pass
        // RegexUtils.checkMobile.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(mContext, "请填写姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mContext, "请填写手机号", Toast.LENGTH_SHORT).show();
        } else if (!RegexUtils.checkMobile(phone)) {
            Toast.makeText(mContext, "手机号格式不正确", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(country)) {
            Toast.makeText(mContext, "请填写意向国家", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(education)) {
            Toast.makeText(mContext, "请填写学历", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(major)) {
            Toast.makeText(mContext, "请填写专业", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(score)) {
            Toast.makeText(mContext, "请填写当前语言成绩", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(gpa)) {
            Toast.makeText(mContext, "请填写GPA", Toast.LENGTH_SHORT).show();
        } else {
            // Region, study, xueli and academy are optional and are sent as typed, possibly empty.
            String region = et_region.getText().toString().trim();
            String study = et_study.getText().toString().trim();
            String xueli = et_xueli.getText().toString().trim();
            String academy = et_academy.getText().toString().trim();

            // Null when no userId has been stored; the call is still made with that value.
            String userId = UserPreference.read("userId", null);

            // A new Retrofit instance and Service are built on every submit; nothing is cached
            // between requests.
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.app-host.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            Service service = retrofit.create(Service.class);
            Call<FangAnBean> call = service.postFangAn(userId, name, phone, country, education, major, score, gpa, region, study, xueli, academy);
            // enqueue runs the request off the main thread, and Retrofit on Android delivers the
            // callbacks back on the main thread, which the Toast calls rely on.
            call.enqueue(new Callback<FangAnBean>() {
                @Override
                public void onResponse(Call<FangAnBean> call, Response<FangAnBean> response) {
                    // Status 1 and any other status both show the server's message; a null body
                    // shows nothing.
                    if (response != null && response.body() != null) {
                        if (response.body().getStatus() == 1) {
                            String message = response.body().getMessage();
                            Toast.makeText(FangAnActivity.this, message, Toast.LENGTH_SHORT).show();
                        } else {
                            String message = response.body().getMessage();
                            Toast.makeText(FangAnActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FangAnBean> call, Throwable t) {
                    Toast.makeText(FangAnActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler to click; this runs after
        // super.onCreate returns.
        ButterKnife.bind(this);
    }
}
