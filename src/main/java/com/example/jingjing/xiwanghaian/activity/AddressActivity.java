/*
 * Collects the address, rent type, house type, layout, rent and start date for a house listing,
 * checks them, and writes them into the last house record held by DBTools before opening the next
 * step. Region and layout come back from two child activities through onActivityResult, which
 * keeps the region codes in fields and puts the text into the views. The radio groups set 1-based
 * labels through onCheckedChanged. getparam reads all of this state, so it can only pass its
 * checks after those callbacks have run. When the next step returns any data, this screen returns
 * RESULT_OK and finishes too.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jingjing.xiwanghaian.CustomView.CustomDatePicker;
import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.HouseInfoBean;
import com.example.jingjing.xiwanghaian.utils.DataUtil;

import db.DBTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The activity is its own listener for clicks, both radio groups and the price-type spinner, so
 * each callback dispatches on the view or group id.
 */
public class AddressActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.btn_address_next)
    Button btn_next;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_house_addr)
    TextView tv_addr;
    @BindView(R.id.rl_house_addr)
    RelativeLayout rl_addr;
    @BindView(R.id.rl_house_type)
    RelativeLayout rl_houseType;
    @BindView(R.id.et_house_address)
    EditText et_address;
    @BindView(R.id.rg_house_rentType)
    RadioGroup rg_rentType;
    @BindView(R.id.rg_house_houseType)
    RadioGroup rg_houseType;
    @BindView(R.id.spinner_house)
    Spinner spinner;
    @BindView(R.id.et_house_price)
    EditText et_price;
    @BindView(R.id.tv_house_currentDate)
    TextView tv_currentDate;
    @BindView(R.id.rl_house_selectDate)
    RelativeLayout rl_selectDate;
    @BindView(R.id.et_house_school)
    EditText et_school;
    private CustomDatePicker customDatePicker;
    /**
     * Holds the selected spinner position as a decimal string, for example "0" for the first price
     * type.
     */
    private String pricetype;
    private HouseInfoBean houseInfoBean;
    /**
     * Request code for the next-step screen; any result from it that carries data makes this
     * screen finish with RESULT_OK.
     */
    protected static final int REQUEST_CODE_ADDRESS = 0xB1;
    /**
     * 0 means no rent type has been checked yet; otherwise it is the 1-based index of the checked
     * button in rg_rentType.
     */
    private int labelRentType = 0;
    /**
     * Same scheme as labelRentType, for rg_houseType.
     */
    private int labelHouseType = 0;
    /**
     * Region codes kept as strings from the region picker's result; province and city are parsed
     * only when they are non-null.
     */
    private String countryId;
    private String provinceId;
    private String cityId;
    /**
     * Request code for region picking; its result supplies the display text and the country, state
     * and district codes.
     */
    protected static final int CODE_HOUSE_AREA = 0xB0;
    /**
     * Request code for the layout screen, whose returned "type" text goes into tv_type.
     */
    private static final int CODE_HOUSE_TYPE = 0xF0;
    private DBTools dbTools;

    @Override
    public int getContentLayout() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        tv_title.setText("地址和类型");
        tv_next.setText("发布规则");
        btn_next.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rl_addr.setOnClickListener(this);
        rl_houseType.setOnClickListener(this);
        rg_houseType.setOnCheckedChangeListener(this);
        rg_rentType.setOnCheckedChangeListener(this);
        dbTools = DBTools.getInstance(this);
        rl_selectDate.setOnClickListener(this);
        initDatePicker();
    }

    private void initDatePicker() {
        // The current time is formatted with minutes for the picker, but splitting at the space
        // leaves only the yyyy-MM-dd part for the view.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        tv_currentDate.setText(now.split(" ")[0]);

        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Only the text before the first space is shown, so any time part of the picked
                // value is dropped.
                tv_currentDate.setText(time.split(" ")[0]);
            }
        }, "2010-01-01 00:00", now);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
    }

    @Override
    protected void initData() {
        ArrayAdapter<String> mArrayAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.priceType));
        spinner.setAdapter(mArrayAdapter);
        spinner.setOnItemSelectedListener(this);
        mArrayAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
        // The adapter is built from the priceType string array, and the first entry is selected at
        // the start.
        spinner.setSelection(0);
}


    /**
     * The two row clicks open pickers for a result, the date row reopens the picker at the date
     * now shown, the button runs checks and the save, and back finishes without saving.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_house_addr:
                Intent addrIntent = new Intent(this, CountryReginActivity.class);
                startActivityForResult(addrIntent,CODE_HOUSE_AREA);
                break;
            case R.id.rl_house_type:
                Intent intent = new Intent(this, HouseTypeActivity.class);
                startActivityForResult(intent,CODE_HOUSE_TYPE);
                break;
            case R.id.rl_house_selectDate:
                customDatePicker.show(tv_currentDate.getText().toString());
                break;
            case R.id.btn_address_next:
               getparam();
               break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order, and only the first missing field gets a dialog, so the user
     * fixes one problem per tap.
     */
    private void getparam() {
        String country = tv_addr.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        String price = et_price.getText().toString().trim();
        String school = et_school.getText().toString().trim();
        String data = tv_currentDate.getText().toString().trim();
        String type = tv_type.getText().toString().trim();
        // DataUtil.dataOne converts the shown date, and the result must be a decimal integer
        // string for Integer.valueOf to accept it.
        String time = DataUtil.dataOne(data);
        Integer rentStart = Integer.valueOf(time);

        // The country view starts out showing a prompt text, and that text counts as no country
        // chosen.
        if (TextUtils.isEmpty(country) ||  country.equals("请选择当前所在的国家")){
            new EaseAlertDialog(this, "请选择国家").show();
        } else if (TextUtils.isEmpty(address)) {
            new EaseAlertDialog(this, "请填写详细地址").show();
        } else if (TextUtils.isEmpty(school)) {
            new EaseAlertDialog(this, "请填写周边学校").show();
        }  else if(labelRentType == 0){
            new EaseAlertDialog(this, "请选择出租类型").show();
        } else if(labelHouseType == 0){
            new EaseAlertDialog(this, "请选择房屋类型").show();
        }
        else if (TextUtils.isEmpty(type)) {
            new EaseAlertDialog(this, "请选择户型").show();
        }else if (TextUtils.isEmpty(price)) {
            new EaseAlertDialog(this, "请填写租金").show();
        }else {
            // update the most recently stored house record
            ArrayList<HouseInfoBean> list = dbTools.queryData();
            // Requires at least one stored record; the last element of the list DBTools returns is
            // the one that gets filled.
            int len = list.size();
            HouseInfoBean housebeanLast = list.get(len - 1);
            housebeanLast.setAddress(address);
            housebeanLast.setCountryId(Integer.parseInt(countryId));
            // Province and city codes are optional: when the picker returned none, the record
            // keeps whatever values it had.
            if (provinceId != null){
                housebeanLast.setProvinceId(Integer.parseInt(provinceId));
            }
            if (cityId != null){
                housebeanLast.setCityId(Integer.parseInt(cityId));
            }
            housebeanLast.setAddress(address);
            housebeanLast.setRentTypeId(labelRentType);
            housebeanLast.setHouseType(labelHouseType);
            housebeanLast.setRentMoney(price);
            housebeanLast.setRentStart(rentStart);
            housebeanLast.setSchool(school);
            long id = list.get(len - 1).getId();
            Log.i("TAG","id"+ id);
            // The record is stored by id before moving on, so these values are persisted whether
            // or not the next screen returns a result.
            dbTools.updataData(id,housebeanLast);
            Intent personIntent = new Intent(this, HousePersonInfoActivity.class);
            startActivityForResult(personIntent,REQUEST_CODE_ADDRESS);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, including a cancelled region or layout pick, so any
        // earlier choice stays.
        if (null != data) {
            if (requestCode == CODE_HOUSE_AREA) {
                String result = data.getExtras().getString("result");
                // The three codes are overwritten on every region result, even with null, while
                // the text changes only when "result" is present.
                countryId = data.getExtras().getString("countryCode");
                 provinceId = data.getExtras().getString("stateCode");
                 cityId = data.getExtras().getString("districtCode");
                Log.i("TAG","countryCode...........>"+countryId);
                Log.i("TAG","stateCode...........>"+provinceId);
                Log.i("TAG","districtCode...........>"+cityId);
                if (result != null) {
                    tv_addr.setText(result);
                    tv_addr.setTextColor(Color.BLACK);
                }
            }else if (requestCode == REQUEST_CODE_ADDRESS){
                // An empty intent is enough here: the caller only receives RESULT_OK, with no
                // extras.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();

            }else if (requestCode == CODE_HOUSE_TYPE){
                String type = data.getExtras().getString("type");
                tv_type.setText(type);
            }
        }
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.rg_house_rentType:
                RadioButton[] btnRent = new RadioButton[rg_rentType.getChildCount()];
                for (int i = 0; i < rg_rentType.getChildCount(); i++) {
                    btnRent[i] = (RadioButton) rg_rentType.getChildAt(i);
                }
                for (int i = 0; i < rg_rentType.getChildCount(); i++) {
                    if (btnRent[i].getId() == checkedId) {
                        labelRentType = i+1;
                    }
                }
                break;
            case R.id.rg_house_houseType:
                RadioButton[] btnHouse = new RadioButton[rg_houseType.getChildCount()];
                for (int i = 0; i < rg_houseType.getChildCount(); i++) {
                    btnHouse[i] = (RadioButton) rg_houseType.getChildAt(i);
                }
                for (int i = 0; i < rg_houseType.getChildCount(); i++) {
                    if (btnHouse[i].getId() == checkedId) {
                        labelHouseType = i+1;
                    }
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // view is the selected item's view built from simple_spinner_item, which is a TextView, so
        // the cast and restyle apply to the row shown in the closed spinner.
        TextView select = (TextView) view;
        select.setTextColor(getResources().getColor(R.color.colorPrice));
        select.setTextSize(11);
        select.setGravity(Gravity.CENTER);
        String[] priceType = getResources().getStringArray(R.array.priceType);
        spinner.setSelection(position);
        pricetype = String.valueOf(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
