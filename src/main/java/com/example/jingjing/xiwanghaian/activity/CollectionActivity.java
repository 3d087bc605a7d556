/*
 * Shows the user's collected items in a swipe list, loading them from the server in pages of 20.
 * Reaching the bottom and stopping the scroll fetches the next page. The swipe-revealed action
 * cancels one item on the server and removes it locally. onScroll records whether the bottom is in
 * view, and onScrollStateChanged uses that flag to drive the page counter and requestData; all
 * server replies append to the one datalist that the adapter shows.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.SwipeListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.CollectAdapter;
import com.example.jingjing.xiwanghaian.bean.CollectBean;
import com.example.jingjing.xiwanghaian.bean.CollectTableBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CollectionActivity extends BaseActivity implements View.OnClickListener,AbsListView.OnScrollListener{
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.lv_collect)
    SwipeListView listview;
    /**
     * Footer row that stays under the list until a page shorter than 20 shows there is no more
     * data.
     */
    private View footview;
    private CollectAdapter adapter;
    /**
     * Handed to the adapter and grown by each page; the swipe action also removes entries from it.
     */
    private ArrayList<CollectTableBean.DataBean> datalist = new ArrayList<>();
    /**
     * Set by onScroll and read by onScrollStateChanged, so loading waits until scrolling stops.
     */
    private boolean isBottom = false;
    /**
     * 1-based page number sent to the server; it only grows.
     */
    private int page = 1;
    /**
     * Filled on the first requestData call, which runs in initData before any item can be swiped,
     * so collectCancel always sees it set.
     */
    private String userId;

    @Override
    public int getContentLayout() {
        return R.layout.activity_mine_collect;
    }

    @Override
    protected void initView() {
        tv_title.setText("收藏");
        tv_next.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The footer is added before any setAdapter call; older ListView versions reject
        // addFooterView once an adapter is set.
        footview = LayoutInflater.from(this).inflate(R.layout.foot_view,null);
        listview.addFooterView(footview);
        adapter = new CollectAdapter(datalist,this,listview.getRightViewWidth());
        // The request is enqueued and answered later, so wiring the listener and adapter after
        // this line still happens before any data arrives.
        requestData();
        adapter.setOnRightItemClickListener(new CollectAdapter.onRightItemClickListener() {
            @Override
            public void onRightItemClick(View v, int position,String id) {
                // The item is removed locally right away without waiting for the server reply, and
                // resetting the adapter redraws the list; position indexes datalist directly
                // because the footer comes after the items.
                collectCancel(id);
                datalist.remove(position);
                listview.setAdapter(adapter);
            }
        });
        listview.setAdapter(adapter);
        listview.setOnScrollListener(this);
    }

    private void collectCancel(String id){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        Call<CollectBean> call = service.postCollect(userId,id,"1");
        call.enqueue(new Callback<CollectBean>() {
            @Override
            public void onResponse(Call<CollectBean> call, Response<CollectBean> response) {
                // An empty or failed reply is ignored, and the onFailure handler is empty, so a
                // failed cancel is silent.
                if (response == null || response.body() == null || response.body().getData() == null){
                    return;
                }
                String message = response.body().getData().getMessage();
                Toast.makeText(CollectionActivity.this, message, Toast.LENGTH_SHORT).show();
                //发出通知
                Intent intent = new Intent();
                intent.setAction("action.refreshCaiFu");
                sendBroadcast(intent);
            }

            @Override
            public void onFailure(Call<CollectBean> call, Throwable t) {

            }
        });
    }

    private void requestData() {
        userId = UserPreference.read("userId",null);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        Call<CollectTableBean> call = service.postCollectTable(userId,page);
        call.enqueue(new Callback<CollectTableBean>() {
            @Override
            public void onResponse(Call<CollectTableBean> call, Response<CollectTableBean> response) {
                if (response == null || response.body() == null || response.body().getData() == null){
                    return;
                }
                List<CollectTableBean.DataBean> data = response.body().getData();
                // A page with fewer than 20 entries is the last one. For example, page 3 returning
                // 7 items removes the footer and shows the end toast, while a first page of 7 only
                // removes the footer. A full page of 20 leaves the footer in place.
                if (data.size()<20){
                    if (page==1){
                        listview.removeFooterView(footview);
                    }else if (page>=2) {
                        listview.removeFooterView(footview);
                        Toast.makeText(CollectionActivity.this, "已经到底了", Toast.LENGTH_SHORT).show();
                    }
                }
                // Entries are appended in page order, so page 2 follows page 1 in the list.
                datalist.addAll(response.body().getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<CollectTableBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads one more page each time scrolling comes to rest while the bottom row is visible.
        if (isBottom&&scrollState==SCROLL_STATE_IDLE){
            page++;
            requestData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Skips the check before anything, even the footer, is in the list.
        if (totalItemCount == 0){
            return;
        }
        // Counts include the footer. For example, first visible 10 plus 8 visible rows equals a
        // total of 18, so the last row is on screen and isBottom becomes true.
        if (firstVisibleItem + visibleItemCount == totalItemCount){
            isBottom = true;
        }else{
            isBottom = false;
        }
    }
}
