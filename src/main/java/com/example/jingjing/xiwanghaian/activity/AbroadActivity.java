/*
 * Lets the user pick a departure year and season on two scroll pickers and save the pair. Each
 * picker's listener rebuilds content from the current year and season fields, so content always
 * reflects both pickers. Tapping tv_next posts content to the server when the launching intent
 * labelled it 确定, and otherwise just opens MainActivity. A successful save returns content to the
 * caller as the "result" extra with RESULT_OK.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.CustomView.ScrollPickerView;
import com.example.jingjing.xiwanghaian.CustomView.StringScrollPicker;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.SittingBean;
import com.example.jingjing.xiwanghaian.service.UserDetialService;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 出国时间界面
 */
public class AbroadActivity extends BaseActivity {

    /**
     * Filled by the static block at the end of the class, which runs once at class load, before
     * initData reads these arrays.
     */
    private static final String[] YEARS;

    private static final String[] SEASON;

    private static final int ORIGIN_YEAR = 2017;

    private String year = "2017";

    private String season = "春季";

    // Matches the initially selected year and season until the user scrolls a picker
    private String content = year + "年" + season;

    @Override
    public int getContentLayout() {
        return R.layout.activity_abroad;
    }

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.picker_year)
    StringScrollPicker picker_year;
    @BindView(R.id.picker_season)
    StringScrollPicker picker_season;

    @Override
    protected void initView() {
        tv_title.setText("出国时间");
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras tv_next keeps the text it already has, and click takes the MainActivity
        // branch unless that text is 确定.
        if (bundle != null) {
            String title = bundle.getString("sure");
            tv_next.setText(title);
        }
    }

    @Override
    protected void initData() {
        picker_year.setData(new ArrayList<>(Arrays.asList(YEARS)));
        picker_season.setData(new ArrayList<>(Arrays.asList(SEASON)));
        // Selecting 2017 by lookup keeps the picker in step with the year field's starting value;
        // SEASON index 0 is 春季, matching season.
        picker_year.setSelectedPosition(picker_year.getData().indexOf("2017"));
        picker_season.setSelectedPosition(0);
        picker_year.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                year = picker_year.getSelectedItem();
                // Combined with the stored season, e.g. picking 2020 while season is 夏季 gives
                // "2020年夏季".
                content = year + "年" + season;
            }
        });

        picker_season.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                // Same rebuild from the season side, so the order in which the pickers are moved
                // does not matter.
                season = picker_season.getSelectedItem();
                content = year + "年" + season;
            }
        });
    }

    @OnClick({R.id.tv_next, R.id.iv_back})
    public void click(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // The label picks the mode: 确定 saves through requestData and leaves only after
                // success; any other label skips saving.
                if (tv_next.getText().equals("确定")) {
                    requestData();
                } else {
                    intent.setClass(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    private void requestData() {
        // The stored userId is read with a null fallback and sent with content.
        String userId = UserPreference.read("userId", null);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-site.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        UserDetialService service = retrofit.create(UserDetialService.class);
        Call<SittingBean> call = service.postAbroadlList(userId, content);
        call.enqueue(new Callback<SittingBean>() {
            @Override
            public void onResponse(Call<SittingBean> call, Response<SittingBean> response) {
                // Only a response whose body and data are both present counts as success; any
                // other response leaves the screen open with no message.
                if (response != null && response.body() != null && response.body().getData() != null) {
                    response.body().getData();
                    Intent intent = new Intent();
                    intent.putExtra("result", content);
                    AbroadActivity.this.setResult(RESULT_OK, intent);
                    finish();
                    Toast.makeText(AbroadActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SittingBean> call, Throwable t) {
                // Covers transport failures such as no network; the screen stays open so the user
                // can tap again.
                Toast.makeText(AbroadActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    static {
        ArrayList<String> years = new ArrayList<>();
        // Thirteen iterations give the years 2017 to 2029 inclusive.
        for (int i = ORIGIN_YEAR; i < ORIGIN_YEAR + 13; i++) {
            years.add(i + "");
        }
        YEARS = years.toArray(new String[years.size()]);
        SEASON = new String[]{"春季", "夏季", "秋季", "冬季"};
    }

}
