/*
 * Lists student apartments in a paged pull-to-refresh XListView, with a header that holds filter
 * radio buttons and a search link. requestData fetches one page of the unfiltered list, appends it
 * to tableDataList and shows it through tableAdapter. Checking a radio button runs selectHouse,
 * which replaces the list's adapter with a DormitoryAdapter over the filter results.
 * Pull-to-refresh resets the page, empties the list, unchecks the filter and restores
 * tableAdapter. Load-more asks for the next page only while no filter adapter is set. Both
 * gestures act two seconds later through mHandler.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.DormitoryAdapter;
import com.example.jingjing.xiwanghaian.adapter.DormitoryListAdapter;
import com.example.jingjing.xiwanghaian.bean.DormitoryBean;
import com.example.jingjing.xiwanghaian.bean.DormitoryListBean;
import com.example.jingjing.xiwanghaian.param.HomestaySearchParam;
import com.example.jingjing.xiwanghaian.service.Service;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DormitoryActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.listView_dormitory)
    XListView listview;
    private View headview;
    /**
     * Non-null only while filter results are shown; onLoadMore reads this to stop paging a
     * filtered list.
     */
    private DormitoryAdapter adapter;
    private DormitoryListAdapter tableAdapter;
    private RadioGroup radioGroup;
    private RadioButton[] buttons;
    private TextView tv_search;
    /**
     * Holds the 1-based index of the checked button, sent as a string in the filter search.
     */
    private int selsectPosition;
    /**
     * Created once in initData and reused by requestData and selectHouse.
     */
    private Service service;
    private List<DormitoryBean.DataBean.DataListBean> dataList = new ArrayList<>();
    private List<DormitoryListBean.DataBean> tableDataList = new ArrayList<>();
    /**
     * Posts the delayed work for refresh and load-more on the thread that created it.
     */
    private Handler mHandler;
    /**
     * 1-based page number sent to postDormitory. Load-more raises it and a refresh sets it back to 1.
     */
    private int page = 1;

    @Override
    public int getContentLayout() {
        return R.layout.activity_dormitory;
    }

    @Override
    protected void initView() {
        tv_next.setVisibility(View.GONE);
        tv_title.setText("留学生公寓");
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.appserver.example/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        service = retrofit.create(Service.class);
        // The load-more footer starts enabled and is removed when the first page turns out short.
        listview.setPullLoadEnable(true);
        mHandler = new Handler();
        headview = LayoutInflater.from(this).inflate(R.layout.dormitory_headview, null);
        radioGroup = (RadioGroup) headview.findViewById(R.id.rg_dormitory);
        tv_search = (TextView) headview.findViewById(R.id.dormitory_search);
        tv_search.setOnClickListener(this);
        // The header's children are copied into an array and cast, so every child of the group
        // must be a RadioButton.
        buttons = new RadioButton[radioGroup.getChildCount()];
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            buttons[i] = (RadioButton) radioGroup.getChildAt(i);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A button unchecked by clearCheck is reported with its own id too; only a checked
                // one filters.
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    if (buttons[i].getId() == checkedId && buttons[i].isChecked()) {
                        // The third button, at i = 2, gives selsectPosition 3.
                        selsectPosition = i + 1;
                        selectHouse();
                    }

                }
            }
        });
        // The header is added before the first setAdapter call, and later calls in selectHouse and
        // onRefresh swap adapters on this same list.
        listview.addHeaderView(headview);
        tableAdapter = new DormitoryListAdapter(this, tableDataList);
        listview.setAdapter(tableAdapter);
        listview.setXListViewListener(this);
        requestData();
    }

    private void selectHouse() {
        // Progress is anchored to the radio group, the view that started the search.
        showProgress(radioGroup, "正在加载......");
        // The second argument "2" is the same value requestData and the search intent send.
        Call<DormitoryBean> call = service.postDormitorySearch(new HomestaySearchParam(String.valueOf(selsectPosition), "2"));
        call.enqueue(new retrofit2.Callback<DormitoryBean>() {
            @Override
            public void onResponse(Call<DormitoryBean> call, Response<DormitoryBean> response) {
                hideProgress();
                if (response != null && response.body() != null) {
                    if (response.body().getData() != null) {
                        List<DormitoryBean.DataBean.DataListBean> data = response.body().getData().getDataList();
                        // The page-1 test reads the unfiltered page counter, so after a refresh a
                        // filter result with fewer than 20 items, for example 12, or with none
                        // also removes the footer.
                        if (page == 1) {
                            if (data != null) {
                                if (data.size() < 20) {
                                    listview.removeFootview();
                                }
                            } else {
                                listview.removeFootview();

                            }

                        }
                        // Filter results swap in a new DormitoryAdapter built from this response
                        // alone; a refresh brings tableAdapter's unfiltered list back.
                        adapter = new DormitoryAdapter(DormitoryActivity.this, data);
                        listview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFailure(Call<DormitoryBean> call, Throwable t) {
                // A failed search hides progress and keeps whatever list is on screen.
                hideProgress();
            }
        });
    }

    private void requestData() {
        // The page field is read when the call is made, so it must already be updated by the
        // caller.
        Call<DormitoryListBean> call = service.postDormitory(page, "2");
        call.enqueue(new retrofit2.Callback<DormitoryListBean>() {
            @Override
            public void onResponse(Call<DormitoryListBean> call, Response<DormitoryListBean> response) {

                if (response != null && response.body() != null) {
                    if (response.body().getData() != null) {
                        List<DormitoryListBean.DataBean> data = response.body().getData();
                        // Twenty is the full-page size: a first page with fewer items means there
                        // is nothing more to load, so the footer goes; later short pages keep it.
                        if (page == 1) {
                            if (data.size() < 20) {
                                listview.removeFootview();
                            }
                        }
                        // Pages are appended; a refresh has emptied the list and asks for page 1
                        // again.
                        tableDataList.addAll(data);
                        tableAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<DormitoryListBean> call, Throwable t) {
                // A failed load-more takes its page back, so the next one asks for it again.
                Toast.makeText(DormitoryActivity.this, "加载数据失败", Toast.LENGTH_SHORT).show();
                // The guard keeps page at 1 or more.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.dormitory_search:
                gotoSearchActivity();
                break;
        }
    }

    private void gotoSearchActivity() {
        Intent intent = new Intent(this, HomestaySearchActivity.class);
        // The search screen gets the same "2" type value sent with both list requests.
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // After two seconds, this re-requests data and stops both indicators at once. The response
        // arrives later and notifies the adapter itself. A filter shown is dropped for the
        // unfiltered list.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is reset and the list emptied before requestData, so the response is
                // appended to an empty list as page 1.
                page = 1;
                tableDataList.clear();
                adapter = null;
                // clearCheck fires the change listener, but its isChecked test stops it from
                // starting a filter search.
                radioGroup.clearCheck();
                listview.setAdapter(tableAdapter);
                requestData();
                // This notify shows the emptied list at once, before the new page arrives.
                tableAdapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page advances before the request, so the first load-more asks for page 2. A
                // filtered list has no further pages.
                if (adapter == null) {
                    // With a filter showing, the page is not advanced and no request is made, but
                    // the indicators still stop.
                    page++;
                    requestData();
                }
                tableAdapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 2000);
    }

    /**
     * The null check covers a call that runs after the bound views have been cleared.
     */
    public void stopLoad() {
        if (listview != null) {
            listview.stopRefresh();
            listview.stopLoadMore();
        }
    }
}
