/*
 * Lets the user pick a district inside a state whose code arrives in the intent, then returns the
 * choice to the caller. requestData fetches the region list for that code and shows it through a
 * DistrictAdapter. Tapping a row marks it selected and records a readable area string and the
 * row's region id. The confirm button sends both back with RESULT_OK, and the back icon finishes
 * with no result set. The list, adapter and selection fields are shared between the network
 * callback, the row listener and onClick.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.DistrictAdapter;
import com.example.jingjing.xiwanghaian.bean.CountryReginBean;
import com.example.jingjing.xiwanghaian.service.Service;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DistrictActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lv_district)
    ListView listview;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Created only when a response with data arrives, so it stays null until then.
     */
    private DistrictAdapter adapter;
    private String stateCode;
    private List<CountryReginBean.DataBean.RegionListBean> mDistrictData;
    private String area;
    private String countryRegin;
    private String state;
    private String city;
    /**
     * Like area, this stays null until a row is tapped; confirming earlier returns null extras.
     */
    private String districtCode;

    @Override
    public int getContentLayout() {
        return R.layout.activity_district;
    }

    @Override
    protected void initView() {
        tv_title.setText("地区");
        tv_next.setText("确定");
        iv_back.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Extras are required; countryRegin and state only build the area text, and stateCode
        // drives the request.
        stateCode = getIntent().getExtras().getString("stateCode");
        countryRegin = getIntent().getExtras().getString("countryRegin");
        state = getIntent().getExtras().getString("state");
        // The request is posted to the view's queue so it, and the progress display anchored to
        // tv_title, starts after this setup finishes.
        tv_title.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection highlight is updated before the row's data is read.
                adapter.setSelectPosition(position);
                adapter.notifyDataSetChanged();
                CountryReginBean.DataBean.RegionListBean cityList = (CountryReginBean.DataBean.RegionListBean) adapter.getItem(position);
                city = cityList.getRegionName();
                // The area joins country, state and city with single spaces, for example "A" "B"
                // "C" gives "A B C".
                area = countryRegin+ " "+state+" " + city;
                Log.i("TAG", "area------>" + area);
                // The region id is read from mDistrictData at the same position, which works
                // because the adapter was built on that same list.
                districtCode = mDistrictData.get(position).getRegionId();
            }
        });
    }

    private void requestData() {
        showProgress(tv_title, "正在加载中...");
        // A new Retrofit instance and service are built on each request.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.appserver.example/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        Service service = retrofit.create(Service.class);
        Call<CountryReginBean> call = service.postRegionList(stateCode);
        call.enqueue(new retrofit2.Callback<CountryReginBean>() {
            @Override
            public void onResponse(Call<CountryReginBean> call, Response<CountryReginBean> response) {

                // A null body or null data leaves the list unchanged, and progress is hidden in
                // every case.
                if (response != null && response.body() != null) {
                    if (response.body().getData() != null) {
                        mDistrictData = response.body().getData().getRegionList();
                        Log.i("TAG", "mDistrictData" + mDistrictData.size());
                        adapter = new DistrictAdapter(DistrictActivity.this, mDistrictData);
                        listview.setAdapter(adapter);
                    }
                }

                hideProgress();
            }

            @Override
            public void onFailure(Call<CountryReginBean> call, Throwable t) {
                // A failed request only hides progress, so the list stays empty and no message is
                // shown.
                hideProgress();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // The result carries whatever area and districtCode hold at this moment, null if
                // no row was tapped.
                Intent intent = new Intent();
                intent.putExtra("area", area);
                intent.putExtra("districtCode", districtCode);

                setResult(RESULT_OK, intent);
                finish();
                break;
        }

    }
}
