/*
 * Shows a list of report reasons for the item whose id arrives in the launching Intent, and posts
 * the chosen reason when the report button is pressed. initView reads the id. initData fills the
 * list and records each tap in select. The click handler passes select to loadData, whose response
 * decides whether the screen closes.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.AcceptBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReportActivity extends BaseActivity{
    @BindView(R.id.iv_report_back)
    ImageView iv_back;
    @BindView(R.id.listView_report)
    ListView listview;
    /**
     * One-based index of the last tapped reason; it keeps that value until another row is tapped.
     */
    private int select;
    private String id;
    private String userId;

    @Override
    public int getContentLayout() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The extras must carry an "id" string, which names the reported item and is sent with
        // every report.
        id = intent.getExtras().getString("id");
    }

    @Override
    protected void initData() {
        String[] array=getResources().getStringArray(R.array.report);
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(ReportActivity.this,R.layout.item_report,array);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions start at 0 but the sent type starts at 1, so the first row gives 1 and
                // the third gives 3.
                select = position + 1;
            }
        });
    }

    @OnClick({R.id.iv_report_back,R.id.btn_report})
    public void click(View v){
        switch (v.getId()){
            case R.id.iv_report_back:
                finish();
                break;
            case R.id.btn_report:
                loadData(select);
                break;
        }
    }

    public void loadData(int type) {
        // The user id is read from preferences on every report, and is null when none is stored.
        userId = UserPreference.read("userId", null);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        Call<AcceptBean> call = service.postReportList(userId, id, String.valueOf(type));

        call.enqueue(new Callback<AcceptBean>() {
            @Override
            public void onResponse(Call<AcceptBean> call, Response<AcceptBean> response) {
                // An empty body keeps the screen open with a failure toast, so the user can press
                // the button again. Otherwise the server's text is shown and the screen closes.
                if (response.body() == null) {
                    Toast.makeText(ReportActivity.this, "举报失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                String data = response.body().getData();
                Toast.makeText(ReportActivity.this, data, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(Call<AcceptBean> call, Throwable t) {
                Toast.makeText(ReportActivity.this, "举报失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
