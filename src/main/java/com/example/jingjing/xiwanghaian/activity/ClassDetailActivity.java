/*
 * Shows one lesson's detail screen. It reads a lesson id from the launching intent, fetches
 * lesson, teacher and applicant data through a Retrofit service, and fills the views and the
 * applicant list from the response. Applying (after a payment confirmation dialog) or cancelling
 * an application posts to the same service, and on success it clears the list and reloads the
 * detail. The detail response also carries chat credentials: the group chat button logs into the
 * chat client with them on a background thread and opens the group chat, and the back button logs
 * out again before closing.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.CustomView.MyListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.ApplyAdapter;
import com.example.jingjing.xiwanghaian.bean.ApplyBean;
import com.example.jingjing.xiwanghaian.bean.ClassApplyResultBean;
import com.example.jingjing.xiwanghaian.bean.ClassTableDetialBean;
import com.example.jingjing.xiwanghaian.param.ClassApplyParam;
import com.example.jingjing.xiwanghaian.param.ClassTableDetialParam;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.GlideCircleTransform;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ClassDetailActivity extends BaseActivity {
    @BindView(R.id.appBarLayout) AppBarLayout appBarLayout;
    @BindView(R.id.class_toolbar)Toolbar toolbar;
    @BindView(R.id.iv_class_back) ImageView iv_back;
    @BindView(R.id.iv_class_userLogo) ImageView iv_userLogo;
    @BindView(R.id.tv_class_nickName)TextView tv_nickName;
    @BindView(R.id.tv_class_detial_message) TextView tv_message;
    @BindView(R.id.iv_class) ImageView iv_class;
    @BindView(R.id.tv_class_label) TextView tv_classLabel;
    @BindView(R.id.tv_entryFee) TextView tv_entryFee;
    @BindView(R.id.tv_duration) TextView tv_duration;
    @BindView(R.id.tv_maxNum) TextView tv_maxNum;
    @BindView(R.id.tv_description) TextView tv_description;
    @BindView(R.id.tv_detial_title) TextView tv_detialTitle;
    @BindView(R.id.tv_class_apply)TextView tv_apply;
    @BindView(R.id.ll_apply_success)LinearLayout ll_applySuccess;
    @BindView(R.id.tv_class_apply_cancel)TextView tv_classApplyCancel;
    @BindView(R.id.tv_class_startTime) TextView tv_startTime;
    @BindView(R.id.tv_class_group_chat) TextView tv_classGroupChat;
    @BindView(R.id.tv_applyNum) TextView tv_applyNum;
    @BindView(R.id.lv_applyNaum) MyListView listview;
    @BindView(R.id.rl_title_back) RelativeLayout rlTitleBack;
    @BindView(R.id.ll_class) LinearLayout llClass;
    /**
     * Lesson id from the intent extra "lessonId"; kept as a string and parsed with Integer.valueOf
     * only when applying or cancelling.
     */
    private String lessonId;
    /**
     * Holds the most recent detail request, replaced on every loadData call; onDestroy cancels
     * whichever one is current.
     */
    private Call<ClassTableDetialBean> call;
    /**
     * Set by fillLessonData; entryFee is shown again in the pay dialog, and groupId is passed to
     * the chat screen under the "userId" key.
     */
    private String entryFee,groupId,title;
    /**
     * Backing list for applyAdapter; each detail response appends to it, so apply and cancel clear
     * it before reloading to avoid duplicate rows.
     */
    private List<ClassTableDetialBean.DataBean.ApplyListBean> applyList = new ArrayList<>();
    private ApplyAdapter applyAdapter;
    private AlertDialog.Builder payDialog;
    private AlertDialog alertDialog;
    /**
     * Chat credentials from the detail response; they stay null until a response with an im user
     * arrives, and startChat refuses to log in while imuser is null or empty.
     */
    private String imuser,impasswd;
    private Service service;
    /**
     * Message id that the chat callbacks post so the progress indicator is hidden through the
     * handler.
     */
    private static final int TO_HIDE = 254;
    /**
     * Set true only by a successful chat login and back to false on a successful logout; logoutIM
     * checks it to decide whether to log out before finishing.
     */
    private boolean isLogin = false;

    //环信登录或退出结束后隐藏进度框
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler is bound to the looper of the thread that built the
            // activity, so hideProgress runs there even though the chat callbacks send from other
            // threads.
            switch (msg.what){
                case TO_HIDE:
                    hideProgress();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    @Override
    public int getContentLayout() {
        return R.layout.activity_class_detial;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        Intent intent = getIntent();
        // The launching intent must carry extras; a missing "lessonId" key leaves lessonId null,
        // and the detail request then carries that null.
        lessonId = intent.getExtras().getString("lessonId");
        Drawable drawable = iv_class.getBackground();//获取到背景图片自动适应的对象
        // mutate gives this view its own drawable state, so the gray multiply tint does not spread
        // to other users of the same background resource.
        drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);//默认背景颜色
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        // Title and subtitle are blanked before the toolbar becomes the action bar, so no default
        // text is drawn over the header.
        setSupportActionBar(toolbar);
    }

    @Override
    protected void initData() {
        applyAdapter = new ApplyAdapter(applyList, this);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.learnapp.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The service must exist before loadData, which uses it at once; Retrofit on Android
        // delivers the response later on the main thread, so attaching the adapter after the call
        // is queued is still in time.
        service = retrofit.create(Service.class);
        applyAdapter = new ApplyAdapter(applyList,this);
        loadData();
        listview.setAdapter(applyAdapter);
    }

    /**
     * Sends the detail request, adding the stored user id when someone is logged in, and fills the
     * screen when the response arrives.
     */
    private void loadData(){
        if (GlobalHelper.isLoggedIn()){
            String userId = UserPreference.read("userId",null);
            call = service.postClassDetail(new ClassTableDetialParam(lessonId,userId));
        }else {
            call = service.postClassDetail(new ClassTableDetialParam(lessonId));
        }
        call.enqueue(new Callback<ClassTableDetialBean>() {
            @Override
            public void onResponse(Call<ClassTableDetialBean> call, Response<ClassTableDetialBean> response) {
                // A null body or null data leaves the screen unchanged and shows no message; the
                // user info is filled before the lesson info.
                if (response != null && response.body() != null && response.body().getData() != null){
                    ClassTableDetialBean.DataBean.UserInfoBean userInfo = response.body().getData().getUserInfo();
                    fillUserInfoData(userInfo);
                    ClassTableDetialBean.DataBean.LessonInfoBean lessonInfo = response.body().getData().getLessonInfo();
                    fillLessonData(lessonInfo);
                    // Appends rather than replaces, which is why the apply and cancel paths clear
                    // applyList before calling loadData again.
                    applyList.addAll(response.body().getData().getApplyList());
                    applyAdapter.notifyDataSetChanged();
                    // Credentials are overwritten only when the response includes an im user, so
                    // earlier values survive a reload without one.
                    if (response.body().getData().getImUser() != null){
                        imuser = response.body().getData().getImUser().getImUser();
                        impasswd = response.body().getData().getImUser().getImPasswd();
                    }

                }
            }

            @Override
            public void onFailure(Call<ClassTableDetialBean> call, Throwable t) {
                // Cancelled calls also arrive here; skipping the toast keeps the cancel in
                // onDestroy silent.
                if (!call.isCanceled()) {
                    Toast.makeText(ClassDetailActivity.this, "加载数据失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sets the apply button from lessonStatus and isApplied, loads the cover image, and writes the
     * fee, duration, size, description, title, start time, applicant count and label.
     */
    private void fillLessonData(ClassTableDetialBean.DataBean.LessonInfoBean lessonInfo){

        String duration = lessonInfo.getDuration();
            entryFee = lessonInfo.getEntryFee();
        String maxNum = lessonInfo.getMaxNum();
        String desc = lessonInfo.getDesc();
            title = lessonInfo.getTitle();
        String logoImg = lessonInfo.getLogoImg();
        String applyNum = lessonInfo.getApplyNum();
        String startTime = lessonInfo.getStartTime();
        groupId = lessonInfo.getGroupId();
        int lessonStatus = lessonInfo.getLessonStatus();//课程状态 预约 已上 结束
        int isApplied = lessonInfo.getIsApplied();
        // Status 2 shows the ended text and disables clicks. For 0 or 1, isApplied 0 shows the
        // apply text and isApplied 1 hides the button and shows the applied panel. Any other value
        // leaves the button as it was.
        if (lessonStatus == 2){
            tv_apply.setText("课程已结束");
            tv_apply.setClickable(false);
        }else if (lessonStatus == 0 || lessonStatus == 1){
            if (isApplied == 0){
                tv_apply.setText("我要报名");

            }else if (isApplied == 1){
                tv_apply.setVisibility(View.GONE);
                ll_applySuccess.setVisibility(View.VISIBLE);
            }
        }

        // A null or empty logo sets the blank picture directly; otherwise Glide loads the logo as
        // a bitmap and shows the blank picture meanwhile.
        if (logoImg != null && !"".equals(logoImg)){
            Glide.with(this)
                    .load(logoImg)
                    .asBitmap()
                    .placeholder(R.mipmap.blankpic)
                    .into(iv_class);
        }else {
            iv_class.setImageResource(R.mipmap.blankpic);//如果logoImg没有，则把本地图片设成默认背景
        }
        // Reapplies the gray tint to the view's background after the image is set.
        Drawable drawable = iv_class.getBackground();
        drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

        tv_entryFee.setText("报名费：" + entryFee +"海岸币");
        tv_duration.setText("时长：" + duration + "分钟");
        tv_maxNum.setText("人数：" + maxNum);
        tv_description.setText(desc);

        //课程主题
        tv_detialTitle.setText(title);
        //课程时间转换
        long addTime = Long.parseLong(startTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd/ HH:mm ");
        // Fixed to Asia/Shanghai so the formatted time matches the Beijing time label whatever the
        // device zone.
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String formattedTime = formatter.format(addTime *1000L);
        tv_startTime.setText("开课时间：北京时间" + formattedTime);
        // Shows applied over maximum; for example, applyNum 3 and maxNum 20 give 报名人数(3/20).
        tv_applyNum.setText("报名人数(" + applyNum + "/" +maxNum+ ")");
        String labelType = lessonInfo.getLabelType();
        lessonLabelType(labelType);
    }

    private void fillUserInfoData(ClassTableDetialBean.DataBean.UserInfoBean userInfo){

        String nickName = userInfo.getNickName();
        // A null or empty nickname shows the 未命名 placeholder instead.
        if (nickName != null && !nickName.equals("")){
            tv_nickName.setText(nickName);
        }else {
            tv_nickName.setText("未命名");
        }

        String userLogo = userInfo.getUserLogo();
        if (userLogo != null && !"".equals(userLogo)){
            Glide.with(this)
                    .load(userLogo)
                    .asBitmap()
                    .transform(new GlideCircleTransform(this))
                    .placeholder(R.mipmap.default_pic)
                    .into(iv_userLogo);
        }else {
            iv_userLogo.setImageResource(R.mipmap.default_pic);
        }
        String user_type = userInfo.getUserType();
        // userType "1" and "2" each put a different badge to the right of the nickname. setBounds
        // is needed because setCompoundDrawables draws with the drawable's own bounds. Any other
        // value clears the badge.
        if (user_type.equals("1")){
            Drawable drawable = getResources().getDrawable(R.mipmap.biaoqian_hangjia);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_nickName.setCompoundDrawables(null, null, drawable, null);
        }else if (user_type.equals("2")){
            Drawable drawable = getResources().getDrawable(R.mipmap.biaoqian_qianbei);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_nickName.setCompoundDrawables(null, null, drawable, null);
        }else {
            tv_nickName.setCompoundDrawables(null, null, null, null);
        }
        String study_country = userInfo.getStudy_country();
        String school = userInfo.getSchool();
        String field = userInfo.getField();
        // Only type "2" can show the country, school and field line, and only when at least one of
        // them is non-empty; for every other type the line is hidden.
        if (user_type.equals("2")){
            if ((study_country != null && !study_country.equals("")) || (field != null && !field.equals("")) || ((school != null && !school.equals("")))) {
                tv_message.setVisibility(View.VISIBLE);
                tv_message.setText(study_country + " " + school + " " + field);
            }
        }else {
            tv_message.setVisibility(View.GONE);
        }
    }
    private void lessonLabelType(String labelType){

        // Maps label codes "1" to "4" to their category text; any other code leaves the label as
        // it was.
        switch (labelType) {
            case "1":
                tv_classLabel.setText("语言考试");
                break;
            case "2":
                tv_classLabel.setText("留学申请");
                break;
            case "3":
                tv_classLabel.setText("行前准备");
                break;
            case "4":
                tv_classLabel.setText("留学生活");
                break;
        }
    }
    @OnClick({R.id.iv_class_back,R.id.tv_class_apply,R.id.tv_class_apply_cancel,R.id.tv_class_group_chat})
    public void click(View v){
        // Back logs out of chat first when needed. Apply opens the payment confirmation when
        // logged in and the login screen otherwise. Cancel and group chat go straight to their
        // actions.
        switch (v.getId()){
            case R.id.iv_class_back:
                logoutIM();
                break;
            case R.id.tv_class_apply:
                if (GlobalHelper.isLoggedIn()){
                    showPayDialog();
                }else {
                    startActivity(new Intent(ClassDetailActivity.this, LoginActivity.class));
                }
                break;
            case R.id.tv_class_apply_cancel:
                cancelApplyClass();
                break;
            case R.id.tv_class_group_chat:
             startChat();
                break;
        }
    }

    private void logoutIM(){
        // When logged into chat, logout runs on a new thread and the screen finishes only on
        // success; on error the progress is hidden and the screen stays open. Otherwise it
        // finishes at once.
        if (isLogin){
            showProgress(iv_back,"正在提交中......");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EMClient.getInstance().logout(false, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            isLogin = false;
                            handler.sendEmptyMessage(TO_HIDE);
                            finish();
                        }

                        @Override
                        public void onError(int code, String message) {
                            handler.sendEmptyMessage(TO_HIDE);

                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }
                    });
                }
            }).start();

        }else {
            finish();
        }

    }

    /**
     * Builds the confirmation dialog from a custom layout showing the entry fee and the stored
     * balance; with no stored balance, the balance line keeps its layout default.
     */
    private void showPayDialog(){
        String coinNum = UserPreference.read("wealth",null);
        payDialog = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_new_layout,null);
        TextView title = (TextView) view.findViewById(R.id.dialog_new_layout_title);
        title.setText("报名需要支付" + entryFee +"海岸币");
        title.setTextSize(14);
        TextView wealth = (TextView) view.findViewById(R.id.dialog_wealth);
        if (coinNum != null && !coinNum.equals("")){
            wealth.setText("(余额：" + coinNum + "海岸币)");
        }
        TextView tips = (TextView) view.findViewById(R.id.dialog_tips);
        tips.setVisibility(View.VISIBLE);
        tips.setText("提示：公开课最晚可在开课30分钟前取消报名");
        TextView negative = (TextView) view.findViewById(R.id.dialog_negative);
        TextView positive = (TextView) view.findViewById(R.id.dialog_positive);
        positive.setText("确定");
        payDialog.setView(view);
        payDialog.create();
        // show returns the dialog that both buttons dismiss; the listeners are set afterwards on
        // views inside that dialog's content.
        alertDialog = payDialog.show();
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the dialog and then sends the application.
                alertDialog.dismiss();
                applyClass();
            }
        });
    }
    /**
     * Posts the cancel with the stored user id and the parsed lessonId. On status 1 it restores
     * the apply button, hides the applied panel, and clears then reloads the list; any other
     * status only hides the progress, with no message.
     */
    private void cancelApplyClass(){
        showProgress(tv_apply,"正在提交中......");
        String userId = UserPreference.read("userId", null);
        Call<ApplyBean> call = service.postClassApplyCancel(userId,Integer.valueOf(lessonId));
        call.enqueue(new Callback<ApplyBean>() {
            @Override
            public void onResponse(Call<ApplyBean> call, Response<ApplyBean> response) {
                hideProgress();
                if (response!= null && response.body()!=null && response.body().getStatus() == 1){
                    Toast.makeText(ClassDetailActivity.this, "取消报名成功", Toast.LENGTH_SHORT).show();
                    applyList.clear();
                    ll_applySuccess.setVisibility(View.GONE);
                    tv_apply.setVisibility(View.VISIBLE);
                    tv_apply.setText("我要报名");
                    loadData();
                }
            }

            @Override
            public void onFailure(Call<ApplyBean> call, Throwable t) {
                hideProgress();
                Toast.makeText(ClassDetailActivity.this, "取消报名失败", Toast.LENGTH_SHORT).show();
            }
        });

    }
    private void applyClass(){
        showProgress(tv_apply,"正在提交中......");
        String userId = UserPreference.read("userId", null);
        // Both ids go through Integer.valueOf, which throws NumberFormatException if either is not
        // numeric; this path is reached only when logged in.
        Call<ClassApplyResultBean> call = service.postClassApply(new ClassApplyParam(Integer.valueOf(lessonId),Integer.valueOf(userId)));
        call.enqueue(new Callback<ClassApplyResultBean>() {
            @Override
            public void onResponse(Call<ClassApplyResultBean> call, Response<ClassApplyResultBean> response) {
                hideProgress();
                if (response != null && response.body() != null){

                    // Status 1 with data switches to the applied panel, reloads the detail, and
                    // broadcasts action.refreshCaiFu so wealth displays can refresh.
                    if (response.body().getStatus() == 1){
                        if (response.body().getData() != null){
                            Toast.makeText(ClassDetailActivity.this, "报名成功", Toast.LENGTH_SHORT).show();
                            tv_apply.setVisibility(View.GONE);
                            ll_applySuccess.setVisibility(View.VISIBLE);
                            response.body().getData().getImUser();
                            applyList.clear();
                            loadData();
                            Intent intent = new Intent();
                            intent.setAction("action.refreshCaiFu");
                            sendBroadcast(intent); //刷新财富
                        }
                    }else if (response.body().getCode() == 20050){
                       Toast.makeText(ClassDetailActivity.this, "海岸币不足，请充值", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(ClassDetailActivity.this, RechargeActivity.class));
                    }
                }
            }

            @Override
            public void onFailure(Call<ClassApplyResultBean> call, Throwable t) {
                hideProgress();
                Toast.makeText(ClassDetailActivity.this, "报名失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 登录环信
     */
    private void login(final String imUserName, final String imPasswd) {
        // Login runs on a new thread. On success it sets isLogin and opens ChatActivity with
        // chatType 2 and groupId under "userId"; both outcomes hide the progress through the
        // handler.
        showProgress(tv_classGroupChat,"正在提交中......");
        new Thread(new Runnable() {
            public void run() {
                EMClient.getInstance().login(imUserName, imPasswd, new EMCallBack() {//回调
                    @Override
                    public void onSuccess() {
                        isLogin = true;
                        handler.sendEmptyMessage(TO_HIDE);
                        Intent intent = new Intent(ClassDetailActivity.this,ChatActivity.class);
                        intent.putExtra("chatType",2);
                        intent.putExtra("userId",groupId);
                        startActivity(intent);
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        handler.sendEmptyMessage(TO_HIDE);
                    }
                });
            }
        }).start();
    }
    /**
     * Needs imuser from an earlier detail response; before one arrives it only shows a toast.
     */
    private void startChat(){
        if (imuser != null && !imuser.equals("")){
            login(imuser,impasswd);
        }else {
            Toast.makeText(this, "failure", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and connects click to the ids listed on it.
        ButterKnife.bind(this);
    }

    /**
     * After the cancel, the detail callback goes to onFailure, where isCanceled suppresses the
     * error toast.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 离开页面后不再填充详情（已销毁的页面不能再加载图片）
        call.cancel();
    }
}
