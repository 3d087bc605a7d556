/*
 * Shows the paged messages of one notification type in an XListView with pull-to-refresh and
 * load-more; the type comes from the typeId and typeName extras. initView reads the extras and
 * sets the title. initData requests page 1 and picks NotifictionOneAdapter for types 4 and 8, or
 * NotifictionTwoAdapter for types 1 to 3, both over the shared dataList. Each response appends to
 * dataList and notifies whichever adapter exists, and a page shorter than 20 items removes the
 * footer. Refresh and load-more run after a 2-second delay on mHandler.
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
import butterknife.ButterKnife;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.NotifictionOneAdapter;
import com.example.jingjing.xiwanghaian.adapter.NotifictionTwoAdapter;
import com.example.jingjing.xiwanghaian.bean.NotifictionDetialBean;
import com.example.jingjing.xiwanghaian.bean.Notifictionparam;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NotifictionDetialActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    @BindView(R.id.listview_notifiction_detial)
    XListView listview;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private NotifictionOneAdapter adapter;
    private NotifictionTwoAdapter notifictionTwoAdapter;
    private Service service;
    private String typeId;
    private String userId;
    /**
     * page holds the last requested page number. onRefresh resets it to 1, and onLoadMore
     * increments it before requesting.
     */
    private int page = 1;
    /**
     * Both adapters and the response callback share this list, and every page is appended to it.
     */
    List<NotifictionDetialBean.DataBean> dataList = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_notifiction_detial;
    }

    @Override
    protected void initView() {

        //接收类型
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // typeId decides which adapter initData builds, and it is sent with every page request.
        typeId = bundle.getString("typeId");
        String typeName = bundle.getString("typeName");
        tvNext.setVisibility(View.GONE);
        tvTitle.setText(typeName);
        ivBack.setOnClickListener(this);


    }

    @Override
    protected void initData() {
        listview.setPullLoadEnable(true);
        // mHandler must exist before the list can call onRefresh or onLoadMore, because both post
        // their work through it.
        mHandler = new Handler();
        // The request is asynchronous, so the switch below has already set an adapter by the time
        // its callback notifies. For a typeId outside these five values, no adapter or listener is
        // set, and the callback's null checks skip notifying.
        requestData(page);
        switch (typeId){
            case "4":
            case "8":
                adapter = new NotifictionOneAdapter(this, dataList);
                listview.setXListViewListener(this);
                listview.setAdapter(adapter);
                break;
            case "1":
            case "2":
            case "3":
                notifictionTwoAdapter = new NotifictionTwoAdapter(this, dataList);
                listview.setXListViewListener(this);
                listview.setAdapter(notifictionTwoAdapter);
                break;

        }
    }

    private void requestData(final int page) {
        Log.i("TAG", "page---------->" + page);
        //1.读取用户id
        userId = UserPreference.read("userId", null);
        //2.实例化服务对象
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.service.example/").addConverterFactory(GsonConverterFactory.create()).build();
        service = retrofit.create(Service.class);
        //3.发送请求
        Call<NotifictionDetialBean> call = service.postNotifictionDetial(new Notifictionparam(userId, typeId, page));
        call.enqueue(new Callback<NotifictionDetialBean>() {
            @Override
            public void onResponse(Call<NotifictionDetialBean> call, Response<NotifictionDetialBean> response) {
                if (response != null && response.body() != null && response.body().getData() != null) {
                    List<NotifictionDetialBean.DataBean> data = response.body().getData();
                    dataList.addAll(data);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else if (notifictionTwoAdapter != null) {
                        notifictionTwoAdapter.notifyDataSetChanged();
                    }
                    // Twenty items counts as a full page. For example, if page 3 returns 12 items,
                    // the bottom-reached toast shows and the footer is removed. If page 1 returns
                    // 12 items, only the footer is removed.
                    if(data.size()< 20){
                        if (page == 1) {
                            listview.removeFootview();
                        } else {
                            Toast.makeText(NotifictionDetialActivity.this, "已经到底部", Toast.LENGTH_SHORT).show();
                            listview.removeFootview();
                        }
                    }
                }
            }

            // Failures are ignored without any message, and the list keeps the rows it already
            // had.
            @Override
            public void onFailure(Call<NotifictionDetialBean> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private Handler mHandler;

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //重新请求数据
                Log.i("TAG", "下拉刷新---------->");
                // The list is cleared and page 1 is requested. The notify that follows shows the
                // empty list until the new page's callback appends rows and notifies again.
                dataList.clear();
                page = 1;
                requestData(1);
                if(adapter !=null) {
                    adapter.notifyDataSetChanged();
                }else {
                    notifictionTwoAdapter.notifyDataSetChanged();
                }
                // stopLoad runs as soon as the request is queued, not when its response arrives.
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
                // page goes up before the request. For example, after pages 1 and 2 have loaded,
                // this asks for page 3.
                page++;
                Log.i("TAG", "page---->" + page);
                requestData(page);

                if(adapter !=null) {
                    adapter.notifyDataSetChanged();
                }else {
                    notifictionTwoAdapter.notifyDataSetChanged();
                }
                stopLoad();
            }
        }, 2000);
    }

    /**
     * Both indicators are stopped, so this one method serves both refresh and load-more.
     */
    public void stopLoad() {
        listview.stopRefresh();
        listview.stopLoadMore();
    }
}
