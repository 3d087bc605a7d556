/*
 * Shows one question in detail (its text, posting time, solved status, reward, comment count and
 * images) with a paged list of answer comments below it. onCreate reads the question id from the
 * launching intent, builds the adapter over the shared list, and starts two independent Retrofit
 * requests: loadDataTop fills the header and loadCommentData appends one page of comments. The
 * page field and list tie paging together. Scrolling to the bottom raises page and appends the
 * next page. A successful accept or comment send clears list, sets page back to 1 and reloads both
 * parts.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.CustomView.MyListView;
import com.example.jingjing.xiwanghaian.CustomView.MyScrollView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.QueryListAdapter;
import com.example.jingjing.xiwanghaian.bean.AcceptBean;
import com.example.jingjing.xiwanghaian.bean.QueryContentBean;
import com.example.jingjing.xiwanghaian.bean.QueryListBean;
import com.example.jingjing.xiwanghaian.bean.SendBean;
import com.example.jingjing.xiwanghaian.service.QueryDetail;
import com.example.jingjing.xiwanghaian.service.QueryList;
import com.example.jingjing.xiwanghaian.service.QuerySend;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.ImagPagerUtil;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class QueryDetailActivity extends BaseStatusBarActivity implements View.OnClickListener, View.OnTouchListener, MyScrollView.OnScrollToBottomListener {
    /**
     * Backing list shared with the adapter; loadCommentData appends each fetched page here, and
     * refreshes clear it before reloading from page 1.
     */
    private ArrayList<QueryListBean.DataBean.ListBean> list = new ArrayList<>();
    private TextView tv_addTime, tv_content, tv_count, tv_commentNum, tv_report, tv_resolve, tv_reward;
    private MyScrollView scrollView;
    /**
     * id is the question id from the intent extras and is sent with every request; commentNum is
     * only set by loadDataTop and is also read by loadCommentData, so it stays null until the
     * header request has answered.
     */
    private String id, userId, commentNum;
    private MyListView listView;
    private ImageView iv_back;
    private QueryListAdapter adapter;
    private LinearLayout imageGroup,ll_query_comment;
    private RelativeLayout rl_line;
    private Button btn_send;
    private EditText et_comment;
    /**
     * page is the 1-based comment page that loadCommentData asks for; it only grows on
     * scroll-to-bottom and goes back to 1 on a refresh.
     */
    private int count ,page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_detail);

        // initView must run first, since initAction and the code below attach listeners to or hide
        // the views it looks up.
        initView();
        initAction();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // A true "Visibility" extra hides the reward line and sets the adapter's acceptVisibility
        // to GONE; a missing extra reads as false and leaves both shown.
        boolean visibility = bundle.getBoolean("Visibility");
        id = bundle.getString("id");
        adapter = new QueryListAdapter(this, list, id);
        if (visibility) {
            rl_line.setVisibility(View.GONE);
            adapter.acceptVisibility = View.GONE;
        }
        listView.setAdapter(adapter);

        // The two requests run in parallel with no ordering between them, and both write tv_count
        // from commentNum.
        loadDataTop(id);
        loadCommentData(id);
        // The adapter reports the tapped row's position and comment id; only the dialog's positive
        // button goes on to requestAccept, and the negative one just dismisses.
        adapter.setOnAcceptClickListener(new QueryListAdapter.OnAcceptClickListener() {
            @Override
            public void OnAcceptClickListener(final int pos, final String commentId) {

                AlertDialog.Builder acceptDialog = new AlertDialog.Builder(QueryDetailActivity.this);
                View view = LayoutInflater.from(QueryDetailActivity.this).inflate(R.layout.dialog_new_layout, null);
                final TextView tv_negative = (TextView) view.findViewById(R.id.dialog_negative);
                final TextView tv_positive = (TextView) view.findViewById(R.id.dialog_positive);
                final TextView tv_content = (TextView) view.findViewById(R.id.dialog_new_layout_title);
                acceptDialog.setView(view);
                tv_content.setText("是否采纳该回答");
                tv_positive.setText("确定");
                acceptDialog.create();
                // show() returns the displayed dialog, which the button handlers below dismiss.
                final Dialog dialog = acceptDialog.show();

                tv_negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                tv_positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestAccept(commentId);
                        dialog.dismiss();
                    }
                });

            }
        });
        // MyScrollView calls back onScrollBottomListener, which drives paging.
        scrollView.setOnScrollToBottomLintener(this);
    }

    @Override
    protected void initView() {
        tv_content = (TextView) findViewById(R.id.textView_content);
        tv_addTime = (TextView) findViewById(R.id.tv_addTime);
        tv_commentNum = (TextView) findViewById(R.id.tv_commentNum);
        listView = (MyListView) findViewById(R.id.listView_queryDetail);
        tv_count = (TextView) findViewById(R.id.tv_answer_num);
        iv_back = (ImageView) findViewById(R.id.iv_detail_back);
        imageGroup = (LinearLayout) findViewById(R.id.ll_detial_imageGroup);
        rl_line = (RelativeLayout) findViewById(R.id.rl_xuanshang_line);
        tv_reward = (TextView) findViewById(R.id.tv_detial_reward);
        ll_query_comment = (LinearLayout) findViewById(R.id.ll_query_comment);
        btn_send = (Button) findViewById(R.id.btn_query_send);
        et_comment = (EditText) findViewById(R.id.et_query_comment);
        tv_report = (TextView) findViewById(R.id.tv_query_report);
        tv_resolve = (TextView) findViewById(R.id.tv_detial_resolve);
        scrollView = (MyScrollView) findViewById(R.id.sv_detial_scrollView);
    }

    /**
     * Routes the send button, back arrow, report link and comment count to onClick, and touches on
     * the comment box to onTouch; it also initializes PhotoUtils' image loader with this context.
     */
    protected void initAction() {
        btn_send.setOnClickListener(this);
        et_comment.setOnTouchListener(this);
        iv_back.setOnClickListener(this);
        tv_report.setOnClickListener(this);
        tv_commentNum.setOnClickListener(this);

        PhotoUtils.initImageLoader(this);
    }

    /**
     * Posts the question id, the chosen comment id and the stored user id. Any response with a
     * body counts as success: its data string is shown as a toast, then comments reload from page
     * 1 and the header reloads so status and count change. A missing body or a network failure
     * only shows a failure toast.
     */
    private void requestAccept(String commentId) {
        userId = UserPreference.read("userId", null);
        Retrofit build = new Retrofit.Builder()
                .baseUrl("https://www.app-server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = build.create(Service.class);
        Call<AcceptBean> call = service.postAcceptList(id, commentId, userId);
        call.enqueue(new Callback<AcceptBean>() {
            @Override
            public void onResponse(Call<AcceptBean> call, Response<AcceptBean> response) {
                if (response.body() == null) {
                    Toast.makeText(QueryDetailActivity.this, "采纳失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                String data = response.body().getData();
                Toast.makeText(QueryDetailActivity.this, data, Toast.LENGTH_SHORT).show();
                // Clearing list and resetting page before the reload keeps the new page 1 from
                // being appended after the old rows.
                list.clear();
                page = 1;
                loadCommentData(id);
                loadDataTop(id);
            }

            @Override
            public void onFailure(Call<AcceptBean> call, Throwable t) {
                Toast.makeText(QueryDetailActivity.this, "采纳失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Posts the trimmed comment text for this question and the stored user. Success needs a body
     * whose status is 1; then the input is emptied, comments and header reload from page 1, and an
     * "action.refreshTable" broadcast lets registered receivers refresh. Anything else shows a
     * failure toast and keeps the typed text.
     */
    private void sendComment(String content) {
        userId = UserPreference.read("userId", null);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        QuerySend querySend = retrofit.create(QuerySend.class);
        Call<SendBean> call = querySend.postList(id, userId, content);
        call.enqueue(new Callback<SendBean>() {
            @Override
            public void onResponse(Call<SendBean> call, Response<SendBean> response) {
                if (response.body() != null && response.body().getStatus() == 1) {
                    et_comment.setText("");
                    list.clear();
                    page = 1;
                    loadCommentData(id);
                    loadDataTop(id);
                    Toast.makeText(QueryDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
//                    发送刷新广播
                    Intent intent = new Intent();
                    intent.setAction("action.refreshTable");
                    sendBroadcast(intent);
                } else
                    Toast.makeText(QueryDetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<SendBean> call, Throwable t) {
                Toast.makeText(QueryDetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Requests the current page of comments for the question and appends the returned rows to
     * list. Responses without a body or data are ignored, and failures do nothing, so page keeps
     * whatever value the caller gave it.
     */
    private void loadCommentData(String id) {
        userId = UserPreference.read("userId", null);
        Retrofit build = new Retrofit.Builder()
                .baseUrl("https://www.app-server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        QueryList queryList = build.create(QueryList.class);
        Log.i("TAG", "id---->" + id);
        Call<QueryListBean> call = queryList.postList(id, String.valueOf(page));
        call.enqueue(new Callback<QueryListBean>() {
            @Override
            public void onResponse(Call<QueryListBean> call, Response<QueryListBean> response) {
                if (response != null && response.body() != null && response.body().getData() != null) {
                    list.addAll(response.body().getData().getList());
                    // The adapter receives the whole accumulated list on every call, not only the
                    // newly fetched page.
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                    // Uses commentNum from the latest header load, which is null if loadDataTop
                    // has not answered yet.
                    tv_count.setText("(" + commentNum + ")");
                }
            }

            @Override
            public void onFailure(Call<QueryListBean> call, Throwable t) {

            }
        });
    }

    //单个界面展示数据的填充
    private void loadDataTop(String id) {
        // Fetches the question detail and fills the header. The server's addTime is in seconds and
        // is multiplied by 1000 for SimpleDateFormat; for example, 1500000000 becomes
        // 1500000000000 ms.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        QueryDetail queryDetail = retrofit.create(QueryDetail.class);
        Call<QueryContentBean> call = queryDetail.postList(id);
        call.enqueue(new Callback<QueryContentBean>() {
            @Override
            public void onResponse(Call<QueryContentBean> call, Response<QueryContentBean> response) {
                if (response != null && response.body() != null && response.body().getData() != null) {
                    final QueryContentBean.DataBean.DetailInfoBean detailInfo = response.body().getData().getDetailInfo();
                    long addTime = Long.parseLong(detailInfo.getAddTime());
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
                    String s = formatter.format(addTime * 1000);
                    tv_addTime.setText(s);
                    // Status "0" and "1" choose the two label texts; any other value leaves
                    // tv_resolve as it was.
                    String status = detailInfo.getStatus();
                    if (status.equals("0"))
                        tv_resolve.setText("未解决");
                    else if (status.equals("1"))
                        tv_resolve.setText("已解决");
                    commentNum = detailInfo.getCommentNum();
                    tv_commentNum.setText(commentNum);
                    tv_content.setText(detailInfo.getContent());
                    tv_reward.setText(detailInfo.getAmount());
                    tv_count.setText("(" + commentNum + ")");

                    final List<String> imagesList = detailInfo.getImage();
                    // Old thumbnails are removed first because loadDataTop runs again after every
                    // accept or comment, and without this the images would be added a second time.
                    imageGroup.removeAllViews();

                    if (imagesList != null && imagesList.size() > 0) {
                        imageGroup.setVisibility(View.VISIBLE);
                        final ImageView[] imageViews = new ImageView[imagesList.size()];
                        for (int i = 0; i < imageViews.length; i++) {
                            ImageView imageView = new ImageView(QueryDetailActivity.this);
                            // Each thumbnail is a square one third of (screen width minus 60 px);
                            // a 1080 px screen gives 1020 / 3 = 340 px sides. Only index 1 gets 6
                            // px side margins, which spaces out a row of three.
                            int width = QueryDetailActivity.this.getResources().getDisplayMetrics().widthPixels - 60;
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3, width / 3);
                            if (i == 1)
                                params.setMargins(6, 0, 6, 20);
                            else
                                params.setMargins(0, 0, 0, 20);
                            imageView.setLayoutParams(params);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            imageViews[i] = imageView;
                            Picasso.with(QueryDetailActivity.this).load(imagesList.get(i)).into(imageViews[i]);
                            imageGroup.addView(imageViews[i]);
                            // A final copy of i is captured so each click opens the pager at its
                            // own image.
                            final int finalI = i;
                            imageViews[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImagPagerUtil imagPagerUtil = new ImagPagerUtil(QueryDetailActivity.this, imagesList, finalI);
                                    imagPagerUtil.show();
                                }
                            });
                        }
                    } else
                        imageGroup.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<QueryContentBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back finishes this screen, and report opens ReportActivity with the question id. Send
        // trims the text and shows a toast for empty input; it sends only when logged in and
        // otherwise opens LoginActivity without sending.
        switch (v.getId()) {
            case R.id.iv_detail_back:
                finish();
                break;
            case R.id.tv_query_report:
                Intent intent = new Intent(this, ReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btn_query_send:
                String content = et_comment.getText().toString().trim();

                if (!content.equals("")) {
                    if (GlobalHelper.isLoggedIn())
                        sendComment(content);
                    else
                        startActivity(new Intent(this, LoginActivity.class));
                } else
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();

                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each touch enables focus in touch mode so the comment box can take focus; returning
        // false lets the EditText handle the touch as usual.
        et_comment.setFocusableInTouchMode(true);
        return false;
    }

    @Override
    public void onScrollBottomListener(boolean isBottom) {
        if (isBottom) {
            // page is raised before the request, so it counts requests made, not pages received.
            page += 1;
            loadCommentData(id);
        }
    }

}
