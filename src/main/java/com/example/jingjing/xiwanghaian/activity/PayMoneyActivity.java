/*
 * Runs the payment screen for one order: initData reads the price and order number from the
 * launching intent, and the user picks Alipay or WeChat before pressing pay. Alipay goes through
 * ZFBPay with this activity's handler, whose SDK_PAY_FLAG messages reach doZFBResult; a "9000"
 * status returns RESULT_OK, broadcasts wealth refreshes and finishes. WeChat first posts the order
 * to the server through Retrofit and hands the returned signing fields to the IWXAPI registered in
 * initView. The back arrow asks for confirmation before leaving an unpaid order.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.WechatBean;
import com.example.jingjing.xiwanghaian.param.WechatParam;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.zfb.PayResult;
import com.example.jingjing.xiwanghaian.zfb.ZFBPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 支付操作
 * 1.映射布局文件
 * 2.初始化View
 * 3.获取数据
 * 4.加监听（点击调相关支付方式）
 * 5.微信和支付宝支付方式
 */
public class PayMoneyActivity extends BaseActivity {
    @BindView(R.id.iv_pay_back)
    ImageView iv_back;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.iv_zhi_gou)
    ImageView iv_zhi_gou;
    @BindView(R.id.iv_chat_gou)
    ImageView iv_chat_gou;
    @BindView(R.id.rl_zhi)
    RelativeLayout rl_zhi;
    @BindView(R.id.rl_chat)
    RelativeLayout rl_chat;
    private ZFBPay mZFBPay;
    private String mPrice;
    private String orderSn;
    /**
     * 0 means nothing chosen yet, 1 means WeChat and 2 means Alipay. click sets it and checks it
     * before paying.
     */
    private int payMethod = 0;//默认没有选择
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The same app id is used both to create the IWXAPI instance and to register it.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private TextView tv_pay;
    private Call<WechatBean> call;
    private IWXAPI api;

    @Override
    public int getContentLayout() {
        return R.layout.activity_pay_money;
    }

    /**
     * Registers with WeChat before any pay click can reach WeChatPay, since requestData's callback
     * uses api.
     */
    @Override
    protected void initView() {
        //注册微信
        regToWx();
        tv_pay = (TextView) findViewById(R.id.tv_pay_money);

    }

    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        //将应用的appId注册到微信
        api.registerApp(APP_ID);

    }

    /**
     * Assumes the launching intent carries extras; price and orderSn are also saved in
     * UserPreference under "payPrice" and "payOrderSn".
     */
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        mPrice = bundle.getString("price");
        UserPreference.save("payPrice", mPrice);
        tv_price.setText(mPrice);
        //作为需要提交的订单
        orderSn = bundle.getString("orderSn");
        UserPreference.save("payOrderSn", orderSn);

        Log.i("TAG", "orderSn----->" + orderSn);
        mZFBPay = new ZFBPay();

    }

    /**
     * Passed to mZFBPay.pay; a message whose what is SDK_PAY_FLAG is treated as a result string
     * from the Alipay flow.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    doZFBResult((String) msg.obj);
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * The whole decision rests on getResultStatus. Any status other than "9000" only shows a
     * failure toast and keeps the screen open for another try.
     */
    private void doZFBResult(String payResult) {
        PayResult result = new PayResult(payResult);
        result.getResult();
        String resultStatus = result.getResultStatus();
        // 判断resultStatus 为“9000”则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            Toast.makeText(PayMoneyActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            // The caller receives RESULT_OK with a "sucess" extra of "9000".
            intent.putExtra("sucess", "9000");
            setResult(RESULT_OK, intent);
            //发送广播给财富页面通知刷新财富
            refreshWealth();
            finish();
        } else {
            // 判断resultStatus 为非"9000"则代表可能支付失败
            Toast.makeText(PayMoneyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends two implicit broadcasts, one with each action string, so any receiver registered for
     * either action can refresh.
     */
    private void refreshWealth() {
        //发送广播 通知刷新财富
        Intent send = new Intent();
        send.setAction("action.refreshCaiFu");
        sendBroadcast(send);
        Intent intent = new Intent();
        intent.setAction("action.refreshTreasure");
        sendBroadcast(intent);
    }

    /**
     * Click handler for the back arrow, the two payment rows and the pay button. The rows show
     * only their own check mark and record the choice in payMethod.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_pay_back:
                showPayDialog();
                break;
            case R.id.rl_zhi:
                iv_zhi_gou.setVisibility(View.VISIBLE);
                iv_chat_gou.setVisibility(View.GONE);
                payMethod = 2;
                break;
            case R.id.rl_chat:
                iv_chat_gou.setVisibility(View.VISIBLE);
                iv_zhi_gou.setVisibility(View.GONE);
                payMethod = 1;

                break;
            case R.id.tv_pay_money:
                // Pressing pay with no row chosen only shows a prompt, and nothing is sent.
                if (payMethod == 0) {
                    Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                } else {
                    switch (payMethod) {

                        case 1:
                            WeChatPay();
                            break;
                        case 2:
                            //调支付宝方法
                            mZFBPay.pay(mPrice, PayMoneyActivity.this, handler, orderSn);
                            break;
                    }
                }
                break;
        }


    }

    /**
     * Builds a confirm dialog from a custom layout. The negative view just dismisses it, and the
     * positive view finishes the activity without paying.
     */
    private void showPayDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        final View layout = LayoutInflater.from(this).inflate(R.layout.dialog_new_layout, null);
        TextView tv_title = (TextView) layout.findViewById(R.id.dialog_new_layout_title);
        tv_title.setText("本次支付尚未完成, 确定退出此次支付?");
        final TextView tv_cancel = (TextView) layout.findViewById(R.id.dialog_negative);
        final TextView tv_confirm = (TextView) layout.findViewById(R.id.dialog_positive);
        tv_confirm.setText("确定");
        alertDialog.setView(layout);
        alertDialog.create();
        // The Dialog returned by show is kept so the cancel listener can dismiss it.
        final Dialog dialog = alertDialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void WeChatPay() {

        requestData();
    }

    /**
     * Shows progress on the pay view, then posts the user id and order number to get WeChat
     * signing data. If orderSn is null, no request is made.
     */
    private void requestData() {
        showProgress(tv_pay, "");
        String userId = UserPreference.read("userId", null);
        //生成Retrofit请求
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.api-server.example/")
                //设置Json转换器
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        if (orderSn != null) {
            Log.i("TAG", "orderSn----" + orderSn);

            call = service.postWechat(new WechatParam(userId, orderSn));
            call.enqueue(new Callback<WechatBean>() {
                @Override
                public void onResponse(Call<WechatBean> call, Response<WechatBean> response) {
                    Log.i("TAG", "orderSn----1");
                    hideProgress();
                    // Each null check returns quietly after hiding progress; only a non-null data
                    // block leads to a payment request.
                    if (response != null) {
                        Log.i("TAG", "orderSn----2");

                        if (response.body() != null) {
                            Log.i("TAG", "orderSn----3");

                            if (response.body().getData() != null) {
                                Log.i("TAG", "orderSn----4");

                                WechatBean.DataBean data = response.body().getData();
                                // Copies the server's signing fields into a PayReq as returned.
                                // The timestamp is converted to a string because PayReq takes it
                                // in that form.
                                PayReq request = new PayReq();
                                request.appId = data.getAppid();
                                request.partnerId = data.getPartnerid();
                                request.prepayId = data.getPrepayid();
                                request.packageValue = data.getPackageX();
                                request.nonceStr = data.getNoncestr();
                                request.timeStamp = String.valueOf(data.getTimestamp());
                                request.sign = data.getSign();
                                api.sendReq(request);
                                // The activity finishes right after handing the request to WeChat,
                                // so this screen does not wait for the WeChat result.
                                finish();
                                Log.i("TAG", "orderSn----2");

                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<WechatBean> call, Throwable t) {
                    // Progress is hidden on network failure too, so the pay view is never left
                    // busy after a completed call.
                    hideProgress();
                    Toast.makeText(PayMoneyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }


            });
        }
    }
}
