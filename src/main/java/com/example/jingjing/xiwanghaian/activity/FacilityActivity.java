/*
 * Final step of publishing a house listing. The user toggles amenities in a grid, and the button
 * collects the checked ones as 1-based id strings, marks the newest locally saved HouseInfoBean,
 * and posts the whole listing as a HouseParam. A status-1 reply with data closes the screen with
 * RESULT_OK, while code 18030 opens a dialog that offers to pay a 600-coin deposit through
 * postPayDeposit. dataList is the shared state: getData fills it, onItemClick flips its isChecked
 * flags, and getparam reads them. The icon, iconSel and iconName arrays are parallel, since item i
 * becomes facility id i+1.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.FacilityAdapter;
import com.example.jingjing.xiwanghaian.bean.FacilityBean;
import com.example.jingjing.xiwanghaian.bean.HouseAddResultBean;
import com.example.jingjing.xiwanghaian.bean.HouseInfoBean;
import com.example.jingjing.xiwanghaian.bean.HouseParam;
import com.example.jingjing.xiwanghaian.bean.PayDepositBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import db.DBTools;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FacilityActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Override
    public int getContentLayout() {
        return R.layout.activity_facility;
    }

    @Override
    protected void initView() {
        tv_title.setText("配套设施");
        tv_next.setText("发布规则");
        iv_back.setOnClickListener(this);

        // gridView is looked up by hand rather than bound; dataList must exist before getData
        // appends to it.
        gridView = (GridView) findViewById(R.id.gridview_facility);
        dataList = new ArrayList<>();
        adapter = new FacilityAdapter(this, getData());

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        btn_Facility.setOnClickListener(this);
        // The local store holding the draft listing that getparam reads and updates.
        dbTools = DBTools.getInstance(this);

    }

    /**
     * Builds one unchecked FacilityBean per index from the normal icon, selected icon and name at
     * that index, appends it to dataList and returns that same list.
     */
    private ArrayList<FacilityBean> getData() {

        for (int i = 0; i < icon.length; i++) {
            FacilityBean facilityBean = new FacilityBean();
            facilityBean.icon = icon[i];
            facilityBean.iconSelector = iconSel[i];
            facilityBean.name = iconName[i];
            facilityBean.isChecked = false;
            dataList.add(facilityBean);
        }

        return dataList;
    }

    @Override
    protected void initData() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Service.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // btn_Facility gets this listener in initView.
            case R.id.btn_facility:
                getparam();

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getparam() {
        ArrayList<FacilityBean> data = dataList;
        // The list is cleared first so repeated presses do not pile up ids from earlier presses.
        faclityList.clear();
        for (int i = 0; i < data.size(); i++) {
            boolean isChecked = data.get(i).isChecked;
            if (isChecked) {
                // Ids are 1-based positions: with the first and third items checked, faclityList
                // becomes "1", "3".
                facilityId = i + 1;
                faclityList.add(String.valueOf(facilityId));
            }
        }

        if (faclityList.size() == 0) {
            new EaseAlertDialog(FacilityActivity.this, "请选择配套设施").show();
        } else {
            // The last row of queryData is taken as the listing being published.
            ArrayList<HouseInfoBean> list = dbTools.queryData();
            int length = list.size();
            houseInfoBean = list.get(length - 1);
            // The facility column is set to the constant "1" and written back under the same id;
            // the real ids travel only in the HouseParam.
            houseInfoBean.setFacility("1");
            long id = list.get(length - 1).getId();
            dbTools.updataData(id, houseInfoBean);


            requestData();
        }

    }

    private void requestData() {

        // Every field comes from the saved draft; only userId and faclityList come from elsewhere.
        String imagepath = houseInfoBean.getFilepaths();
        String title = houseInfoBean.getTitle();
        String feature = houseInfoBean.getFeature();
        String location = houseInfoBean.getLocation();
        String transportation = houseInfoBean.getTransportation();
        int countryId = houseInfoBean.getCountryId();
        int provinceId = houseInfoBean.getProvinceId();
        int cityId = houseInfoBean.getCityId();
        String address = houseInfoBean.getAddress();
        int rentTypeId = houseInfoBean.getRentTypeId();
        int houseType = houseInfoBean.getHouseType();
        int bedroomNum = houseInfoBean.getBedroomNum();
        int parlourNum = houseInfoBean.getParlourNum();
        int bathroomNum = houseInfoBean.getBathroomNum();
        int partNum = houseInfoBean.getPartNum();
        String rentMoney = houseInfoBean.getRentMoney();
        int rentStart = houseInfoBean.getRentStart();
        String school = houseInfoBean.getSchool();
        String contacts = houseInfoBean.getContacts();
        String mobile = houseInfoBean.getMobile();
        String wechat = houseInfoBean.getWechat();
        String email = houseInfoBean.getEmail();

        imageList = new ArrayList<>();
        // Image paths are stored as one comma-joined string, and splitting restores the list:
        // "a.jpg,b.jpg" gives two entries.
        String[] filepath = imagepath.split(",");

        for (int i = 0; i < filepath.length; i++) {
            imageList.add(filepath[i]);
        }
        userId = UserPreference.read("userId", null);

        // The argument order must match the HouseParam constructor: many neighbouring parameters
        // share a type, so a swap would still compile.
        Call<HouseAddResultBean> call = service.postHouseAdd(new HouseParam(userId, title, feature, location, transportation, imageList, countryId, provinceId, cityId, address, rentTypeId, houseType, bedroomNum, parlourNum, bathroomNum, partNum, rentMoney, rentStart, school, contacts, mobile, wechat, email, faclityList));

        call.enqueue(new Callback<HouseAddResultBean>() {
            @Override
            public void onResponse(Call<HouseAddResultBean> call, Response<HouseAddResultBean> response) {
                if (response != null && response.body() != null) {
                    // Status 1 without data shows nothing and leaves the screen open.
                    if (response.body().getStatus() == 1) {
                        if (response.body().getData() != null) {
                            int homestayId = response.body().getData().getHomestayId();
                            Log.i("TAG", "homestayId---->" + homestayId);
                            Toast.makeText(FacilityActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        // 18030: a deposit has to be paid before publishing
                        if (response.body().getCode() == 18030) {
                            // The balance from this reply is kept in coin_num only so the dialog
                            // can show it.
                            coin_num = response.body().getData().getCoin_num();
                            showPayDialog();
                        }
                    }


                }

            }

            @Override
            public void onFailure(Call<HouseAddResultBean> call, Throwable t) {
                Toast.makeText(FacilityActivity.this, "failure", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Builds the deposit dialog from a custom layout and keeps the shown AlertDialog in
     * alertDialog so the cancel button and payDeposit's callbacks can dismiss it.
     */
    private void showPayDialog() {

        payDialog = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_new_layout, null);
        TextView title = (TextView) view.findViewById(R.id.dialog_new_layout_title);
        title.setText("发布商品需要缴纳600海岸币");
        title.setTextSize(14);
        TextView wealth = (TextView) view.findViewById(R.id.dialog_wealth);
        // The balance line is filled only when coin_num is non-empty; otherwise the layout's own
        // text stays.
        if (coin_num != null && !coin_num.equals("")) {
            wealth.setText("(余额：" + coin_num + "海岸币)");
        }
        TextView tips = (TextView) view.findViewById(R.id.dialog_tips);
        tips.setVisibility(View.VISIBLE);
        tips.setText("提示：保证金可在我的-财富-提现金额退还");
        TextView negative = (TextView) view.findViewById(R.id.dialog_negative);
        TextView positive = (TextView) view.findViewById(R.id.dialog_positive);
        positive.setText("确定");
        payDialog.setView(view);
        payDialog.create();
        alertDialog = payDialog.show();
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open until the deposit request completes, and both of its
                // callbacks dismiss it.
                payDeposit();
            }
        });
    }

    private void payDeposit() {
        String userId = UserPreference.read("userId", null);

        // The amount is sent as the string "600", matching the dialog text.
        Call<PayDepositBean> call = service.postPayDeposit(userId, "600");

        call.enqueue(new Callback<PayDepositBean>() {
            @Override
            public void onResponse(Call<PayDepositBean> call, Response<PayDepositBean> response) {
                // The dialog is dismissed before the reply is examined, so it closes whatever the
                // outcome.
                alertDialog.dismiss();
                if (response != null && response.body() != null) {
                    // Codes 13011 and 13012 each show a toast, and only 13012 also opens
                    // RechargeActivity; any other code shows a toast only on status 1. A paid
                    // deposit does not resend the listing, so the user has to press the button
                    // again.
                    if (response.body().getCode() == 13011) {
                        Toast.makeText(FacilityActivity.this, "保证金为600海岸币,请充值!", Toast.LENGTH_SHORT).show();
                    } else if (response.body().getCode() == 13012) {
                        Toast.makeText(FacilityActivity.this, "海岸币不足,请充值!", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(FacilityActivity.this, RechargeActivity.class));
                    } else {
                        if (response.body().getStatus() == 1) {
                            Toast.makeText(FacilityActivity.this, "缴纳成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<PayDepositBean> call, Throwable t) {
                Toast.makeText(FacilityActivity.this, "缴纳失败", Toast.LENGTH_SHORT).show();
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FacilityBean item = (FacilityBean) ((FacilityAdapter) parent.getAdapter()).getItem(position);
        // Each tap flips the flag, so a second tap unselects the item; notifyDataSetChanged then
        // redraws the grid.
        item.isChecked = !item.isChecked;
        adapter.notifyDataSetChanged();
    }

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.btn_facility)
    Button btn_Facility;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Raw list of facility id strings, rebuilt by getparam and passed into HouseParam.
     */
    private ArrayList faclityList = new ArrayList();
    /**
     * Holds the id only while the loop in getparam runs.
     */
    private int facilityId;

    private Service service;
    private String userId;
    private ArrayList<String> imageList;
    private ArrayList<FacilityBean> dataList;
    private GridView gridView;
    private AlertDialog.Builder payDialog;
    private AlertDialog alertDialog;
    private String coin_num;
    private HouseInfoBean houseInfoBean;
    private DBTools dbTools;
    private SimpleAdapter simpleAdapter;
    private FacilityAdapter adapter;
    /**
     * Unselected icons; index i here, in iconSel and in iconName describes the same facility,
     * whose id is i+1.
     */
    private int[] icon = {R.mipmap.xiyiji_nor, R.mipmap.jianshenfang_nor, R.mipmap.chufang_nor, R.mipmap.canting_nor, R.mipmap.nuanqi_nor,
            R.mipmap.jiaju_nor, R.mipmap.youyongchi_nor, R.mipmap.wifi_nor, R.mipmap.kongtiao_nor, R.mipmap.menjin_nor, R.mipmap.yimao_nor, R.mipmap.wangluo_nor,
            R.mipmap.yangtai_nor, R.mipmap.xuexi_nor, R.mipmap.dianshi_nor, R.mipmap.zixingche_nor, R.mipmap.daxue_nor, R.mipmap.yule_nor, R.mipmap.huayuan_nor, R.mipmap.chongwu_nor};
    private int[] iconSel = {R.mipmap.xiyiji_sel, R.mipmap.jianshenfang_sel, R.mipmap.chufang_sel, R.mipmap.canting_sel, R.mipmap.nuanqi_sel,
            R.mipmap.jiaju_sel, R.mipmap.youyongchi_sel, R.mipmap.wifi_sel, R.mipmap.kongtiao_sel, R.mipmap.menjin_sel, R.mipmap.yimao_sel, R.mipmap.wangluo_sel,
            R.mipmap.yangtai_sel, R.mipmap.xuexi_sel, R.mipmap.dianshi_sel, R.mipmap.zixingche_sel, R.mipmap.daxue_sel, R.mipmap.yule_sel, R.mipmap.huayuan_sel, R.mipmap.chongwu_sel};
    private String[] iconName = {"洗衣机", "健身房", "厨房", "餐厅", "暖气", "家具", "游泳池",
            "Wi-fi", "空调", "门禁系统", "衣帽间", "有限网络", "阳台", "学习室", "电视", "自行车库", "大学", "娱乐", "花园", "宠物"};
}
