/*
 * Lets the user pick a state or province within a country and returns it to the caller. The caller
 * must pass "countryCode" and "countryRegin" in the extras. After initData, a posted call to
 * requestData loads the regions for that country into the list. Tapping a region that has children
 * opens DistrictActivity for the next level. Tapping a region without children selects it and
 * builds area locally. The confirm button returns area, stateCode and districtCode with RESULT_OK.
 * When DistrictActivity returns an area, onActivityResult forwards it with the codes and finishes,
 * so the caller gets one answer from either level.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.CountryRegionAdapter;
import com.example.jingjing.xiwanghaian.bean.CountryReginBean;
import com.example.jingjing.xiwanghaian.service.Service;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StateActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.lv_state)
    ListView listview;
    private CountryRegionAdapter adapter;
    /**
     * Replaced on each successful request; the adapter is built from the same list, so list
     * positions and adapter positions match.
     */
    private List<CountryReginBean.DataBean.RegionListBean> mStateData;
    private String countryCode;//国家代码
    private String countryRegin;//国家/地区名称
    private String state;//当前的州/省
    private String stateCode;// 省/州的code
    /**
     * Built only for a region without children, as countryRegin, a space, then state.
     */
    private String area;//所选地区
    /**
     * Set only from the result DistrictActivity returns; a region chosen on this screen leaves it
     * unchanged.
     */
    private String districtCode;//市县/代码
    /**
     * Request code for DistrictActivity; onActivityResult forwards a result only when this code
     * matches.
     */
    protected static final int REQUEST_CODE_STATE = 4;
    @Override
    public int getContentLayout() {
        return R.layout.activity_state;
    }

    @Override
    protected void initView() {
        tv_next.setText("确定");
        tv_title.setText("地区");
        iv_back.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    protected void initData() {
       // Both extras are required: with no extras Bundle at all, getExtras() returns null and
       // these calls throw.
       countryCode = getIntent().getExtras().getString("countryCode");
       countryRegin = getIntent().getExtras().getString("countryRegin");
        // Posting to tv_title queues requestData on the main thread, so it runs after initData has
        // returned.
        tv_title.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getItemAtPosition(position) != null) {
                    CountryReginBean.DataBean.RegionListBean stateList = (CountryReginBean.DataBean.RegionListBean) adapter.getItem(position);
                    // A region flagged ischild has sub-regions, so it opens the next level instead
                    // of being chosen here.
                    boolean ischild = stateList.isIschild();
                    if (ischild){
                        state = stateList.getRegionName();
                        // Read from mStateData by the same position, since the adapter was built
                        // from this list.
                        stateCode = mStateData.get(position).getRegionId();
                        Log.i("TAG", "stateCode---->" + stateCode);
                        Intent intent = new Intent(StateActivity.this,DistrictActivity.class);
                        Bundle  bundle= new Bundle();
                        bundle.putString("stateCode",stateCode);
                        bundle.putString("countryRegin",countryRegin);
                        bundle.putString("state",state);
                        intent.putExtras(bundle);
                        // The chosen district comes back through onActivityResult under
                        // REQUEST_CODE_STATE.
                        startActivityForResult(intent,REQUEST_CODE_STATE);
                    } else {
                        adapter.setSelectPosition(position);
                        adapter.notifyDataSetChanged();
                        state = stateList.getRegionName();
                        stateCode = mStateData.get(position).getRegionId();
                        // For example, countryRegin "A" and state "B" give the area "A B".
                        area = countryRegin + " "+ state;
                        Log.i("TAG","area---->"+area);
                    }
                } else {
                    ((ImageView) view).setVisibility(View.GONE);
                }
            }
        });
    }

    private void requestData() {
        // The progress is hidden in both callbacks, whether the list loads or not.
        showProgress(tv_title, "正在加载中...");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        Call<CountryReginBean> call = service.postRegionList(countryCode);
        call.enqueue(new retrofit2.Callback<CountryReginBean>() {
            @Override
            public void onResponse(Call<CountryReginBean> call, Response<CountryReginBean> response) {
                // The list and adapter are replaced only when the body carries data. Otherwise the
                // previous list, if any, stays on screen.
                if (response != null && response.body() != null && response.body().getData() != null) {
                    mStateData = response.body().getData().getRegionList();
                    adapter = new CountryRegionAdapter(mStateData,StateActivity.this);
                    listview.setAdapter(adapter);
                }
                hideProgress();
            }

            @Override
            public void onFailure(Call<CountryReginBean> call, Throwable t) {
                hideProgress();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                Intent intent = new Intent();
                // area is null if no region without children was tapped. The two codes are added
                // only when they have been set.
                intent.putExtra("area", area);
                if (stateCode != null){
                    intent.putExtra("stateCode",stateCode);
                }
                if (districtCode != null){
                    intent.putExtra("districtCode",districtCode);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // districtCode is taken from any result that has extras, before the request code is
        // checked.
        if (data != null && data.getExtras() != null){
            String result = data.getExtras().getString("area");
            districtCode = data.getExtras().getString("districtCode");
            // The district screen's area replaces this screen's own area in the result. The
            // stateCode added here is the one saved when its parent region was tapped.
            if (result != null && requestCode == REQUEST_CODE_STATE){
                Intent intent = new Intent();
                intent.putExtra("area",result);
                Log.i("TAG","stateCode-------->"+ stateCode);
                Log.i("TAG","districtCode-------->"+ districtCode);
                if (stateCode != null){
                    intent.putExtra("stateCode",stateCode);
                }
                if (districtCode != null){
                    intent.putExtra("districtCode",districtCode);
                }
                setResult(RESULT_OK,intent);
                finish();
            }
        }
    }
}
