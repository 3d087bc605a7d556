/*
 * Collects contact details for a house listing and writes them into the last HouseInfoBean row in
 * the local database, then opens FacilityActivity. Contact, mobile and email are required and are
 * checked in that order, and only the first missing one gets a dialog; WeChat may be left empty.
 * When FacilityActivity returns under REQUEST_CODE_HOUSE_INFO, this screen reports RESULT_OK to
 * its caller and closes.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.HouseInfoBean;

import db.DBTools;

import java.util.ArrayList;

public class HousePersonInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.btn_house_info_next)
    Button btn_next;
    @BindView(R.id.et_house_contact)
    EditText et_contact;//联系人
    @BindView(R.id.et_house_mobile)
    EditText et_mobile;//联系人手机号
    @BindView(R.id.et_house_wechat)
    EditText et_wechat;//联系人微信号
    @BindView(R.id.et_house_emial)
    EditText et_emial;//邮箱
    private HouseInfoBean houseInfoBean;
    private DBTools dbTools;

    /**
     * The request code used to start FacilityActivity; onActivityResult matches on it.
     */
    protected static final int REQUEST_CODE_HOUSE_INFO = 178;

    @Override
    public int getContentLayout() {
        return R.layout.activity_house_person_info;
    }

    @Override
    protected void initView() {
        tv_next.setText("发布规则");
        iv_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The database helper that getparam reads and updates.
        dbTools = DBTools.getInstance(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_house_info_next://下一步，配套设施
                getparam();
                break;
        }
    }

    private void getparam() {
        // Values are trimmed, so a field holding only spaces counts as empty.
        String contact = et_contact.getText().toString().trim();
        String mobile = et_mobile.getText().toString().trim();
        String emial = et_emial.getText().toString().trim();
        String wechat = et_wechat.getText().toString().trim();
        if (contact.isEmpty()) {//联系人不能为空
            new EaseAlertDialog(this, "请填写联系人").show();
        } else if (mobile.isEmpty()) {//手机号

            new EaseAlertDialog(this, "请填写号码").show();

        } else if (emial.isEmpty()) {//邮箱
            new EaseAlertDialog(this, "请填写邮箱").show();

        } else {
            Log.i("TAG", "contact----》"+contact);
            Log.i("TAG", "mobile------>"+mobile);
            Log.i("TAG", "emial---"+emial);
            Log.i("TAG", "wechat----"+wechat);

            //更新数据库
            ArrayList<HouseInfoBean> list = dbTools.queryData();
            int size = list.size();
            HouseInfoBean houseInfoBean = list.get(size - 1);
            houseInfoBean.setContacts(contact);
            houseInfoBean.setMobile(mobile);
            houseInfoBean.setWechat(wechat);
            houseInfoBean.setEmail(emial);
            long id = list.get(size - 1).getId();
            Log.i("TAG", "id"+id);
            dbTools.updataData(id, houseInfoBean);
            //跳转到配套设施
            Intent intent = new Intent(HousePersonInfoActivity.this, FacilityActivity.class);
            // Started for a result so this screen can close once the facility step returns.
            startActivityForResult(intent,REQUEST_CODE_HOUSE_INFO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither resultCode nor data is checked, so any return from FacilityActivity, including a
        // cancel, closes this screen with RESULT_OK.
        if (requestCode==REQUEST_CODE_HOUSE_INFO) {
            Intent intent = new Intent();
            setResult(RESULT_OK,intent);
            finish();
        }


    }
}
