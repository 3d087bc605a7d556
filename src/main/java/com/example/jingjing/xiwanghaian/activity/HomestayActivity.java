/*
 * Shows a paged list of homestay entries fetched from the server, with a search row above the list
 * and pull-to-refresh and load-more gestures. initData wires the header, adapter and listener and
 * loads the first page. requestData sends the current page number through Retrofit and appends
 * whatever arrives to dataList, the same list the adapter reads. onRefresh and onLoadMore each
 * wait two seconds on mHandler, set the page, start a request and hide the list's loading
 * indicators. The indicators are hidden right after the request is enqueued, so the rows arrive
 * later in the callback.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.HomestayAdapter;
import com.example.jingjing.xiwanghaian.bean.HomestayBean;
import com.example.jingjing.xiwanghaian.service.Service;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 寄宿家庭
 */
public class HomestayActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener{

    /**
     * Header row inflated once in initData; it holds the search entry that opens
     * HomestaySearchActivity.
     */
    private View headview;
    private View tv_search;
    private HomestayAdapter adapter;
    private Handler mHandler;
    /**
     * 1-based page number sent with each request. onLoadMore raises it by one before requesting,
     * and a refresh sets it back to 1.
     */
    private int page = 1;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.listView_homestay)
    XListView listView;
    /**
     * Backing list shared with the adapter: each successful request appends one page to it, and a
     * refresh empties it first.
     */
    private List<HomestayBean.DataBean> dataList = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_homestay;
    }

    @Override
    protected void initView() {
        tv_title.setText("Homestay");
        tv_next.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Turns on the pull-to-load-more gesture, without which onLoadMore is never triggered.
        listView.setPullLoadEnable(true);
        mHandler = new Handler();
        headview = LayoutInflater.from(this).inflate(R.layout.houmestay_headview,null);
        tv_search = headview.findViewById(R.id.homestay_search);
        tv_search.setOnClickListener(this);
        // The header is added before the adapter is attached, so the search row sits above the
        // homestay rows.
        listView.addHeaderView(headview);
        adapter = new HomestayAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        requestData();
    }

    /**
     * Builds a fresh Retrofit client on each call and posts the current page. Results are
     * appended, never substituted, so a caller that wants a clean list must clear dataList
     * beforehand.
     */
    private void requestData() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        Call<HomestayBean> call = service.postHomestayTable(page);
        call.enqueue(new Callback<HomestayBean>() {
            @Override
            public void onResponse(Call<HomestayBean> call, Response<HomestayBean> response) {
                // A response with no body or no data list, for example an HTTP error, is dropped
                // silently; unlike onFailure, it leaves page unchanged.
                if (response != null && response.body() != null && response.body().getData() != null){
                    List<HomestayBean.DataBean> data = response.body().getData();
                    dataList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<HomestayBean> call, Throwable t) {
                // A failed load-more takes its page back, so the next one asks for it again.
                Toast.makeText(HomestayActivity.this, "加载数据失败", Toast.LENGTH_SHORT).show();
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.homestay_search:
                gotoSearchActivity();
                break;
        }
    }

    private void gotoSearchActivity() {
        Intent intent = new Intent(HomestayActivity.this,HomestaySearchActivity.class);
        // Marks the search as coming from this screen; the search screen forwards it as
        // "searchType".
        intent.putExtra("type","1");
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Page 1 and an empty list must be set before requestData, because the request
                // reads page and its callback appends to dataList.
                page = 1;
                dataList.clear();
                requestData();
                // Redraws the now-empty list at once; the new rows trigger another redraw when the
                // response arrives.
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
                // Going from page 2 to page 3 asks the server for page 3; if that request fails,
                // onFailure puts page back to 2.
                page = page + 1;
                requestData();
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        },2000);
    }

    /**
     * Stops both indicators, since refresh and load-more share this one method.
     */
    public void stopLoad(){
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
