/*
 * Shows the signed-in user's follow list and lets them unfollow an entry. initData builds the list
 * and adapter, then loadData fetches entries for the userId read from preferences and appends
 * them. Tapping an item's follow control opens a bottom dialog and records that row's
 * followUserId. Choosing unfollow in the dialog runs cancelFocus, which posts userId and
 * followUserId and, on status 1, calls initData again so the list is rebuilt and fetched anew.
 * userId and followUserId are fields shared between these asynchronous steps, so cancelFocus
 * depends on loadData and a row tap having run first.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.GonglueTableAdapter;
import com.example.jingjing.xiwanghaian.adapter.GuanzhuAdapter;
import com.example.jingjing.xiwanghaian.bean.GuanzhuBean;
import com.example.jingjing.xiwanghaian.bean.MineGuanzhuBean;
import com.example.jingjing.xiwanghaian.bean.UserDetialBean;
import com.example.jingjing.xiwanghaian.service.GuanzhuService;
import com.example.jingjing.xiwanghaian.service.MineGuanzhuService;
import com.example.jingjing.xiwanghaian.service.UserDetialService;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 关注页面
 */
public class GuanzhuActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.listView_guanzhu)
    ListView listView;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Backing list handed to the adapter; each initData call replaces it with a new empty list,
     * and only loadData's response fills it.
     */
    private List<MineGuanzhuBean.DataBean> list;

    private GuanzhuAdapter adapter;

    private Dialog dialog;

    private TextView tv_focus_cancel;

    /**
     * Set by loadData and reused by cancelFocus and getCurrentUserInfo, so those requests carry
     * whatever id the last load read, which is null if no id was stored.
     */
    private String userId;

    private TextView tv_cancel;

    /**
     * The followUserId of the row whose follow control was tapped last; cancelFocus sends this
     * value.
     */
    private String followUserId;

    /**
     * Follow count, written by getCurrentUserInfo from the server's user info and lowered by one
     * after each cancelFocus response that has a body.
     */
    int followNum;
    @Override
    public int getContentLayout() {
        return R.layout.activity_guanzhu;
    }

    @Override
    protected void initView(){
        tv_title.setText("关注");
        tv_next.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);

    }

    /**
     * Can run more than once, because cancelFocus calls it after a successful unfollow; each call
     * creates a fresh list and adapter, so the view shows only the newly fetched entries.
     */
    @Override
    protected void initData(){
        list = new ArrayList<>();
        list.clear();

        adapter = new GuanzhuAdapter(this,list);
        listView.setAdapter(adapter);
        //加载数据
        loadData();

        // The callback's followedId argument is not used; the id is read from list at pos instead,
        // so pos must index the same list the adapter shows. The dialog opens before followUserId
        // is assigned, but no dialog click can reach cancelFocus until this handler returns.
        adapter.setOnFocusClickListener(new GonglueTableAdapter.OnFocusClickListener() {
            @Override
            public void OnFocusClickListener(int pos, String followedId) {
                //弹出是否取消关注对话框
                showDialog();
                followUserId = list.get(pos).getFollowUserId();
            }
        });

        // Tapping the row itself does nothing; only the follow control inside it reacts.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Builds a new bottom-anchored dialog on every call and overwrites the dialog field, so the
     * dismiss calls in onClick and cancelFocus always act on the latest one.
     */
    public void showDialog(){
        dialog = new Dialog(GuanzhuActivity.this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View view = LayoutInflater.from(this)
                .inflate(R.layout.popupwindow_layout, null);
        //初始化控件
        tv_focus_cancel = (TextView) view.findViewById(R.id.poppupwindow_quxiaoguanzhu);
        tv_cancel = (TextView) view.findViewById(R.id.poppupwindow_quxiao);
        //设置点击事件
        tv_cancel.setOnClickListener(this);
        tv_focus_cancel.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        //将布局设置给Dialog
        dialog.setContentView(view);
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With BOTTOM gravity, y is the offset from the window's bottom edge in pixels, so the
        // sheet sits 20 px above the screen bottom.
        lp.y = 20;//设置Dialog距离底部的距离
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
    }

    //加载数据
    private void loadData(){
        //获取userId
        userId = UserPreference.read("userId",null);
        //创建retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MineGuanzhuService bangService = retrofit.create(MineGuanzhuService.class);
        // userId may be null when nothing is stored under "userId"; it is passed to postList as it
        // is.
        Call<MineGuanzhuBean> call = bangService.postList(userId);
        call.enqueue(new Callback<MineGuanzhuBean>() {
            @Override
            public void onResponse(Call<MineGuanzhuBean> call, Response<MineGuanzhuBean> response) {
                // Only a response with both a body and a non-null data list changes the screen;
                // any other outcome, including onFailure, leaves the current list as it was.
                if(response!=null && response.body() != null){
                    if(response.body().getData()!=null){
                        Log.i("TAG","执行了---------->");

                        // Fetched rows are appended to list first and then handed to
                        // adapter.addAll; for example, three rows returned after a fresh initData
                        // leave list holding exactly those three.
                        list.addAll(response.body().getData());
                        adapter.addAll(list);

                    }
                }
            }

            @Override
            public void onFailure(Call<MineGuanzhuBean> call, Throwable t) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // One handler serves the activity's back arrow and the dialog's two items, keyed by view
        // id.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            //取消关注按钮
            case R.id.poppupwindow_quxiaoguanzhu:
                // The dialog stays open until the response to cancelFocus arrives and dismisses
                // it.
                cancelFocus();
                break;
            //取消按钮
            case R.id.poppupwindow_quxiao:
                // Plain cancel only closes the dialog and sends no request.
                dialog.dismiss();
                break;
        }
    }

    //取消关注
    private void cancelFocus(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GuanzhuService guanzhuService = retrofit.create(GuanzhuService.class);
        // The request combines the userId saved by loadData, the followUserId saved by the last
        // row tap, and the fixed third argument "1".
        Call<GuanzhuBean> call = guanzhuService.postListTwo(userId,followUserId,"1");
        call.enqueue(new Callback<GuanzhuBean>() {
            @Override
            public void onResponse(Call<GuanzhuBean> call, Response<GuanzhuBean> response) {
                // Everything below runs only when a body arrived. The dismissal, the followNum
                // decrement and the refresh broadcast come after the status branch, so they happen
                // for both outcomes.
                if(response!=null && response.body() != null){
                    // Status 1 shows the server message and reloads the list through initData; any
                    // other status only shows the message.
                    if(response.body().getStatus()==1){
                        String message = response.body().getData().getMessage();
                        Toast.makeText(GuanzhuActivity.this, message, Toast.LENGTH_SHORT).show();
                        //重新加载数据
                        initData();
                    }else{
                        String message = response.body().getData().getMessage();
                        Toast.makeText(GuanzhuActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    //并隐藏对话框
                    dialog.dismiss();
                    //当关注数减1
                    followNum--;
                    //发送广播，刷新财富页面的关注数据
                    sendBroadcast(new Intent("action.refreshCaiFu"));

                }
            }

            // A failed request leaves the dialog open, because only onResponse dismisses it.
            @Override
            public void onFailure(Call<GuanzhuBean> call, Throwable t) {

            }
        });
    }

    //获取当前用户关注数
    private void getCurrentUserInfo(){
        //创建retrofit对象
        Retrofit build = new Retrofit.Builder()
                .baseUrl("https://www.service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        UserDetialService userDetialService = build.create(UserDetialService.class);
        // Fetches the user's details by userId and copies the follow count into followNum when
        // user info is present; a failure leaves followNum unchanged.
        Call<UserDetialBean> call = userDetialService.postList(userId);
        call.enqueue(new Callback<UserDetialBean>() {
            @Override
            public void onResponse(Call<UserDetialBean> call, Response<UserDetialBean> response) {
                UserDetialBean.DataBean.UserInfoBean userInfo = response.body().getData().getUserInfo();
                if(userInfo!=null){
                    followNum = userInfo.getFollowNum();
                }
            }

            @Override
            public void onFailure(Call<UserDetialBean> call, Throwable t) {

            }
        });
    }
}
