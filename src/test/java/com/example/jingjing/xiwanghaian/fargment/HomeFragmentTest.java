/*
 * Runs MainActivity's Home tab against StubBackend. It covers the marquee counts, the banner,
 * three pagers whose pages open detail screens, the six grid entries, replies that arrive after
 * the screen is destroyed, and arrows tapped with no data loaded. tapPage clicks the view the
 * pager's adapter gives for its current page and returns the intent that click started.
 */
package com.example.jingjing.xiwanghaian.fargment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.activity.ClassActivity;
import com.example.jingjing.xiwanghaian.activity.ClassDetailActivity;
import com.example.jingjing.xiwanghaian.activity.DetailActivity;
import com.example.jingjing.xiwanghaian.activity.DormitoryActivity;
import com.example.jingjing.xiwanghaian.activity.HomestayActivity;
import com.example.jingjing.xiwanghaian.activity.LearnActivity;
import com.example.jingjing.xiwanghaian.activity.MainActivity;
import com.example.jingjing.xiwanghaian.activity.StoreActivity;
import com.example.jingjing.xiwanghaian.gridviewactivity.HouseActivity;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class HomeFragmentTest extends StubTestBase {

    /** MainActivity opens on the Home tab (its real start). */
    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the page the pager shows and returns the screen it opens. */
    private static Intent tapPage(MainActivity activity, int pagerId) {
        ViewPager pager = (ViewPager) activity.findViewById(pagerId);
        // 当前页的视图（适配器按页号复用同一张图）
        ((View) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void feedShowsBannerCountsAndPagersWhosePagesOpenTheirDetail() throws Exception {
        String userId = loggedIn("138000130001", "secret1");
        // Marks the user as having paid the deposit before the lesson is added.
        StubBackend.user("138000130001").depositPaid = true;
        // startTime is in Unix seconds one day ahead: currentTimeMillis() / 1000 + 86400.
        String lessonId = post("api/lesson/add", "userId", userId, "title", "雅思口语", "maxNum", "10",
                "startTime", String.valueOf(System.currentTimeMillis() / 1000 + 86400))
                .getAsJsonObject("data").get("lessonId").getAsString();

        MainActivity activity = home();
        TextView counts = (TextView) activity.findViewById(R.id.tv_marquee);
        ViewPager apartments = (ViewPager) activity.findViewById(R.id.home_viewPager1);
        ViewPager lessons = (ViewPager) activity.findViewById(R.id.home_viewPager2);
        ViewPager writers = (ViewPager) activity.findViewById(R.id.home_viewPager3);
        // The marquee and the three pagers fill from separate replies, so the wait covers all
        // four.
        waitFor(() -> counts.getText().length() > 0 && apartments.getAdapter() != null
                && lessons.getAdapter() != null && writers.getAdapter() != null);

        // The counts come from the backend's data: one registered user and three apartments.
        assertEquals("前辈0人 行家0人 累计用户1人 留学生公寓3套 Homestay0套 ", counts.getText().toString());
        ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        // getRealCount gives the banner's real pages, not the looping count.
        assertEquals(3, ((LoopPagerAdapter) banner.getAdapter()).getRealCount());

        Intent apartment = tapPage(activity, R.id.home_viewPager1);
        assertEquals(DetailActivity.class.getName(), apartment.getComponent().getClassName());
        assertEquals("apartment", apartment.getStringExtra("type"));
        // The first apartment opens its detail page with id=1.
        assertEquals("https://www.api-host.example/detail/product.html?id=1", apartment.getStringExtra("detailUrl"));

        // 右箭头翻到下一套公寓
        tap(activity.findViewById(R.id.home_iv_right));
        // After the right arrow, the current page is the second apartment, with id=2.
        assertEquals("https://www.api-host.example/detail/product.html?id=2",
                tapPage(activity, R.id.home_viewPager1).getStringExtra("detailUrl"));

        Intent lesson = tapPage(activity, R.id.home_viewPager2);
        assertEquals(ClassDetailActivity.class.getName(), lesson.getComponent().getClassName());
        // The lesson pager opens the lesson created above.
        assertEquals(lessonId, lesson.getStringExtra("lessonId"));

        Intent writer = tapPage(activity, R.id.home_viewPager3);
        assertEquals("writer", writer.getStringExtra("type"));
        assertEquals("1", writer.getStringExtra("id"));
    }

    @Test
    public void gridItemsOpenTheirScreens() {
        MainActivity activity = home();
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        // Lays out the grid's children so getChildAt returns them.
        shadowOf(grid).populateItems();
        Class<?>[] screens = {ClassActivity.class, StoreActivity.class, LearnActivity.class,
                DormitoryActivity.class, HomestayActivity.class, HouseActivity.class};
        ShadowActivity shadow = shadowOf(activity);
        // Drops anything started while MainActivity was set up, so each read returns the click's
        // own intent.
        shadow.clearNextStartedActivities();
        for (int i = 0; i < screens.length; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            Intent next = shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the sixth entry, HouseActivity, carries the type 3 and title extras.
            if (i == 5) {
                assertEquals(3, next.getIntExtra("type", 0));
                assertEquals("名家专栏", next.getStringExtra("title"));
            }
        }
    }

    @Test
    public void answersArrivingAfterTheScreenClosedAreDropped() throws Exception {
        // Created and started but never resumed.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).create().start();
        ViewPager apartments = (ViewPager) home.get().findViewById(R.id.home_viewPager1);
        // 回复已到，还没在主线程处理，页面就关了
        Thread.sleep(1000);
        // Destroying before idling leaves the replies queued; idle() then runs them against a
        // destroyed screen, and the pager must still have no adapter.
        home.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(apartments.getAdapter());
    }

    @Test
    public void withTheBackendDownTheArrowsPageNothing() throws Exception {
        // With the backend stopped, every request the screen makes fails.
        StubBackend.stop();
        MainActivity activity = home();
        // The pause lets the requests fail, and idle() then handles the failures on the main
        // thread.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        int[] arrows = {R.id.home_iv_left, R.id.home_iv_right, R.id.home_iv_left_gkk, R.id.home_iv_right_gkk,
                R.id.home_iv_left_mjzl, R.id.home_iv_right_mjzl};
        // Each arrow is clicked while its pager has no adapter; the test passes only if none of
        // the clicks throws.
        for (int arrow : arrows) {
            activity.findViewById(arrow).performClick();
        }
        assertNull(((ViewPager) activity.findViewById(R.id.home_viewPager1)).getAdapter());
        // The marquee stays empty when its request failed.
        assertEquals("", text(activity, R.id.tv_marquee));
    }
}
