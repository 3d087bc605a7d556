/*
 * Lets the user set counts of bedrooms, living rooms, bathrooms and parking spaces with minus and
 * plus taps, then saves them when the back icon is tapped. click(View) changes four int counters
 * and their number labels, and getparam reads those counters later. On back, getparam writes the
 * counters into the last row returned by DBTools.queryData and calls formatData, which builds the
 * summary string. Only after that does the back handler put the string under the "type" extra and
 * finish with RESULT_OK.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.HouseInfoBean;

import db.DBTools;

import java.util.ArrayList;

public class HouseTypeActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.iv_bedroom_deleta)
    ImageView iv_bedroomDeleta;
    @BindView(R.id.tv_bedroom_num)
    TextView tv_bedroomNum;
    @BindView(R.id.iv_bedroom_add)
    ImageView iv_bedroomAdd;
    @BindView(R.id.iv_living_deleta)
    ImageView iv_livingDeleta;
    @BindView(R.id.tv_living_num)
    TextView tv_livingNum;
    @BindView(R.id.iv_living_add)
    ImageView iv_livingAdd;
    @BindView(R.id.iv_bathroom_deleta)
    ImageView iv_bathroomDeleta;
    @BindView(R.id.tv_bathroom_num)
    TextView tv_bathroomNum;
    @BindView(R.id.iv_bathroom_add)
    ImageView iv_bathroomAdd;
    @BindView(R.id.iv_parking_deleta)
    ImageView iv_parkingDeleta;
    @BindView(R.id.tv_parking_num)
    TextView tv_parkingNum;
    @BindView(R.id.iv_parking_add)
    ImageView iv_parkingAdd;


    /**
     * Counters start at 0 and only click(View) changes them. Plus has no upper bound, so a value
     * can pass 6 while its label shows "6+", and that raw value is what getparam saves.
     */
    private int  num_bedroom=0;
    private int  num_bathroom=0;
    private int  num_living=0;
    private int  num_parking=0;

    private HouseInfoBean houseInfoBean;
    private DBTools dbTools;

    /**
     * Summary text set only by formatData; it stays null until the back handler has run getparam.
     */
    private String formatResult;



    @Override
    public int getContentLayout() {
        return R.layout.activity_house_type;
    }

    @Override
    protected void initView() {
        tv_title.setText("户型");
        // Hides the title bar's next button, so back is the only way to leave this screen with a
        // result.
        tv_next.setVisibility(View.GONE);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getparam must run first: it saves the counts and also sets formatResult, which
                // would otherwise still be null when put into the intent.
                getparam();
                Intent intent = new Intent();
                intent.putExtra("type",formatResult);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // getparam uses this instance to read the stored rows and update the last one.
        dbTools = DBTools.getInstance(this);

    }

    /**
     * Handles the minus and plus icons of the four rows, and each row follows the same pattern.
     * Minus at 0 only resets its icon; otherwise it clamps any value above 6 down to 6 and then
     * decrements, so a hidden 9 (shown as "6+") becomes 5. Plus increments and shows "6+" once the
     * count passes 6, e.g. 6 -> 7 displays "6+". Other view ids reach default and are ignored.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_bedroom_deleta:
                if (num_bedroom==0){
                    iv_bedroomDeleta.setBackgroundResource(R.mipmap.house_icon_delete);
                } else {
                    // The minus icon changes to house_icon_delete_yellow only on a minus tap with
                    // a non-zero count, not when plus raises the count from 0.
                    iv_bedroomDeleta.setBackgroundResource(R.mipmap.house_icon_delete_yellow);
                    // Clamping before the decrement means leaving the "6+" state always lands on
                    // 5, whatever the hidden count was.
                    if (num_bedroom>6){
                        num_bedroom=6;
                    }
                    --num_bedroom;
                    tv_bedroomNum.setText(num_bedroom+"");

                }
                break;
            case R.id.iv_bedroom_add:
                num_bedroom++;
                 if (num_bedroom>6) {
                     tv_bedroomNum.setText("6+");
                     // Only the bedroom row also resets its minus icon when the count passes 6;
                     // the other rows leave their minus icon unchanged on plus.
                     iv_bedroomDeleta.setBackgroundResource(R.mipmap.house_icon_delete);
                } else {
                     Log.i("TAG","num_bedroom2 "+num_bedroom);
                     tv_bedroomNum.setText(num_bedroom+"");

                 }
                break;

            case R.id.iv_living_deleta:
                if (num_living==0){
                    iv_livingDeleta.setBackgroundResource(R.mipmap.house_icon_delete);

                } else {
                    iv_livingDeleta.setBackgroundResource(R.mipmap.house_icon_delete_yellow);
                    if (num_living>6){
                        num_living=6;
                    }
                    --num_living;
                    tv_livingNum.setText(num_living+"");
                }
                break;
            case R.id.iv_living_add:
                ++num_living;
                if (num_living>6) {
                    tv_livingNum.setText("6+");
                } else {
                    tv_livingNum.setText(num_living+"");
                }
                break;

            case R.id.iv_bathroom_deleta:
                if (num_bathroom==0){
                    iv_bathroomDeleta.setBackgroundResource(R.mipmap.house_icon_delete);
                } else {
                    iv_bathroomDeleta.setBackgroundResource(R.mipmap.house_icon_delete_yellow);
                    if (num_bathroom>6){
                        num_bathroom=6;
                    }
                    --num_bathroom;
                    tv_bathroomNum.setText(num_bathroom+"");
                }
                break;

            case R.id.iv_bathroom_add:
                ++num_bathroom;
                if (num_bathroom>6){
                    tv_bathroomNum.setText("6+");
                } else {
                    tv_bathroomNum.setText(num_bathroom+"");
                }
            break;

            case R.id.iv_parking_deleta:
                Log.i("TAG","num_parking --"+num_parking);
                if (num_parking ==0){
                    // The parking row swaps the ImageView's image, while the other rows change its
                    // background resource.
                    iv_parkingDeleta.setImageResource(R.mipmap.house_icon_delete);
                } else {
                    iv_parkingDeleta.setImageResource(R.mipmap.house_icon_delete_yellow);
                    if (num_parking >6){
                        num_parking =6;
                        Log.i("TAG","*****--"+num_parking);
                    }
                    --num_parking;
                    Log.i("TAG","*****num_parking --"+num_parking);
                    tv_parkingNum.setText(num_parking+"");
                }
                break;

            case R.id.iv_parking_add:
                ++num_parking;
                if (num_parking >6){
                    tv_parkingNum.setText("6+");
                } else {
                    tv_parkingNum.setText(num_parking+"");
                }
                break;

            default:
                break;
        }
    }

    /**
     * 将数据存入数据库
     */
    private void getparam(){
        // Expects queryData to return at least one row, because the last element is taken as the
        // record being edited; with an empty list, get(-1) throws IndexOutOfBoundsException.
        ArrayList<HouseInfoBean> record = dbTools. queryData();
        int length = record.size();
        // This local shadows the houseInfoBean field; only the row object taken from the list is
        // modified and written back.
        HouseInfoBean houseInfoBean = record.get(length - 1);
        houseInfoBean.setBedroomNum(num_bedroom);
        houseInfoBean.setBathroomNum(num_bathroom);
        houseInfoBean.setPartNum(num_parking);
        houseInfoBean.setParlourNum(num_living);
        // The id comes from the same last row, so updataData overwrites that row with the new
        // counts.
        long id = record.get(length - 1).getId();
        dbTools.updataData(id,houseInfoBean);
        // Formatting uses the raw counters, so a count above 6 appears as its real number: 8
        // bedrooms gives "8室", not "6+".
        formatData(num_bedroom,num_living,num_bathroom,num_parking);
    }


    /**
     * 格式化户型
     */
    private void formatData(int num_bedroom,int num_living,int num_bathroom,int num_parking) {
        // Appends each non-zero count with its suffix in a fixed order: bedroom, living room,
        // bathroom, parking. Zero counts are left out, so 2,1,1,0 yields "2室1厅1卫", and all zeros
        // yield an empty string rather than null.
        StringBuilder myStringBuilser = new StringBuilder("");

        if (num_bedroom !=0) {
            myStringBuilser.append(num_bedroom + "室");
        }
        if (num_living !=0) {
            myStringBuilser.append(num_living  + "厅");
        }
        if (num_bathroom !=0) {
            myStringBuilser.append(num_bathroom  + "卫");
        }
        if (num_parking !=0) {
            myStringBuilser.append(num_parking  + "车位");
        }
        formatResult = myStringBuilser.toString();
    }
}
