/*
 * Screen where the user enters a nickname and sends it to the server through NickNameService, with
 * the server outcome shown only as a toast. initData reads the stored userId and builds the
 * Retrofit service, and initView sets the title and the tv_next label from optional intent extras.
 * click then picks its path from that label: one path sends the text, returns it to the caller as
 * the "result" extra and closes at once; the other refuses empty input with a dialog, saves the
 * text under "editName" and starts MainActivity. The activity itself is the Callback for every
 * request it sends.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.ResponseBean;
import com.example.jingjing.xiwanghaian.service.NickNameService;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EditNameActivity extends BaseActivity implements Callback<ResponseBean> {
    @Override
    public int getContentLayout() {
        return R.layout.activity_edit_name;
    }

    @Override
    protected void initData() {
        // userId may be null when nothing was stored, and it is passed unchanged to every postList
        // call.
        userId = UserPreference.read("userId", null);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        nickNameService = retrofit.create(NickNameService.class);

    }

    @Override
    protected void initView() {
        tv_title.setText("昵称");
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            // The "sure" extra sets the button label, which click compares later to choose between
            // returning to the caller and going on to MainActivity.
            tv_save.setText(bundle.getString("sure"));
            tv_title.setText(bundle.getString("title"));
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                if (tv_save.getText().equals("确定")) {
                    content = et_nicheng.getText().toString();
                    Call<ResponseBean> call = nickNameService.postList(userId, content);
                    // The caller gets the text and the screen closes without waiting for the
                    // reply, so onResponse may run after finish().
                    call.enqueue(this);
                    intent.putExtra("result", content);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    content = et_nicheng.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        new EaseAlertDialog(this, "昵称不能为空").show();
                        return;
                    } else {
                        Call<ResponseBean> call = nickNameService.postList(userId, content);
                        call.enqueue(this);
                        // The name is stored locally before the server answers, so the saved value
                        // does not depend on the request succeeding.
                        UserPreference.save("editName", content);
                        intent.setClass(EditNameActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {


        if (response != null && response.body() != null) {
            // Only status 1 shows a toast; any other status, or a null body, is ignored without
            // feedback.
            if (response.body().getStatus() == 1) {
                Toast.makeText(EditNameActivity.this, "设置成功", Toast.LENGTH_SHORT).show();


            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBean> call, Throwable t) {
        Toast.makeText(mContext, "设置失败", Toast.LENGTH_SHORT).show();
    }

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_next)
    TextView tv_save;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_nicheng)
    EditText et_nicheng;

    private String content;
    private NickNameService nickNameService;
    private String userId;


}
