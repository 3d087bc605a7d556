/*
 * Shows a list of student apartments fetched from the backend and opens a detail screen for the
 * tapped one. initView sets the header, and initData builds a Retrofit client, sends one postList
 * request with this activity as its callback, then wires an adapter over listBeen and the click
 * handlers. onResponse feeds the returned items to the adapter, and item clicks read them back by
 * position through listBeen; onFailure only shows a toast.
 */
package com.example.jingjing.xiwanghaian.gridviewactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.BaseActivity;
import com.example.jingjing.xiwanghaian.activity.DetailActivity;
import com.example.jingjing.xiwanghaian.adapter.ApartmentAdapter;
import com.example.jingjing.xiwanghaian.bean.ApartmentBean;
import com.example.jingjing.xiwanghaian.service.Service;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApartmentActivity extends BaseActivity implements Callback<ApartmentBean>{

    private ApartmentAdapter adapter;
    /**
     * Backing list handed to the adapter and read by the click listener; it is created in
     * initData, so it stays null until then.
     */
    private ArrayList<ApartmentBean.DataBean.ListBean> listBeen;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.list_item_am)
    ListView listView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_apartment;
    }

    @Override
    protected void initView() {
        tv_title.setText("留学生公寓");
        // The header's right-hand action is hidden, and being GONE it takes no layout space.
        tv_next.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        Call<ApartmentBean> call = service.postList("1", "1");
        // Enqueuing before the adapter exists works because Retrofit on Android delivers callbacks
        // on the main thread, so onResponse cannot run until initData has returned.
        call.enqueue(this);
        listBeen = new ArrayList<>();
        adapter = new ApartmentAdapter(ApartmentActivity.this, listBeen);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ApartmentActivity.this, DetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "apartment");
                // The detail screen gets a fixed type of "apartment" plus this item's id and
                // detail URL, all read by position from listBeen.
                bundle.putString("id",listBeen.get(position).getId());
                bundle.putString("detailUrl", listBeen.get(position).getDetailUrl());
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
    public void onResponse(Call<ApartmentBean> call, Response<ApartmentBean> response) {
        // Each link is checked because a non-2xx reply has a null body and the JSON may omit data;
        // in those cases the list stays as it is.
        if (response != null && response.body()!= null && response.body().getData()!= null){
            List<ApartmentBean.DataBean.ListBean> list = response.body().getData().getList();
            adapter.addAll(list);
        }
    }

    @Override
    public void onFailure(Call<ApartmentBean> call, Throwable t) {
        Toast.makeText(mContext, "加载数据失败", Toast.LENGTH_SHORT).show();
    }
}
