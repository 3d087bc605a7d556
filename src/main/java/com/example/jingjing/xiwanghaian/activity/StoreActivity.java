/*
 * Shows the store's product grid and loads it page by page from the shop service. initData builds
 * the Retrofit service, the adapter and the grid, then requests the first page. A scroll listener
 * asks for the next page whenever scrolling stops with the adapter's last real item in view.
 * requestData, guarded by hasMore and isLoading, is the only place that fetches pages, and its
 * callback advances page and hands the data to adapter.updateList.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.StoreAdapter;
import com.example.jingjing.xiwanghaian.bean.StoreBean;
import com.example.jingjing.xiwanghaian.service.Service;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 海岸商城：商品列表，滑到底部加载下一页
 */

public class StoreActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rv_store)
    RecyclerView recycleView;
    @BindView(R.id.iv_store_back)
    ImageView iv_back;
    @BindView(R.id.tv_store_title)
    TextView tv_title;
    @BindView(R.id.iv_store_search)
    ImageView iv_search;
    private StoreAdapter adapter;
    private Service service;
    /**
     * 已加载的页数；每页 20 件，不满 20 件就是最后一页
     */
    private int page = 0;
    /**
     * Becomes false once a page comes back with fewer than 20 items; after that no request is sent
     * again.
     */
    private boolean hasMore = true;
    /**
     * Set while a call is in flight, so repeated scroll stops cannot request the same page twice.
     */
    private boolean isLoading = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_store;
    }

    @Override
    protected void initView() {
        tv_title.setText("海岸商城");
        iv_back.setOnClickListener(this);
        iv_search.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.shop.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Service.class);

        List<StoreBean.DataBean> dataList = new ArrayList<>();
        adapter = new StoreAdapter(this, dataList);
        // 两列商品，头部图片和底部占满一行
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 3 takes one of the two spans, so those items sit two per row. Every
                // other type fills the whole row.
                return adapter.getItemViewType(position) == 3 ? 1 : 2;
            }
        });
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
        // Tapping a product opens its detail screen with the goods id passed as the "goodsId"
        // extra.
        adapter.setOnItemClickListener(new StoreAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, StoreBean.DataBean data) {
                Intent intent = new Intent(StoreActivity.this, CommodityTableDetialActivity.class);
                intent.putExtra("goodsId", data.getGoodsId());
                startActivity(intent);
            }
        });
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() == adapter.getRealLastPosition()) {
                    requestData();
                }
            }
        });
        requestData();
    }

    private void requestData() {
        if (!hasMore || isLoading) {
            return;
        }
        isLoading = true;
        // For example, with page 0 the request asks for "1". page itself moves only when data
        // arrives.
        final int nextPage = page + 1;
        Call<StoreBean> call = service.postStoreList(String.valueOf(nextPage));
        call.enqueue(new Callback<StoreBean>() {
            @Override
            public void onResponse(Call<StoreBean> call, Response<StoreBean> response) {
                // Retrofit delivers this callback on the main thread, the same thread as the
                // scroll listener, so the flags are never touched concurrently.
                isLoading = false;
                if (response != null && response.body() != null && response.body().getData() != null) {
                    List<StoreBean.DataBean> data = response.body().getData();
                    page = nextPage;
                    // For example, 20 items keep hasMore true and the next scroll asks for page 2.
                    // 7 items set it to false and loading stops.
                    hasMore = data.size() >= 20;
                    adapter.updateList(data, hasMore);
                }
            }

            @Override
            public void onFailure(Call<StoreBean> call, Throwable t) {
                // Only the flag is reset. page and hasMore stay as they were, so the next scroll
                // to the end retries the same page.
                isLoading = false;
                Toast.makeText(StoreActivity.this, "加载数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_store_back:
                finish();
                break;
            case R.id.iv_store_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }
}
