/*
 * Shows a paged list of GonglueTableBaen entries in an XListView, where the user can like an
 * entry, follow its author or open its images in a pager. requestData fetches the current page,
 * using the logged-in or the anonymous endpoint, and appends the results to list. The adapter
 * shares list, so every change to list must be followed by an adapter refresh. Pull-down resets
 * page to 1 and clears list, pull-up increments page, and both wait 2000 ms through mHandler
 * before fetching. A broadcast with action.refreshGonglue also restarts from page 1; its receiver
 * is registered in initView and unregistered in onDestroy, so those two must stay paired.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.GonglueTableAdapter;
import com.example.jingjing.xiwanghaian.bean.CollectBean;
import com.example.jingjing.xiwanghaian.bean.GonglueTableBaen;
import com.example.jingjing.xiwanghaian.bean.GuanzhuBean;
import com.example.jingjing.xiwanghaian.service.GonglueTableService;
import com.example.jingjing.xiwanghaian.service.GuanzhuService;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.ImagPagerUtil;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

//攻略fragment
public class GonglueFragment_gonglue extends BaseFragment implements XListView.IXListViewListener {
    private XListView listView;
    private GonglueTableAdapter adapter;
    private LayoutInflater layoutInflater;
    private Handler mHandler;
    /**
     * Page number sent to the server as a string. It starts at 1, onLoadMore raises it, onRefresh
     * and the refresh broadcast reset it, and onFailure lowers it again when it is above 1.
     */
    private int page = 1;
    /**
     * This same List instance is given to GonglueTableAdapter, so adding or clearing here changes
     * what the adapter shows once it is notified. It is never replaced, only cleared and filled.
     */
    private List<GonglueTableBaen.DataBean.ListBean> list = new ArrayList<>();
    private GoodView mGoodView;
    /**
     * Holds the most recent page request; each requestData call overwrites it.
     */
    private Call<GonglueTableBaen> call;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_gonglue_fragment_gonglue;
    }

    @Override
    protected void initView() {
        //广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.refreshGonglue");
        // The receiver is registered on the activity, not the fragment, so onDestroy must
        // unregister it; otherwise the activity keeps delivering to a destroyed fragment.
        getActivity().registerReceiver(mRefreshGonglueBroadcastReceiver, intentFilter);
        mGoodView = new GoodView(getActivity());
        listView = (XListView) findViewById(R.id.lv_gonglue_table);
        //设置拉倒底部加载
        listView.setPullLoadEnable(true);
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mHandler = new Handler();
    }

    @Override
    protected void initData() {
        PhotoUtils.initImageLoader(getActivity());
        // Clearing before the adapter is built means a repeated initData starts from an empty list
        // instead of appending to old entries.
        list.clear();
        adapter = new GonglueTableAdapter(getContext(), list);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        adapter.setOnFocusClickListener(new GonglueTableAdapter.OnFocusClickListener() {
            @Override
            public void OnFocusClickListener(int pos, String followedId) {
                requestFocusData(pos, followedId);
            }
        });
        adapter.setOnLikeClickListener(new GonglueTableAdapter.OnLikeClickListener() {
            @Override
            public void OnLikeClickListener(View v,String guideId) {
                requestPraise(v,guideId);
            }
        });
        // Loads the page held in page, which is 1 when the fragment is first created.
        requestData();
        adapter.setOnRouteImageViewClickListener(new GonglueTableAdapter.OnRouteImageViewClickListener() {
            @Override
            public void OnRouteImageViewClickListener(View v, int pos, GonglueTableBaen.DataBean.ListBean data) {

                // The entry's image list and the clicked pos go to ImagPagerUtil, which is shown
                // at once.
                List<String> images = data.getImagelist();
                final ImagPagerUtil imagPagerUtil = new ImagPagerUtil(getActivity(), images, pos);
                imagPagerUtil.show();
            }
        });
    }

    /**
     * Sends a like for guideId with the stored userId. On status 1 with non-null data, every list
     * entry with that guideId is marked liked, its praise_num rises by one, and its adapter row is
     * redrawn with the +1 animation anchored at v. Any other status shows the already-liked toast,
     * and a failed call is ignored.
     */
    private void requestPraise(final View v,final String guideId) {
        String userId = UserPreference.read("userId", null);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.hpcoast.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final Call<CollectBean> call = retrofit.create(Service.class).postPraise(userId, guideId, "0");
        call.enqueue(new Callback<CollectBean>() {
            @Override
            public void onResponse(Call<CollectBean> call, Response<CollectBean> response) {
                if (response!=null&&response.body()!=null){
                    if(response.body().getStatus()==1){
                        if(response.body().getData()!=null){
                           for (int i=0;i<list.size();i++){
                               if(list.get(i).getGuideId().equals(guideId)){
                                   list.get(i).setIsPraise(true);
                                   // praise_num is a string, so it is parsed, incremented and
                                   // turned back into a string, e.g. "12" becomes "13". A null
                                   // count stays null, but the row is still refreshed.
                                   String praise_num = list.get(i).getPraise_num();
                                   if(praise_num!=null){
                                       list.get(i).setPraise_num(""+(Integer.parseInt(praise_num)+1));
                                   }
                                   adapter.refreshPrise(i,true, list.get(i).getPraise_num());
                                   good(v);
                               }
                           }
                        }
                    }else {
                        Toast.makeText(getContext(),"已赞过",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectBean> call, Throwable t) {

            }
        });
    }

    @Override
    protected void initAction() {

    }


    /**
     * Floats a "+1" above the given view, using the GoodView created in initView.
     */
    public void good(View view){
        mGoodView.setText("+1");
        mGoodView.show(view);
    }

    /**
     * Follows followedId on behalf of the stored user. A missing body or missing data shows the
     * failure toast. Status 1 shows the server message, marks every entry written by followedId as
     * followed, and sends the action.refreshCaiFu broadcast. Any other status only shows the
     * server message.
     */
    private void requestFocusData(final int pos, final String followedId) {
        String userId = UserPreference.read("userId", null);
        Retrofit retrofit2 = new Retrofit.Builder()
                .baseUrl("https://www.hpcoast.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Call<GuanzhuBean> call = retrofit2.create(GuanzhuService.class).postListTwo(userId, followedId, "0");
        call.enqueue(new Callback<GuanzhuBean>() {

            @Override
            public void onResponse(Call<GuanzhuBean> call, Response<GuanzhuBean> response) {
                if (response.body() == null || response.body().getData() == null) {
                    Toast.makeText(getActivity(), "关注失败", Toast.LENGTH_SHORT).show();
                } else if (response.body().getStatus() == 1) {
                    String message = response.body().getData().getMessage();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    for (int i = 0; i < list.size(); i++) {
                        //修改局部关注信息
                        if (list.get(i).getUserId().equals(followedId)) {
                            list.get(i).setIsFollow(true);
                            adapter.refreshFocus(i, true);
                        }
                    }
                    Intent intent = new Intent();
                    intent.setAction("action.refreshCaiFu");
                    getActivity().sendBroadcast(intent);
                } else {
                    String message = response.body().getData().getMessage();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GuanzhuBean> call, Throwable t) {

            }
        });
    }

    /**
     * Builds the request for the current page; the logged-in variant also sends the stored userId.
     * A non-empty page is appended to list. An empty page shows the no-more-data toast and leaves
     * list unchanged, while page keeps its advanced value.
     */
    private void requestData() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.hpcoast.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GonglueTableService gonglueTableService = retrofit.create(GonglueTableService.class);
        if(GlobalHelper.isLoggedIn()){
            String userId = UserPreference.read("userId", null);
            call = gonglueTableService.postUserList(String.valueOf(page),userId);
        }else {
            call = gonglueTableService.postList(String.valueOf(page));
        }
        call.enqueue(new Callback<GonglueTableBaen>() {
            @Override
            public void onResponse(Call<GonglueTableBaen> call, Response<GonglueTableBaen> response) {
                if(response!=null && response.body() != null){
                    if(response.body().getData() != null){
                        if(response.body().getData().getList().size() != 0){
                            List<GonglueTableBaen.DataBean.ListBean> dataList = response.body().getData().getList();
                            list.addAll(dataList);
                            adapter.notifyDataSetChanged();
                        }else {
                            Toast.makeText(getContext(), "已经没有最新数据了", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GonglueTableBaen> call, Throwable t) {
                // The page that failed is asked again at the next pull up.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
            }
        });

    }


    //下拉刷新的监听
    @Override
    public void onRefresh() {
        // After the 2000 ms delay the reset runs on the main thread. stopLoad is called as soon as
        // the request is queued, not when it answers, so the indicator closes before the new rows
        // arrive.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG", "下拉刷新---------->");
                page = 1;
                list.clear();
                requestData();
                stopLoad();
            }
        }, 2000);
    }

    //上拉加载的监听
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG", "上拉加载---------->");
                // Raising page before requestData is what selects the next page. If that request
                // fails, onFailure steps page back: a failed page 3 leaves page at 2, and the next
                // pull up asks for 3 again.
                page++;
                Log.i("TAG", "page---->" + page);
                requestData();
                stopLoad();
            }
        }, 2000);
    }

    /**
     * Ends both the pull-down and the pull-up indicator, since either gesture may have started the
     * load.
     */
    public void stopLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    // 接收刷新界面广播
    private BroadcastReceiver mRefreshGonglueBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Unlike onRefresh, this clears list after the request is queued. It is still before
            // the answer, because Retrofit delivers the callback later on the main thread, so the
            // new page lands in an empty list.
            if (intent.getAction().equals("action.refreshGonglue")) {
                page = 1;
                requestData();
                list.clear();
            }
        }
    };


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mRefreshGonglueBroadcastReceiver);
    }


}
