/*
 * Lists houses for one of six countries chosen by tabs, with the screen title taken from the
 * starting intent. initView reads the extras and sets the header, and initData adds the tabs,
 * attaches the adapter over beanList and loads the first country. Each tab selection clears
 * beanList and calls loadData, which stores the new request in call before enqueuing it.
 * onResponse can then drop answers from older requests and append only the current one's items to
 * the adapter.
 */
package com.example.jingjing.xiwanghaian.gridviewactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.BaseActivity;
import com.example.jingjing.xiwanghaian.adapter.HouseAdapter;
import com.example.jingjing.xiwanghaian.bean.HouseBean;
import com.example.jingjing.xiwanghaian.service.ServiceHouse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HouseActivity extends BaseActivity implements Callback<HouseBean> {
    /**
     * Handed to the adapter in initData; onTabSelected clears it before each new country is
     * loaded.
     */
    private List<HouseBean.DataBean.ListBean> beanList = new ArrayList<>();
    private HouseAdapter adapter;
    @BindView(R.id.list_item_house)
    ListView listview;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tv_next)
    TextView tv_next;
    private Handler mHandler;
    private int type;
    private int page = 1;
    /** The request of the country shown; an answer to an earlier one is left out. */
    private Call<HouseBean> call;

    @Override
    public int getContentLayout() {
        return R.layout.activity_house;
    }

    @Override
    protected  void initView(){
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Extras must be present, or getExtras returns null and this line throws; a missing "type"
        // key reads as 0.
        type = bundle.getInt("type");
        String title = bundle.getString("title");
        tv_title.setText(title);
        tv_next.setVisibility(View.GONE);
    }

    @Override
    protected  void initData(){
        tabLayout.addTab(tabLayout.newTab().setText("美国"));
        tabLayout.addTab(tabLayout.newTab().setText("乌干达"));
        tabLayout.addTab(tabLayout.newTab().setText("新加坡"));
        tabLayout.addTab(tabLayout.newTab().setText("澳大利亚"));
        tabLayout.addTab(tabLayout.newTab().setText("加拿大"));
        tabLayout.addTab(tabLayout.newTab().setText("日本"));
        // The listener is attached after the tabs are added, so the first tab's automatic
        // selection on add does not reach it; the explicit loadData(2356) below covers that first
        // load.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Cleared first so the new country's items replace the old ones instead of being
                // appended after them.
                beanList.clear();
                // Each tab maps to the server's country id
                switch (position){
                    case 0:
                        loadData(2356);
                        break;
                    case 1:
                        loadData(3599);
                        break;
                    case 2:
                        loadData(3779);
                        break;
                    case 3:
                        loadData(757);
                        break;
                    case 4:
                        loadData(1780);
                        break;
                    case 5:
                        loadData(3025);
                        break;
                }
        }
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }
        // Tapping the current tab again does nothing, so it triggers no reload.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
        });
        mHandler = new Handler();
        adapter = new HouseAdapter(beanList, HouseActivity.this);
        listview.setAdapter(adapter);
        // Same id as tab 0, matching the tab that is selected when the screen opens.
        loadData(2356);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadData(int country){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ServiceHouse service = retrofit.create(ServiceHouse.class);
        // The field is overwritten before enqueue, so by the time any callback runs it already
        // names the newest request.
        call = service.postList("3", String.valueOf(country));
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call<HouseBean> call, Response<HouseBean> response) {
        // Identity check against the field. If the user picks 乌干达 (3599) and then 新加坡 (3779)
        // before the first answer arrives, the 3599 response has call != this.call and is dropped,
        // so only 新加坡's items are added.
        if (call == this.call && response != null && response.body()!= null && response.body().getData()!= null){
            List<HouseBean.DataBean.ListBean> list = response.body().getData().getList();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Call<HouseBean> call, Throwable t) {
        // Unlike onResponse, this runs for any request, including ones already superseded by a
        // newer tab.
        t.printStackTrace();
        Toast.makeText(mContext, "加载数据失败", Toast.LENGTH_SHORT).show();
    }
}
