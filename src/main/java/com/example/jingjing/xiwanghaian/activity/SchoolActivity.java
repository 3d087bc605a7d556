/*
 * Lets the user type a school entry on a shared text-entry layout, posts it to the server, and
 * returns it to the caller. initView hides the tips line and takes the button and title texts from
 * the launching extras. The confirm click checks the text and calls requestData. When that request
 * succeeds, it sets the result and closes the screen.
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
import com.example.jingjing.xiwanghaian.bean.SittingBean;
import com.example.jingjing.xiwanghaian.service.UserDetialService;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SchoolActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_nicheng)
    EditText et_school;
    @BindView(R.id.tv_next)
    TextView tv_sure;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @Override
    public int getContentLayout() {
        // Reuses activity_edit_name, which is why et_school is bound to R.id.et_nicheng.
        return R.layout.activity_edit_name;
    }

    @Override
    protected void initView() {
        tv_tips.setVisibility(View.INVISIBLE);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras, the labels keep the layout's own texts.
        if (bundle!=null){
            tv_sure.setText(bundle.getString("sure"));
            tv_title.setText(bundle.getString("title"));
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back,R.id.tv_next})
    public void click(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                final String content=et_school.getText().toString();
                // An empty entry is stopped here with a dialog and never reaches the server.
                // Whitespace-only text has a nonzero length, so it is sent.
                if (TextUtils.isEmpty(content)){
                    new EaseAlertDialog(this,"内容不能为空").show();
                }else {
                    requestData(content);
                }
                break;
        }
    }

    private void requestData(final String content){
        // userId is read from preferences on every request, and is null when none is stored.
        String userId = UserPreference.read("userId", null);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        UserDetialService service=retrofit.create(UserDetialService.class);
        Call<SittingBean> call=service.postSchoolList(userId,content);
        call.enqueue(new Callback<SittingBean>() {
            @Override
            public void onResponse(Call<SittingBean> call, Response<SittingBean> response) {
                // Only a reply with data counts as saved. A reply without a body or data leaves
                // the screen open and shows nothing.
                if (response!=null&&response.body()!=null&&response.body().getData()!=null){
                    response.body().getData();
                    Toast.makeText(SchoolActivity.this,"设置成功",Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent();
                    // The caller receives the typed text under "result" with RESULT_OK; the value
                    // comes from content, not from the reply.
                    intent.putExtra("result",content);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SittingBean> call, Throwable t) {
                Toast.makeText(SchoolActivity.this,"设置失败",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
