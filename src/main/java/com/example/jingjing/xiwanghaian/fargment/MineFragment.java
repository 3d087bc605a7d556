/*
 * Runs a profile screen fragment. It binds header views and menu rows, sends each tap to a target
 * activity, and fills the header from two Retrofit requests keyed by the userId read from
 * UserPreference. For gated rows, users that GlobalHelper does not report as logged in go to
 * LoginActivity instead. initData is the single refresh entry: a broadcast receiver registered in
 * initView calls it, and so does onActivityResult when the personal-info screen returns. The
 * network callbacks write straight into the view fields, so initView must have bound them before
 * initData starts any request. A separate upload path base64-encodes a bitmap, posts it with
 * AsyncHttpClient and reloads the user details on success.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.CollectionActivity;
import com.example.jingjing.xiwanghaian.activity.FangAnActivity;
import com.example.jingjing.xiwanghaian.activity.GuanzhuActivity;
import com.example.jingjing.xiwanghaian.activity.HangjiaActivity;
import com.example.jingjing.xiwanghaian.activity.InformationActivity;
import com.example.jingjing.xiwanghaian.activity.IssueActivity;
import com.example.jingjing.xiwanghaian.activity.LoginActivity;
import com.example.jingjing.xiwanghaian.activity.MakeMoneyActivity;
import com.example.jingjing.xiwanghaian.activity.MessageActivity;
import com.example.jingjing.xiwanghaian.activity.MineCourseActivity;
import com.example.jingjing.xiwanghaian.activity.PersonalInfoActivity;
import com.example.jingjing.xiwanghaian.activity.QianBeiActivity;
import com.example.jingjing.xiwanghaian.activity.RecommendActivity;
import com.example.jingjing.xiwanghaian.activity.RouteActivity;
import com.example.jingjing.xiwanghaian.activity.SettingActivity;
import com.example.jingjing.xiwanghaian.activity.TreasureActivity;
import com.example.jingjing.xiwanghaian.bean.UserDetialBean;
import com.example.jingjing.xiwanghaian.bean.WealthBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.service.UserDetialService;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Passing this as the click listener for the rows means the BaseFragment type must implement
 * View.OnClickListener. findViewById and the init hooks used below also come from that superclass.
 */
public class MineFragment extends BaseFragment {
    private LinearLayout mine_guanzhu;
    private LinearLayout mime_collect;
    private LinearLayout mime_treasure;
    private RelativeLayout rl_gonglue;
    private RelativeLayout rl_fangAn;
    private RelativeLayout rl_setting;
    private RelativeLayout rl_hangjia;
    private RelativeLayout rl_gongKaiKe;
    private RelativeLayout rl_recommend;
    private RelativeLayout rl_zhuan;
    private RoundedImageView roundedImageView;
    private TextView tv_wealth;
    private RelativeLayout rl_qianbei;
    private RelativeLayout rl_submit;
    private TextView tv_message;
    /**
     * Holds the last base64 avatar string built by sendImage; nothing else in this class reads it
     * back.
     */
    private String img;
    private TextView iv_msg;
    private TextView iv_notifiction;
    private ImageView iv_labels;
    private Bitmap photo;
    private TextView tv_name;
    private TextView tv_focus;
    private TextView tv_collect;

    Unbinder unbinder;
    private String userId;

    private static int output_X = 160;
    private static int output_Y = 160;

    /**
     * Every id that initView looks up must exist in this layout. A missing one leaves its field
     * null, and the setOnClickListener or setText call on it throws later.
     */
    @Override
    public int getContentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // Every lookup here must finish before initAction and any network callback touch these
        // fields, since both dereference them without null checks.
        roundedImageView = (RoundedImageView) findViewById(R.id.roundedImageView);
        rl_qianbei = (RelativeLayout) findViewById(R.id.rl_qianbei);
        rl_hangjia = (RelativeLayout) findViewById(R.id.rl_hangjia);
        iv_msg = (TextView) findViewById(R.id.iv_personal_msg);

        mine_guanzhu = (LinearLayout) findViewById(R.id.mine_guanzhu);
        mime_collect = (LinearLayout) findViewById(R.id.mime_collect);
        mime_treasure = (LinearLayout) findViewById(R.id.mime_treasure);

        rl_gonglue = (RelativeLayout) findViewById(R.id.rl_submitGongLue);
        rl_fangAn = (RelativeLayout) findViewById(R.id.rl_fangAn);
        rl_setting = (RelativeLayout) findViewById(R.id.rl_setting);
        rl_gongKaiKe = (RelativeLayout) findViewById(R.id.rl_gongKaiKe);

        rl_recommend = (RelativeLayout) findViewById(R.id.rl_recommend);
        rl_zhuan = (RelativeLayout) findViewById(R.id.rl_zhuan);
        rl_submit = (RelativeLayout) findViewById(R.id.rl_submit);
        tv_wealth = (TextView) findViewById(R.id.tv_mime_wealth);
        tv_message = (TextView) findViewById(R.id.tv_message);
        iv_labels = (ImageView) findViewById(R.id.iv_labels);
        iv_notifiction = (TextView) findViewById(R.id.iv_notifition);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_focus = (TextView) findViewById(R.id.tv_focus);
        tv_collect = (TextView) findViewById(R.id.tv_collect);

        // The filter admits only this one action, and onReceive checks it again before refreshing.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.refreshCaiFu");
        // The receiver is registered on the host activity rather than the fragment, so it stays
        // active until onDestroy removes it. These two calls must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        getActivity().registerReceiver(mRefreshCaiFuBroadcastReceiver, intentFilter);
    }

    @Override
    protected void initAction() {

        // These calls run after initView has assigned each view; if it has not, they throw
        // NullPointerException. Every row shares the onClick switch below.
        mine_guanzhu.setOnClickListener(this);
        mime_collect.setOnClickListener(this);
        mime_treasure.setOnClickListener(this);
        rl_qianbei.setOnClickListener(this);
        rl_hangjia.setOnClickListener(this);

        rl_gonglue.setOnClickListener(this);
        iv_msg.setOnClickListener(this);

        rl_fangAn.setOnClickListener(this);
        rl_setting.setOnClickListener(this);
        rl_gongKaiKe.setOnClickListener(this);
        rl_recommend.setOnClickListener(this);
        rl_zhuan.setOnClickListener(this);
        rl_submit.setOnClickListener(this);
        iv_notifiction.setOnClickListener(this);
        //判断是否登陆
        roundedImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalHelper.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The local userId here feeds only the log line; the fetch methods read their own copy.
        Log.i("TAG", "执行了第三方----》");
        String userId = UserPreference.read("userId", null);
        Log.i("TAG", "userId----》" + userId);
        // The logged-in branch starts two independent async requests. Their callbacks can arrive
        // in either order, and each writes only its own views.
        if (GlobalHelper.isLoggedIn()) {
            getCurrentUserInfo();
            getWealth();
        } else {
            Log.i("TAG", "执行了未登录");
            // Because initData runs again on broadcasts and activity results, this branch resets
            // the avatar and counters. That way no earlier values stay on screen once the user is
            // no longer reported as logged in.
            Picasso
                    .with(getContext())
                    .load(R.mipmap.touxiang)
                    .into(roundedImageView);
            tv_wealth.setText("0");
            tv_collect.setText("0");
            tv_name.setText("登录/注册");
            tv_focus.setText("0");
        }
    }

    /**
     * Builds a fresh Retrofit instance on every call and posts the stored userId, which is null
     * when no value is saved under that key. On Android, Retrofit delivers the callback on the
     * main thread, so it can set the text directly.
     */
    private void getWealth() {
        String userId = UserPreference.read("userId", null);
        //获取服务的实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Service service = retrofit.create(Service.class);
        Call<WealthBean> call = service.postWealth(userId);
        call.enqueue(new Callback<WealthBean>() {
            @Override
            public void onResponse(Call<WealthBean> call, Response<WealthBean> response) {
                // A missing body or a null data object leaves the current wealth text untouched.
                // Only a present data object with a null wealth string resets it to "0". For
                // example, data.wealth "120" shows 120 and is saved under the key "wealth".
                if (response != null && response.body() != null) {
                    if (response.body().getData() != null) {
                        String wealth = response.body().getData().getWealth();
                        if (wealth != null) {
                            tv_wealth.setText(wealth);
                            UserPreference.save("wealth",wealth);
                        } else {
                            tv_wealth.setText("0");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WealthBean> call, Throwable t) {
                Log.i("TAG", "-------->" + t.getMessage());
                // Once the fragment is detached, getActivity can return null, so the toast is
                // shown only while it is still added.
                if (isAdded()) {
                    Toast.makeText(getActivity(), "获取个人财富失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * One Intent is shared across the cases, and each case sets its class. The follow, collection,
     * treasure, route, course, make-money and personal-info rows check login first. The other rows
     * open their activity directly, and the login redirect always uses a fresh Intent.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_personal_msg:
                //判断是否登陆
                if (GlobalHelper.isLoggedIn()) {
                    intent.setClass(getContext(), PersonalInfoActivity.class);
                    // This is the only row launched for a result through the fragment, so its
                    // return reaches onActivityResult and refreshes the header.
                    startActivityForResult(intent, CODE_REFLUSH_REQUEST);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.iv_notifition:
                startActivity(new Intent(getContext(), InformationActivity.class));
                break;
            //判断是否登陆
            case R.id.mine_guanzhu:
                if (GlobalHelper.isLoggedIn()) {
                    intent.setClass(getContext(), GuanzhuActivity.class);
                    // Launching through the host activity means any result from these screens goes
                    // to the activity, not to this fragment's onActivityResult.
                    getActivity().startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.mime_collect:
                if (GlobalHelper.isLoggedIn()) {
                    intent.setClass(getContext(), CollectionActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.mime_treasure:
                if (GlobalHelper.isLoggedIn()) {
                    intent.setClass(getContext(), TreasureActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.rl_qianbei:
                intent.setClass(getContext(), QianBeiActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_hangjia:
                intent.setClass(getContext(), HangjiaActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_submit:
                intent.setClass(getContext(), IssueActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_submitGongLue:
                if (GlobalHelper.isLoggedIn()) {
                    intent.setClass(getContext(), RouteActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.rl_gongKaiKe:
                if (GlobalHelper.isLoggedIn()) {
                    intent.setClass(getContext(), MineCourseActivity.class);
                    getActivity().startActivity(intent);
                }else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }

                break;
            case R.id.rl_fangAn:
                intent.setClass(getContext(), FangAnActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_zhuan:
               if (GlobalHelper.isLoggedIn()) {
                   intent.setClass(getContext(), MakeMoneyActivity.class);
                   getActivity().startActivity(intent);
               }else {
                      startActivity(new Intent(getContext(), LoginActivity.class));
               }
                break;
            case R.id.rl_recommend:
                intent.setClass(getContext(), RecommendActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_setting:
                intent.setClass(getContext(), SettingActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }

    //刷新财富的广播接收器
    private BroadcastReceiver mRefreshCaiFuBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The registration filter matches only this action, so broadcasts delivered through it
            // always pass this check.
            if (intent.getAction().equals("action.refreshCaiFu")) {
                Log.i("TAG", "收到广播");
                initData();
            }
        }
    };

    /**
     * onActivityResult uses this request code to recognise the personal-info return. It only needs
     * to differ from any other request code this fragment uses.
     */
    public static final int CODE_REFLUSH_REQUEST = 0x000000a7;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The refresh and the super call both happen only when the returning screen supplies a
        // data Intent. A result with null data is ignored entirely, whatever the resultCode.
        if (data != null) {
            switch (requestCode) {
                case CODE_REFLUSH_REQUEST:
                    initData();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 提交图片给服务器
     * @param bm
     */
    private void sendImage(final Bitmap bm) {
        final String userId = UserPreference.read("userId", null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality argument of 60 here and the output size
        // depends only on the bitmap.
        bm.compress(Bitmap.CompressFormat.PNG, 60, baos);
        //图片流到的数组
        byte[] bytes = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks every 76 characters. The server receives the avatar
        // as one multi-line string parameter.
        img = new String(Base64.encodeToString(bytes, Base64.DEFAULT));
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.add("userId", userId);
        //这里使用base64编码，因为传过来，图片都数据流
        //而服务接口要的是string参数
        params.add("avatar", img);
        client.post("https://www.app-backend.example/api/user/uploadAvatar", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // On success the local bitmap is shown at once. getCurrentUserInfo then refetches
                // the profile, and Picasso may replace this image with the server avatar URL when
                // that response arrives.
                roundedImageView.setImageBitmap(bm);
                getCurrentUserInfo();
                if (isAdded()) {
                    Toast.makeText(getActivity(), "设置成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * Like getWealth, this builds its own Retrofit instance per call and posts the stored userId.
     * Each nested null check that fails leaves the header exactly as it was.
     */
    private void getCurrentUserInfo() {
        String userId = UserPreference.read("userId", null);
        Log.i("TAG", "userId" + userId);
        //获取服务的实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        UserDetialService service = retrofit.create(UserDetialService.class);
        Call<UserDetialBean> call2 = service.postList(userId);
        call2.enqueue(new Callback<UserDetialBean>() {
            @Override
            public void onResponse(Call<UserDetialBean> call, Response<UserDetialBean> response) {
                // 页面已离开（isAdded()为false）时getContext()为null，不再显示
                if (response != null && response.body() != null && isAdded()) {
                    UserDetialBean.DataBean data = response.body().getData();
                    if (data != null) {
                        UserDetialBean.DataBean.UserInfoBean info = data.getUserInfo();
                        if (info != null) {                    //设置用户头像
                            String avatar = info.getAvatar();
                            // A null or empty avatar loads the bundled placeholder directly. For a
                            // real URL, the same placeholder shows while loading and again if
                            // Picasso fails to fetch it.
                            if (avatar != null && !avatar.equals("")) {
                                Picasso
                                        .with(getContext())
                                        .load(avatar)
                                        .placeholder(R.mipmap.personal)
                                        .error(R.mipmap.personal)
                                        .into(roundedImageView);
                            } else {
                                Picasso
                                        .with(getContext())
                                        .load(R.mipmap.personal)
                                        .into(roundedImageView);
                            }
                            //设置用户收藏数
                            String collectNum = info.getCollectNum();
                            // collectNum arrives as a string, so a null value is replaced with "0"
                            // rather than shown as text.
                            if (collectNum != null) {
                                tv_collect.setText(collectNum);
                            } else {
                                tv_collect.setText("0");
                            }
                            //设置用户名
                            String nickName = info.getNickName();
                            if (nickName != null && !nickName.equals("")) {
                                Log.i("TAG", "nickName..........》" + nickName);
                                tv_name.setText(nickName);
                            } else {
                                Log.i("TAG", "未命名..........》");
                                tv_name.setText("未命名");
                            }
                            //设置用户关注数
                            int followNum = info.getFollowNum();
                            tv_focus.setText(String.valueOf(followNum));
                            //判断是不是航家
                            final String user_type = info.getUser_type();
                            // The padding is in pixels and separates the name from any compound
                            // drawable set on this TextView.
                            tv_name.setCompoundDrawablePadding(5);
                            // user_type "1" and "2" both show the submit row but pick different
                            // badge images. Any other value hides the row and the badge. The else
                            // branch sets the badge to GONE, and neither the "1" nor the "2"
                            // branch sets it visible again.
                            if (user_type.equals("1")) {
                                rl_submit.setVisibility(View.VISIBLE);
                                iv_labels.setImageResource(R.mipmap.biaoqian_hangjia);
                            } else if (user_type.equals("2")) {
                                rl_submit.setVisibility(View.VISIBLE);
                                iv_labels.setImageResource(R.mipmap.biaoqian_qianbei);
                            } else {
                                rl_submit.setVisibility(View.GONE);
                                iv_labels.setVisibility(View.GONE);
                            }
                            //设置个人信息
                            String study_country = info.getStudy_country();
                            String school = info.getSchool();
                            String field = info.getField();
                            // Only type "2" can show the study line, and only when at least one of
                            // the three fields is non-empty. The parts are joined with single
                            // spaces: country "UK", school "X" and an empty field give "UK X ". If
                            // all three are empty, the line keeps its previous visibility.
                            if (user_type.equals("2")) {
                                if ((study_country != null && !study_country.equals("")) ||
                                        (field != null && !field.equals("")) ||
                                        (school != null && !school.equals(""))
                                        ) {
                                    tv_message.setVisibility(View.VISIBLE);
                                    tv_message.setText(study_country +
                                            " " + school + " " + field);
                                }
                            } else {
                                tv_message.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserDetialBean> call, Throwable t) {
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mRefreshCaiFuBroadcastReceiver);
    }
}
