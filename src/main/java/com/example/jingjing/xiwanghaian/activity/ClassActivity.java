/*
 * Lists course rows page by page in an XListView, with four tabs that each pick a labelType, and
 * lets rows be followed, collected or shared. loadData builds a Retrofit client, chooses the
 * logged-in or guest list endpoint and enqueues with this activity as the callback, so onResponse
 * appends each page to list and onFailure reports errors. Pull-to-refresh and tab clicks clear
 * list and restart at page 1, while load-more raises page. Follow and collect replies flag the
 * matching rows through the adapter and send the action.refreshCaiFu broadcast. Share builds a
 * link from the row's lessonId and opens the OnekeyShare panel.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.ClassAdapter;
import com.example.jingjing.xiwanghaian.bean.ClassTableBean;
import com.example.jingjing.xiwanghaian.bean.CollectBean;
import com.example.jingjing.xiwanghaian.bean.GuanzhuBean;
import com.example.jingjing.xiwanghaian.service.GuanzhuService;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ClassActivity extends BaseActivity implements Callback<ClassTableBean>, XListView.IXListViewListener, View.OnClickListener {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.list_item_class)
    XListView listview;
    @BindView(R.id.tv_class_test)
    TextView tvClassTest;
    @BindView(R.id.test_line)
    View testLine;
    @BindView(R.id.tv_class_application)
    TextView tvClassApplication;
    @BindView(R.id.application_line)
    View applicationLine;
    @BindView(R.id.tv_class_prepare)
    TextView tvClassPrepare;
    @BindView(R.id.prepare_line)
    View prepareLine;
    @BindView(R.id.tv_class_live)
    TextView tvClassLive;
    @BindView(R.id.live_line)
    View liveLine;
    /**
     * Number of the page the latest loadData asked for. It is reset to 1 on refresh and tab
     * switch, and raised by one on load-more.
     */
    private int page = 1;
    /**
     * Runs refresh and load-more work 2000 ms after the gesture. It is created in initData, so
     * onRefresh and onLoadMore rely on initData having run.
     */
    private Handler mHandler;
    /**
     * Rows handed to ClassAdapter at construction. The activity appends, clears and flags entries
     * here, then calls notifyDataSetChanged or the adapter's refresh methods.
     */
    private List<ClassTableBean.DataBean> list;
    private ClassAdapter adapter;
    /**
     * Tab selector sent only to the logged-in endpoint: 1 to 4 for tv_class_test,
     * tv_class_application, tv_class_prepare and tv_class_live. The guest endpoint takes no label.
     */
    private int labelType = 1;
    /**
     * Latest list request, kept so a later page-1 load can cancel it.
     */
    private Call<ClassTableBean> call;
    /**
     * Set only by loadData on the logged-in path, and read later by requestCollectData.
     */
    private String userId;
    private GoodView mGoodView;
    /**
     * shareUrl, title, shareImage and lessonId are written by the share listener just before
     * showShare reads them.
     */
    private String shareUrl;
    private String title;
    private String shareImage;
    private String lessonId;

    @Override
    public int getContentLayout() {
        return R.layout.activity_class;
    }

    @Override
    protected void initView() {
        //点赞
        mGoodView = new GoodView(this);
        tv_next.setVisibility(View.GONE);
        tv_title.setText("海岸课堂");

        iv_back.setOnClickListener(this);
        tvClassTest.setOnClickListener(this);
        tvClassApplication.setOnClickListener(this);
        tvClassPrepare.setOnClickListener(this);
        tvClassLive.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Turns on the load-more footer; onResponse removes it when a page comes back empty.
        listview.setPullLoadEnable(true);
        mHandler = new Handler();
        list = new ArrayList<>();
        adapter = new ClassAdapter(list, this);
        listview.setAdapter(adapter);
        listview.setXListViewListener(this);
        // The first load comes after list and adapter exist, because onResponse appends to list
        // and notifies adapter.
        loadData(page, labelType);
        // followId is the row author's user id; requestFocusData flags every row by that author,
        // not only the tapped one.
        adapter.setOnFocusClickListener(new ClassAdapter.OnFocusClickListener() {
            @Override
            public void OnFocusClickListener(int pos, String followId) {
                requestFocusData(followId);
            }
        });

        //分享
        adapter.setOnShareClickListener(new ClassAdapter.OnShareClickListener() {
            @Override
            public void OnShareClickListener(int pos) {
                // Reads from list by pos, so pos has to index the same rows the adapter shows.
                title = list.get(pos).getTitle();
                shareImage = list.get(pos).getLogoImg();
                lessonId = list.get(pos).getLessonId();
                Log.i("TAG", "lessonId" + lessonId);
                // The link is the fixed share page with lessonId as its id query parameter; for
                // example, lessonId 42 ends the link with id=42.
                shareUrl = "https://www.learning-portal.example/weixin/html/sharegkkxiangqing.html?id=" + lessonId;
                showShare();
            }
        });

        //收藏
        adapter.setOnCollectClickListener(new ClassAdapter.OnCollectClickListener() {
            @Override
            public void OnCollectClickListener(View v, int pos, String lessonId) {
                requestCollectData(lessonId, v);
            }
        });
    }

    /**
     * Sends a collect request for lesson doId under the userId field, with a fixed "0" argument.
     * Status 1 flags every row with that lessonId, plays the animation on v and broadcasts. Any
     * other status only toasts the server message, and a transport failure toasts 收藏失败.
     */
    private void requestCollectData(final String doId, final View v) {
        // Each request builds its own Retrofit with the same base URL. The host is written in
        // three methods, so changing it means editing all three.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Service collectService = retrofit.create(Service.class);
        Call<CollectBean> call = collectService.postCollect(userId, doId, "0");
        call.enqueue(new Callback<CollectBean>() {
            @Override
            public void onResponse(Call<CollectBean> call, Response<CollectBean> response) {
                // A reply without body or data is dropped with no toast.
                if (response != null && response.body() != null && response.body().getData() != null) {
                    response.body().getData().getMessage();
                    if (response.body().getStatus() != 1) {
                        // Refused (e.g. already collected): the server's message, and nothing marked.
                        Toast.makeText(ClassActivity.this, response.body().getData().getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Every row whose lessonId matches is flagged and redrawn, not just the tapped
                    // one.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getLessonId().equals(doId)) {
                            list.get(i).setCollected(true);
                            adapter.refreshCollect(i, true);
                        }
                    }
                    // The animation plays on the tapped view only after the server accepted the collect.
                    collection(v);

                    // Goes out only after a successful collect, to receivers registered for
                    // action.refreshCaiFu.
                    Intent intent = new Intent();
                    intent.setAction("action.refreshCaiFu");
                    sendBroadcast(intent);
                }
            }

            @Override
            public void onFailure(Call<CollectBean> call, Throwable t) {
                Toast.makeText(ClassActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 控制动画
     */
    public void collection(View view) {
        // Floating 收藏成功 text in #f86369 at size 12 over the given view; it is called only from a
        // successful collect reply.
        mGoodView.setTextInfo("收藏成功", Color.parseColor("#f86369"), 12);
        mGoodView.show(view);
    }

    /**
     * Follows user followId for the user id read fresh from preferences; this local hides the
     * userId field. Status 1 toasts the message, flags the author's rows and broadcasts. Other
     * statuses only toast, while a missing body or a transport failure toasts 关注失败.
     */
    private void requestFocusData(final String followId) {
        String userId = UserPreference.read("userId", null);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GuanzhuService guanzhuService = retrofit.create(GuanzhuService.class);
        Log.i("TAG", "------>followId" + followId);
        Call<GuanzhuBean> call = guanzhuService.postListTwo(userId, followId, "0");
        call.enqueue(new Callback<GuanzhuBean>() {

            @Override
            public void onResponse(Call<GuanzhuBean> call, Response<GuanzhuBean> response) {
                // Retrofit leaves body null on error responses, so this check has to come before
                // getStatus.
                if (response.body() == null) {
                    Toast.makeText(ClassActivity.this, "关注失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getStatus() == 1) {
                    String message = response.body().getData().getMessage();
                    Toast.makeText(ClassActivity.this, message, Toast.LENGTH_SHORT).show();
                    // One author can have several rows, so each row whose userId matches is marked
                    // followed.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getUserId().equals(followId)) {
                            list.get(i).setIsFollow(true);
                            adapter.refreshFocus(i, true);
                        }
                    }
                    Intent intent = new Intent();
                    intent.setAction("action.refreshCaiFu");
                    sendBroadcast(intent);
                } else {
                    String message = response.body().getData().getMessage();
                    Toast.makeText(ClassActivity.this, message, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GuanzhuBean> call, Throwable t) {
                Toast.makeText(ClassActivity.this, "关注失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * page is sent as a decimal string. Replies go to this activity's onResponse and onFailure,
     * which append to list, so callers that start over must clear list first.
     */
    private void loadData(int page, int labelType) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        //拼装链接
        Service classService = retrofit.create(Service.class);

        // Page 1 follows a cleared list (refresh, tab switch): a page still on its way is dropped.
        if (page == 1 && call != null) {
            call.cancel();
        }
        // Login state is checked on every load, so logging in mid-session switches the next load
        // to the per-user, label-filtered list.
        if (GlobalHelper.isLoggedIn()) {
            userId = UserPreference.read("userId", null);
            call = classService.postClassTableUserList(userId, String.valueOf(page), labelType);
        } else {
            call = classService.postClassTableList(String.valueOf(page));
        }
        call.enqueue(this);

    }

    /**
     * Appends the returned page to list and redraws. An empty page is treated as the end of the
     * data and removes the load-more footer.
     */
    @Override
    public void onResponse(Call<ClassTableBean> call, Response<ClassTableBean> response) {
        if (response != null && response.body() != null && response.body().getData() != null) {
            List<ClassTableBean.DataBean> dataBeen = response.body().getData();
            if (dataBeen != null) {
                if (dataBeen.size() == 0) {
                    listview.removeFootview();
                } else {
                    list.addAll(dataBeen);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ClassTableBean> call, Throwable t) {
        // Cancelling the old request on a page-1 restart also lands here; the isCanceled check
        // stops that from showing 加载数据失败.
        if (!call.isCanceled()) {
            Toast.makeText(this, "加载数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Initializes ShareSDK on each call, with stopSDK in onDestroy as its counterpart. It fills
     * the one-key share panel from title, shareUrl and shareImage.
     */
    private void showShare() {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 标题
        oks.setTitle(title);
        // 标题链接
        oks.setTitleUrl(shareUrl);
        // 分享文本
        oks.setText("公开课");
        oks.setImageUrl(shareImage);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK(this);
    }

    /**
     * After 2000 ms this clears list, resets page and asks for page 1. The immediate
     * notifyDataSetChanged shows the empty list until the reply arrives, and stopLoad ends the
     * spinner without waiting for it.
     */
    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG", "下拉刷新---------->");
                //清空
                list.clear();
                page = 1;
                loadData(1, labelType);
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 2000);
    }

    /**
     * page is raised before the request whether or not the request succeeds. For example, from
     * page 1 one load-more asks for page 2 and the next asks for page 3.
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG", "上拉加载---------->");
                page = page + 1;
                Log.i("TAG", "page---->" + page);
                loadData(page, labelType);
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 2000);
    }


    /**
     * Ends both the refresh and the load-more indicators, whichever one is showing.
     */
    public void stopLoad() {
        listview.stopRefresh();
        listview.stopLoadMore();
    }

    @Override
    public void onClick(View v) {
        // Each tab case runs one sequence: set labelType, clear list, restart at page 1 and
        // notify. It then colours the chosen tab colorBackground, greys the other three and shows
        // only the chosen underline. Tapping the current tab reloads it too, and a new tab needs
        // its own case plus hiding its line in every other case.
        switch (v.getId()) {
            case R.id.tv_class_test:
                labelType = 1;
                list.clear();
                page = 1;
                loadData(1, labelType);
                adapter.notifyDataSetChanged();
                tvClassTest.setTextColor(getResources().getColor(R.color.colorBackground));
                tvClassApplication.setTextColor(getResources().getColor(R.color.colorGrey));
                tvClassPrepare.setTextColor(getResources().getColor(R.color.colorGrey));
                tvClassLive.setTextColor(getResources().getColor(R.color.colorGrey));

                testLine.setVisibility(View.VISIBLE);
                applicationLine.setVisibility(View.GONE);
                prepareLine.setVisibility(View.GONE);
                liveLine.setVisibility(View.GONE);

                break;
            case R.id.tv_class_application:
                labelType = 2;
                list.clear();
                page = 1;
                loadData(1, labelType);
                adapter.notifyDataSetChanged();
                tvClassApplication.setTextColor(getResources().getColor(R.color.colorBackground));
                tvClassTest.setTextColor(getResources().getColor(R.color.colorGrey));
                tvClassPrepare.setTextColor(getResources().getColor(R.color.colorGrey));
                tvClassLive.setTextColor(getResources().getColor(R.color.colorGrey));

                applicationLine.setVisibility(View.VISIBLE);
                testLine.setVisibility(View.GONE);
                prepareLine.setVisibility(View.GONE);
                liveLine.setVisibility(View.GONE);
                break;
            case R.id.tv_class_prepare:
                labelType = 3;
                list.clear();
                page = 1;
                loadData(1, labelType);
                adapter.notifyDataSetChanged();
                tvClassTest.setTextColor(getResources().getColor(R.color.colorGrey));
                tvClassApplication.setTextColor(getResources().getColor(R.color.colorGrey));
                tvClassPrepare.setTextColor(getResources().getColor(R.color.colorBackground));
                tvClassLive.setTextColor(getResources().getColor(R.color.colorGrey));

                testLine.setVisibility(View.GONE);
                applicationLine.setVisibility(View.GONE);
                prepareLine.setVisibility(View.VISIBLE);
                liveLine.setVisibility(View.GONE);

                break;
            case R.id.tv_class_live:
                labelType = 4;
                list.clear();
                page = 1;
                loadData(1, labelType);
                adapter.notifyDataSetChanged();
                tvClassTest.setTextColor(getResources().getColor(R.color.colorGrey));
                tvClassApplication.setTextColor(getResources().getColor(R.color.colorGrey));
                tvClassPrepare.setTextColor(getResources().getColor(R.color.colorGrey));
                tvClassLive.setTextColor(getResources().getColor(R.color.colorBackground));

                testLine.setVisibility(View.GONE);
                applicationLine.setVisibility(View.GONE);
                prepareLine.setVisibility(View.GONE);
                liveLine.setVisibility(View.VISIBLE);
                break;
            // Back arrow closes the activity.
            case R.id.iv_back:
                finish();
                break;

        }
    }
}
