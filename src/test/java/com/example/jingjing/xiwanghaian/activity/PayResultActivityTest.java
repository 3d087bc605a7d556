/*
 * Drives a WeChat pay response through WXPayEntryActivity into PayResultActivity under
 * Robolectric, and checks what each error code makes the result screen do. wechatAnswers builds
 * the pay response the way the SDK's MMessageActV2.send delivers it, and captures the intent that
 * send starts. resultOf first saves the price and order number in UserPreference; these are the
 * values the failure screen is expected to show. It then runs the entry screen, checks its toast
 * and that it finished, and opens the PayResultActivity it started. Both tests go only through
 * resultOf, so every result screen begins from the same saved order.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class PayResultActivityTest extends StubTestBase {

    @Test
    public void wechatPaidShowsSuccessAndRefreshesTheWealth() {
        // errCode 0 is the pay response's success code. resultOf also checks that the entry screen
        // toasts 支付成功 for it.
        PayResultActivity result = resultOf(0, "支付成功");
        // The outcome travels as a boolean "result" extra. The default is false, so this assertion
        // also fails when the extra is missing.
        assertTrue(result.getIntent().getBooleanExtra("result", false));
        assertEquals("支付成功", text(result, R.id.iv_pay_result));
        // On success the result screen finishes itself at once, unlike in the refusal cases below.
        assertTrue(result.isFinishing());
        // Collects the actions of every broadcast the application sent. Both refresh actions must
        // be among them, in any order.
        List<String> sent = new ArrayList<>();
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            sent.add(broadcast.getAction());
        }
        assertTrue(sent.contains("action.refreshCaiFu") && sent.contains("action.refreshTreasure"));
    }

    @Test
    public void wechatRefusalsShowTheirMessagesAndPayAgainReopensThePayScreen() {
        // codes and messages are parallel arrays: each code is paired with the toast the entry
        // screen must show, e.g. -2 with 您已取消支付该订单. All five codes lead to the same failure
        // screen.
        int[] codes = {-2, -4, -1, -3, -5};
        String[] messages = {"您已取消支付该订单", "授权被拒", "签名错误", "支付失败", "版本不支持"};
        for (int i = 0; i < codes.length; i++) {
            PayResultActivity result = resultOf(codes[i], messages[i]);
            assertEquals("支付失败", text(result, R.id.iv_pay_result));
            // The amount is ¥ followed by the saved payPrice 10, and the order is the saved
            // payOrderSn SN17.
            assertEquals("¥10", text(result, R.id.tv_pay_result_money));
            assertEquals("SN17", text(result, R.id.tv_pay_result_order));
            // A failed payment keeps the result screen open, so the user can pay again.
            assertFalse(result.isFinishing());
        }
        // A fresh result screen, so that the pay-again intent checked below is the only one it has
        // started.
        PayResultActivity result = resultOf(-2, "您已取消支付该订单");
        TextView again = (TextView) result.findViewById(R.id.tv_pay_result_done);
        assertEquals("重新支付", again.getText().toString());
        // Pay again must reopen PayMoneyActivity with the saved price and order number, then
        // finish the result screen.
        again.performClick();
        Intent pay = shadowOf(result).getNextStartedActivity();
        assertEquals(PayMoneyActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("10", pay.getStringExtra("price"));
        assertEquals("SN17", pay.getStringExtra("orderSn"));
        assertTrue(result.isFinishing());
    }

    /** WeChat answers the payment of order SN17 (¥10, as PayMoneyActivity saved it); the result screen that follows. */
    private static PayResultActivity resultOf(int errCode, String toast) {
        // These are saved before the entry screen runs. Every call writes the same values, so
        // earlier calls leave nothing different behind.
        UserPreference.save("payPrice", "10");
        UserPreference.save("payOrderSn", "SN17");
        // setup() runs the entry screen's lifecycle. During it the screen handles the response,
        // shows its toast, starts PayResultActivity and finishes.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, wechatAnswers(errCode)).setup().get();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is used as it is, so the result screen gets exactly the extras the
        // entry screen put in it.
        return Robolectric.buildActivity(PayResultActivity.class, next).setup().get();
    }

    /** The intent WeChat starts after a payment: its pay response, sent the way WeChat's SDK sends it. */
    private static Intent wechatAnswers(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = new Bundle();
        // toBundle writes errCode into the bundle that send places in the intent it starts.
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        // send starts an activity on the application instead of returning an intent, so the intent
        // is taken back from the application shadow's queue. The wx_token_key extra is added
        // before the entry screen sees the intent.
        return shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }
}
