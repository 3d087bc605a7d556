/*
 * Shows one goods listing and its paged comments. initView reads the goods id from the launching
 * intent and wires the click handlers; initData then starts two independent Retrofit requests, one
 * for the listing and one for the first comment page, so either response may arrive first. The
 * detail response fills the text views and lays out the images; it also stores the title and image
 * URL that showShare reads later. The comment flow shares dataList, page and the footer button
 * across loadedCommentList, the footer's click handler and sendComment. That shared state is what
 * drives the load-more and reload-after-posting behaviour.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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
import com.example.jingjing.xiwanghaian.CustomView.MyListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.ImageAdapter;
import com.example.jingjing.xiwanghaian.adapter.StoreCommentListAdapter;
import com.example.jingjing.xiwanghaian.bean.CommodityTableDetialBean;
import com.example.jingjing.xiwanghaian.bean.HomestayCommentBean;
import com.example.jingjing.xiwanghaian.bean.StoreCommentListBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.GlideCircleTransform;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 商品详情页
 */

public class CommodityTableDetialActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are filled by ButterKnife.bind(this) in onCreate and are null until that call
     * has run.
     */
    @BindView(R.id.iv_store_back)
    ImageView iv_back;
    @BindView(R.id.rl_store_title)
    RelativeLayout rlStoreTitle;
    @BindView(R.id.store_detial_share)
    ImageView store_share;
    @BindView(R.id.tv_store_contact)
    TextView tv_storeContact;
    @BindView(R.id.tv_store_mobile)
    TextView tv_storeMobile;
    @BindView(R.id.tv_store_leaveTime)
    TextView tv_leaveTime;
    @BindView(R.id.tv_store_email)
    TextView tv_storeEmail;
    @BindView(R.id.listView_CommodityDetail)
    MyListView listView;
    @BindView(R.id.ll_store_imageGroup)
    LinearLayout ll_imageGroup;
    @BindView(R.id.tv_store_call)
    TextView tv_storeCall;
    @BindView(R.id.rl_store_info)
    RelativeLayout rl_storeInfo;
    @BindView(R.id.rl_store_message)
    RelativeLayout rl_storeMessage;
    @BindView(R.id.tv_store_message)
    TextView tv_storeMessage;
    @BindView(R.id.ll_store_comment)
    LinearLayout ll_storeComment;
    @BindView(R.id.et_store_comment)
    EditText et_soreComment;
    @BindView(R.id.btn_store_send)
    Button btn_storeSend;
    @BindView(R.id.iv_store_headview)
    ImageView iv_headview;
    @BindView(R.id.tv_store_nickName)
    TextView tv_nickName;
    @BindView(R.id.iv_store_more)
    ImageView iv_more;
    @BindView(R.id.tv_store_wechat)
    TextView tv_storeWechat;
    @BindView(R.id.tv_store_des)
    TextView tv_storeDes;
    @BindView(R.id.tv_store_price)
    TextView tv_price;
    @BindView(R.id.ll_store_message)
    LinearLayout ll_storeMessage;
    @BindView(R.id.tv_store_title)
    TextView tvStoreTitle;
    @BindView(R.id.gv_imageGroup)
    GridView gv_imageGroup;
    /**
     * Holds the comments from every page loaded so far; each successful page is appended, and the
     * list is cleared only after a comment is posted.
     */
    private List<StoreCommentListBean.DataBean.ListBean> dataList = new ArrayList<>();
    /**
     * Comes from the intent as a string but is passed through Integer.parseInt on every request,
     * so a missing or non-numeric value throws there.
     */
    private String goodsId;
    /**
     * This is the 1-based comment page last requested. The footer button increments it, a failed
     * load rolls it back by one, and a successful post resets it to 1.
     */
    private int page = 1;
    private boolean isBottom = false;
    /**
     * This footer row holds the load-more button; it is removed entirely when the first page
     * already holds the whole comment list.
     */
    private View footerView;
    private Button btn_loading;
    private StoreCommentListAdapter storeCommentListAdapter;
    /**
     * Set only when the detail response arrives; if the user shares before then, showShare passes
     * null for the title and image.
     */
    private String title;
    private String shareImageUrl;
    private String shareUrl;
    private String userId;
    private ImageAdapter imageAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_commodity_table_detial;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        // Assumes the launching intent carries extras with a "goodsId" string; getExtras()
        // returning null would throw here.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        goodsId = bundle.getString("goodsId");

        // The share link is built from the same id, so it is fixed for the life of this screen.
        shareUrl = "https://www.app-host.example/weixin/html/sharescxiangqing.html?id=" + goodsId;

        iv_back.setOnClickListener(this);
        tv_storeCall.setOnClickListener(this);
        rl_storeMessage.setOnClickListener(this);
        btn_storeSend.setOnClickListener(this);
        store_share.setOnClickListener(this);
        rlStoreTitle.requestFocus();
    }

    @Override
    protected void initData() {
        storeCommentListAdapter = new StoreCommentListAdapter(dataList, this);
        // Inflated without a parent and added before any adapter is set, since older ListView
        // versions reject footers added after setAdapter.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_store_foot, null);
        btn_loading = (Button) footerView.findViewById(R.id.btn_loading);

        listView.addFooterView(footerView);

        requestData();
        loadedCommentList(page);
        btn_loading.setText("点击查看更多...");
        // Advances page before requesting, so each tap asks for the next page; the failure
        // callback undoes the increment.
        btn_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_loading.setText("加载中...");
                btn_loading.setTextColor(getResources().getColor(R.color.black));
                page++;
                loadedCommentList(page);
            }
        });
    }

    private void requestData() {
        Log.i("TAG------->", "goodsId" + goodsId);
        // A new Retrofit instance is built for every request. Gson maps the JSON to the bean
        // classes, and on Android Retrofit delivers the callbacks on the main thread, which is why
        // they can touch views directly.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.app-host.example/").addConverterFactory(GsonConverterFactory.create()).build();
        Service service = retrofit.create(Service.class);
        Call<CommodityTableDetialBean> call = service.postCommodityDetialList(Integer.parseInt(goodsId));
        call.enqueue(new Callback<CommodityTableDetialBean>() {
            @Override
            public void onResponse(Call<CommodityTableDetialBean> call, Response<CommodityTableDetialBean> response) {
                // When the body or its data is missing, nothing is updated and the views keep
                // their layout defaults.
                if (response != null && response.body() != null && response.body().getData() != null) {
                    CommodityTableDetialBean.DataBean.InfoBean info = response.body().getData().getInfo();

                    title = info.getTitle();
                    shareImageUrl = info.getImgUrl();

                    String goodsPrice = info.getGoodsPrice();
                    String pricetype = info.getPricetype();

                    // An empty price shows "¥0.00", and a missing pricetype shows "¥" with no
                    // space. Codes "0" to "9" pick a symbol, so pricetype "2" with price "15"
                    // shows "US$ 15". Any other code matches no case and leaves the price text
                    // unchanged.
                    if (goodsPrice != null && !goodsPrice.equals("")) {
                        if (pricetype != null && !pricetype.equals("")) {
                            switch (pricetype){
                                case "0":
                                    tv_price.setText("¥ "+goodsPrice);
                                    break;
                                case "1":
                                    tv_price.setText("¥ "+goodsPrice);
                                    break;
                                case "2":
                                    tv_price.setText("US$ "+goodsPrice);
                                    Log.i("TAG","zhixingle------>");
                                    break;
                                case "3":
                                    tv_price.setText("€ "+goodsPrice);
                                    break;
                                case "4":
                                    tv_price.setText("￡ "+goodsPrice);
                                    break;
                                case "5":
                                    tv_price.setText("₩ "+goodsPrice);
                                    break;
                                case "6":
                                    tv_price.setText("JP$ "+goodsPrice);
                                    break;
                                case "7":
                                    tv_price.setText("CA$ "+goodsPrice);
                                    break;
                                case "8":
                                    tv_price.setText("SG$ "+goodsPrice);
                                    break;
                                case "9":
                                    tv_price.setText("AU$ "+goodsPrice);
                                    break;
                            }
                        } else {
                            tv_price.setText("¥"+goodsPrice);
                        }
                    } else {
                        tv_price.setText("¥0.00");
                    }

                    // Each field below is overwritten only when the server value is non-empty;
                    // otherwise the text from the layout stays.
                    String nickName = info.getNickName();
                    if (nickName != null && !nickName.equals("")) {
                        tv_nickName.setText(nickName);
                    }

                    String userLogo = info.getUserLogo();
                    if (userLogo != null && !"".equals(userLogo)) {
                        Glide.with(CommodityTableDetialActivity.this)
                                .load(userLogo)
                                .asBitmap()
                                .transform(new GlideCircleTransform(CommodityTableDetialActivity.this))
                                .placeholder(R.mipmap.default_pic)
                                .into(iv_headview);
                    } else {
                        iv_headview.setImageResource(R.mipmap.default_pic);
                    }


                    // Value "1" or "2" puts one of two badge icons to the right of the nickname,
                    // and any other non-empty value removes the badge. setBounds is required
                    // because setCompoundDrawables draws using the drawable's own bounds rather
                    // than its intrinsic size.
                    String user_type = info.getUser_type();
                    if (user_type != null && !user_type.equals("")) {
                        if (user_type.equals("1")) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.biaoqian_hangjia);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                            tv_nickName.setCompoundDrawables(null, null, drawable, null);
                        } else if (user_type.equals("2")) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.biaoqian_qianbei);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                            tv_nickName.setCompoundDrawables(null, null, drawable, null);
                        } else {
                            tv_nickName.setCompoundDrawables(null, null, null, null);
                        }
                    }

                    String desc = info.getDesc();
                    if (desc != null && !desc.equals("")) {
                        tv_storeDes.setText(desc);
                    }

                    String contacts = info.getContacts();
                    if (contacts != null && !contacts.equals("")) {
                        tv_storeContact.setText(contacts);
                    }

                    String mobile = info.getMobile();
                    if (mobile != null && !mobile.equals("")) {
                        tv_storeMobile.setText(mobile);
                    }

                    String email = info.getEmail();
                    if (email != null && !email.equals("")) {
                        tv_storeEmail.setText(email);
                    }

                    String wechat = info.getWechat();
                    if (wechat != null && !wechat.equals("")) {
                        tv_storeWechat.setText(wechat);
                    }

                    String countryName = info.getCountryName();
                    if (countryName != null && !countryName.equals("")) {
                        tv_leaveTime.setText("发布于" + countryName);
                    }
                    List<String> imagesList = info.getImgList();

                    // Cleared first so that a repeated response does not stack a second set of
                    // images under the first.
                    ll_imageGroup.removeAllViews();
                    if (imagesList != null && imagesList.size() > 0) {
                        ll_imageGroup.setVisibility(View.VISIBLE);
                        ll_imageGroup.setOrientation(LinearLayout.VERTICAL);
                        final ImageView[] imageViews = new ImageView[imagesList.size()];
                        // With fewer than 4 images, all are shown full-width. With an odd count of
                        // 4 or more, the first 3 go full-width and the rest go to the grid; with
                        // an even count, the first 4 go full-width. For example, 7 images give 3
                        // plus 4 in the grid and 6 give 4 plus 2, so the grid always receives an
                        // even number.
                        if (imagesList.size() < 4) {
                            for (int i = 0; i < imageViews.length; i++) {
                                ImageView imageView = new ImageView(CommodityTableDetialActivity.this);

                                // Each view is as wide as the screen with wrapped height; the
                                // transformation scales the bitmap to that width so the height
                                // follows the image's aspect ratio.
                                int width = getResources().getDisplayMetrics().widthPixels;
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(0, 0, 0, 10);
                                imageView.setLayoutParams(params);

                                imageViews[i] = imageView;
                                Picasso.with(CommodityTableDetialActivity.this)
                                        .load(imagesList.get(i))
                                        .error(R.mipmap.blankpic)
                                        .placeholder(R.mipmap.blankpic)
                                        .transform(transformation)
                                        .into(imageViews[i]);

                                // The posted runnable runs after the view has been laid out, so
                                // getHeight returns the measured height rather than 0; it only
                                // logs that value.
                                imageViews[0].post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int height = imageViews[0].getHeight();
                                        Log.i("TAG", "height---------->" + height);
                                    }
                                });

                                ll_imageGroup.addView(imageViews[i]);
                            }
                        } else if (imagesList.size() >= 4 && imagesList.size() % 2 == 1) {
                            ArrayList<String> imagePaths = new ArrayList<>();
                            for (int i = 0; i < imageViews.length; i++) {
                                ImageView imageView = new ImageView(CommodityTableDetialActivity.this);
                                if (i < 3) {
                                    int width = getResources().getDisplayMetrics().widthPixels;
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(0, 0, 0, 10);
                                    imageView.setLayoutParams(params);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                                    imageViews[i] = imageView;
                                    Picasso.with(CommodityTableDetialActivity.this)
                                            .load(imagesList.get(i))
                                            .error(R.mipmap.blankpic)
                                            .placeholder(R.mipmap.blankpic)
                                            .transform(transformation)
                                            .into(imageViews[i]);
                                    ll_imageGroup.addView(imageViews[i]);
                                } else {
                                    imagePaths.add(imagesList.get(i));
                                    // The adapter is rebuilt on each remaining image with the
                                    // growing path list, so the one set last holds every path from
                                    // index 3 onward.
                                    imageAdapter = new ImageAdapter(CommodityTableDetialActivity.this, imagePaths);
                                    gv_imageGroup.setAdapter(imageAdapter);
                                }
                            }
                        } else if (imagesList.size() >= 4 && imagesList.size() % 2 == 0) {
                            ArrayList<String> imagePaths = new ArrayList<>();
                            for (int i = 0; i < imageViews.length; i++) {
                                ImageView imageView = new ImageView(CommodityTableDetialActivity.this);
                                if (i < 4) {
                                    int width = getResources().getDisplayMetrics().widthPixels;
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(0, 0, 0, 10);
                                    imageView.setLayoutParams(params);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                                    imageViews[i] = imageView;
                                    Picasso.with(CommodityTableDetialActivity.this)
                                            .load(imagesList.get(i))
                                            .error(R.mipmap.blankpic)
                                            .placeholder(R.mipmap.blankpic)
                                            .transform(transformation)
                                            .into(imageViews[i]);
                                    ll_imageGroup.addView(imageViews[i]);
                                } else {
                                    imagePaths.add(imagesList.get(i));
                                    imageAdapter = new ImageAdapter(CommodityTableDetialActivity.this, imagePaths);
                                    gv_imageGroup.setAdapter(imageAdapter);
                                }
                            }
                        }
                    }else{
                        // An empty or missing image list hides the whole image area.
                        ll_imageGroup.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommodityTableDetialBean> call, Throwable t) {
                // A failed detail request only shows a toast; there is no retry.
                Toast.makeText(CommodityTableDetialActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Picasso applies this to each full-width image, scaling the bitmap to the screen width while
     * keeping its aspect ratio.
     */
    Transformation transformation = new Transformation() {
        @Override
        public Bitmap transform(Bitmap source) {
            // 按屏幕宽度等比缩放图片
            int targetWidth = getResources().getDisplayMetrics().widthPixels;

            // Guards the division below against a zero width.
            if (source.getWidth() == 0) {
                return source;
            }

            // Example: on a 1080-pixel-wide screen, a 600×400 source gives a ratio of 0.667 and a
            // target of 1080×720.
            double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
            int targetHeight = (int) (targetWidth * aspectRatio);

            if (targetHeight != 0 && targetWidth != 0) {
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                // Picasso expects the input bitmap to be recycled when a different bitmap is
                // returned; recycling it when the same object comes back would break the result.
                if (result != source) {
                    // Same bitmap is returned if sizes are the same
                    source.recycle();
                }
                return result;
            } else {
                return source;
            }
        }

        @Override
        public String key() {
            // Picasso uses this string to tell transformed results apart in its cache; it is
            // constant and does not depend on the screen width.
            return "transformation" + " desiredWidth";
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_store_back:
                finish();
                break;
            case R.id.store_detial_share: //分享
                showShare();
                break;
            case R.id.rl_store_message: //评论区域
                ll_storeComment.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_store_call: //联系方式
                toCallContact();
                break;
            case R.id.btn_store_send: //发送评论
                // The trimmed text must be non-empty and the user logged in before anything is
                // sent; otherwise only a toast is shown and the panel stays open.
                String comment = et_soreComment.getText().toString().trim();
                if (!comment.equals("")) {
                    boolean isLogin = GlobalHelper.isLoggedIn();
                    if (isLogin) {
                        sendComment(comment);
                    } else {
                        Toast.makeText(mContext, "请登录", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 发送评论
     */
    private void sendComment(String comment) {
        // The id is read from preferences at send time, and its default is null when none is
        // stored.
        userId = UserPreference.read("userId", null);

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.app-host.example/").addConverterFactory(GsonConverterFactory.create()).build();
        Service service = retrofit.create(Service.class);
        Call<HomestayCommentBean> call = service.postStoreSendCommentList(Integer.parseInt(goodsId), userId, comment);
        call.enqueue(new Callback<HomestayCommentBean>() {
            @Override
            public void onResponse(Call<HomestayCommentBean> call, Response<HomestayCommentBean> response) {
                // Only status 1 counts as success; any other status, or a missing body, does
                // nothing and leaves the comment panel open.
                if (response != null && response.body() != null && response.body().getStatus() == 1) {
                    Toast.makeText(CommodityTableDetialActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                    // The list is emptied and page reset before reloading so that page 1 is not
                    // appended onto the old comments. The notify call shows the empty list until
                    // the reload replaces the adapter.
                    dataList.clear();
                    page = 1;
                    loadedCommentList(page);
                    storeCommentListAdapter.notifyDataSetChanged();
                    ll_storeComment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<HomestayCommentBean> call, Throwable t) {
                Toast.makeText(CommodityTableDetialActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                ll_storeComment.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 评论列表
     */
    private void loadedCommentList(final int page) {

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.app-host.example/").addConverterFactory(GsonConverterFactory.create()).build();
        Service service = retrofit.create(Service.class);
        // The page number is sent as a string, taken from the parameter and not the field.
        Call<StoreCommentListBean> call = service.postStoreCommentList(Integer.parseInt(goodsId), String.valueOf(page));
        call.enqueue(new Callback<StoreCommentListBean>() {
            @Override
            public void onResponse(Call<StoreCommentListBean> call, Response<StoreCommentListBean> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getData() != null) {
                        // Fewer than 20 entries is treated as the last page. For example, 7
                        // comments on page 1 removes the footer, while 5 on page 3 makes the
                        // button show the end text and stop responding to taps.
                        if (response.body().getData().getList().size() < 20) {
                            if (page == 1) {
                                listView.removeFooterView(footerView);
                            } else if (page >= 2) {
                                btn_loading.setText("已经到底部了");
                                btn_loading.setTextColor(getResources().getColor(R.color.black));
                                btn_loading.setClickable(false);
                            }
                        } else {
                            btn_loading.setText("点击查看更多...");
                            btn_loading.setTextColor(getResources().getColor(R.color.black));
                            btn_loading.setClickable(true);
                        }
                        List<StoreCommentListBean.DataBean.ListBean> data = response.body().getData().getList();
                        dataList.addAll(data);
                        // A new adapter over the full accumulated list replaces the old one after
                        // every page.
                        storeCommentListAdapter = new StoreCommentListAdapter(dataList, CommodityTableDetialActivity.this);
                        listView.setAdapter(storeCommentListAdapter);
                    } else {
                        // A body without data is treated as having no comments, and the footer is
                        // removed.
                        listView.removeFooterView(footerView);
                    }

                } else {
                    // A missing body is routed to the failure path with a null Throwable, which
                    // that path never reads.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<StoreCommentListBean> call, Throwable t) {
                // 这一页没取到：页码退回，再点还取这一页
                Toast.makeText(CommodityTableDetialActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                // Rolls the field back using the captured parameter. If page 3 fails, the field
                // returns to 2 and the next tap requests 3 again; a failed page 1 sets the field
                // to 0, and the next tap asks for 1.
                CommodityTableDetialActivity.this.page = page - 1;
                btn_loading.setText("点击查看更多...");
            }
        });
    }

    /**
     * 联系卖家
     */
    private void toCallContact() {
        // The number comes from the displayed mobile text, so it is whatever the detail response
        // set, or the layout default if none arrived.
        String number = tv_storeMobile.getText().toString().trim();

        if (number != null && !number.equals("")) {
            String data = "tel:" + number;
            Uri uri = Uri.parse(data);
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        }
    }

    /**
     * 分享
     */
    private void showShare() {
        // The title and image URL are read from fields that the detail response sets, and shareUrl
        // was built in initView.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 标题
        oks.setTitle(title);
        // 标题链接
        oks.setTitleUrl(shareUrl);
        // 分享文本
        oks.setText("海岸商城");
        // 图片的网络路径
        oks.setImageUrl(shareImageUrl);

        // 分享链接
        oks.setUrl(shareUrl);
        // 评论
        oks.setComment("希望海岸");
        // 网站名称
        oks.setSite("希望海岸");
        // 网站地址
        oks.setSiteUrl(shareUrl);
        // 启动分享GUI
        oks.show(this);
    }

}
