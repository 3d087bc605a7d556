/*
 * Lets the user pick a recharge amount and starts payment for it. recharge(View) maps the tapped
 * amount layout to an amount string and derives a coin count of twice that amount. It then calls
 * requestData, which asks the server for an order number. With an order number, PayMoneyActivity
 * opens with the price and order, the result is forwarded to the screen that started this one, and
 * this screen finishes. onActivityResult sends a treasure refresh broadcast when request code 165
 * comes back with the success value.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.RechargeBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RechargeActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches before it looks at the payment result.
     */
    private static final int CODE_RECHARGE_RESULT = 165;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.ll_recharge_five)
    LinearLayout ll_five;
    @BindView(R.id.ll_recharge_ten)
    LinearLayout ll_ten;
    @BindView(R.id.ll_recharge_thirty)
    LinearLayout ll_thirty;
    @BindView(R.id.ll_recharge_fifty)
    LinearLayout ll_fifty;
    @BindView(R.id.ll_recharge_hundred)
    LinearLayout ll_hundred;
    @BindView(R.id.ll_recharge_three_hundred)
    LinearLayout ll_threeHundred;
    /**
     * recharge holds the chosen amount as a string; recharge(View) sets it, and requestData and
     * its callback read it.
     */
    private String recharge;
    private String userId;
    /**
     * Coin count derived from recharge and sent along with it in requestData.
     */
    private String coin;

    @Override
    public int getContentLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        tv_title.setText("充值");
        tv_next.setVisibility(View.GONE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Sets recharge from the tapped layout's id; an id matching no case leaves the previous value
     * in place.
     */
    public void recharge(View v) {
        switch (v.getId()) {
            case R.id.ll_recharge_five:
                recharge = "5";
                break;
            case R.id.ll_recharge_ten:
                recharge = "10";
                break;
            case R.id.ll_recharge_thirty:
                recharge = "30";
                break;
            case R.id.ll_recharge_fifty:
                recharge = "50";
                break;
            case R.id.ll_recharge_hundred:
                recharge = "100";
                break;
            case R.id.ll_recharge_three_hundred:
                recharge = "300";
                break;
            case R.id.ll_recharge_five_hundred:
                recharge = "500";
                break;
            case R.id.ll_recharge_thousand:
                recharge = "1000";
                break;
        }
        // Coins are twice the amount; for example, "30" gives coin "60".
        coin = "" + Integer.parseInt(recharge) * 2;
        requestData();
    }

    private void requestData() {
        // The user id is read fresh from UserPreference on each request, with null as the default
        // when none is stored.
        userId = UserPreference.read("userId", null);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        Call<RechargeBean> call = service.postRecharge(userId, recharge, coin);
        call.enqueue(new Callback<RechargeBean>() {
            @Override
            public void onResponse(Call<RechargeBean> call, Response<RechargeBean> response) {
                // PayMoneyActivity opens only when the server returns an order number; otherwise
                // nothing visible happens.
                String orderSn = response.body().getData().getOrderSn();
                Log.i("TAG", "orderSn------->" + orderSn);
                if (orderSn != null) {
                    Intent intent = new Intent(getApplicationContext(), PayMoneyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("price", recharge);
                    bundle.putString("orderSn", orderSn);
                    intent.putExtras(bundle);
                    // 本页随即关闭, 支付结果转交给打开充值页的界面 (如提问页的重新提交)
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<RechargeBean> call, Throwable t) {
                Toast.makeText(RechargeActivity.this, "充值失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 165 with extras whose "sucess" value is "9000", and then
        // broadcasts "action.refreshTreasure".
        if (requestCode == CODE_RECHARGE_RESULT && data != null) {
            if (data.getExtras() != null && data.getExtras().getString("sucess").equals("9000")) {
                Intent intent = new Intent();
                intent.setAction("action.refreshTreasure");
                sendBroadcast(intent);
            }
        }
    }
}
