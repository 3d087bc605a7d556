/*
 * Shows a list of countries loaded from the server and returns the one the user taps to the
 * activity that started it. initData starts the request and attaches the item listener at once.
 * The request fills array with "name -code" strings and gives them to an ArrayAdapter. A tap puts
 * the row's text under the "country" extra with RESULT_OK. The back icon finishes without setting
 * any result.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.CountryBean;
import com.example.jingjing.xiwanghaian.service.Service;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CountryActivity extends BaseActivity {
    /**
     * Built by the response callback with one entry per region, in server order; it is null until
     * a successful response arrives.
     */
    private String[] array;
    @BindView(R.id.listView_country)
    ListView listView;
    @BindView(R.id.iv_country_back)
    ImageView iv_back;
    @Override
    public int getContentLayout() {
        return R.layout.activity_country;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The request only queues a call, so the listener is attached before any rows exist; taps
        // can only arrive once the callback has set the adapter.
        requestData();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The row object is one of the strings built in requestData, so a region named "A"
                // with area code "1" returns "A -1", and the caller must split off the code
                // itself.
                String country = parent.getItemAtPosition(position).toString();
                intent.putExtra("country", country);
                CountryActivity.this.setResult(RESULT_OK, intent);
                CountryActivity.this.finish();
            }
        });
    }

    private void requestData() {
        //创建Retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        Call<CountryBean> call = service.postCountryList("");
        // Retrofit on Android delivers these callbacks on the main thread, which is why the
        // adapter can be set on the ListView directly from here.
        call.enqueue(new Callback<CountryBean>() {
            @Override
            public void onResponse(Call<CountryBean> call, Response<CountryBean> response) {
                // A reply without a body or data leaves the list empty and shows nothing to the
                // user.
                if (response != null&&response.body()!=null&&response.body().getData()!=null) {
                    List<CountryBean.DataBean.RegionListBean> CountryDatas = response.body().getData().getRegionList();
                    array = new String[CountryDatas.size()];
                    for (int i = 0; i < CountryDatas.size(); i++) {
                        String nationName = CountryDatas.get(i).getRegionName();
                        String countryCode = CountryDatas.get(i).getAreaCode();
                        // The entry is the name, a space and a dash, then the code, with no space
                        // after the dash.
                        array[i] = nationName + " -" + countryCode;
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(CountryActivity.this, R.layout.item_test, array);
                    listView.setAdapter(adapter);
                }
            }

            // A network failure is ignored, so the list stays empty and the user can only go back.
            @Override
            public void onFailure(Call<CountryBean> call, Throwable t) {

            }
        });

    }

    @OnClick(R.id.iv_country_back)
    public void click() {
        finish();
    }
}
