/*
 * Shows the facilities of one listing as a grid. The facility ids passed in the "facility"
 * string-list extra are turned into FacilityBean rows using three parallel tables, and the rows
 * are handed to a FacilityAdapter on the grid. initView hides the next button, sets the title and
 * makes the back icon close the screen. initData reads the extra and builds the list, so it needs
 * the views already bound and the extra present.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.FacilityAdapter;
import com.example.jingjing.xiwanghaian.bean.FacilityBean;

import java.util.ArrayList;

/**
 * 配套设施详情
 */

public class FacilityDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.gridview_facility_detial)
    GridView gridview;

    private FacilityAdapter adapter;

    private ArrayList<String> facilityList;

    /**
     * Rows handed to the adapter; getData appends to this same list, so each call adds to the rows
     * already there rather than starting fresh.
     */
    private ArrayList<FacilityBean> dataList = new ArrayList<>();

    //未点击的图片
    private int[] icon = {
            R.mipmap.xiyiji_nor,
            R.mipmap.jianshenfang_nor,
            R.mipmap.chufang_nor,
            R.mipmap.canting_nor,
            R.mipmap.nuanqi_nor,
            R.mipmap.jiaju_nor,
            R.mipmap.youyongchi_nor,
            R.mipmap.wifi_nor,
            R.mipmap.kongtiao_nor,
            R.mipmap.menjin_nor,
            R.mipmap.yimao_nor,
            R.mipmap.wangluo_nor,
            R.mipmap.yangtai_nor,
            R.mipmap.xuexi_nor,
            R.mipmap.dianshi_nor,
            R.mipmap.zixingche_nor,
            R.mipmap.daxue_nor,
            R.mipmap.yule_nor,
            R.mipmap.huayuan_nor,
            R.mipmap.chongwu_nor};

    //点击后的图片
    private int[] iconSel = {
            R.mipmap.xiyiji_sel,
            R.mipmap.jianshenfang_sel,
            R.mipmap.chufang_sel,
            R.mipmap.canting_sel,
            R.mipmap.nuanqi_sel,
            R.mipmap.jiaju_sel,
            R.mipmap.youyongchi_sel,
            R.mipmap.wifi_sel,
            R.mipmap.kongtiao_sel,
            R.mipmap.menjin_sel,
            R.mipmap.yimao_sel,
            R.mipmap.wangluo_sel,
            R.mipmap.yangtai_sel,
            R.mipmap.xuexi_sel,
            R.mipmap.dianshi_sel,
            R.mipmap.zixingche_sel,
            R.mipmap.daxue_sel,
            R.mipmap.yule_sel,
            R.mipmap.huayuan_sel,
            R.mipmap.chongwu_sel};

    /**
     * Display names; position i here, in icon and in iconSel all describe the same facility, so
     * the three tables must keep the same order and the same length, 20 each.
     */
    private String iconName[] = {"洗衣机", "健身房", "厨房", "餐厅", "暖气", "家具", "游泳池", "Wi-fi", "空调",
            "门禁系统", "衣帽间", "有限网络", "阳台", "学习室", "电视", "自行车库", "大学", "娱乐", "花园", "宠物"};

    @Override
    public int getContentLayout() {
        return R.layout.activity_facility_detail;
    }

    @Override
    protected void initView() {
        tv_next.setVisibility(View.GONE);
        tv_title.setText("配套设施");
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The ids arrive as strings, and getData parses each one.
        facilityList = getIntent().getStringArrayListExtra("facility");
        Log.i("TAG", "tfacilityList.size()----->" + facilityList.size());
        adapter = new FacilityAdapter(this, getData());
        gridview.setAdapter(adapter);
    }

    /**
     * Ids that are not integers, or that fall outside the tables, are skipped without a message.
     * For example, ["3", "abc", "25", "0"] gives one row: "3" maps to index 2 ("厨房"), "abc" fails
     * to parse, "25" gives index 24, past the 20 entries, and "0" gives -1.
     */
    private ArrayList<FacilityBean> getData() {
        for (int i = 0; i < facilityList.size(); i++) {
            // each entry is a facility id from 1 (FacilityActivity sends i + 1), one past its index in the tables
            String facilityId = facilityList.get(i);
            int index;
            try {
                index = Integer.parseInt(facilityId) - 1;
            } catch (NumberFormatException e) {
                continue;
            }
            // The index is checked against all three tables, so a shorter table can't raise
            // ArrayIndexOutOfBoundsException.
            if (index < 0 || index >= iconName.length || index >= icon.length || index >= iconSel.length) {
                continue;
            }

            FacilityBean facilityBean = new FacilityBean();
            facilityBean.name = iconName[index];
            facilityBean.icon = icon[index];
            facilityBean.iconSelector = iconSel[index];
            // Every row starts unselected; isChecked and iconSelector are left for the adapter to
            // use.
            facilityBean.isChecked = false;

            dataList.add(facilityBean);
        }
        return dataList;
    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener, so the switch has a single case.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
