/*
 * Dialog that collects a name and mobile number for a study-trip bargain. Tapping share checks
 * both fields and posts them, along with the stored user, study and apply ids, through a Retrofit
 * Service call. Only a response whose status is 1 closes the dialog and opens a WeChat share of
 * the bargain link built from urlCode. Any other outcome leaves the dialog open and shows a toast.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.BindBarginBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.RegexUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 游学砍价：填写姓名和手机号，绑定到这次砍价（api/study/bindBargainingInfo），
 * 成功后把砍价链接分享到微信，请好友帮忙砍价。
 */
public class CustomReducePriceDialog extends Dialog {

    /**
     * Start of the shared link; urlCode is appended as the query value.
     */
    private static final String BARGAIN_URL = "https://www.travel-portal.example/weixin/html/bargain.html?urlCode=";

    /**
     * The ids and share data are fixed at construction and passed unchanged to the request and the
     * share.
     */
    private final String studyId;
    private final int applyId;
    private final String userId;
    private final String urlCode;
    private final String imageUrl;
    private final EditText et_name;
    private final EditText et_mobile;

    public CustomReducePriceDialog(Context context, int theme, String studyId, int applyId, String userId,
                                   String urlCode, String imageUrl) {
        super(context, theme);
        this.studyId = studyId;
        this.applyId = applyId;
        this.userId = userId;
        this.urlCode = urlCode;
        this.imageUrl = imageUrl;
        setContentView(R.layout.customreducepricedialog);
        et_name = (EditText) findViewById(R.id.customreduceprice_name);
        et_mobile = (EditText) findViewById(R.id.customreduceprice_mobile);
        findViewById(R.id.customreduceprice_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.customreduceprice_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindBargain();
            }
        });
    }

    private void bindBargain() {
        String name = et_name.getText().toString().trim();
        String mobile = et_mobile.getText().toString().trim();
        // The checks run in order and stop at the first failure, so only one toast appears.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!RegexUtils.isPhone(mobile)) {
            Toast.makeText(getContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new Retrofit instance is built for each submit; Gson converts the response into
        // BindBarginBean.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.travel-portal.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Call<BindBarginBean> call = retrofit.create(Service.class).postBindBargain(userId, studyId, name, mobile, applyId);
        // enqueue runs the call in the background, and Retrofit on Android delivers the callbacks
        // on the main thread, so toasts and dismiss can be called directly.
        call.enqueue(new Callback<BindBarginBean>() {
            @Override
            public void onResponse(Call<BindBarginBean> call, Response<BindBarginBean> response) {
                // A missing body, as with an error HTTP status, counts as a failure just like any
                // status other than 1.
                if (response.body() != null && response.body().getStatus() == 1) {
                    // The dialog closes before the share sheet opens.
                    dismiss();
                    share();
                } else {
                    Toast.makeText(getContext(), "提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BindBarginBean> call, Throwable t) {
                // Reached on network or conversion errors, not on error HTTP codes.
                Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void share() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("砍价");
        oks.setText("帮我砍一刀，一起去游学");
        oks.setImageUrl(imageUrl);
        oks.setUrl(BARGAIN_URL + urlCode);
        // setPlatform sends the share straight to WeChat friends instead of showing a list of
        // platforms.
        oks.setPlatform(Wechat.NAME);
        oks.show(getContext());
    }
}
