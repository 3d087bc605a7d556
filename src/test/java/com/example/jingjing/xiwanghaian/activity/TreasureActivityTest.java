/*
 * Checks TreasureActivity for a logged-in user: the wealth it loads, and the three screens its
 * entries open.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class TreasureActivityTest extends StubTestBase {

    @Test
    public void wealthShownWithRechargeWithdrawAndStatementEntries() throws Exception {
        String userId = loggedIn("13800017011", "123456");
        // One sign-in through the API gives the balance the screen must show as 1.
        post("api/user/signIn", "userId", userId);
        TreasureActivity screen = Robolectric.buildActivity(TreasureActivity.class).setup().get();
        TextView wealth = (TextView) screen.findViewById(R.id.tv_wealth);
        waitFor(() -> "1".equals(wealth.getText().toString()));

        ShadowActivity shadow = shadowOf(screen);
        // entries and opened are paired by index: entries[i] must open opened[i].
        int[] entries = {R.id.rl_recharge, R.id.rl_deposit, R.id.tv_next};
        Class<?>[] opened = {RechargeActivity.class, DepositActivity.class, MoneyDetailActivity.class};
        for (int i = 0; i < entries.length; i++) {
            screen.findViewById(entries[i]).performClick();
            // getNextStartedActivity takes each intent off the list, so each check sees only the
            // intent from its own click.
            assertEquals(opened[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }
}
