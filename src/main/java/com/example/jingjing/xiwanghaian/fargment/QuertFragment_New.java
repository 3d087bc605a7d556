/*
 * Shows a paged list of queries from the backend in an XListView, with pull-to-refresh, load-more,
 * an image viewer and a floating button for posting a new question. Every reload path ends in
 * requestData, which sends the shared page counter and appends the returned items through the
 * adapter. Those paths are pull-down, load-more, the result from NewQuestionActivity, the
 * action.refreshTable broadcast and a tap on the error layout. The list, the adapter and page are
 * the state these paths reset or advance. The receiver lives from initView to onDestroy, and
 * ButterKnife bindings from onCreateView to onDestroyView.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.LoginActivity;
import com.example.jingjing.xiwanghaian.activity.NewQuestionActivity;
import com.example.jingjing.xiwanghaian.adapter.QueryListViewAdapter;
import com.example.jingjing.xiwanghaian.bean.QueryBean;
import com.example.jingjing.xiwanghaian.service.QueryService;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.ImagPagerUtil;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class QuertFragment_New extends BaseFragment implements XListView.IXListViewListener {

    /**
     * Bound by ButterKnife in onCreateView; initView also looks up the same id into
     * floatingActionButton, which is the reference the rest of the class uses.
     */
    @BindView(R.id.fab)
    com.melnykov.fab.FloatingActionButton fab;

    /**
     * Backing list handed to the adapter in initData; cleared on every reset to page 1 and
     * appended to in requestData.
     */
    private ArrayList<QueryBean.DataBean.ListBean> list=new ArrayList<>();
    private FloatingActionButton floatingActionButton;
    private XListView listView;
    private Handler mHandler;
    /**
     * Page sent to the server: starts at 1, goes back to 1 on every reset and grows by one per
     * load-more, so two load-mores after a refresh request "2" then "3".
     */
    private int page = 1;
    private QueryListViewAdapter adapter;
    private Context context;
    /**
     * Request code for NewQuestionActivity; QueryFragment_XuanShang uses the same constant, so
     * either fragment's onActivityResult reloads on it.
     */
    public static final int CODE_RESULT_QUERY = 171;
    Unbinder unbinder;
    @BindView(R.id.home_error_layout)
    LinearLayout homeErrorLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the NewQuestionActivity intent in onClick.
        this.context= context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the first page once the host activity exists; page is still 1 here.
        requestData();
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_quert_fragment__new;
    }

    @Override
    protected void initView() {
        //动态注册广播接收者
        IntentFilter intentFilter = new IntentFilter();
        //注册广播,可以注册多个广播
        intentFilter.addAction("action.refreshTable");
        // Registered on the host activity, so it must be unregistered from that same activity,
        // which onDestroy does.
        getActivity().registerReceiver(mRefreshBroadcastReceiver, intentFilter);

        floatingActionButton = (FloatingActionButton) findViewById(R.id.fab);
        listView = (XListView) findViewById(R.id.lv_query_listView);
        // Enables the pull-up footer that triggers onLoadMore.
        listView.setPullLoadEnable(true);
        // Used by onRefresh and onLoadMore to delay their work by 2000 ms on the main thread.
        mHandler = new Handler();
    }

    @Override
    protected void initAction() {
        // Both clicks go to this fragment's onClick, which switches on the view id.
        floatingActionButton.setOnClickListener(this);
        homeErrorLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        adapter = new QueryListViewAdapter(getContext(), list);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        floatingActionButton.attachToListView(listView);

        PhotoUtils.initImageLoader(getActivity());
        adapter.setOnImageViewClickListener(new QueryListViewAdapter.OnImageViewClickListener() {
            @Override
            public void OnImageViewClickListener(View v, int pos,QueryBean.DataBean.ListBean data) {
                // The cast throws ClassCastException if getImages returns a list that is not an
                // ArrayList; pos from the adapter is passed on to ImagPagerUtil with the images.
                ArrayList<String> images = (ArrayList<String>) data.getImages();
                ImagPagerUtil imagPagerUtil = new ImagPagerUtil(getActivity(),images,pos);
                imagPagerUtil.show();
            }
        });
    }

    private void requestData() {
        // A new Retrofit instance and service are built on every call, and the current page goes
        // out as a string.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.app-backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        QueryService queryService = retrofit.create(QueryService.class);
        //默认请求第一页
        Call<QueryBean> call= queryService.postList(String.valueOf(page));
        // enqueue returns at once and Retrofit delivers the callback on the Android main thread,
        // so a caller that clears list right after this call still does so before the response is
        // handled.
        call.enqueue(new Callback<QueryBean>() {
            @Override
            public void onResponse(Call<QueryBean> call, Response<QueryBean> response) {
                            if (getView() == null) return; //界面已离开，绑定的控件已解绑
                            // A null body shows the error layout, whose tap calls requestData
                            // again; a null data object shows a "no newer data" toast; a null list
                            // changes nothing.
                            if(response!=null && response.body()!=null){
                                if(response.body()!=null){
                                    if (response.body().getData()!=null){
                                        if (response.body().getData().getList()!=null){
                                            // A successful list hides any error layout left from
                                            // an earlier failure before the items are added.
                                            homeErrorLayout.setVisibility(View.GONE);
                                            list.addAll(response.body().getData().getList());
                                            adapter.addAll(list);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }else {
                                        Toast.makeText(getContext(),"已经没有最新数据了",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }else {
                                //服务器有问题，请点击刷新
                                homeErrorLayout.setVisibility(View.VISIBLE);
                            }

            }

            @Override
            public void onFailure(Call<QueryBean> call, Throwable t) {
                if (getView() == null) return; //界面已离开
                //加载数据失败
                Toast.makeText(getContext(),"加载数据失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries an intent triggers a reload; a result with no data intent is
        // ignored.
        if (data != null) {
            switch (requestCode) {
                case CODE_RESULT_QUERY:
                    Log.i("TAG","执行刷新");
                    // Back to the first page; list is cleared after enqueue but before the
                    // callback can run, so the response's items go into an empty list.
                    page = 1;
                    requestData();
                    list.clear();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                // Logged-in users open NewQuestionActivity for a result, which onActivityResult
                // uses to reload; others go to LoginActivity without a result.
                if(GlobalHelper.isLoggedIn())//判断是否登陆->true ,进入新建问题页
                {
                    Intent intent = new Intent();
                    intent.setClass(context, NewQuestionActivity.class);
                    startActivityForResult(intent, CODE_RESULT_QUERY);
                }else{
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            //错误布局
            case R.id.home_error_layout:
                // Retries with the current page, without resetting it.
                requestData();
                break;
        }

    }

    //动态注册广播接收者
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //  监听数据更新的广播，可以多个，通过intent的action来判断是哪个广播
            if (intent.getAction().equals("action.refreshTable")) {
                // Same reset as onActivityResult: page back to 1, request sent, then list cleared
                // before the response is delivered.
                Log.i("TAG","shoudao广播");
                page = 1;
                requestData();
                list.clear();
            }
        }
    };

    //下拉刷新的方法
    @Override
    public void onRefresh() {
        // After 2000 ms the list is cleared and the adapter notified before the new page arrives,
        // and stopLoad hides the header without waiting for the response.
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
                // Advances the page, e.g. from 1 to 2, and requests it; list is not cleared, so
                // the new items are appended.
                page=page+1;
                Log.i("TAG","page");
                requestData();
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 2000);
    }

    public void stopLoad(){
        // Ends both the pull-down and pull-up indicators, whichever one is active.
        listView.stopRefresh();
        listView.stopLoadMore();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; getActivity must still return the host at this
        // point.
        getActivity().unregisterReceiver(mRefreshBroadcastReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds fab and homeErrorLayout to the root view built by the base class; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields no longer point at views, which is why the
        // network callbacks check getView first.
        unbinder.unbind();
    }
}
