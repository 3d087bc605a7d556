/*
 * Shows one guide's detail screen: a header with the text, post time, comment and praise counts,
 * like icon and a row of images, above a paged list of comments. initData connects the comment
 * adapter to the shared list, loads the header and comment page 1, and registers for
 * scroll-to-bottom events, each of which fetches the next page. Sending a comment and praising
 * both require a login. On success they reload the header (and for a comment the list from page 1)
 * and broadcast "action.refreshGonglue". Every request builds its own Retrofit client against the
 * same base URL and handles its answer in an asynchronous callback.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.CustomView.MyListView;
import com.example.jingjing.xiwanghaian.CustomView.MyScrollView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.GonglueCommentAdapter;
import com.example.jingjing.xiwanghaian.bean.CollectBean;
import com.example.jingjing.xiwanghaian.bean.GonglueCommentBean;
import com.example.jingjing.xiwanghaian.bean.GonglueDetialBean;
import com.example.jingjing.xiwanghaian.bean.SendBean;
import com.example.jingjing.xiwanghaian.service.GongLueSendService;
import com.example.jingjing.xiwanghaian.service.GonglueDetialService;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.ImagPagerUtil;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.squareup.picasso.Picasso;
import com.wx.goodview.GoodView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as its own touch listener for the comment box and as the scroll view's bottom listener; the
 * annotated view fields below are filled by the Butter Knife binding before they are used.
 */
public class GonglueTableDetailActivity extends BaseActivity implements View.OnTouchListener, MyScrollView.OnScrollToBottomListener {
    @BindView(R.id.iv_gonglueDetial_back)
    ImageView iv_back;
    @BindView(R.id.tv_gonglueDetial_content)
    TextView tv_content;
    @BindView(R.id.tv_gonglueDetial_addTime)
    TextView tv_addTime;
    @BindView(R.id.tv_gonglueDetial_commentNum)
    TextView tv_commentNum;
    @BindView(R.id.tv_gonglueDetial_praiseNum)
    TextView tv_praiseNum;
    @BindView(R.id.et_gongLue_comment)
    EditText et_comment;
    @BindView(R.id.btn_gongLue_send)
    Button btn_send;
    @BindView(R.id.ll_gonglue_comment)
    LinearLayout ll_comment;
    @BindView(R.id.lv_gonglue_comment)
    MyListView listview;
    @BindView(R.id.ll_gonglueDetial_imageGroup)
    LinearLayout imageGroup;
    @BindView(R.id.sv_gonglue_scrollView)
    MyScrollView scrollView;
    /**
     * Header request of the latest loadDataTop call; each reload replaces it, so it always refers
     * to the most recent one.
     */
    private Call<GonglueDetialBean> call;

    @Override
    public int getContentLayout() {
        return R.layout.activity_gonglue_table_detail;
    }

    /**
     * The comments shown, held by the adapter: each page is added below them, and the list is
     * cleared when the comments start again from page 1.
     */
    private ArrayList<GonglueCommentBean.DataBean.CommentListBean> list = new ArrayList<GonglueCommentBean.DataBean.CommentListBean>();

    /**
     * Guide id taken from the launching intent; every request on this screen is made for it.
     */
    private String guideId;
    private String userId;
    /**
     * Floating "+1" animation shown over the praise count after a successful praise.
     */
    private GoodView mGoodView;
    /**
     * Adapter over list, created in initData before any request, because the comment callbacks add
     * to it and notify it.
     */
    private GonglueCommentAdapter adapter;
    /**
     * 1-based comment page sent to the server. It is incremented on scroll to bottom and goes back
     * to 1 when the comments are reloaded after sending a comment.
     */
    private int page = 1;

    @Override
    protected void initView() {
        mGoodView = new GoodView(this);
        // Touching the comment box runs onTouch, which makes the box focusable in touch mode.
        et_comment.setOnTouchListener(this);
        Intent intent = getIntent();
        // The launching intent must carry an extras bundle with a "guideId" entry.
        guideId = intent.getExtras().getString("guideId");
    }

    @Override
    protected void initData() {
        //初始化图片加载器
        PhotoUtils.initImageLoader(this);
        // The adapter is attached before the requests are sent, so the first comment answer has
        // somewhere to go.
        adapter = new GonglueCommentAdapter(list, this);
        listview.setAdapter(adapter);
        //请求攻略顶部数据
        loadDataTop(guideId);

        // Loads the first comment page, since page starts at 1.
        loadCommentData(guideId);
        // From here on, each scroll to the bottom asks for the next comment page.
        scrollView.setOnScrollToBottomLintener(this);
    }

    /**
     * Requests the guide's header and fills the header views from the answer; it runs from
     * initData and again after a successful comment or praise to show the new counts and praise
     * state.
     */
    private void loadDataTop(final String guideId) {
        // The logged-in user's id, read again by sendComment before each comment.
        userId = UserPreference.read("userId", null);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GonglueDetialService gonglueDetialService = retrofit.create(GonglueDetialService.class);

        // A logged-in user's id is sent with the guide id; a guest request carries only the guide
        // id.
        if (GlobalHelper.isLoggedIn()) {
            call = gonglueDetialService.postList(guideId, userId);
        } else {
            call = gonglueDetialService.postList(guideId);

        }
        call.enqueue(new Callback<GonglueDetialBean>() {
            @Override
            public void onResponse(Call<GonglueDetialBean> call, Response<GonglueDetialBean> response) {
                // Retrofit on Android delivers callbacks on the main thread, so views are updated
                // directly here. An error answer without a body or data leaves the header as it is.
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                final GonglueDetialBean.DataBean.DetailBean detail = response.body().getData().getDetail();
                tv_content.setText(detail.getContent());
                Log.i("TAG", "detail.getContent()--->" + detail.getContent());
                String addTime = detail.getAddTime();

                // addTime is a decimal string of seconds since the epoch; times 1000 gives the
                // milliseconds SimpleDateFormat takes, e.g. "1500000000" becomes 1500000000000 ms,
                // printed in the device's default time zone.
                long data = Long.parseLong(addTime);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String s = formatter.format(data * 1000);
                tv_addTime.setText(s);
                tv_commentNum.setText(detail.getCommentNum());
                tv_praiseNum.setText(detail.getPraisenum());


                // The praise flag picks the outline or the filled like icon; setBounds is needed
                // because setCompoundDrawables draws a drawable at its current bounds, which would
                // otherwise be empty.
                boolean isPraise = detail.isIsPraise();
                Log.i("TAG", "isPraise" + isPraise);
                if (isPraise == false) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.like_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_praiseNum.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.like_sel);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                    tv_praiseNum.setCompoundDrawables(drawable, null, null, null);
                }

                final List<String> imagesList = detail.getImagelist();
                // The old image views are removed first because this callback runs on every reload
                // and would otherwise add a second set below the first.
                imageGroup.removeAllViews();
                if (imagesList != null && imagesList.size() > 0) {
                    imageGroup.setVisibility(View.VISIBLE);
                    //代码实现创建图片控件
                    ImageView[] imageViews = new ImageView[imagesList.size()];

                    for (int i = 0; i < imageViews.length; i++) {
                        ImageView imageView = new ImageView(GonglueTableDetailActivity.this);
                        // Each image is a square a third of the screen width minus 60 px, e.g. on
                        // a 1080 px wide screen (1080 - 60) / 3 = 340 px.
                        int width = getResources().getDisplayMetrics().widthPixels - 60;
                        //依据3大块的宽度计算image的宽度
                        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3, width / 3);
                        // Only the second image gets 6 px side margins, which space it from its
                        // neighbours; every image gets a 20 px bottom margin.
                        if (i != 1) {
                            //设置每个图片的外围间距
                            params.setMargins(0, 0, 0, 20);
                        } else {
                            params.setMargins(6, 0, 6, 20);
                        }
                        imageView.setLayoutParams(params);
                        // FIT_XY stretches each picture to fill the square, whatever its aspect
                        // ratio.
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageViews[i] = imageView;
                        Picasso.with(GonglueTableDetailActivity.this).load(imagesList.get(i)).into(imageViews[i]);
                        //将image添加进去linearlayout
                        imageGroup.addView(imageViews[i]);
                        // Final copy of the index for the click listener, which opens the image
                        // pager on the full list at the tapped image.
                        final int finalI = i;
                        imageViews[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImagPagerUtil imagPagerUtil = new ImagPagerUtil(GonglueTableDetailActivity.this, imagesList, finalI);
                                imagPagerUtil.show();
                            }
                        });
                    }
                } else {
                    imageGroup.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<GonglueDetialBean> call, Throwable t) {

            }
        });

    }

    /**
     * Fetches the comment page currently held in page and appends it through the adapter; page is
     * read when the request is built, so callers must set it first.
     */
    private void loadCommentData(final String guideId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        Log.i("TAG", "guideId------>" + guideId);
        // The page number is sent as a string, together with the guide id.
        Call<GonglueCommentBean> call = service.postGonglueComment(guideId, String.valueOf(page));

        call.enqueue(new Callback<GonglueCommentBean>() {
            @Override
            public void onResponse(Call<GonglueCommentBean> call, Response<GonglueCommentBean> response) {

                if (response == null || response.body() == null || response.body().getData() == null) {
                    return;
                }
                // This page's comments are added below those shown; an empty page leaves them.
                adapter.addAll(response.body().getData().getCommentList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<GonglueCommentBean> call, Throwable t) {
                // The page that failed is asked again at the next scroll to the bottom.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(GonglueTableDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Posts a comment as the user logged in now. On status 1 it clears the input,
     * reloads the comments from page 1 and the header, and broadcasts "action.refreshGonglue" so
     * listeners elsewhere can refresh.
     */
    private void sendComment(String content) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GongLueSendService gongLueSendService = retrofit.create(GongLueSendService.class);

        // The user id is read again at send time, so the comment goes out under whoever is logged
        // in now.
        userId = UserPreference.read("userId", null);
        Call<SendBean> call = gongLueSendService.postList(userId, content, guideId);
        call.enqueue(new Callback<SendBean>() {
            @Override
            public void onResponse(Call<SendBean> call, Response<SendBean> response) {
                // Only status 1 counts as success; any other status or an error answer without a
                // body shows the failure toast.
                if (response.body() != null && response.body().getStatus() == 1) {
                    et_comment.setText("");
                    // Clearing the shared list and resetting page before the reload makes page 1
                    // replace the shown comments rather than be appended after them.
                    list.clear();
                    page = 1;
                    loadCommentData(guideId);
                    // The header is reloaded too, so the comment count shows the new comment.
                    loadDataTop(guideId);
                    Toast.makeText(GonglueTableDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction("action.refreshGonglue");
                    sendBroadcast(intent);

                } else {
                    Toast.makeText(GonglueTableDetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendBean> call, Throwable t) {

            }
        });
    }

    /**
     * Sends a praise for this guide as the logged-in user, with "0" as the third argument. On
     * status 1 with data it plays the +1 animation, shows the filled icon, reloads the header and
     * broadcasts the refresh action. Any other status shows the "已赞过" toast, and a missing body or
     * network failure does nothing.
     */
    private void requestPraise() {
        String userId = UserPreference.read("userId", null);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        Call<CollectBean> call = service.postPraise(userId, guideId, "0");
        Log.i("TAG", "userId" + userId);
        call.enqueue(new Callback<CollectBean>() {
            @Override
            public void onResponse(Call<CollectBean> call, Response<CollectBean> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        if (response.body().getData() != null) {
                            good(tv_praiseNum);
                            Drawable drawable = getResources().getDrawable(R.mipmap.like_sel);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            // The icon changes at once; the header reload that follows sets it
                            // again from the server's praise flag.
                            tv_praiseNum.setCompoundDrawables(drawable, null, null, null);
                            //刷新数据
                            loadDataTop(guideId);
                            Intent intent = new Intent();
                            intent.setAction("action.refreshGonglue");
                            sendBroadcast(intent);

                        }
                    } else {
                        Toast.makeText(GonglueTableDetailActivity.this, "已赞过", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectBean> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the floating "+1" text over the given view; the praise handler passes the praise
     * count.
     */
    public void good(View v) {
        mGoodView.setText("+1");
        mGoodView.show(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the EditText handle the touch itself as well, so it still takes
        // focus and places the cursor.
        et_comment.setFocusableInTouchMode(true);
        return false;
    }

    @OnClick({R.id.iv_gonglueDetial_back, R.id.tv_gonglueDetial_commentNum, R.id.tv_gonglueDetial_praiseNum, R.id.btn_gongLue_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gonglueDetial_back:
                finish();
                break;
            case R.id.tv_gonglueDetial_commentNum:
                // Tapping the comment count reveals the comment input area.
                ll_comment.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_gonglueDetial_praiseNum:
                if (GlobalHelper.isLoggedIn()) {
                    // Only logged-in users can praise; a guest gets the login toast and no request
                    // is sent.
                    requestPraise();
                } else {
                    Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_gongLue_send:
                // The text is trimmed, so an entry made only of spaces counts as empty and shows
                // the enter-content toast.
                String content = et_comment.getText().toString().trim();
                Log.i("AAD", "onClick: "+content);
                if (!content.equals("")) {
                    if (GlobalHelper.isLoggedIn()) {
                        sendComment(content);
                    } else {
                        Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollBottomListener(boolean isBottom) {
        if (isBottom) {
            // page moves on before loadCommentData reads it, e.g. from 1 to 2 on the first bottom
            // hit and to 3 on the next.
            page++;
            Log.i("TAG", "page*******" + page);
            loadCommentData(guideId);

        }
    }
}
