/*
 * Lists the users of one group, given by the "groupId" intent extra. initData creates an adapter
 * over dataList, sends one request for the group's users and attaches the adapter. The
 * asynchronous callback appends the returned users to dataList and refreshes the list. The back
 * icon, routed to this activity's own onClick, closes the screen.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.GroupUserAdapter;
import com.example.jingjing.xiwanghaian.bean.GroupUserBean;
import com.example.jingjing.xiwanghaian.service.Service;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GroupUserActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.listView_groupUser)
    ListView listView;
    /**
     * Backing list shared with the adapter; answers are appended to it, never replaced.
     */
    List<GroupUserBean.DataBean> dataList = new ArrayList<GroupUserBean.DataBean>();
    private GroupUserAdapter adapter;
    private String groupId;

    @Override
    public int getContentLayout() {
        return R.layout.activity_group_user;
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The launching intent must carry an extras bundle with a "groupId" entry.
        groupId = getIntent().getExtras().getString("groupId");
        Log.i("TAG", "groupId*****2" + groupId);
        adapter = new GroupUserAdapter(this, dataList);
        requestGroupData();
        // Attaching the adapter after enqueue still comes first, because Retrofit runs the
        // callback later on the main thread, after initData returns.
        listView.setAdapter(adapter);
    }

    private void requestGroupData() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        Call<GroupUserBean> call = service.postGroupUser(groupId);
        call.enqueue(new Callback<GroupUserBean>() {
            @Override
            public void onResponse(Call<GroupUserBean> call, Response<GroupUserBean> response) {
                Log.i("TAG", "success");
                // A missing body or data leaves the list as it is; a failed request is only
                // logged.
                if (response != null && response.body() != null && response.body().getData() != null) {
                    List<GroupUserBean.DataBean> data = response.body().getData();
                    Log.i("TAG", "data" + data.size());
                    dataList.addAll(data);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Call<GroupUserBean> call, Throwable t) {
                Log.i("TAG", "failure------------->");
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
