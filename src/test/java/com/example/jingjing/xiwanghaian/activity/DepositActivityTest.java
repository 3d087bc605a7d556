/*
 * Checks the withdrawal screen: binding a payment account, the balance shown, and withdraw
 * requests checked against a minimum and against the user's coins on the stub backend. State is
 * seeded in two places, the backend user and UserPreference, and both must be written before
 * buildActivity because the screen reads them at setup.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class DepositActivityTest extends StubTestBase {

    @Test
    public void bindAlipayThenWithdrawCoins() throws Exception {
        String userId = loggedIn("13800017021", "123456");
        coins(userId, 50);
        // The pref says 100 while the backend holds 50 coins; the later assertion of 50元 shows
        // which value the screen displays.
        UserPreference.save("wealth", "100"); // as MineFragment saved it
        DepositActivity screen = Robolectric.buildActivity(DepositActivity.class).setup().get();

        tap(screen.findViewById(R.id.tv_bind));
        // Binding with an empty account field is refused with a prompt toast, before any request.
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_zhi_num, "pay17@example.com");
        tap(screen.findViewById(R.id.tv_bind));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_deposit).getVisibility());
        assertEquals("pay17@example.com", text(screen, R.id.tv_pay_num));
        // A successful bind stores "bound" as the string "true".
        assertEquals("true", UserPreference.read("bound", null));
        assertEquals("50元", text(screen, R.id.tv_deposit_wealth));

        type(screen, R.id.et_withdrawCoin, "100");
        tap(screen.findViewById(R.id.tv_deposit_sure));
        // The withdrawal completes asynchronously, so the success toast is awaited before the
        // checks below.
        waitFor(() -> "提现成功，等待审核！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        // After success the backend coins read 0 and the last broadcast is the treasure refresh
        // action.
        assertEquals(0, StubBackend.user("13800017021").coins);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("action.refreshTreasure", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void withdrawUnderTheMinimumOrBeyondTheCoinsIsRefused() throws Exception {
        loggedIn("13800017022", "123456");
        UserPreference.save("bound", "true");
        // Seeding "bound" and the account key "payNUm" as spelled makes the screen open straight
        // on the deposit panel.
        UserPreference.save("payNUm", "pay17@example.com");
        DepositActivity screen = Robolectric.buildActivity(DepositActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_deposit).getVisibility());
        assertEquals("0元", text(screen, R.id.tv_deposit_wealth));
        EditText coins = (EditText) screen.findViewById(R.id.et_withdrawCoin);
        // Both an empty field and 99 are below the 100 minimum; they are refused locally with the
        // same toast, asserted without waiting.
        for (String under : new String[]{"", "99"}) {
            coins.setText(under);
            tap(screen.findViewById(R.id.tv_deposit_sure));
            assertEquals("满100海外币可以提现一次", ShadowToast.getTextOfLatestToast());
        }
        coins.setText("100");
        tap(screen.findViewById(R.id.tv_deposit_sure));
        // 100 passes the local minimum, but the backend refuses because this user has no coins,
        // and the screen stays open.
        waitFor(() -> "海岸币不足，提现失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
