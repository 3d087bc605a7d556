/*
 * Handles withdrawing coins: the user first binds a payout account, then asks to withdraw a number
 * of coins. A "bound" flag and the account number are kept in UserPreference, and initView uses
 * that flag to show either the bind form or the withdraw form. initData shows the balance as half
 * the stored "wealth". Confirming checks the amount and posts the request. On success it
 * broadcasts "action.refreshTreasure" and closes.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.DepositBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 提现
 */
public class DepositActivity extends BaseActivity {

    @BindView(R.id.ll_deposit)
    LinearLayout ll_deposit;
    @BindView(R.id.rl_before_bind)
    RelativeLayout rl_beforeBind;
    @BindView(R.id.rl_suceess)
    RelativeLayout rl_suceess;
    @BindView(R.id.iv_deposit_back)
    ImageView iv_back;
    @BindView(R.id.tv_deposit_title)
    TextView tv_title;
    @BindView(R.id.tv_bind)
    TextView tv_bind;
    @BindView(R.id.et_zhi_num)
    EditText et_zhiNum;
    @BindView(R.id.tv_deposit_wealth)
    TextView tv_depositWealth;
    @BindView(R.id.tv_pay_num)
    TextView tv_payNum;
    @BindView(R.id.tv_deposit_sure)
    TextView tv_depositSure;
    @BindView(R.id.et_withdrawCoin)
    EditText et_withdrawCoin;
    /**
     * Account number used for the withdrawal request; it is read from UserPreference when the
     * screen opens already bound, or right after binding.
     */
    private String payNUm;
    private String wealth;
    private String withdrawCoin;
    /**
     * Yuan value shown for the balance, worked out in initData as half the stored coins.
     */
    private int amount;
    private String userId;

    @Override
    public int getContentLayout() {
        return R.layout.activity_deposit;
    }

    @Override
    protected void initView() {
        // true while no Alipay account has been bound yet
        boolean unbound = UserPreference.read("bound", "false").equals("false");
        if (unbound) {
            rl_beforeBind.setVisibility(View.VISIBLE);
            ll_deposit.setVisibility(View.GONE);
        } else {
            tv_title.setText("提现");
            rl_beforeBind.setVisibility(View.GONE);
            ll_deposit.setVisibility(View.VISIBLE);
            // Read only on the bound path; on the unbound path it stays null until the user binds
            // an account.
            payNUm = UserPreference.read("payNUm", null);
            tv_payNum.setText(payNUm);

        }
    }

    @Override
    protected void initData() {
        wealth = UserPreference.read("wealth", null);
        if (wealth == null) {
            tv_depositWealth.setText("0元");
        } else {
            // Integer division halves the coins and drops any remainder, so a stored "251" shows
            // "125元"; a stored value that is not an integer makes parseInt throw here.
            amount = Integer.parseInt(wealth) / 2;
            tv_depositWealth.setText(amount+"元");
        }
    }

    @OnClick({R.id.iv_deposit_back, R.id.tv_bind, R.id.tv_deposit_sure})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_deposit_back:
                finish();
                break;
            case R.id.tv_bind:
                String pay_num = et_zhiNum.getText().toString().trim();
                Log.i("TAG", "获取支付宝账号------>" + pay_num);
                // An empty or blank account number only shows a message and saves nothing.
                if (TextUtils.isEmpty(pay_num)) {
                    Toast.makeText(mContext, "请输入支付宝账号", Toast.LENGTH_SHORT).show();
                } else {
                    UserPreference.save("payNUm", pay_num);
                    rl_beforeBind.setVisibility(View.GONE);
                    // Saving "true" makes initView skip the bind form the next time this screen
                    // opens.
                    UserPreference.save("bound", "true");
                    ll_deposit.setVisibility(View.VISIBLE);
                    //绑定成功支付宝信息
                    payNUm = UserPreference.read("payNUm", null);
                    if(payNUm!=null){
                        tv_payNum.setText(payNUm);
                    }else{
                        tv_payNum.setText("xxx");
                    }
                }

                break;
            case R.id.tv_deposit_sure:
                // The text is kept raw and sent as typed; requestData checks its halved value
                // against the limit.
                withdrawCoin = et_withdrawCoin.getText().toString().trim();
                requestData();
                break;
        }

    }

    private void requestData() {
        int withdrawNum;
        try {
            // Halving uses integer division, so "99" gives 49 and is rejected while "100" gives 50
            // and passes; empty or non-numeric input counts as 0 and is rejected.
            withdrawNum = Integer.parseInt(withdrawCoin) / 2;
        } catch (NumberFormatException e) {
            withdrawNum = 0;
        }
        if (withdrawNum < 50) {
            Toast.makeText(mContext, "满100海外币可以提现一次", Toast.LENGTH_SHORT).show();
        } else {
            userId = UserPreference.read("userId", null);
            //创建Retrofit对象
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.service.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Service service = retrofit.create(Service.class);
            Log.i("TAG", "payNUm------>" + payNUm);
            Log.i("TAG", "wealth------>" + wealth);
            // The request sends the stored user id, the bound account and the coin amount as
            // typed, not the halved figure.
            Call<DepositBean> call = service.postDeposit(userId, payNUm, withdrawCoin);
            call.enqueue(new Callback<DepositBean>() {
                @Override
                public void onResponse(Call<DepositBean> call, Response<DepositBean> response) {

                    // Only status 1 counts as success; an empty body or any other status shows the
                    // insufficient-coins message, whatever the server's real reason.
                    if (response.body() != null && response.body().getStatus() == 1) {
                        Toast.makeText(DepositActivity.this, "提现成功，等待审核！", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        // Sends the action that other screens can register for to reload the
                        // user's coin balance after a withdrawal.
                        intent.setAction("action.refreshTreasure");
                        sendBroadcast(intent);
                        finish();
                    } else {
                        Toast.makeText(DepositActivity.this, "海岸币不足，提现失败！", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<DepositBean> call, Throwable t) {
                    // Called when the request itself fails, for example with no network; the
                    // screen stays open so the user can try again.
                    Toast.makeText(DepositActivity.this, "提现失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
