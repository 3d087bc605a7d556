/*
 * Single-choice list screen reused for several profile fields, with the field picked by the
 * "title" extra. initView reads the title, and initData uses it to load the matching string array
 * into a MessageAdapter and to build UserDetialService. Tapping a row stores it in content and
 * under the "edu" key and sets a RESULT_OK result. The tv_next button then either hands the choice
 * straight back (action "qianbei") or posts it to the server endpoint for that field (action
 * "PersonalInfo"), and in that case closes only once the reply carries data.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.MessageAdapter;
import com.example.jingjing.xiwanghaian.bean.SittingBean;
import com.example.jingjing.xiwanghaian.service.UserDetialService;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EducationActivity extends BaseActivity implements Callback<SittingBean> {
    @Override
    public int getContentLayout() {
        return R.layout.activity_education;
    }

    @Override
    protected void initView() {
        tv_next.setText("确定");

        Intent intent = getIntent();
        Bundle bundle1 = intent.getExtras();
        if (bundle1 != null) {
            title = bundle1.getString("title");
            if (title != null) {
                tv_title.setText(title);
            }
        }

    }

    @Override
    protected void initData() {
        // initData reads title, which only initView assigns; each of the four title strings
        // selects its own array resource.
        if (title.equals("目前学历")) {
            resources = getResources().getStringArray(R.array.education);
        } else if (title.equals("留学方式")) {
            resources = getResources().getStringArray(R.array.abroadMethod);
        } else if (title.equals("专业")) {
            resources = getResources().getStringArray(R.array.major);
        } else if (title.equals("意向国家")) {
            resources = getResources().getStringArray(R.array.abroadCountry);
        }
        // The array is copied into list, which the adapter displays and getItem reads from.
        for (int i = 0; i < resources.length; i++) {
            list.add(resources[i]);
        }
        adapter = new MessageAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped position goes to the adapter before the list is redrawn.
                adapter.setSelectPosition(position);
                adapter.notifyDataSetChanged();
                content = adapter.getItem(position);
                // Every tap overwrites content and the "edu" preference, whatever field the screen
                // is editing, so the last tap is what the button sends.
                UserPreference.save("edu", content);

                Intent intent = new Intent();


                intent.putExtra("result", content);
                // The result is set without finishing, so leaving with back or iv_back after a tap
                // still hands the choice to the caller.
                setResult(RESULT_OK, intent);

            }
        });

        userId = UserPreference.read("userId", null);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(UserDetialService.class);


    }

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // The action comes from the starting intent; with no extras or no action the
                // button does nothing.
                Bundle bundle1 = getIntent().getExtras();
                if (bundle1 != null) {
                    String action = bundle1.getString("action");
                    if (action != null) {
                        if (action.equals("qianbei")) {
                            Intent intent = new Intent();
                            intent.putExtra("result", content);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (action.equals("PersonalInfo")) {
                            // Under PersonalInfo the title picks the endpoint; the abroadMethod
                            // title has no branch here, so the button sends nothing for it.
                            if (title.equals("目前学历")) {
                                // content is still null if no row has been tapped yet.
                                Call<SittingBean> call = service.postEdulList(userId, content);
                                call.enqueue(this);
                            } else if (title.equals("专业")) {
                                Call<SittingBean> call = service.postMajorlList(userId, content);
                                call.enqueue(this);
                            } else if (title.equals("意向国家")) {
                                Call<SittingBean> call = service.postCountrylList(userId, content);
                                call.enqueue(this);
                            }
                        }

                    }
                }
                break;
        }
    }

    @Override
    public void onResponse(Call<SittingBean> call, Response<SittingBean> response) {
        if (response != null && response.body() != null) {

            // Success is judged only by a non-null data field, not by a status code; the screen
            // then returns content to the caller and closes.
            if (response.body().getData() != null) {
                Intent intent = new Intent();
                intent.putExtra("result", content);
                setResult(RESULT_OK, intent);
                finish();
                Toast.makeText(EducationActivity.this, "设置成功", Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public void onFailure(Call<SittingBean> call, Throwable t) {
        Toast.makeText(EducationActivity.this, "设置失败", Toast.LENGTH_SHORT).show();

    }

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.list_item_msg)
    ListView listview;

    private String[] resources;

    private String title;
    private MessageAdapter adapter;
    private List<String> list = new ArrayList<>();
    private UserDetialService service;
    private String userId;
    private String content;
}
