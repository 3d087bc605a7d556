/*
 * Shows a ranked list of users titled "红人榜" and lets the viewer follow one of them. initData
 * starts loadData, then creates the adapter and a row click handler. Tapping a row opens a confirm
 * dialog. Confirming sends a follow request for that row's user when logged in, or opens
 * LoginActivity otherwise. When the server answers with status 1, the activity shows the server's
 * message and broadcasts "action.refreshCaiFu" so that other screens can refresh.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.BangAdapter;
import com.example.jingjing.xiwanghaian.bean.GuanzhuBean;
import com.example.jingjing.xiwanghaian.bean.HongrenBean;
import com.example.jingjing.xiwanghaian.service.BangService;
import com.example.jingjing.xiwanghaian.service.GuanzhuService;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HongRenActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.lv_bang_listview)
    ListView listView;
    private BangAdapter adapter;
    /**
     * Holds the list from the latest load; requestFocusData uses the tapped row position to index
     * this list, not the adapter.
     */
    private List<HongrenBean.DataBeanX.DataBean> data;

    @Override
    public int getContentLayout() {
        return R.layout.activity_hong_ren;
    }

    @Override
    protected void initView() {
        tv_title.setText("红人榜");
        tv_next.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void initData() {
        // The request starts before the adapter exists. Its callback is delivered later on the
        // main thread, and by then the next line has already set adapter.
        loadData();
        adapter = new BangAdapter(this, new ArrayList<HongrenBean.DataBeanX.DataBean>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The dialog uses the custom dialog_new_layout with no builder buttons, so its own
                // two text views close it.
                final AlertDialog.Builder focusDialog = new AlertDialog.Builder(HongRenActivity.this);
                View inflate = LayoutInflater.from(HongRenActivity.this).inflate(R.layout.dialog_new_layout, null);
               //初始化控件
                TextView tv_title = (TextView) inflate.findViewById(R.id.dialog_new_layout_title);
                tv_title.setTextSize(16);
                final TextView tv_negative = (TextView) inflate.findViewById(R.id.dialog_negative);
                final TextView tv_positive = (TextView) inflate.findViewById(R.id.dialog_positive);
                focusDialog.setView(inflate);
                focusDialog.create();

                // show() returns the dialog that both button listeners dismiss.
                final Dialog dialog = focusDialog.show();

                tv_negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                tv_positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //网络请求
                        if (GlobalHelper.isLoggedIn()) {
                            requestFocusData(position);
                        } else {
                            //没有登录就跳到登录界面
                            startActivity(new Intent(HongRenActivity.this, LoginActivity.class));
                        }
                        dialog.dismiss();
                    }
                });


            }
        });
    }

    private void loadData() {
        //请求网络
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        BangService bangService = retrofit.create(BangService.class);
        Call<HongrenBean> call = bangService.postList("0");
        call.enqueue(new retrofit2.Callback<HongrenBean>() {
            @Override
            public void onResponse(Call<HongrenBean> call, Response<HongrenBean> response) {
                // A missing body or data ends the callback quietly; otherwise the rows are stored
                // in data and also appended to the adapter.
                if (response == null || response.body() == null || response.body().getData() == null) {
                    return;
                }
                data = response.body().getData().getData();
                adapter.addAll(response.body().getData().getData());
                adapter.notifyDataSetChanged();
            }

            // A failed load is ignored, so the list stays empty.
            @Override
            public void onFailure(Call<HongrenBean> call, Throwable t) {

            }
        });

    }

    /**
     * Sends a follow request that pairs the current user's id, read from UserPreference, with the
     * user id of the tapped row.
     */
    private void requestFocusData(int position) {

        String userId_guanzhu = data.get(position).getUserId();
       //登录用户的userId
        String userId = UserPreference.read("userId", null);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GuanzhuService guanzhuService = retrofit.create(GuanzhuService.class);
        Call<GuanzhuBean> call = guanzhuService.postListTwo(userId, userId_guanzhu, "0");
        call.enqueue(new retrofit2.Callback<GuanzhuBean>() {
            @Override
            public void onResponse(Call<GuanzhuBean> call, Response<GuanzhuBean> response) {

                // Status 1 counts as success: the server message is shown and the refresh
                // broadcast is sent. Any other status only shows the message.
                if (response != null && response.body() != null) {
                    int status = response.body().getStatus();
                    if (status == 1) {
                        String message = response.body().getData().getMessage();
                        Toast.makeText(HongRenActivity.this, message, Toast.LENGTH_SHORT).show();
                        //发布关注的广播
                        Intent intent =new Intent();
                        intent.setAction("action.refreshCaiFu");
                        sendBroadcast(intent);
                        Log.i("TAG", "message---->"+message);

                    } else {
                        String message = response.body().getData().getMessage();
                        Log.i("TAG", "message---->"+message);
                        Toast.makeText(HongRenActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GuanzhuBean> call, Throwable t) {

                Toast.makeText(HongRenActivity.this, "failue", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Butter Knife binds this handler to the back icon, which closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
