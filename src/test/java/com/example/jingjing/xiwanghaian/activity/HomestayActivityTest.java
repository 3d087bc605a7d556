/*
 * Tests the homestay list: 20 per page, newest first, a footer that loads the next page,
 * pull-to-refresh reloading page 1, opening a row, search, and asking again for a page after a
 * network failure. Homestays are published with Houses.publish by an owner whose deposit is paid,
 * always before the screen is built.
 */
package com.example.jingjing.xiwanghaian.activity;

import static com.example.jingjing.xiwanghaian.activity.Houses.publish;
import static com.example.jingjing.xiwanghaian.activity.Houses.reusedRowPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Homestays (HomestayActivity, the home grid's fifth entry): published by users, 20 a page. */
public class HomestayActivityTest extends StubTestBase {

    @Test
    public void homestaysPageRefreshSearchAndOpen() throws Exception {
        String owner = depositPaid(register("13800014001"));
        String firstId = publish(owner, "title", "Homestay 1", "rentMoney", "800");
        for (int i = 2; i <= 21; i++) {
            publish(owner, "title", "Homestay " + i, "rentMoney", "800");
        }
        HomestayActivity screen = Robolectric.buildActivity(HomestayActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listView_homestay);
        waitFor(() -> rows(list) == 20);
        // Twenty-one were published, so page 1 shows the last 20, newest first.
        assertEquals("Homestay 21", title(list, 0));
        // a homestay without a picture shows the blank one in a reused row
        assertEquals(R.mipmap.blankpic, reusedRowPicture(list, R.id.iv_homestay_image, 1));

        // 查看更多 → page 2
        screen.findViewById(R.id.xlistview_footer_content).performClick();
        // Advancing the main looper two seconds lets anything posted by the footer click run
        // before waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> rows(list) == 21);
        // The 21st row is the first published, the only one on page 2.
        assertEquals("Homestay 1", title(list, 20));
        row(list, 20).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomestayDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(firstId, detail.getStringExtra("homestayId"));
        // Unlike apartments, a homestay opens its detail without a type extra.
        assertNull(detail.getStringExtra("type"));

        // a refresh shows page 1 again, with what was published since
        publish(owner, "title", "Homestay 22", "rentMoney", "800");
        pullToRefresh(list);
        // The row count stays 20 after refresh, so the wait also needs the newest title on top.
        waitFor(() -> rows(list) == 20 && "Homestay 22".equals(title(list, 0)));

        screen.findViewById(R.id.homestay_search).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomestaySearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen gets type "1" for homestays.
        assertEquals("1", search.getStringExtra("type"));
    }

    @Test
    public void aPageLostOnTheNetworkIsAskedForAgain() throws Exception {
        publishTwentyOne(depositPaid(register("13800014002")));
        HomestayActivity screen = Robolectric.buildActivity(HomestayActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listView_homestay);
        waitFor(() -> rows(list) == 20);
        // The index endpoint fails with status 0, which the screen reports as a load failure
        // toast.
        StubBackend.fail("api/homestay/index", 0);
        screen.findViewById(R.id.xlistview_footer_content).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> "加载数据失败".equals(ShadowToast.getTextOfLatestToast()));

        // the network back (the same homestays published again): 查看更多 brings page 2
        StubBackend.reset();
        publishTwentyOne(depositPaid(register("13800014002")));
        screen.findViewById(R.id.xlistview_footer_content).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A 21st row shows the failed load did not move the page on: the next tap still asks for
        // page 2.
        waitFor(() -> rows(list) == 21);
    }

    private static void publishTwentyOne(String owner) throws Exception {
        for (int i = 1; i <= 21; i++) {
            publish(owner, "title", "Homestay " + i, "rentMoney", "800");
        }
    }

    private static String title(ListView list, int position) {
        return text(row(list, position), R.id.tv_homestay_title);
    }
}
