/*
 * Shows the outcome of a payment. initData reads a success flag from the launching intent, and the
 * order number and amount from UserPreference. On success it sends two refresh broadcasts and
 * closes at once. On failure it shows a retry button that reopens PayMoneyActivity with the same
 * price and order.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

public class PayResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_pay_result_image)
    ImageView ivPayResultImage;
    @BindView(R.id.iv_pay_result)
    TextView ivPayResult;
    @BindView(R.id.tv_pay_result_close)
    TextView tvPayResultClose;
    @BindView(R.id.tv_pay_result_money)
    TextView tvPayResultMoney;
    @BindView(R.id.tv_pay_result_order)
    TextView tvPayResultOrder;
    @BindView(R.id.tv_pay_result_done)
    TextView tvPayResultDone;

    /**
     * True when the intent reported success; onClick also checks it to decide whether the done
     * button retries.
     */
    private boolean result;

    private String payOrderSn;
    private String payPrice;


    @Override
    public int getContentLayout() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initView() {
        tvNext.setVisibility(View.GONE);
        tvTitle.setText("支付结果");
        ivBack.setOnClickListener(this);
        tvPayResultDone.setOnClickListener(this);
        tvPayResultClose.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // With no "result" extra, the screen is treated as a success.
        result = getIntent().getBooleanExtra("result", true);
        // payOrderSn defaults to null when none was stored, and payPrice to "0", so the amount
        // then reads "¥0".
        payOrderSn = UserPreference.read("payOrderSn",null);
        payPrice = UserPreference.read("payPrice","0");
        tvPayResultMoney.setText("¥"+payPrice);
        tvPayResultOrder.setText(payOrderSn);
        if (result) {
            ivPayResultImage.setBackgroundResource(R.mipmap
                    .duihao);
            ivPayResult.setText("支付成功");
            tvPayResultClose.setVisibility(View.GONE);
            // On success nothing waits for a tap: both refresh broadcasts go out and the screen
            // finishes inside initData.
            Intent intent=new Intent();
            intent.setAction("action.refreshCaiFu");
            sendBroadcast(intent);
            Intent intentT=new Intent();
            intentT.setAction("action.refreshTreasure");
            sendBroadcast(intentT);
            finish();
        } else {
            ivPayResultImage.setBackgroundResource(R.mipmap.pay_icon_failure);
            ivPayResult.setText("支付失败");
            // The failure state turns the done button into a retry button and reveals the close
            // button that success hides.
            tvPayResultDone.setBackgroundResource(R.color.colorBackground);
            tvPayResultDone.setText("重新支付");
            tvPayResultDone.setTextColor(getResources().getColor(R.color.white));
            tvPayResultClose.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // The finish() after the switch runs for every click, so any handled tap closes this
        // screen; only a done tap after a failure also starts PayMoneyActivity first.
        switch (v.getId()) {
            case R.id.iv_back:
               finish();
                break;
            case R.id.tv_pay_result_done:
                if (!result) {
                    Intent intent=new Intent(PayResultActivity.this, PayMoneyActivity.class);
                    Bundle bundle = new Bundle();
                    // The retry passes the stored price and order number back under "price" and
                    // "orderSn".
                    bundle.putString("price", payPrice);
                    bundle.putString("orderSn", payOrderSn);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_pay_result_close:
                finish();
                break;
        }
        finish();
    }


}
