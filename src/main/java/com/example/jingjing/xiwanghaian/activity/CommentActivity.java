/*
 * Shows the user's messages in a pull-to-refresh list that loads 20-entry pages from the server.
 * Tapping a message marks it read on the server if it is unread, then opens a detail screen chosen
 * by the message type. Pull-down refresh and pull-up load-more each run after a 2-second delay on
 * a Handler. They reset or advance the page and call requestData, whose reply appends to the
 * dataList shared with the adapter.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.CommentListAdapter;
import com.example.jingjing.xiwanghaian.bean.LeaveMessageBean;
import com.example.jingjing.xiwanghaian.bean.UpdateReadBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommentActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.comment_listview)
    XListView listview;
    /**
     * Current page, 1-based; refresh sets it back to 1 and load-more increments it before
     * requesting.
     */
    private int page = 1;
    private List<LeaveMessageBean.DataBean> dataList = new ArrayList<>();
    private CommentListAdapter adapter;
    private Handler mHandler;
    /**
     * Built once in initView; initData and every later request use it, so initView must run before
     * initData.
     */
    private Service service;
    private String userId ;

    @Override
    public int getContentLayout() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(this);
        tv_title.setText("消息");
        tv_next.setVisibility(View.GONE);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Service.class);
    }

    @Override
    protected void initData() {
        // Read before the first request because every server call sends this id.
        userId = UserPreference.read("userId",null);
        // Enables the pull-up gesture that leads to onLoadMore.
        listview.setPullLoadEnable(true);
        mHandler = new Handler();
        adapter = new CommentListAdapter(this, dataList);
        listview.setAdapter(adapter);
        listview.setXListViewListener(this);
        requestData(page);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("TAG", "position---->" + position);
                // The subtraction assumes the list shows one row ahead of the data, so a tap at
                // position 1 reads entry 0.
                LeaveMessageBean.DataBean dataBean = (LeaveMessageBean.DataBean) adapter.getItem(position-1);
                int isRead = dataBean.getIsRead();
                int type = dataBean.getType();
                int itemId = dataBean.getItemId();
                int messageId = dataBean.getMessageId();
                // Only unread messages send a read update. Navigation below happens whether or not
                // that update succeeds.
                if (isRead == 0){
                    updateReadStatus(messageId);
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Only types 5 and 7 open a screen, the goods detail or the homestay detail, with
                // itemId passed as a string extra. Any other type only gets its read status
                // updated.
                switch (type){
                    case 5:
                        intent.setClass(CommentActivity.this, CommodityTableDetialActivity.class);
                        bundle.putString("goodsId",String.valueOf(itemId));
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 7:
                        intent.setClass(CommentActivity.this, HomestayDetailActivity.class);
                        bundle.putString("homestayId",String.valueOf(itemId));
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
            }

        });
    }

    private void updateReadStatus(final int messageId) {
        Call<UpdateReadBean> call = service.postReadStatus(userId,messageId);
        call.enqueue(new Callback<UpdateReadBean>() {
            @Override
            public void onResponse(Call<UpdateReadBean> call, Response<UpdateReadBean> response) {
                if (response == null || response.body() == null || response.body().getData() == null){
                    return;
                }
                // Every entry with a matching messageId is marked read and redrawn by index. There
                // is no break, so duplicates are all updated.
                for (int i = 0; i <dataList.size() ; i++) {
                    int id = dataList.get(i).getMessageId();
                    if (id == messageId){
                        Log.i("TAG","id----->"+id);
                        Log.i("TAG","i----->"+i);
                        dataList.get(i).setIsRead(1);
                        adapter.refreshRead(i);
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateReadBean> call, Throwable t) {
                Toast.makeText(CommentActivity.this, "failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void requestData(final int page) {
        Call<LeaveMessageBean> call = service.postCommentList(userId,page);
        call.enqueue(new Callback<LeaveMessageBean>() {
            @Override
            public void onResponse(Call<LeaveMessageBean> call, Response<LeaveMessageBean> response) {
                // A null body or data ends the callback without changing the list.
                if (response==null || response.body() == null || response.body().getData() == null){
                    return;
                }
                List<LeaveMessageBean.DataBean> data = response.body().getData();
                // New entries are appended, so a refresh relies on onRefresh having cleared the
                // list first.
                dataList.addAll(data);
                adapter.notifyDataSetChanged();
                    // A page with fewer than 20 entries ends loading by removing the footer. For
                    // example, page 1 with 12 entries just removes it, while page 4 with 12
                    // entries also shows the end toast.
                    if (data.size()<20){
                        if (page == 1){
                            listview.removeFootview();
                        }else {
                            Toast.makeText(CommentActivity.this, "已经到底部", Toast.LENGTH_SHORT).show();
                            listview.removeFootview();
                        }
                    }
            }

            @Override
            public void onFailure(Call<LeaveMessageBean> call, Throwable t) {
                Toast.makeText(CommentActivity.this, "加载数据失败", Toast.LENGTH_SHORT).show();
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
    public void onRefresh() {
        // After 2000 ms the list is cleared and page 1 is requested. Because the request is
        // asynchronous, the list redraws empty and the indicators stop before the new data
        // arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG","下拉刷新---------->");
                dataList.clear();
                page = 1;
                requestData(1);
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
                // The page is advanced before the request, so page 2 is the first load-more
                // request after the initial load.
                page++;
                Log.i("TAG","page---->"+page);
                requestData(page);
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        },2000);
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever gesture started this call.
     */
    public void stopLoad() {
        listview.stopRefresh();
        listview.stopLoadMore();
    }
}
