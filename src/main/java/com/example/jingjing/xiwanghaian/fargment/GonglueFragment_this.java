/*
 * Shows a ranking list, loaded once from BangService, and lets the user follow a listed user
 * through a confirm dialog. onActivityCreated queues the list request, then builds the BangAdapter
 * and the row click handling. The response fills both the adapter and the data field, and the
 * dialog later reads data by row position. Following needs a stored userId; without one, only a
 * login toast appears.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.BangAdapter;
import com.example.jingjing.xiwanghaian.bean.GuanzhuBean;
import com.example.jingjing.xiwanghaian.bean.HongrenBean;
import com.example.jingjing.xiwanghaian.service.BangService;
import com.example.jingjing.xiwanghaian.service.GuanzhuService;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GonglueFragment_this extends Fragment {

    private ListView listView;
    private BangAdapter adapter;
    /**
     * Set from the list response and read by position when the dialog's confirm button is pressed;
     * it stays null until the first successful response.
     */
    private List<HongrenBean.DataBeanX.DataBean> data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gonglue_fragment_this, container, false);
        listView = (ListView) view.findViewById(R.id.lv_bang_listview);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.hpcoast.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        BangService bangService = retrofit.create(BangService.class);
        // The request is queued before adapter is created below. This works because the callback
        // is delivered later on the main thread, after onActivityCreated has returned and adapter
        // is set.
        Call<HongrenBean> call = bangService.postList("0");
        call.enqueue(new Callback<HongrenBean>() {
            @Override
            public void onResponse(Call<HongrenBean> call, Response<HongrenBean> response) {
                // A missing body or missing data leaves the list empty and shows no message.
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                // data keeps the server list so the click handler can look it up by position; the
                // adapter receives the same entries through addAll.
                data = response.body().getData().getData();
                adapter.addAll(response.body().getData().getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<HongrenBean> call, Throwable t) {
            }
        });
        adapter = new BangAdapter(getActivity(), new ArrayList<HongrenBean.DataBeanX.DataBean>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Every click builds a new dialog from dialog_new_layout. position is final so
                // that the confirm listener can use it.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                //自定义对话框
                View view1 = LayoutInflater.from(getContext()).inflate(R.layout.dialog_new_layout, null);
                //将布局中控件的值赋值给对应的控件
                TextView tv_title = (TextView) view1.findViewById(R.id.dialog_new_layout_title);
                //设置对话框文字大小
                tv_title.setTextSize(16);
                TextView tv_no = (TextView) view1.findViewById(R.id.dialog_negative);
                TextView tv_yes = (TextView) view1.findViewById(R.id.dialog_positive);
                //设置展示布局视图
                alertDialog.setView(view1);
                alertDialog.create();
                // show() returns the Dialog that both buttons dismiss; the result of the create()
                // call above is not kept.
                final Dialog dialog = alertDialog.show();
                tv_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tv_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The target user is read from data at the clicked position, before the
                        // login check.
                        String userId_guanzhu = data.get(position).getUserId();
                        String userId = UserPreference.read("userId", null);
                        // A null or empty stored userId skips the request entirely.
                        if(userId!=null&&!userId.isEmpty()){
                            Log.i("TAG","userId-----------"+userId+"userId_guanzhu--------"+userId_guanzhu);
                            Retrofit retrofit = new Retrofit.Builder()
                                    .baseUrl("https://www.hpcoast.com/")
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .build();
                            GuanzhuService guanzhuService = retrofit.create(GuanzhuService.class);
                            Call<GuanzhuBean> call = guanzhuService.postList(userId, userId_guanzhu);
                            call.enqueue(new Callback<GuanzhuBean>() {
                                @Override
                                public void onResponse(Call<GuanzhuBean> call, Response<GuanzhuBean> response) {
                                    if (response.body() == null) {
                                        Toast.makeText(getContext(),"关注失败",Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // Only code 15002 shows the already-followed toast. Every
                                    // other code is only logged, so a successful follow shows no
                                    // message.
                                    int code = response.body().getCode();
                                    Log.i("TAG","dataCode------------"+code);
                                    if(code==15002){
                                        Toast.makeText(getContext(),"已经关注",Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<GuanzhuBean> call, Throwable t) {
                                    Toast.makeText(getContext(),"关注失败",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }else {
                            Toast.makeText(getContext(),"请登录后才关注",Toast.LENGTH_SHORT).show();
                        }

                        // The dialog closes as soon as the request is queued or the login toast is
                        // shown, without waiting for an answer.
                        dialog.dismiss();
                    }
                });
            }
        });
    }
}
