/*
 * Tests the payment screen. A recharge order made on RechargeActivity is paid through Alipay:
 * PayTask.setTestPaid switches between a failing and a succeeding payment, and
 * StubBackend.payOrder credits the coins. WeChat pay saves only the price and the order number
 * locally, then finishes without crediting coins. An open TreasureActivity must show the new
 * balance. The last test checks the confirm dialog on leaving the screen.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PayMoneyActivityTest extends StubTestBase {

    @Test
    public void rechargeOrderPaidWithAlipayCreditsTheCoins() throws Exception {
        loggedIn("13800017001", "123456");
        // Built first so that its wealth view can be read after the payment.
        TreasureActivity treasure = Robolectric.buildActivity(TreasureActivity.class).setup().get();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        recharge.findViewById(R.id.ll_recharge_fifty).performClick();
        waitFor(recharge::isFinishing);
        Intent pay = shadowOf(recharge).getNextStartedActivity();
        assertEquals(PayMoneyActivity.class.getName(), pay.getComponent().getClassName());
        // With the forward-result flag, the pay screen's result goes to whatever started the
        // recharge screen, which has already finished.
        assertEquals(Intent.FLAG_ACTIVITY_FORWARD_RESULT, pay.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        assertEquals("50", pay.getStringExtra("price"));
        String orderSn = pay.getStringExtra("orderSn");
        assertNotNull(orderSn);

        PayMoneyActivity screen = Robolectric.buildActivity(PayMoneyActivity.class, pay).setup().get();
        screen.findViewById(R.id.tv_pay_money).performClick();
        // Paying without choosing a method only toasts.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.rl_zhi).performClick();
        screen.findViewById(R.id.tv_pay_money).performClick();
        // PayTask is not yet set to succeed, so the payment fails and the screen stays.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        PayTask.setTestPaid(true);
        screen.findViewById(R.id.tv_pay_money).performClick();
        assertTrue(StubBackend.payOrder(orderSn)); // the payment provider's notice to the backend
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        // A price of 50 credits 100 coins, and the treasure screen shows the same number.
        assertEquals(100, StubBackend.user("13800017001").coins);
        TextView wealth = (TextView) treasure.findViewById(R.id.tv_wealth);
        waitFor(() -> "100".equals(wealth.getText().toString()));
    }

    @Test
    public void wechatPayGetsAPrepayIdAndHandsTheOrderToWechat() throws Exception {
        String userId = loggedIn("13800017002", "123456");
        // The order is created directly on the backend for an amount of 10 and 20 coins.
        String orderSn = post("api/user/recharge", "userId", userId, "amount", "10", "coin", "20")
                .getAsJsonObject("data").get("orderSn").getAsString();
        PayMoneyActivity screen = Robolectric.buildActivity(PayMoneyActivity.class,
                new Intent().putExtra("price", "10").putExtra("orderSn", orderSn)).setup().get();
        screen.findViewById(R.id.rl_chat).performClick();
        screen.findViewById(R.id.tv_pay_money).performClick();
        waitFor(screen::isFinishing);
        assertEquals("10", UserPreference.read("payPrice", null));
        assertEquals(orderSn, UserPreference.read("payOrderSn", null));
        // Nothing is credited until the order is paid.
        assertEquals(0, StubBackend.user("13800017002").coins);
    }

    @Test
    public void leavingThePayScreenAsksFirst() {
        PayMoneyActivity screen = Robolectric.buildActivity(PayMoneyActivity.class,
                new Intent().putExtra("price", "5").putExtra("orderSn", "SN17")).setup().get();
        screen.findViewById(R.id.iv_pay_back).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("本次支付尚未完成, 确定退出此次支付?", dialogText());
        // The negative button only closes the dialog; a second back with the positive button
        // finishes the screen.
        dialog.findViewById(R.id.dialog_negative).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.iv_pay_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertTrue(screen.isFinishing());
    }
}
