/*
 * Shows a paged list of GonglueBean entries under a header image in an XListView, with pull-down
 * to reload and pull-up to fetch the next page. initView attaches the header view, and initData
 * loads the header image with Glide, sets the adapter and requests page 1. requestData appends
 * each non-empty page to list and passes list to the adapter. onRefresh and onLoadMore change page
 * after a 2000 ms delay and then call requestData.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.GonglueAdapter;
import com.example.jingjing.xiwanghaian.bean.GonglueBean;
import com.example.jingjing.xiwanghaian.service.GonglueService;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GonglueFrament_son extends BaseFragment implements XListView.IXListViewListener {


    private XListView listView;
    private LayoutInflater layoutInflater;
    private GonglueAdapter adapter;
    private Handler mHandler;
    /**
     * The image Glide loads into the header view.
     */
    private String url = "http://img1.ph.126.net/PfIf6X9FQON9lHlbi7CaZA==/6597676697074846486.jpg";
    private ArrayList<GonglueBean.DataBeanX.DataBean> list = new ArrayList<>();
    /**
     * Current page, sent to the server as a string. onLoadMore raises it, onRefresh resets it to
     * 1, and onFailure lowers it when it is above 1.
     */
    private int page = 1;
    private String userId;
    private ImageView headview;
    private View head;
    Unbinder unbinder;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_gonglue_frament_son;
    }

    @Override
    protected void initView() {
        listView = (XListView) findViewById(R.id.lv_gonglue);
        //设置支持刷新
        listView.setPullLoadEnable(true);
        //加载布局
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mHandler = new Handler();
        //给listView设置头布局------HeadImage
        head = LayoutInflater.from(getActivity()).inflate(R.layout.item_head, null);
        headview = (ImageView) head.findViewById(R.id.iv_gonglue_son_image);
        //头部
        listView.addHeaderView(head);
    }

    @Override
    protected void initData() {
        Glide.with(this).load(url).into(headview);
        adapter = new GonglueAdapter(getContext(), list);
        //设置适配器
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        requestData();
    }

    @Override
    protected void initAction() {

    }

    private void requestData() {
        userId = UserPreference.read("userId",null);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.hpcoast.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GonglueService gonglueService = retrofit.create(GonglueService.class);
        Call<GonglueBean> call = gonglueService.postList(String.valueOf(page));
        call.enqueue(new Callback<GonglueBean>() {
            @Override
            public void onResponse(Call<GonglueBean> call, Response<GonglueBean> response) {
                // Each missing level is handled differently: a missing body or outer data does
                // nothing, a null inner list shows the no-more-data toast, and an empty inner list
                // does nothing.
                if(response!=null&&response.body()!=null){
                    if (response.body().getData() != null) {
                        if (response.body().getData().getData() != null) {
                            if (response.body().getData().getData().size() != 0) {
                                    // The new rows are appended to list, then adapter.addAll
                                    // receives the whole list and the view is notified.
                                    list.addAll(response.body().getData().getData());
                                    adapter.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                        } else {
                            Toast.makeText(getContext(), "已经没有最新数据了", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GonglueBean> call, Throwable t) {
                // The page that failed is asked again at the next pull up.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // After 2000 ms, page returns to 1 and list empties. The notify call runs before the
        // answer arrives, so it reflects list as it is at that moment, and stopLoad ends the
        // indicators at once.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG", "下拉刷新---------->");
                page = 1;
                list.clear();
                requestData();
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG", "上拉加载---------->");
                // Raising page selects the next page, e.g. from page 2 this asks for page 3.
                page++;
                Log.i("TAG", "page---->" + page);
                requestData();
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 2000);
    }

    /**
     * Closes both indicators, whichever gesture started the load.
     */
    public void stopLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
