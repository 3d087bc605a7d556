/*
 * Pages through detail records for the stored user. The adapter shows the shared list. requestData
 * sends the current page number with the user id and adds any returned rows to that list.
 * Pull-to-refresh resets the page to 1 and clears the list, while load-more moves to the next
 * page; both wait 2000 ms on mHandler first. The request is asynchronous, so each runnable's
 * notify and stopLoad run before the reply, and the new rows appear through onResponse.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.DetailAdapter;
import com.example.jingjing.xiwanghaian.bean.DetailBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MoneyDetailActivity extends BaseActivity implements XListView.IXListViewListener{

    @BindView(R.id.lv_detial_listView)
    XListView listview;
    @BindView(R.id.iv_mingxi_back)
    ImageView iv_back;
    private DetailAdapter adapter;
    private Handler mHandler;
    /**
     * The page number is 1-based and sent to the server as a string.
     */
    private int page=1;
    /**
     * The adapter holds this same list object, so it must be changed in place with addAll or
     * clear, never replaced.
     */
    private ArrayList<DetailBean.DataBean> list=new ArrayList<>();
    @Override
    public int getContentLayout() {
        return R.layout.activity_money_detail;
    }

    @Override
    protected void initView() {
        listview.setPullLoadEnable(true);

        mHandler = new Handler();
    }

    @Override
    protected void initData() {
        // The reply cannot arrive before the adapter exists: Retrofit delivers callbacks on the
        // main thread, which is busy running initData. So the log below always shows 0.
        requestData();
        Log.i("TAG","list--detail---->"+list.size());
        adapter = new DetailAdapter(MoneyDetailActivity.this,list);
        listview.setAdapter(adapter);
        listview.setXListViewListener(this);
    }

    private void requestData() {
        String id = UserPreference.read("userId", null);
        String baseUrl="https://www.app-backend.example/";
        Retrofit retrofit=new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
        Service service=retrofit.create(Service.class);
        Call<DetailBean> call=service.postDetail(String.valueOf(page),id);
        call.enqueue(new Callback<DetailBean>() {
            @Override
            public void onResponse(Call<DetailBean> call, Response<DetailBean> response) {
                if (response!=null&&response.body()!=null) {
                    // A reply with null data shows the "no more data" toast and does not undo the
                    // page increment made by onLoadMore.
                    if (response.body().getData()!=null){
                        list.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                    }else {
                        Toast.makeText(MoneyDetailActivity.this, "已经没有最新数据了", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DetailBean> call, Throwable t) {

            }
        });
    }

    @OnClick({R.id.iv_mingxi_back})
    public void click(View view){
        switch (view.getId()){
            case R.id.iv_mingxi_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG","下拉刷新---------->");
                // page is reset before clearing, so the request below asks for page "1".
                page = 1;
                list.clear();
                requestData();
                // This runs before the reply, so it redraws the now-empty list; the refreshed rows
                // come from onResponse.
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        },2000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG","上拉加载---------->");
                // The page number is advanced before the request; for example, going from 1 to 2
                // requests page "2" and appends its rows after page 1's.
                page++;
                Log.i("TAG","page");
                requestData();
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        },2000);
    }

    /**
     * Stops both indicators whichever gesture started the load, so one method serves both
     * onRefresh and onLoadMore.
     */
    public void stopLoad(){
        listview.stopRefresh();
        listview.stopLoadMore();
    }
}
