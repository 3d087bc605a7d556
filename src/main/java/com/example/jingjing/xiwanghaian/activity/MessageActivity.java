/*
 * Shows one user's profile card and photo gallery. initData takes the user id from the "userId"
 * intent extra, or from the stored preference when there is none, and starts two independent
 * Retrofit requests with it: one for profile details and one for gallery images. Each reply fills
 * only its own bound views, and the two can arrive in either order. Both calls are kept in a
 * shared list so that onDestroy can cancel any still pending. The failure handler uses isCanceled
 * to tell those cancellations apart from real errors.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.jingjing.xiwanghaian.CustomView.GlideRoundTransform;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.GalleryBean;
import com.example.jingjing.xiwanghaian.bean.UserDetialBean;
import com.example.jingjing.xiwanghaian.service.UserDetialService;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.mob.MobSDK;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MessageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rv_msg)
    RoundedImageView rv_headview;
    @BindView(R.id.tv_msg_nickName)
    TextView tv_nickName;
    @BindView(R.id.tv_msg_focus)
    TextView tv_focus;
    @BindView(R.id.tv_msg_collect)
    TextView tv_collect;
    @BindView(R.id.tv_msg_name)
    TextView tv_name;
    @BindView(R.id.tv_msg_sex)
    TextView tv_sex;
    @BindView(R.id.tv_msg_area)
    TextView tv_area;
    @BindView(R.id.tv_msg_school)
    TextView tv_school;
    @BindView(R.id.tv_msg_country)
    TextView tv_country;
    @BindView(R.id.tv_msg_edu)
    TextView tv_edu;
    @BindView(R.id.tv_msg_major)
    TextView tv_major;
    @BindView(R.id.tv_msg_abroad)
    TextView tv_abroad;
    @BindView(R.id.iv_msg_back)
    ImageView iv_back;
    @BindView(R.id.ll_msg_viewGroup)
    LinearLayout imageGroup;
    private RequestManager glideRequest;
    /**
     * Both request methods add to this list and it is never cleared, so onDestroy cancels every
     * call made during the page's life, including finished ones.
     */
    private List<Call<?>> calls = new ArrayList<>();//离开时取消的请求

    @Override
    public int getContentLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
    }

    @Override
    protected void initData() {
        // 别人的名片（如攻略列表）带"userId"，自己的名片不带
        String userId = getIntent().getStringExtra("userId");
        // The preference read defaults to null, so userId can still be null here and is passed on
        // unchanged to both requests.
        if (userId == null) {
            userId = UserPreference.read("userId", null);
        }
        requestData(userId);
        requestGallery(userId);
        iv_back.setOnClickListener(this);
    }

    private void requestData(String userId) {

        String baseUrl = "https://www.app-backend.example/";
        // A new Retrofit instance is built for each request; the Gson converter turns the response
        // JSON into UserDetialBean.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
        UserDetialService userDetialService = retrofit.create(UserDetialService.class);
        Call<UserDetialBean> call = userDetialService.postList(userId);
        // The call is recorded before enqueue so that onDestroy can always reach it, even if the
        // page closes while the request is in flight.
        calls.add(call);
        call.enqueue(new Callback<UserDetialBean>() {
            @Override
            public void onResponse(Call<UserDetialBean> call, Response<UserDetialBean> response) {
                // If the response, body, data or userInfo is missing at any level, every view
                // keeps its layout text and no message is shown.
                if (response != null && response.body() != null && response.body().getData() != null) {
                    UserDetialBean.DataBean.UserInfoBean userInfo = response.body().getData().getUserInfo();
                    if (userInfo != null) {
                        String avatar = userInfo.getAvatar();
                        String nickName = userInfo.getNickName();
                        int followNum = userInfo.getFollowNum();
                        String collectNum = userInfo.getCollectNum();
                        String sex = userInfo.getSex();
                        String area = userInfo.getUser_area();
                        String edu = userInfo.getEducation();
                        String school = userInfo.getUser_school();
                        String leave_time = userInfo.getLeave_time();
                        String country = userInfo.getUser_country();
                        userInfo.getUser_type();
                        String major = userInfo.getProfession();
                        // A null or empty avatar loads the bundled personal drawable directly;
                        // otherwise that same drawable is shown while the URL loads and if loading
                        // fails.
                        if (avatar != null && !avatar.equals("")) {
                            Picasso.with(MobSDK.getContext()).load(avatar).placeholder(R.mipmap.personal).error(R.mipmap.personal).into(rv_headview);
                        } else {
                            Picasso.with(MobSDK.getContext()).load(R.mipmap.personal).into(rv_headview);
                        }
                        // One nickname fills both the header and the labelled row, and both fall
                        // back to the same default text.
                        if (nickName != null && !nickName.equals("")) {
                            tv_nickName.setText(nickName);
                            tv_name.setText("昵称" + "  " + nickName);
                        } else {
                            tv_nickName.setText("未命名");
                            tv_name.setText("昵称" + "  " + "未命名");
                        }
                        // followNum is an int, so it is always shown; for example, 0 gives "关注 0".
                        tv_focus.setText("关注" + " " + String.valueOf(followNum));
                        // Only null falls back to "0"; an empty string is shown as a blank count.
                        if (collectNum != null) {
                            tv_collect.setText("收藏" + " " + collectNum);
                        } else {
                            tv_collect.setText("收藏" + " " + "0");
                        }
                        // Null or "0" means unset, "1" maps to 女 and "2" to 男; any other value
                        // leaves tv_sex with its previous text.
                        if (sex != null && !sex.equals("0")) {
                            if (sex.equals("1")) {
                                tv_sex.setText("性别" + "  " + "女");
                            } else if (sex.equals("2")) {
                                tv_sex.setText("性别" + "  " + "男");
                            }
                        } else {
                            tv_sex.setText("性别" + "  " + "未设置");
                        }
                        // This and the following fields share one rule: null or empty shows "未设置",
                        // and anything else is appended after the label and two spaces.
                        if (area != null && !area.equals("")) {
                            tv_area.setText("地区" + "  " + area);
                        } else {
                            tv_area.setText("地区" + "  " + "未设置");
                        }
                        if (school != null && !school.equals("")) {
                            tv_school.setText("学校" + "  " + school);
                        } else {
                            tv_school.setText("学校" + "  " + "未设置");
                        }
                        if (country != null && !country.equals("")) {
                            tv_country.setText("意向国家" + "  " + country);
                        } else {
                            tv_country.setText("意向国家" + "  " + "未设置");
                        }
                        if (edu != null && !edu.equals("")) {
                            tv_edu.setText("目前学历" + "  " + edu);
                        } else {
                            tv_edu.setText("目前学历" + "  " + "未设置");
                        }
                        if (major != null && !major.equals("")) {
                            tv_major.setText("专业方向" + "  " + major);
                        } else {
                            tv_major.setText("专业方向" + "  " + "未设置");
                        }
                        if (leave_time != null && !leave_time.equals("")) {
                            tv_abroad.setText("出国时间" + "  " + leave_time);
                        } else {
                            tv_abroad.setText("出国时间" + "  " + "未设置");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserDetialBean> call, Throwable t) {
                if (!call.isCanceled()) {//离开页面取消的不算失败
                    Toast.makeText(MessageActivity.this, "获取个人数据失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void requestGallery(String userId) {

        String baseUrl = "https://www.app-backend.example/";
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
        UserDetialService userDetialService = retrofit.create(UserDetialService.class);
        Call<GalleryBean> call = userDetialService.postGalleryList(userId);
        calls.add(call);
        call.enqueue(new Callback<GalleryBean>() {
            @Override
            public void onResponse(Call<GalleryBean> call, Response<GalleryBean> response) {
                // The data list itself is not null-checked here, because the next branch handles
                // both null and empty.
                if (response != null && response.body() != null) {
                    List<GalleryBean.DataBean> dataBeen = response.body().getData();
                    // Old thumbnails are removed before adding new ones, so a second reply
                    // replaces the gallery instead of adding to it.
                    imageGroup.removeAllViews();
                    // With no images the group is set to GONE, so it takes no space in the layout.
                    if (dataBeen != null&&dataBeen.size()>0) {
                        imageGroup.setVisibility(View.VISIBLE);
                        ImageView[] images = new ImageView[dataBeen.size()];//获取图片个数
                        //图片显示
                        for (int i = 0; i < images.length; i++) {

                            ImageView iv = new ImageView(MessageActivity.this);
                            // The size is in raw pixels: each thumbnail is 216 by 216 plus 6 px on
                            // each side and 20 px above and below, so it occupies 228 px across.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(216, 216);
                            layoutParams.setMargins(6, 20, 6, 20);
                            iv.setLayoutParams(layoutParams);
                            // FIT_XY stretches every image to the square, whatever its aspect
                            // ratio.
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            images[i] = iv;
                            glideRequest = Glide.with(MessageActivity.this);
                            String imgs = dataBeen.get(i).getImage();
                            // Glide loads the image URL into this view with the blanksmall
                            // drawable as placeholder and error image, rounded by
                            // GlideRoundTransform.
                            glideRequest.load(imgs).error(R.mipmap.blanksmall).placeholder(R.mipmap.blanksmall).transform(new GlideRoundTransform(MessageActivity.this)).into(images[i]);
                            imageGroup.addView(images[i]);
                        }
                    } else {
                        imageGroup.setVisibility(View.GONE);
                    }
                }
            }

            // Gallery failures are ignored, so the group keeps whatever visibility the layout
            // gives it.
            @Override
            public void onFailure(Call<GalleryBean> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // 离开后的回复不再往已销毁的页面里加载图片（视图已解绑，Glide也不能再用）
        for (Call<?> call : calls) {
            // Cancelled calls that were still pending end up in onFailure, where isCanceled
            // suppresses the error toast.
            call.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so other ids never reach here.
        switch (v.getId()) {
            case R.id.iv_msg_back:
                finish();
                break;
        }
    }
}
