/*
 * Shows the list of notification categories for the stored user and opens a detail screen for the
 * tapped one. initData reads the user id, builds the Retrofit Service, attaches a
 * NotificationAdapter backed by dataList, and starts an asynchronous fetch whose callback appends
 * to that same list. Tapping a row whose last message is unread also sends a read-status request;
 * its callback marks every matching row as read through the adapter. ButterKnife.bind in onCreate
 * fills the view fields, so they must be bound before initView or initData uses them.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.NotificationAdapter;
import com.example.jingjing.xiwanghaian.bean.NotificationBean;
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

public class NotifictionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.listview_notifiction)
    ListView listview;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    private Service service;
    private String userId;
    private NotificationAdapter adapter;
    /**
     * One list is shared by the adapter and both network callbacks: requestData appends to it and
     * updateReadStatus scans it. It must stay the same instance the adapter was built with, or the
     * adapter stops seeing new rows.
     */
    private List<NotificationBean.DataBean> dataList = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_notifiction;
    }

    @Override
    protected void initView() {
        // The header's right-hand action is hidden, and only the back arrow gets a listener.
        tv_next.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);
        tv_title.setText("系统通知");

    }

    @Override
    protected void initData() {
        // userId is read once here and reused by requestData and updateReadStatus, so it must be
        // set before either of them runs.
        userId = UserPreference.read("userId", null);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.service.example/").addConverterFactory(GsonConverterFactory.create()).build();
        service = retrofit.create(Service.class);
        // The adapter is attached before requestData is queued, so the response callback's
        // notifyDataSetChanged always has an adapter to refresh.
        adapter = new NotificationAdapter(NotifictionActivity.this, dataList);
        listview.setAdapter(adapter);
        requestData();

        //item的点击事件
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NotificationBean.DataBean dataBean = (NotificationBean.DataBean)adapter.getItem(position);
                int isRead = dataBean.getLastMessageInfo().getIsRead();
                String typeName = dataBean.getTypeName();
                int typeId = dataBean.getTypeId();
                // Only rows with isRead 0 send a read-status request. The detail screen opens
                // right away in every case and does not wait for that request to finish.
                if (isRead == 0){
                    int messageId = dataBean.getLastMessageInfo().getMessageId();
                    updateReadStatus(messageId);
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(NotifictionActivity.this, NotifictionDetialActivity.class);
                // typeId is passed as a string because the detail screen switches on the string
                // values "1" to "4" and "8".
                bundle.putString("typeId", String.valueOf(typeId));
                bundle.putString("typeName",typeName);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    //更新已读未读状态
    private void updateReadStatus(final int messageId) {
        Call<UpdateReadBean> call = service.postReadStatus(userId,messageId);
        call.enqueue(new Callback<UpdateReadBean>() {
            @Override
            public void onResponse(Call<UpdateReadBean> call, Response<UpdateReadBean> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getData() != null){
                        // Every row is checked, not just the first match. For example, if the
                        // rows' message ids are [5, 9, 5] and messageId is 5, then refreshRead(0)
                        // and refreshRead(2) are both called.
                        for(int i = 0; i < dataList.size();i++){
                            int id = dataList.get(i).getLastMessageInfo().getMessageId();
                            if ( id == messageId  ){
                                adapter.refreshRead(i);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateReadBean> call, Throwable t) {
                Toast.makeText(NotifictionActivity.this,"failure",Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void requestData() {
        // Results are appended, not replaced, so each further call would add its rows again. Here
        // it is called only once, from initData.
        Call<NotificationBean> call = service.postNotification(userId,"1");
        call.enqueue(new Callback<NotificationBean>() {
            @Override
            public void onResponse(Call<NotificationBean> call, Response<NotificationBean> response) {
                // A null body or null data leaves the list unchanged and shows nothing. Only a
                // failed call reaches onFailure and its toast.
                if (null !=response && response.body() !=null) {
                    if (response.body().getData() !=null){
                        List<NotificationBean.DataBean> data = response.body().getData();
                        dataList.addAll(data);
                        adapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onFailure(Call<NotificationBean> call, Throwable t) {
                Toast.makeText(NotifictionActivity.this,"failure",Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view given this listener, so it is the only case handled.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate so that the layout's views can be found by id.
        ButterKnife.bind(this);
    }
}
