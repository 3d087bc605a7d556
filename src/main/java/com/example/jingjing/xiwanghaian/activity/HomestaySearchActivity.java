/*
 * Filter form for the homestay search: a school keyword, a price range and a region picked in
 * CountryReginActivity. Tapping the region row opens the picker with request code 4, and
 * onActivityResult stores the returned country, province and city codes and shows the picked
 * label. The search button reads every field and opens HomestaySearchResultActivity with them in a
 * Bundle, together with the type the caller passed in. The ids are only set by onActivityResult,
 * so a search made before any pick passes them on as null.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.param.HomestaySearchParam;

public class HomestaySearchActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_homestay_area)
    TextView tv_area;
    @BindView(R.id.btn_homestay_search)
    Button btn_search;
    @BindView(R.id.et_Homestay_priceStart)
    EditText et_priceStart;
    @BindView(R.id.et_homestay_priceEnd)
    EditText et_priceEnd;
    @BindView(R.id.et_homestay_school)
    EditText et_school;
    @BindView(R.id.rl_homestay_country)
    RelativeLayout rl_country;
    /**
     * Set only in onActivityResult, and null until a region has been picked.
     */
    private String countryId;
    private String provinceId;
    private String cityId;
    /**
     * Taken from the caller's "type" extra, for example "1" from HomestayActivity, and forwarded
     * unchanged as "searchType".
     */
    private String type;

    @Override
    public int getContentLayout() {
        return R.layout.activity_homestay_search;
    }

    @Override
    protected void initView() {
        tv_title.setText("筛选搜索");
        iv_back.setOnClickListener(this);
        tv_next.setVisibility(View.GONE);
        rl_country.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_homestay_country:
                Intent intent = new Intent(HomestaySearchActivity.this,CountryReginActivity.class);
                // Request code 4 must match the case in onActivityResult, or the picked region is
                // ignored.
                startActivityForResult(intent,4);
                break;
            case R.id.btn_homestay_search:
                getParam();
                break;
        }
    }

    private void getParam() {
        String school = et_school.getText().toString().trim();
        String area = tv_area.getText().toString().trim();
        String priceStart = et_priceStart.getText().toString().trim();
        String priceEnd = et_priceEnd.getText().toString().trim();
        HomestaySearchParam param = new HomestaySearchParam();
        // An empty school field together with an area label that still equals the prompt text
        // shows the alert and opens nothing.
        if(area.equals("请选择国家") && TextUtils.isEmpty(school)){
            new EaseAlertDialog(this,"请选择筛选条件").show();
        }else {
            if(!TextUtils.isEmpty(school)){
                param.setKeyWords(school);
            }
            // With an empty area label nothing is opened, even when a school keyword was typed.
            if(!TextUtils.isEmpty(area)){
                if(countryId != null && !countryId.equals("")){
                    param.setCountryId(countryId);
                }
                if(provinceId != null && !provinceId.equals("")){
                    param.setProvinceId(provinceId);
                }
                if(cityId != null  && !cityId.equals("")){
                    param.setCityId(cityId);
                }
                Intent intent = new Intent(HomestaySearchActivity.this,HomestaySearchResultActivity.class);
                Bundle bundle = new Bundle();
                // Prices go out as trimmed text, which can be empty, and the ids can be null; the
                // result screen must handle both.
                bundle.putString("priceStart",priceStart);
                bundle.putString("priceEnd",priceEnd);
                bundle.putString("school",school);
                bundle.putString("countryId",countryId);
                bundle.putString("provinceId",provinceId);
                bundle.putString("cityId",cityId);
                bundle.putString("searchType",type);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without data returns here early, so the earlier choice and label stay as
        // they were.
        if(data == null){
            return;
        }
        switch (requestCode){
            case 4:
                String result = data.getExtras().getString("result");
                // All three codes are overwritten, even with null, but the label only changes when
                // a result text comes back.
                countryId = data.getExtras().getString("countryCode");
                provinceId = data.getExtras().getString("stateCode");
                cityId = data.getExtras().getString("districtCode");
                if(result != null){
                    tv_area.setText(result);
                    // Black text marks the label as a real choice rather than the prompt.
                    tv_area.setTextColor(Color.BLACK);
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's content view.
        ButterKnife.bind(this);
    }
}
