/*
 * Builds the order string and calls Alipay's PayTask on a new thread, because pay returns only
 * when payment ends. The raw result is then handed to the handler's thread as a Message.
 */
package com.example.jingjing.xiwanghaian.zfb;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付：在子线程里调起 PayTask，把它返回的原始结果串作为 Message(what = 1) 发给 handler，
 * 由调用方用 PayResult 解析。
 */
public class ZFBPay {

    private static final int SDK_PAY_FLAG = 1;

    /**
     * @param price   订单金额（元）
     * @param orderSn 后台充值接口返回的订单号
     */
    public void pay(String price, final Activity activity, final Handler handler, String orderSn) {
        // Values are joined without URL encoding; orderSn "A1" and price "10.00" give
        // "out_trade_no=A1&total_amount=10.00&subject=…".
        final String orderInfo = "out_trade_no=" + orderSn + "&total_amount=" + price + "&subject=海岸币充值";
        new Thread() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                String result = payTask.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                // msg.obj is the raw String result; a handler on the main looper may update the UI
                // straight from it.
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }.start();
    }
}
