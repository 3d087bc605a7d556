/*
 * Shows the current user's questions in a swipeable list, loading them page by page from a remote
 * service and deleting a row through its right-side action. initData adds a footer, binds the
 * adapter to the shared list and requests page 1. onScroll records whether the last row is
 * visible, and onScrollStateChanged fetches the next page once scrolling stops there. Each
 * response is appended to the list, and a page with fewer than 20 items removes the footer. A
 * successful delete shows a message and sends the "action.refreshTable" broadcast.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.SwipeListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.MyQuestionAdapter;
import com.example.jingjing.xiwanghaian.bean.HangJiaBean;
import com.example.jingjing.xiwanghaian.bean.MyQuestionBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyQuestionActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.listView_myquestion)
    SwipeListView listview;

    private MyQuestionAdapter adapter;
    /**
     * Read once, when the activity is constructed, and sent with every list and delete request.
     */
    private String userId = UserPreference.read("userId", null);
    /**
     * Backing list shared with the adapter: requestData appends to it and the right-click handler
     * removes from it by position, so adapter positions index straight into it.
     */
    private List<MyQuestionBean.DataBean.ListBean> list = new ArrayList<>();

    /**
     * Footer kept while more pages may follow; it is removed as soon as a page returns fewer than
     * 20 items.
     */
    private View footview;
    /**
     * Next page to request, starting at 1; onScrollStateChanged increments it before each further
     * request.
     */
    private int page = 1;
    private boolean isBottom = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_question;
    }

    @Override
    protected void initView() {
        tv_title.setText("我的提问");
        tv_next.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        footview = LayoutInflater.from(MyQuestionActivity.this).inflate(R.layout.foot_view, null);
        // Added before any setAdapter call, which older ListView versions require for footers to
        // appear.
        listview.addFooterView(footview);
        adapter = new MyQuestionAdapter(MyQuestionActivity.this,list, listview.getRightViewWidth());
        // The callback runs later on the main thread, so the adapter set below is already attached
        // when the first page arrives.
        requestData(page);
        adapter.setOnRightItemClickListener(new MyQuestionAdapter.onRightItemClickListener() {
            @Override
            public void onRightItemClick(View v, int position, String id) {
                delete(id);
                // The row is taken out of the local list right away, independent of the delete
                // response, and resetting the adapter redraws the rows.
                list.remove(position);
                listview.setAdapter(adapter);
            }
        });
        listview.setAdapter(adapter);
        listview.setOnScrollListener(this);
    }

    private void delete(String id) {
        // A new Retrofit instance and Service are built on every call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        Call<HangJiaBean> call = service.posDeletetList(userId, id);
        call.enqueue(new Callback<HangJiaBean>() {
            @Override
            public void onResponse(Call<HangJiaBean> call, Response<HangJiaBean> response) {
                if (response != null && response.body() != null) {
                    // Only a status of 1 counts as success; any other status, or a null body, ends
                    // silently.
                    if (response.body().getStatus() == 1) {
                        Toast.makeText(MyQuestionActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setAction("action.refreshTable");
                        sendBroadcast(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<HangJiaBean> call, Throwable t) {
                // Retrofit reaches onFailure only for transport errors; an HTTP error reaches
                // onResponse with a null body and shows nothing.
                Toast.makeText(MyQuestionActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void requestData(final int page) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        Log.i("TAG", "page**********>" + page);
        Call<MyQuestionBean> call = service.myQuestionpostList(String.valueOf(page), userId);
        call.enqueue(new Callback<MyQuestionBean>() {
            @Override
            public void onResponse(Call<MyQuestionBean> call, Response<MyQuestionBean> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getData() != null) {
                        // Treats 20 as the full page size: 20 items keep the footer so scrolling
                        // can load more, while 7 items on page 1 drop it silently and 7 items on
                        // page 3 drop it and show the end-of-list message.
                        if (response.body().getData().getList().size() < 20) {
                            if (page == 1) {
                                listview.removeFooterView(footview);
                            } else if (page >= 2) {
                                listview.removeFooterView(footview);
                                Toast.makeText(MyQuestionActivity.this, "已经到底了", Toast.LENGTH_SHORT).show();
                            }
                        }
                        List<MyQuestionBean.DataBean.ListBean> dataList = response.body().getData().getList();
                        Log.i("TAG", "dataList.size()************>" + dataList.size());
                        // New items are appended, never replaced, so page 2 shows below page 1.
                        list.addAll(dataList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyQuestionBean> call, Throwable t) {

            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when the user stops at the bottom: scrolling until the last row is visible
        // sets isBottom, and the idle state then moves page from 1 to 2 and requests it.
        if (isBottom && scrollState == SCROLL_STATE_IDLE) {
            page++;
            requestData(page);
        }
    }

    // Remembers whether the last item is visible, so the next page loads once scrolling stops
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // While the list reports zero items, isBottom keeps its previous value. The footer counts
        // toward totalItemCount, so the bottom is reached only once the footer is on screen.
        if (totalItemCount!=0){
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                isBottom = true;
            } else {
                isBottom = false;
            }
        }
    }
}
