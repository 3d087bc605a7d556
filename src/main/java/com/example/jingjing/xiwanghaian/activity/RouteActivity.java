/*
 * Lists route guides page by page and lets the user like a guide, follow its author, delete an
 * entry by swiping, or open the submission screen. initView builds the Retrofit service. initData
 * wires the adapter callbacks and asks for page 1, and the scroll callbacks then append further
 * pages to the shared list that the adapter shows. Like, follow and delete each send their own
 * request, and where they succeed they update entries in that list before refreshing the adapter.
 * A footer row stays at the bottom until a page arrives with fewer than 20 entries.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jingjing.xiwanghaian.CustomView.SwipeListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.RouteTableAdapter;
import com.example.jingjing.xiwanghaian.bean.CollectBean;
import com.example.jingjing.xiwanghaian.bean.GuanzhuBean;
import com.example.jingjing.xiwanghaian.bean.RouteBean;
import com.example.jingjing.xiwanghaian.bean.RouteDtleteBean;
import com.example.jingjing.xiwanghaian.service.GuanzhuService;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RouteActivity extends BaseActivity implements View.OnClickListener,
        RouteTableAdapter.onRightItemClickListener, AbsListView.OnScrollListener {
    @BindView(R.id.listView_route)
    SwipeListView listview;
    /**
     * Holds only the most recent page from the server; list is the accumulated copy the adapter
     * displays.
     */
    private List<RouteBean.DataBean.ListBean> dataList;
    private Service service;
    @BindView(R.id.iv_route_back)
    ImageView iv_back;
    @BindView(R.id.iv_route_add)
    ImageView iv_add;
    /**
     * Page number of the next request: starts at 1, grows on each stop at the bottom, and shrinks
     * back after a failed load.
     */
    private int page = 1;
    private String userId;
    private View footview;
    /**
     * Set by onScroll when the last row is visible, and read by onScrollStateChanged to decide
     * whether to load more.
     */
    private boolean isBottom = false;
    private List<RouteBean.DataBean.ListBean> list = new ArrayList<>();
    private RouteTableAdapter adapter;
    private GoodView mGoodView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_route;
    }

    @Override
    protected void initView() {
        iv_add.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        mGoodView = new GoodView(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Service.class);
    }

    @Override
    protected void initData() {
        // The footer is added before setAdapter is called further down, which older ListView
        // versions require before a footer will show.
        footview = LayoutInflater.from(this).inflate(R.layout.foot_view, null);
        listview.addFooterView(footview);
        // The adapter wraps the same list object that requests append to, so notifyDataSetChanged
        // shows new rows without replacing the adapter.
        adapter = new RouteTableAdapter(this, list, listview.getRightViewWidth());
        adapter.setOnRightItemClickListener(this);

        /**
         * 攻略上关注接口
         */
        adapter.setOnFocusClickListener(new RouteTableAdapter.OnFocusClickListener() {

            @Override
            public void OnFocusClickListener(int pos,String followedId) {  //列表关注点击监听
                requestFocusData(pos,followedId);
            }
        });

        /**
         * 攻略上点赞接口
         */
        adapter.setOnLikeClickListener(new RouteTableAdapter.OnLikeClickListener() {
            @Override
            public void OnLikeClickListener(View v, String guideId) {   //列表点赞监听
                requestPraise(v,guideId);
            }
        });

        // The request is asynchronous, so the adapter is attached below before any page can
        // arrive.
        requestData();
        listview.setAdapter(adapter);
        listview.setOnScrollListener(this);

    }

    /**
     * 点赞
     */

    private void requestPraise(final View v, String guideId){
        String userId = UserPreference.read("userId", null);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        // The third argument is always "0". A reply status other than 1 is treated as an earlier
        // like.
        Call<CollectBean> call = service.postPraise(userId, guideId, "0");
        call.enqueue(new Callback<CollectBean>() {
            @Override
            public void onResponse(Call<CollectBean> call, Response<CollectBean> response) {

                if (response != null && response.body() != null ){
                    if (response.body().getStatus()==1){
                        if (response.body().getData()!=null){
                            // Every entry with the tapped guideId is marked liked and its count
                            // raised by one, so "12" becomes "13". A null count is left as it is,
                            // and a non-numeric count throws NumberFormatException.
                            for (int i = 0; i <list.size() ; i++) {
                                if (list.get(i).getGuideId().equals(guideId)){
                                    list.get(i).setIsPraise(true);
                                    String praise_num = list.get(i).getPraise_num();
                                    if (praise_num!=null){
                                        list.get(i).setPraise_num((Integer.parseInt(praise_num)+1)+"");
                                    }

                                }
                            }
                            adapter.notifyDataSetChanged();
                            // The +1 effect appears on the tapped view only after the server has
                            // accepted the like.
                            good(v);
                        }
                    }else{
                        Toast.makeText(RouteActivity.this,"已赞过",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // A network failure leaves the list unchanged and shows nothing.
            @Override
            public void onFailure(Call<CollectBean> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the floating "+1" text at the given view.
     */
    public void good(View view)
    {
        mGoodView.setText("+1");
        mGoodView.show(view);
    }


    private void requestFocusData(int pos, final String followedId) {
        final String userId = UserPreference.read("userId", null);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GuanzhuService guanzhuService = retrofit.create(GuanzhuService.class);

        Log.i("TAG", "------>followedId"+followedId);
        // The third argument is always "0". Follow states change only after status 1 comes back.
        Call<GuanzhuBean> call = guanzhuService.postListTwo(userId, followedId, "0");
        call.enqueue(new Callback<GuanzhuBean>() {
            @Override
            public void onResponse(Call<GuanzhuBean> call, Response<GuanzhuBean> response) {
                // Checking the body and data first keeps the later branches from reading a null
                // message.
                if (response.body() == null || response.body().getData() == null) {
                    Toast.makeText(RouteActivity.this, "关注失败", Toast.LENGTH_SHORT).show();
                } else if (response.body().getStatus()==1){
                    String message = response.body().getData().getMessage();
                    Toast.makeText(RouteActivity.this,message,Toast.LENGTH_SHORT).show();

                    for (int i = 0; i <list.size() ; i++) {

                        // Matches by author id, so every listed entry by the followed user is
                        // marked followed, not only the tapped one.
                        if (list.get(i).getUserId().equals(followedId)){
                            list.get(i).setIsFollow(true);
                        }

                    }
                    adapter.notifyDataSetChanged();

                    // The broadcast with action "action.refreshCaiFu" lets any receiver registered
                    // for that action update after a follow.
                    Intent intent = new Intent();
                    intent.setAction("action.refreshCaiFu");
                    sendBroadcast(intent);

                }else {
                    String message = response.body().getData().getMessage();
                    Toast.makeText(RouteActivity.this,message,Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GuanzhuBean> call, Throwable t) {

            }
        });
    }

    private void requestData() {
        // Stores userId in the field that delete also sends, so a delete uses the id read by the
        // latest page request.
        userId = UserPreference.read("userId", null);
        // Uses the service built in initView, so initView must have run before the first page is
        // requested.
        Call<RouteBean> call = service.postRouteTable(userId, page);
        call.enqueue(new Callback<RouteBean>() {
            @Override
            public void onResponse(Call<RouteBean> call, Response<RouteBean> response) {
                if (response != null && response.body() != null && response.body().getData() != null) {

                    dataList = response.body().getData().getList();
                    // Fewer than 20 entries marks the last page, so the footer is removed; from
                    // page 2 onward the user is also told the end was reached.
                    if (dataList.size() < 20) {
                        if (page == 1) {
                            listview.removeFooterView(footview);
                        } else if (page >= 2) {
                            listview.removeFooterView(footview);
                            Toast.makeText(RouteActivity.this, "已经到底部了", Toast.LENGTH_SHORT).show();
                        }
                    }
                    Log.i("TAG", "data------->" + dataList.size());
                    // Pages are appended, so list grows with each successful request: pages 1 and
                    // 2 with 20 entries each give 40 rows.
                    list.addAll(dataList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<RouteBean> call, Throwable t) {
                // The page that failed is asked again at the next scroll to the bottom.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(RouteActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_route_back:
                finish();
                break;
            case R.id.iv_route_add:
                Intent intent = new Intent();
                intent.setClass(this, SubmitGonglueActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields once super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onRightItemClick(View v, int position, String id) {
        // The row is removed locally without waiting for the server's reply. Setting the adapter
        // again redraws the list from the shortened list.
        delete(id);
        list.remove(position);
        listview.setAdapter(adapter);
    }

    private void delete(String id) {
        // The id must be numeric, or Integer.parseInt throws NumberFormatException. userId is the
        // value stored by requestData.
        Call<RouteDtleteBean> call = service.postRouteDelete(userId, Integer.parseInt(id));
        call.enqueue(new Callback<RouteDtleteBean>() {
            @Override
            public void onResponse(Call<RouteDtleteBean> call, Response<RouteDtleteBean> response) {
                // On success the server's own text is shown; a reply without data shows nothing.
                if (response != null && response.body() != null && response.body().getData() != null) {
                    String data = response.body().getData();
                    Toast.makeText(RouteActivity.this, data, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RouteDtleteBean> call, Throwable t) {
                Toast.makeText(RouteActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading waits until the scroll comes to rest at the bottom, so one fling to the end asks
        // for one next page.
        if (isBottom && scrollState == SCROLL_STATE_IDLE) {
            page++;
            requestData();
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A zero total leaves isBottom as it was; otherwise 0 + 0 == 0 would count an empty list
        // as being at the bottom.
        if (totalItemCount != 0) {
            // With 20 rows, the first visible row at 12 and 8 rows visible give 12 + 8 = 20, so
            // the last row is on screen.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                isBottom = true;
            } else {
                isBottom = false;
            }
        }
    }
}
