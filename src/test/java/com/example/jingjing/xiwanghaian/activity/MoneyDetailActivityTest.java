/*
 * Checks the coin ledger list: 20 rows a page, a load-more footer that reports when nothing is
 * left, and a refresh that reloads only the first page. The test credits 21 entries of 1 to 21.
 * Each credit of n is shown as +2n, newest first, so row 0 reads +42 and the last of 21 rows reads
 * +2. The row helper joins a row's remark and coin text the way the user reads them.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MoneyDetailActivityTest extends StubTestBase {

    @Test
    public void ledgerRowsPageByPageAndRefreshed() throws Exception {
        String userId = loggedIn("13800017031", "123456");
        for (int amount = 1; amount <= 21; amount++) {
            coins(userId, amount);
        }
        MoneyDetailActivity screen = Robolectric.buildActivity(MoneyDetailActivity.class).setup().get();
        waitFor(() -> rows(screen.listview) == 20);
        assertEquals("充值 +42", row(screen, 0));

        View more = screen.findViewById(R.id.xlistview_footer_content);
        more.performClick();
        // Advances the main looper's clock by two seconds, so that work the footer click leaves
        // for later can run before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> rows(screen.listview) == 21);
        assertEquals("充值 +2", row(screen, 20));
        more.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A second load finds no more entries: the toast appears and the list stays at 21 rows.
        waitFor(() -> "已经没有最新数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(21, rows(screen.listview));

        post("api/user/signIn", "userId", userId);
        screen.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the sign-in there are 22 entries. Refresh shows only the newest 20: row 0 is the
        // sign-in +1, and row 19 is the credit of 3, shown as +6.
        waitFor(() -> rows(screen.listview) == 20 && row(screen, 0).equals("签到 +1"));
        assertEquals("充值 +6", row(screen, 19));
    }

    /** A row as the user reads it: remark and coins. */
    private static String row(MoneyDetailActivity screen, int position) {
        View row = row(screen.listview, position);
        return ((TextView) row.findViewById(R.id.tv_detail_remark)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_detail_coin)).getText();
    }
}
