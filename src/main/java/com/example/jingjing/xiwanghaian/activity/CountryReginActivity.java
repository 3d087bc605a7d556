/*
 * Lets the user choose a country or region from a server list and returns the choice to the
 * calling activity. Tapping a row that has children opens StateActivity for a deeper choice, and
 * that activity's answer is passed straight back up. Tapping a row without children only records
 * it in countryRegin and countryCode and marks it with a check icon; the "确定" button then returns
 * that record. Both result paths put the name under "result" and the region id under
 * "countryCode".
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.Activity;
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
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 选择国家/地区
 */
public class CountryReginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code used when starting StateActivity; onActivityResult only forwards a result that
     * comes back with this code.
     */
    protected static final int REQUEST_CODE_COUNTRY_REGIN = 3;
    @BindView(R.id.lv_CountryRegin)
    ListView listview;
    private CountryRegionAdapter adapter;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Same list given to the adapter, so a row position indexes both this list and
     * adapter.getItem.
     */
    private List<CountryReginBean.DataBean.RegionListBean> mCountryReginDatas;
    /**
     * Name and id of the last tapped row; both stay null until a row is tapped and are overwritten
     * on every tap.
     */
    private String countryRegin;
    private String countryCode;

    @Override
    public int getContentLayout() {
        return R.layout.activity_country_regin;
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
        // Posting to tv_title's queue runs the request after initialization has returned, not
        // during it; the progress shown in requestData is tied to tv_title.
        tv_title.post(new Runnable() {
            @Override
            public void run() {
                //请求网络数据
                requestData();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CountryReginBean.DataBean.RegionListBean CountryRegionList = (CountryReginBean.DataBean.RegionListBean) adapter.getItem(position);
                // The row's child flag decides the path: with children the pick goes on in
                // StateActivity, without them the row is only marked here.
                boolean ischild = CountryRegionList.isIschild();
                if (ischild) {
                    countryRegin = CountryRegionList.getRegionName();
                    countryCode = mCountryReginDatas.get(position).getRegionId();
                    Log.i("TAG","countryCode-->"+countryCode);
                    Intent intent = new Intent(CountryReginActivity.this, StateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("countryCode", countryCode);
                    bundle.putString("countryRegin", countryRegin);
                    intent.putExtras(bundle);
                    // The code is stored in the field before starting StateActivity because
                    // onActivityResult puts it back into the result it forwards.
                    startActivityForResult(intent, REQUEST_CODE_COUNTRY_REGIN);
                } else {
                    countryRegin = CountryRegionList.getRegionName();
                    countryCode = mCountryReginDatas.get(position).getRegionId();
                    ImageView iv_more = (ImageView) view.findViewById(R.id.iv_more);
                    iv_more.setVisibility(View.VISIBLE);
                    // Only the tapped row's icon is changed; icons set by earlier taps are left as
                    // they were.
                    iv_more.setBackgroundResource(R.mipmap.duihao);
                }
            }
        });

    }

    private void requestData() {
        showProgress(tv_title, "正在加载中...");
        //创建Retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        Call<CountryReginBean> call = service.postRegionList("0");
        call.enqueue(new Callback<CountryReginBean>() {
            @Override
            public void onResponse(Call<CountryReginBean> call, Response<CountryReginBean> response) {
                // Called in both callbacks so the progress is removed whether the request succeeds
                // or fails.
                hideProgress();
                if (response != null && response.body() != null && response.body().getData() != null) {
                    mCountryReginDatas = response.body().getData().getRegionList();
                    //创建适配器对象
                    adapter = new CountryRegionAdapter(mCountryReginDatas, CountryReginActivity.this);
                    listview.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<CountryReginBean> call, Throwable t) {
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
            // Returns whatever the last tap recorded; if no row was tapped, "result" holds null
            // and "countryCode" is left out.
            case R.id.tv_next:
                Intent intent = new Intent();
                intent.putExtra("result", countryRegin);
                Log.i("TAG","countryCode*********>"+countryRegin);
                if (countryCode != null) {
                    intent.putExtra("countryCode", countryCode);
                    Log.i("TAG","countryCode*********>"+countryCode);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // StateActivity reports its pick under "area", with optional "stateCode" and
        // "districtCode" extras.
        if (data != null && data.getExtras()!=null) {
            String result = data.getExtras().getString("area");
            Log.i("TAG","result*********>"+result);
            String stateCode = data.getExtras().getString("stateCode");
            String districtCode = data.getExtras().getString("districtCode");
            Log.i("TAG","countryCode*********>"+countryCode);
            Log.i("TAG","stateCode********>"+stateCode);
            Log.i("TAG","districtCode*********>"+districtCode);
            // If "area" is missing, for example when StateActivity closes without setting it, this
            // screen stays open so the user can pick again.
            if (result != null && requestCode == REQUEST_CODE_COUNTRY_REGIN) {
                Intent intent = new Intent();
                intent.putExtra("result", result);
                // countryCode is the id stored when the row with children was tapped, so the
                // caller gets the country together with the deeper codes.
                intent.putExtra("countryCode", countryCode);

                if (stateCode != null) {
                    intent.putExtra("stateCode", stateCode);
                }
                if (districtCode != null) {
                    intent.putExtra("districtCode", districtCode);
                }

                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
