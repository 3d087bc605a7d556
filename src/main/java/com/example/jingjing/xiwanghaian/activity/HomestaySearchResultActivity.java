/*
 * Shows homestay search results as a paged list that supports pull-down refresh and pull-up
 * loading. initData attaches an adapter over the shared dataList and asks for page 1. requestData
 * reads the search filters from the launching Intent's extras, turns missing ones into empty
 * strings, and posts them with the current page through Retrofit. The callback appends the
 * returned rows to dataList and tells the adapter to redraw. The pull gestures wait two seconds on
 * a Handler, adjust page and the list, then call requestData again; both header controls simply
 * close the screen.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.HomestaySearchAdapter;
import com.example.jingjing.xiwanghaian.bean.HomestaySearchBean;
import com.example.jingjing.xiwanghaian.param.HomestaySearchParam;
import com.example.jingjing.xiwanghaian.service.Service;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 民宿-搜索结果页
 */

public class HomestaySearchResultActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    /**
     * These fields are assigned directly by HomestaySearchResultActivity_ViewBinding, so they must
     * stay non-private for it to reach them.
     */
    @BindView(R.id.iv_homestay_search_back)
    ImageView iv_back;//返回键
    @BindView(R.id.tv_Homestay_search_result)
    TextView tv_result;//搜索
    @BindView(R.id.listview_homestay_search)
    XListView listView;
    /**
     * Created in initData and used only to delay refresh and load-more work by 2000 ms.
     */
    private Handler mHandler;
    private HomestaySearchAdapter adapter;
    /**
     * Starts at 1 and is sent with each search. onLoadMore raises it before each further request,
     * a refresh sets it back to 1, and the footer check in onResponse only acts while it is 1.
     */
    private int  page=1;
    /**
     * The same list instance given to the adapter in initData; onResponse appends to it and
     * onRefresh clears it, each followed by notifyDataSetChanged.
     */
    List<HomestaySearchBean.DataBean.DataListBean> dataList = new ArrayList<>();
    @Override
    public int getContentLayout() {
        return R.layout.activity_homestay_search_result;
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(this);
        tv_result.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Turns on the pull-up footer; onResponse takes it away when the first page comes back
        // short.
        listView.setPullLoadEnable(true);
        mHandler = new Handler();
        adapter = new HomestaySearchAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);

        requestData();
    }

    /**
     * The filters are read from the Intent again on every call, so refresh and load-more repeat
     * the same search and only page differs between requests.
     */
    private void requestData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String priceStart = bundle.getString("priceStart");//最低价
        String priceEnd = bundle.getString("priceEnd");//最高价
        String school = bundle.getString("school");//学校位置
        String countryId = bundle.getString("countryId");//国家id
        String provinceId = bundle.getString("provinceId");//省id
        String cityId = bundle.getString("cityId");//城市id
        String searchType = bundle.getString("searchType");


        // Each of these six extras becomes an empty string when absent, so none of them reaches
        // the request as null; searchType is passed exactly as read.
        if(school== null) {
            school="";;
        }
        if (priceStart== null) {
            priceStart="";;
        }
        if (priceEnd==null) {
            priceEnd="";;
        }
        if (countryId==null) {
            countryId="";;
        }
        if (provinceId==null) {
            provinceId="";;
        }
        if (cityId==null) {
            cityId="";;
        }
        Log.i("TAG", "school...........>"+school);
        Log.i("TAG", "countryId...........>"+countryId);
        Log.i("TAG", "provinceId...........>"+provinceId);
        Log.i("TAG", "cityId...........>"+cityId);
        Log.i("TAG", "priceStart...........>"+priceStart);
        Log.i("TAG", "priceEnd...........>"+priceEnd);
        // A new Retrofit client and Service proxy are built for each request.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        HomestaySearchParam param = new HomestaySearchParam(school,countryId,provinceId,cityId, priceStart,priceEnd,searchType);
        // page is read here when the request is sent; the callbacks read the field again when the
        // reply arrives.
        param.setPage(page);
        Call<HomestaySearchBean> call = service.postHomestaySearch(param);
        call.enqueue(new retrofit2.Callback<HomestaySearchBean>() {
            @Override
            public void onResponse(Call<HomestaySearchBean> call, Response<HomestaySearchBean> response) {
                // If any layer of the reply is missing, the callback ends without touching the
                // list or the footer.
                if (response == null || response.body() == null || response.body().getData() == null || response.body().getData().getDataList() == null) {
                    return;
                }

                List<HomestaySearchBean.DataBean.DataListBean> data = response.body().getData().getDataList();
                // Example: a first page that returns 12 rows is under 20, so the footer goes
                // because nothing more is expected; a first page of 20 rows keeps it.
                if (page == 1 && data.size()<20) {
                    listView.removeFootview();
                }

                // Rows are appended; a refresh has emptied the list first. Retrofit delivers this
                // callback on the main thread, so updating the adapter here is allowed.
                dataList.addAll(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<HomestaySearchBean> call, Throwable t) {
                Toast.makeText(HomestaySearchResultActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                // A failed load-more takes its page back, so the next one asks for it again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    /**
     * Both the back icon and the search text close this screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_homestay_search_back://返回键
                finish();
                break;
            case R.id.tv_Homestay_search_result://搜索
                finish();
                break;
        }

    }

    /**
     * After 2 s, resets to page 1, empties the list and starts a new request; stopLoad runs right
     * away, so the indicator ends before the new rows arrive.
     */
    @Override
    public void onRefresh() {
       mHandler.postDelayed(new Runnable() {
           @Override
           public void run() {
               Log.i("TAG", "下拉刷新---------->");
               page = 1;
               dataList.clear();
               requestData();
               adapter.notifyDataSetChanged();
               stopLoad();
           }
       },2000);

    }

    /**
     * Example: page goes from 1 to 2 and page 2 is requested; if that request fails, onFailure
     * sets page back to 1.
     */
    @Override
    public void onLoadMore() {
       mHandler.postDelayed(new Runnable() {
           @Override
           public void run() {
               Log.i("TAG", "上拉加载---------->");
               page++;
               Log.i("TAG", "page---->"+page);
               requestData();
               adapter.notifyDataSetChanged();
               stopLoad();
           }
       },2000);

    }
    /**
     * 停止刷新
     */
    public void stopLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }
}
