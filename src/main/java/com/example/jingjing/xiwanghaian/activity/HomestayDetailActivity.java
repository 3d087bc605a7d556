/*
 * Shows one rental listing with its owner, photos, facilities and a paged comment list, in one of
 * two modes: homestay, or student apartment when the launching extras carry type "dormitory".
 * initView reads the listing id, picks the mode and builds the Retrofit service. initData then
 * fires the detail request and the first comment page. The detail callback fills the owner block,
 * the listing text, the banner ViewPager and up to four facility icons, and stores the values that
 * sharing, calling and the facility screen read later. Comment pages are appended to dataList,
 * which the list adapter also holds.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.CustomView.MoneyView;
import com.example.jingjing.xiwanghaian.CustomView.MyListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.HomestayPageAdapter;
import com.example.jingjing.xiwanghaian.adapter.StoreCommentListAdapter;
import com.example.jingjing.xiwanghaian.bean.HomestayCommentBean;
import com.example.jingjing.xiwanghaian.bean.HomestayDetialBean;
import com.example.jingjing.xiwanghaian.bean.StoreCommentListBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.DataUtil;
import com.example.jingjing.xiwanghaian.utils.GlideCircleTransform;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 展示房源页面
 */
public class HomestayDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_homestay_back)
    ImageView iv_back;
    @BindView(R.id.homestay_detial_share)
    ImageView iv_share;
    @BindView(R.id.listView_HomestayDetail)
    MyListView listview;
    @BindView(R.id.rl_house_message)
    RelativeLayout rl_message;
    @BindView(R.id.tv_house_call)
    TextView tv_call;
    @BindView(R.id.rl_homestay_detial_title)
    RelativeLayout rlHomestayDetialTitle;
    @BindView(R.id.homestay_viewpager)
    ViewPager viewpager;
    @BindView(R.id.icon_layout)
    LinearLayout icon_Layout;
    @BindView(R.id.tv_homestay_title)
    TextView tv_homestayTitle;
    @BindView(R.id.iv_homestay_userLogo)
    ImageView iv_userLogo;
    @BindView(R.id.tv_homestay_nickName)
    TextView tv_nickName;
    @BindView(R.id.tv_class_homestay_message)
    TextView tv_message;
    @BindView(R.id.tv_homestay_rentstart)
    TextView tv_rentstart;
    @BindView(R.id.tv_homestay_address)
    TextView tv_address;
    @BindView(R.id.tv_homestay_transporta)
    TextView tv_transportation;
    @BindView(R.id.tv_homestay_feature)
    TextView tv_feature;
    @BindView(R.id.tv_homestay_location)
    TextView tv_location;
    @BindView(R.id.tv_homestay_school)
    TextView tv_school;
    @BindView(R.id.tv_homestay_contact)
    TextView tv_contact;
    @BindView(R.id.tv_homestay_wechat)
    TextView tv_wechat;
    @BindView(R.id.tv_homestay_email)
    TextView tv_email;
    @BindView(R.id.tv_homestay_mobile)
    TextView tv_mobile;
    @BindView(R.id.ll_homestay_facility)
    LinearLayout ll_facilityGroup;
    @BindView(R.id.tv_homestay_more)
    TextView tv_more;
    @BindView(R.id.tv_house_rentInfo)
    TextView tv_rentInfo;
    /**
     * Custom money view; the rent string is passed in through setMoneyText rather than setText.
     */
    @BindView(R.id.tv_homestay_rentMoney)
    MoneyView tv_rentMoney;
    @BindView(R.id.btn_house_send)
    Button btn_send;
    @BindView(R.id.et_house_comment)
    EditText et_comment;
    @BindView(R.id.ll_house_comment)
    LinearLayout ll_comment;
    @BindView(R.id.tv_homestay_commentNum)
    TextView tv_commentNum;
    @BindView(R.id.tv_homestay_detial_title)
    TextView tv_title;
    /**
     * Owner block, hidden entirely in student apartment mode by fillUserInfoData.
     */
    @BindView(R.id.rl_dormitory_userInfo)
    RelativeLayout rl_dormitoryUserInfo;
    private HomestayPageAdapter adapter;
    private String shareUrl;
    private StoreCommentListAdapter commentaAapter;
    private Service service;
    /**
     * Backing list shared with commentaAapter: each loaded page is appended here, and it is
     * cleared after a comment is posted successfully.
     */
    private List<StoreCommentListBean.DataBean.ListBean> dataList = new ArrayList<>();
    /**
     * One-based comment page number: the footer button increments it and sendComment resets it to
     * 1.
     */
    private int page = 1;
    /**
     * Load-more footer, built in initData; it is removed when the very first page comes back with
     * fewer than 20 comments.
     */
    private View footerView;
    private Button btn_loading;
    /**
     * Listing id from the "homestayId" extra; every request parses it as an int, so it must be a
     * numeric string.
     */
    private String goodsId;
    /**
     * Listing id echoed back by the detail response, used as the query value of the share link.
     */
    private String id;
    private String title;
    /**
     * First banner image URL, set only in homestay mode; in apartment mode it stays null and the
     * share has no image.
     */
    private String shareImage;
    /**
     * Image path from the detail response; in apartment mode fillBanner prefixes it with the
     * server base before loading it.
     */
    private String cover;
    private String mobile;
    private String userId;
    /**
     * Facility ids as strings from the detail response; id n is drawn with imageviewList[n - 1],
     * and the whole list goes to FacilityDetailActivity.
     */
    private List<String> facilityList;
    /**
     * Rent and house type labels derived from ids in fillHouseInfoData; an unknown id leaves the
     * previous value, null on first load.
     */
    private String rentType;
    private String houseType;
    /**
     * Page opened in X5WebActivity when the single apartment-mode cover image is tapped.
     */
    private String videoUrl;
    private String type;
    /**
     * Facility icons indexed by facility id minus one: 20 entries, so ids "1" through "20" map to
     * positions 0 through 19.
     */
    private int imageviewList[] = {R.mipmap.homestay_icon_xiyiji,
            R.mipmap.homestay_icon_jianshenfang, R.mipmap.homestay_icon_chufang, R.mipmap.homestay_icon_canting,
            R.mipmap.homestay_icon_nuanqi, R.mipmap.homestay_icon_jiaju, R.mipmap.homestay_icon_youyongchi,
            R.mipmap.homestay_icon_wifi, R.mipmap.homestay_icon_kongtiao, R.mipmap.homestay_icon_menjin,
            R.mipmap.homestay_icon_yimao, R.mipmap.homestay_icon_wangluo, R.mipmap.homestay_icon_yangtai,
            R.mipmap.homestay_icon_xuexi, R.mipmap.homestay_icon_dianshi, R.mipmap.homestay_icon_zixingche,
            R.mipmap.homestay_icon_daxue, R.mipmap.homestay_icon_yule, R.mipmap.homestay_icon_huayuan,
            R.mipmap.homestay_icon_chongwu};
    /**
     * True for homestay mode, false when the type extra equals "dormitory"; it selects the title,
     * the banner layout and whether the owner block is shown.
     */
    private boolean isShow=true;


    /**
     * Layout resource for this screen, supplied through the BaseActivity override.
     */
    @Override
    public int getContentLayout() {
        return R.layout.activity_homestay_detail;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        goodsId = bundle.getString("homestayId");
        type=bundle.getString("type");
        // Comparing against a literal after the null check means a missing type, or any other
        // value, keeps homestay mode.
        if (type!=null&&type.equals("dormitory")){
            isShow=false;
        }
        if (!isShow){
            tv_homestayTitle.setText("留学生公寓详情");
        }else {
            tv_homestayTitle.setText("Homestay详情");
        }
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        rl_message.setOnClickListener(this);
        tv_call.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        rlHomestayDetialTitle.requestFocus();
        // Gson-converting Retrofit instance; the resulting service is shared by requestData and
        // loadedCommentList.
        Retrofit retrofit = new Retrofit.Builder().baseUrl
                ("https://www.seaside-homes.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Service.class);

    }

    @Override
    protected void initData() {
        requestData();
        // The adapter wraps the same dataList instance, so appending to dataList and then calling
        // notifyDataSetChanged is how new comments appear.
        commentaAapter = new StoreCommentListAdapter(dataList, this);
        loadedCommentList(page);
        footerView = LayoutInflater.from(this).inflate(R.layout.item_store_foot, null);
        btn_loading = (Button) footerView.findViewById(R.id.btn_loading);
        // Shows the loading label, advances page and requests it; the response callback then sets
        // the final label or the end-of-list state.
        btn_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_loading.setText("加载中...");
                btn_loading.setTextColor(getResources().getColor(R.color.black));
                page++;
                loadedCommentList(page);
            }
        });
        // The footer is added before setAdapter, since older ListView versions reject
        // addFooterView once an adapter is set.
        listview.addFooterView(footerView);
        listview.setAdapter(commentaAapter);
    }

    //加载评论列表
    private void loadedCommentList(final int page) {
        Call<StoreCommentListBean> call = service.postHomestayCommentList("2",
                Integer.parseInt(goodsId), String.valueOf(page));
        call.enqueue(new retrofit2.Callback<StoreCommentListBean>() {
            @Override
            public void onResponse(Call<StoreCommentListBean> call, Response<StoreCommentListBean> response) {
                if (response != null && response.body() != null && response.body().getData() != null) {
                    int size = response.body().getData().getList().size();
                    // A page with fewer than 20 items is treated as the last one. For example, 7
                    // items on page 1 removes the footer altogether; 12 items on page 3 shows the
                    // end-of-list label and makes the button unclickable; a full 20 restores the
                    // "view more" label.
                    if (response.body().getData().getList().size() < 20) {
                        if (page == 1) {
                            listview.removeFooterView(footerView);
                        } else if (page >= 2) {
                            btn_loading.setText("已经到底部了");
                            btn_loading.setTextColor(getResources().getColor(R.color.black));
                            btn_loading.setClickable(false);
                        }

                    } else {
                        btn_loading.setText("点击查看更多...");
                        btn_loading.setTextColor(getResources().getColor(R.color.black));
                    }
                    List<StoreCommentListBean.DataBean.ListBean> data = response.body().getData().getList();
                    // The header count is the number of comments loaded so far, not a server
                    // total: after pages of 20 and 12 it reads 32.
                    dataList.addAll(data);
                    commentaAapter.notifyDataSetChanged();
                    tv_commentNum.setText("留言(" + dataList.size() + ")");
                }
            }

            @Override
            public void onFailure(Call<StoreCommentListBean> call, Throwable t) {

            }
        });

    }

    //加载数据
    private void requestData() {

        Call<HomestayDetialBean> call = service.postHomestayTableDetial(Integer.valueOf(goodsId));
        call.enqueue(new retrofit2.Callback<HomestayDetialBean>() {
            @Override
            public void onResponse(Call<HomestayDetialBean> call, Response<HomestayDetialBean> response) {
                if (response != null && response.body() != null && response.body().getData() != null) {
                    // User info goes first; in homestay mode fillUserInfoData reads from it
                    // directly.
                    HomestayDetialBean.DataBean.UserInfoBean userInfo = response.body().getData().getUserInfo();
                    fillUserInfoData(userInfo);
                    HomestayDetialBean.DataBean data = response.body().getData();
                    // fillHouseInfoData must run before fillBanner, because it sets the cover and
                    // videoUrl fields that apartment mode displays.
                    fillHouseInfoData(data);
                    id = data.getId();
                    List<Object> imageList = data.getImageList();
                    fillBanner(imageList);
                    facilityList = data.getFacilityList();
                    // Clears icons from any earlier fill so that repeated responses do not stack
                    // duplicates.
                    ll_facilityGroup.removeAllViews();
                    if (facilityList != null) {
                        ll_facilityGroup.setOrientation(LinearLayout.HORIZONTAL);
                        // At most four icons are shown inline; with six ids only the first four
                        // appear, and the full list is reachable through tv_more.
                        if (facilityList.size() <= 4) {
                            for (int i = 0; i < facilityList.size(); i++) {
                                ImageView imageView = new ImageView(HomestayDetailActivity.this);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                // 14 px right gap between icons, in raw pixels rather than dp.
                                params.setMargins(0, 0, 14, 0);
                                imageView.setLayoutParams(params);

                                String facilityId = facilityList.get(i);
                                // The id string is parsed and shifted to a zero-based index, so
                                // "3" selects imageviewList[2].
                                imageView.setImageResource(imageviewList[Integer.parseInt(facilityId) - 1]);
                                ll_facilityGroup.addView(imageView);
                            }
                        } else {
                            for (int i = 0; i < 4; i++) {
                                ImageView imageView = new ImageView(HomestayDetailActivity.this);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(0, 0, 14, 0);
                                imageView.setLayoutParams(params);
                                String facilityId = facilityList.get(i);
                                imageView.setImageResource(imageviewList[Integer.parseInt(facilityId) - 1]);
                                ll_facilityGroup.addView(imageView);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HomestayDetialBean> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(HomestayDetailActivity.this, "加载数据失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    //加载房源信息
    private void fillHouseInfoData(HomestayDetialBean.DataBean data) {
        String time = data.getRentStart();
        if (time != null && !time.equals("")) {
            // The raw rent start value is formatted by DataUtil.times before it is shown with its
            // label.
            String rentStart = DataUtil.times(time);
            tv_rentstart.setText("起租时间：" + rentStart);
        }
        String address = data.getAddress();
        if (address != null && !address.equals("")) {
            tv_address.setText("详细地址：" + address);
        }
        String transportation = data.getTransportation();
        if (transportation != null && !transportation.equals("")) {
            tv_transportation.setText("交通：" + transportation);
        }
        String feature = data.getFeature();
        if (feature != null && !feature.equals("")) {
            tv_feature.setText("公寓特点：" + feature);
        }
        String location = data.getLocation();
        if (location != null && !location.equals("")) {
            tv_location.setText("地理位置：" + location);
        }
        String schoolAround = data.getSchool();
        if (schoolAround != null && !schoolAround.equals("")) {
            tv_school.setText("周边大学：" + schoolAround);
        }
        // The title is also kept in a field, because showShare uses it as the share title.
        title = data.getTitle();
        if (title != null && !title.equals("")) {
            tv_title.setText(title);
        }
        String rentMoney = data.getRentMoney();
        if (rentMoney != null && !rentMoney.equals("")) {
            tv_rentMoney.setMoneyText(rentMoney);
        }
        String contacts = data.getContacts();
        if (contacts != null && !contacts.equals("")) {
            tv_contact.setText(contacts);
        }
        String wechat = data.getWechat();
        if (wechat != null && !wechat.equals("")) {
            tv_wechat.setText(wechat);
        }
        String email = data.getEmail();
        if (email != null && !email.equals("")) {
            tv_email.setText(email);
        }
        // Kept in a field, but toCallContact dials whatever tv_mobile shows, so this assignment
        // only matters through the text view.
        mobile = data.getMobile();
        if (mobile != null && !mobile.equals("")) {
            tv_mobile.setText(mobile);
        }
        String rentTypeId = data.getRentTypeId();
        // Rent type ids "1" to "4" map to four fixed labels; any other id leaves rentType
        // unchanged.
        if (rentTypeId != null && !rentTypeId.equals("")) {
            if (rentTypeId.equals("1")) {
                rentType = "整租";
            } else if (rentTypeId.equals("2")) {
                rentType = "合租";
            } else if (rentTypeId.equals("3")) {
                rentType = "日租";
            } else if (rentTypeId.equals("4")) {
                rentType = "其他";

            }
        }
        String houseTypeId = data.getHouseType();
        // House type ids "1" to "3" map to three labels in the same way.
        if (houseTypeId != null && !houseTypeId.equals("")) {
            if (houseTypeId.equals("1")) {
                houseType = "公寓";
            } else if (houseTypeId.equals("2")) {
                houseType = "别墅";
            } else if (houseTypeId.equals("3")) {
                houseType = "其他";

            }
        }
        String bedRoomNum = data.getBedRoolNum();
        String parlourNum = data.getParlourNum();
        String partNum = data.getPartNum();
        String bathRoomNum = data.getBathRoomNum();
        // Builds the summary line joined by "|". For example, rent "1", house "1", bedrooms "2",
        // parlours "1", baths "0" and parking "1" give 整租|公寓|2室|1厅|1车位. Bedrooms are appended even
        // when "0"; the other counts are skipped when they are "0".
        StringBuilder myStringBuilser = new StringBuilder("");
        if (rentType != null && houseType != null) {
            myStringBuilser.append(rentType + "|" + houseType);

        } else {
            if (rentType != null) {
                myStringBuilser.append(rentType);
            }
            if (houseType != null) {
                myStringBuilser.append(houseType);
            }
        }
        if (bedRoomNum != null) {
            myStringBuilser.append("|" + bedRoomNum + "室");
        }

        if (parlourNum != null && !parlourNum.equals("0")) {
            myStringBuilser.append("|" + parlourNum + "厅");
        }
        if (bathRoomNum != null && !bathRoomNum.equals("0")) {
            myStringBuilser.append("|" + bathRoomNum + "卫");
        }
        if (partNum != null && !partNum.equals("0")) {
            myStringBuilser.append("|" + partNum + "车位");
        }
        tv_rentInfo.setText(myStringBuilser.toString());
        // Padding is in raw pixels, applied after the text is set.
        tv_rentInfo.setPadding(10, 5, 10, 5);
        cover = data.getImgUrl();
        videoUrl = data.getVideoUrl();
    }

    //轮播图
    private void fillBanner(List<Object> imageList) {
        if (!isShow){
            // Relies on fillHouseInfoData having already stored the relative cover path.
            cover = "https://www.seaside-homes.example/"+cover;
            final List<ImageView> list = new ArrayList<>();
            ImageView imageView = new ImageView(this);
            int width = getResources().getDisplayMetrics().widthPixels;
            // Full screen width by 180 px; FIT_XY stretches the image to that box whatever its
            // aspect ratio.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, 180);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomestayDetailActivity.this, X5WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", videoUrl);
                    Log.i("TAG", "id----" + videoUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            // Picasso shows the blank picture while loading and also if loading fails.
            Picasso.with(this).load(cover).error(R.mipmap.blankpic).placeholder(R.mipmap.blankpic).into(imageView);
            list.add(imageView);
            adapter = new HomestayPageAdapter(this, list);
            viewpager.setAdapter(adapter);
            // With only one page there is no indicator to update, so the listener does nothing.
            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });



        }else {
            // The first image becomes the share image; an empty list leaves shareImage null and
            // produces zero pages.
            if (imageList.size() != 0) {
                shareImage = (String) imageList.get(0);
            }
            ImageView[] imageViews = new ImageView[imageList.size()];
            final List<ImageView> list = new ArrayList<>();
            for (int i = 0; i < imageViews.length; i++) {
                ImageView imageView = new ImageView(this);
                int width = getResources().getDisplayMetrics().widthPixels;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, 180);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews[i] = imageView;
                // The list elements are cast to String, so the detail response must deliver image
                // URLs as strings.
                Picasso.with(this).load((String) imageList.get(i)).error(R.mipmap.blankpic)
                        .placeholder(R.mipmap.blankpic).into(imageViews[i]);
                list.add(imageViews[i]);
            }
            adapter = new HomestayPageAdapter(this, list);
            viewpager.setAdapter(adapter);
            final ImageView[] icons = new ImageView[imageList.size()];
            for (int i = 0; i < imageList.size(); i++) {
                icons[i] = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        30);
                params.setMargins(0, 0, 5, 10);
                icons[i].setLayoutParams(params);
                icons[i].setImageResource(R.mipmap.homestay_icon_point_nor);
                icon_Layout.addView(icons[i]);
                // The dot's index is stored as its tag so that one listener shape can jump to the
                // right page.
                icons[i].setTag(i);
                icons[i].setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem((Integer) v.getTag());
                    }
                });

            }
            if (icons.length > 0) {
                // Highlights the first dot up front, because onPageScrolled does not fire until
                // the user moves the pager.
                icons[0].setImageResource(R.mipmap.homestay_icon_point);
            }
            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Resets every dot and lights the one at position, which during a drag is the
                    // leftmost visible page, so the highlight changes as a page comes to rest.
                    for (int i = 0; i < icons.length; i++) {
                        icons[i].setImageResource(R.mipmap.homestay_icon_point_nor);
                    }
                    icons[position].setImageResource(R.mipmap.homestay_icon_point);
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }


    }

    //加载用户信息
    private void fillUserInfoData(HomestayDetialBean.DataBean.UserInfoBean userInfo) {
        if (!isShow){
            rl_dormitoryUserInfo.setVisibility(View.GONE);
        }else {
            String nickName = userInfo.getNickName();
            if (nickName != null && !nickName.equals("")) {
                tv_nickName.setText(nickName);
            }else {
                tv_nickName.setText("未命名");
            }
            String userLogo = userInfo.getUserLogo();
            if (userLogo != null && !"".equals(userLogo)) {
                // Glide loads the avatar as a bitmap and crops it round with GlideCircleTransform,
                // showing default_pic while it loads.
                Glide.with(this).load(userLogo).asBitmap().
                        transform(new GlideCircleTransform(this))
                        .placeholder(R.mipmap.default_pic).into(iv_userLogo);
            } else {
                iv_userLogo.setImageResource(R.mipmap.default_pic);
            }

            String user_type = userInfo.getUserType();
            if ("1".equals(user_type)) {
                Drawable drawable = getResources().getDrawable(R.mipmap.biaoqian_hangjia);
                // setCompoundDrawables uses the drawable's bounds, so they are set to its
                // intrinsic minimum size first; without this the badge would have empty bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_nickName.setCompoundDrawables(null, null, drawable, null);
            } else if ("2".equals(user_type)) {
                Drawable drawable = getResources().getDrawable(R.mipmap.biaoqian_qianbei);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_nickName.setCompoundDrawables(null, null, drawable, null);
            } else {
                // Clears any badge, so a user without a known type shows none.
                tv_nickName.setCompoundDrawables(null,null,null,null);
            }

            String study_country = userInfo.getStudyCountry();
            String school = userInfo.getSchool();
            String field = userInfo.getField();
            if ("2".equals(user_type)) {
                // The line is shown when any of country, school or field is non-empty, and the
                // three values are joined with single spaces.
                if ((study_country != null && !study_country.equals("")) || (field != null && !field.equals("")) || (school != null && !school.equals(""))) {
                    tv_message.setVisibility(View.VISIBLE);
                    tv_message.setText(study_country + " " + school + " " + field);
                }

            } else {
                tv_message.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Collects the package names of all installed packages and reports whether packageName is
     * among them; a null package list gives false.
     */
    private boolean isAvilible(String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> pName = new ArrayList<String>();
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        // 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
        return pName.contains(packageName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_homestay_back:
                finish();
                break;
            case R.id.homestay_detial_share:
                showShare();
                break;
            case R.id.tv_homestay_more:
                Intent intent = new Intent(this, FacilityDetailActivity.class);
                // Hands the full facility id list, not just the four shown, to
                // FacilityDetailActivity under "facility".
                intent.putStringArrayListExtra("facility", (ArrayList<String>) facilityList);
                startActivity(intent);
                break;
            case R.id.rl_house_message:
                // Only reveals the comment box; btn_house_send does the posting.
                ll_comment.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_house_call:
                toCallContact();
                break;
            case R.id.btn_house_send:
                // Trimmed input: a blank comment gets an input prompt, and a non-blank one is
                // posted only for a logged-in user, otherwise a login prompt is shown.
                String content = et_comment.getText().toString().trim();
                if (!content.equals("")) {
                    if (GlobalHelper.isLoggedIn()){
                        sendComment(content);
                    }else {
                        Toast.makeText(mContext,"请登录",Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(mContext, "请输入评论内容", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    //分享页面
    private void showShare() {
        shareUrl = "https://www.seaside-homes.example/weixin/html/sharehomestayxiangqing.html?" + "id=" + id;
        // ShareSDK is initialised here, each time before the panel is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(title);
        // titleUrl标题链接
        oks.setTitleUrl(shareUrl);
        // text是分享文本
        oks.setText("Homestay");
        // imageUrl网络图片地址
        oks.setImageUrl(shareImage);

        oks.setUrl(shareUrl);
        // comment是对这条分享的评论
        oks.setComment("蓝湾社区");
        // site是分享此内容的网站名称
        oks.setSite("蓝湾社区");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareUrl);

        oks.show(this);
    }

    //评论
    private void sendComment(String content) {

        userId = UserPreference.read("userId", null);
        Retrofit retrofit = new Retrofit.Builder().baseUrl
                ("https://www.seaside-homes.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        Call<HomestayCommentBean> call = service.postHomestaySendCommentList("2",
                Integer.parseInt(goodsId), userId, content);
        call.enqueue(new retrofit2.Callback<HomestayCommentBean>() {
            @Override
            public void onResponse(Call<HomestayCommentBean> call, Response<HomestayCommentBean> response) {
                if (response != null && response.body() != null && response.body().getStatus() == 1) {
                    Toast.makeText(HomestayDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                    // Clearing the list and calling notifyDataSetChanged empties the list at once;
                    // the fresh page 1 replaces it when it arrives.
                    dataList.clear();
                    page = 1;
                    loadedCommentList(1);
                    commentaAapter.notifyDataSetChanged();
                    ll_comment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<HomestayCommentBean> call, Throwable t) {
                // A failure closes the input box after the toast.
                Toast.makeText(HomestayDetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                ll_comment.setVisibility(View.GONE);
            }
        });

    }

    //拨打电话
    private void toCallContact() {
        String number = tv_mobile.getText().toString().trim();
        if (number != null && !number.equals("")) {
            String data = "tel:" + number;
            Uri uri = Uri.parse(data);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
