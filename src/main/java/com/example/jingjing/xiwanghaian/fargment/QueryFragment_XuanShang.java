/*
 * Shows the second tab's paged list from the XuanShangService backend in an XListView, with
 * pull-to-refresh, load-more, an image viewer and a floating button that opens
 * NewQuestionActivity. The activity result, the action.refreshTable broadcast and pull-down all
 * reset page to 1 and call requestData, while load-more advances page. The response's items are
 * appended through the adapter. The receiver is registered on the host activity in initView and
 * removed in onDestroy, and QuertFragment_New listens for the same action, so both list tabs
 * reload on one broadcast.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.NewQuestionActivity;
import com.example.jingjing.xiwanghaian.adapter.XuanShangAdapter;
import com.example.jingjing.xiwanghaian.bean.XuanShangBean;
import com.example.jingjing.xiwanghaian.service.XuanShangService;
import com.example.jingjing.xiwanghaian.utils.ImagPagerUtil;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class QueryFragment_XuanShang extends BaseFragment implements XListView.IXListViewListener{

    /**
     * Backing list given to the adapter in initData; cleared on each reset to page 1.
     */
    private ArrayList<XuanShangBean.DataBean.ListBean> list=new ArrayList<>();
    private FloatingActionButton floatingActionButton;
    private XListView listView;
    private Handler mHandler;
    private XuanShangAdapter adapter;
    /**
     * Stored in onAttach and used to build the intent in the floating button's listener.
     */
    private Context context;
    /**
     * Current page: 1 after any reset, plus one for each load-more.
     */
    private int page = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context= context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads page 1 once the host activity exists.
        requestData();
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_query_fragment__xuan_shang;
    }

    @Override
    protected void initView() {
        //动态注册广播接收者
        IntentFilter intentFilter = new IntentFilter();
        //注册广播,可以注册多个广播
        intentFilter.addAction("action.refreshTable");
        // Registered on the activity and unregistered from it in onDestroy; QuertFragment_New
        // handles the same action.
        getActivity().registerReceiver(mRefreshBroadcastReceiver, intentFilter);

        floatingActionButton = (FloatingActionButton) findViewById(R.id.fab_reward);
        // Opens NewQuestionActivity without a login check, using the request code shared with
        // QuertFragment_New, which onActivityResult below handles.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context,NewQuestionActivity.class);
                startActivityForResult(intent,QuertFragment_New.CODE_RESULT_QUERY);
            }
        });


        listView = (XListView) findViewById(R.id.lv_XS_listView);
        // Turns on the pull-up footer that calls onLoadMore.
        listView.setPullLoadEnable(true);
        mHandler = new Handler();

    }

    @Override
    protected void initData() {
        PhotoUtils.initImageLoader(getActivity());
        adapter = new XuanShangAdapter(getContext(), list);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        // Ties the floating button to the list's scrolling.
        floatingActionButton.attachToListView(listView);
        adapter.setOnImageViewClickListener(new XuanShangAdapter.OnImageViewClickListener() {
            @Override
            public void OnImageViewClickListener(View v, int pos,XuanShangBean.DataBean.ListBean data) {
                // The cast throws ClassCastException if getImages returns a list that is not an
                // ArrayList; pos is passed through to ImagPagerUtil.
                ArrayList<String> images = (ArrayList<String>) data.getImages();
                ImagPagerUtil imagPagerUtil = new ImagPagerUtil(getActivity(),images,pos);
                imagPagerUtil.show();
            }
        });

    }

    /**
     * Nothing to register: the floating button's listener is set in initView, and this fragment's
     * onClick is empty.
     */
    @Override
    protected void initAction() {

    }
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries an intent triggers a reload.
        if (data != null) {
            switch (requestCode) {
                case QuertFragment_New.CODE_RESULT_QUERY:
                    Log.i("TAG","执行刷新2");
                    // page goes back to 1; list is cleared after enqueue but before the
                    // main-thread callback can add the new items.
                    page = 1;
                    requestData();
                    list.clear();
                    break;
                default:
                    break;
            }
        }
    }


    private void requestData() {
        // Builds a fresh Retrofit instance on every call and posts the current page as a string,
        // e.g. "3" after two load-mores from a reset.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.app-backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        XuanShangService xuanShangService = retrofit.create(XuanShangService.class);
       //默认请求第一页
        Call<XuanShangBean> call= xuanShangService.postList(String.valueOf(page));
        call.enqueue(new Callback<XuanShangBean>() {
            @Override
            public void onResponse(Call<XuanShangBean> call, Response<XuanShangBean> response) {
               // Only a non-null data object with a non-null list reaches the adapter, which gets
               // the page's items directly; a null data object shows a "no newer data" toast, and
               // a null body does nothing.
               if(response!=null){
                   if(response.body()!=null){
                       if (response.body().getData()!=null){
                           if (response.body().getData().getList()!=null){
                               adapter.addAll(response.body().getData().getList());
                               adapter.notifyDataSetChanged();

                           }
                       }else {
                           Toast.makeText(getContext(),"已经没有最新数据了",Toast.LENGTH_SHORT).show();
                       }
                   }

               }
            }
            @Override
            public void onFailure(Call<XuanShangBean> call, Throwable t) {
                if (getActivity() == null) return; //界面已离开
                //加载数据失败
                Toast.makeText(getActivity(),"加载数据失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
    //动态注册广播接收者
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //  监听数据更新的广播，可以多个，通过intent的action来判断是哪个广播
            if (intent.getAction().equals("action.refreshTable")) {
                // Same reset as onActivityResult: page 1, request sent, then list cleared before
                // the response arrives.
                Log.i("TAG","shoudao广播2");
                page = 1;
                requestData();
                list.clear();
            }
        }
    };
    //下拉刷新的方法
    @Override
    public void onRefresh() {
        // Runs after 2000 ms; the adapter is notified and the header stopped right after the
        // request is sent, before its items come back.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG","下拉刷新---------->");
                page=1;
                list.clear();//清空集合
                requestData();
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 2000);
    }
    //上拉加载的方法
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG","上拉加载---------->");
                // Moves to the next page, e.g. from 2 to 3, and appends its items without clearing
                // the list.
                page=page+1;
                Log.i("TAG","page");
                requestData();
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 2000);
    }

    public void stopLoad(){
        // Stops whichever of the two indicators is running.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView on the same host activity.
        getActivity().unregisterReceiver(mRefreshBroadcastReceiver);
    }
}
