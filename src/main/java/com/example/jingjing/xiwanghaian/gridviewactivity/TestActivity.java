/*
 * Shows a list of test entries from the backend and opens the detail screen for a tapped entry.
 * Unlike the other screens it finds its views by hand in initView, which must run before initData
 * uses them. initData sends one postTestList request with this activity as its callback, then sets
 * up the adapter over listBeen and the click handlers. onResponse hands the returned items to the
 * adapter.
 */
package com.example.jingjing.xiwanghaian.gridviewactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.BaseActivity;
import com.example.jingjing.xiwanghaian.activity.DetailActivity;
import com.example.jingjing.xiwanghaian.adapter.TestAdapter;
import com.example.jingjing.xiwanghaian.bean.TestBean;
import com.example.jingjing.xiwanghaian.service.ServiceTest;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TestActivity extends BaseActivity implements Callback<TestBean>{
    private ListView listView;
    private ImageView iv_back;
    private ArrayList<TestBean.DataBean.ListBean> listBeen;
    private TestAdapter adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_test_back);
        // Both casts assume these ids refer to an ImageView and a ListView; findViewById returns
        // null if activity_test lacks them, and initData would then throw.
        listView = (ListView) findViewById(R.id.list_item_test);
}

    @Override
    protected void initData() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ServiceTest service = retrofit.create(ServiceTest.class);
        Call<TestBean> call = service.postTestList("4", "1");
        // As in the other screens, the callback arrives on the main thread after initData returns,
        // so the adapter below exists by then.
        call.enqueue(this);
        listBeen = new ArrayList<>();
        adapter = new TestAdapter(TestActivity.this, listBeen);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TestActivity.this, DetailActivity.class);
                Bundle bundle = new Bundle();
                // Only the type and detail URL are passed; no id goes to DetailActivity from this
                // screen.
                bundle.putString("type", "apartment");
                bundle.putString("detailUrl",listBeen.get(position).getDetailUrl());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResponse(Call<TestBean> call, Response<TestBean> response) {
        if (response != null && response.body()!= null && response.body().getData()!= null){
            List<TestBean.DataBean.ListBean> list = response.body().getData().getList();
            adapter.addAll(list);
        }
    }

    /**
     * A failed request leaves the list empty and shows no message.
     */
    @Override
    public void onFailure(Call<TestBean> call, Throwable t) {

    }
}
