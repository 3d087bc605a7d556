/*
 * Tests the collection screen against classes collected through the endpoint. It checks the
 * newest-first order and the row's swipe buttons: the right one uncollects, the left one opens the
 * class detail. It also checks paging: a full page of 20 keeps a footer, and scrolling to the
 * bottom loads the last page, removes the footer and shows the end-of-list toast.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;

import com.example.jingjing.xiwanghaian.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class CollectionActivityTest extends ClassesTestBase {

    @Test
    public void theSwipeButtonUncollectsAndARowOpensItsDetail() throws Exception {
        String teacher = teacher("13800016501", "冯老师");
        String first = lesson(teacher, "日本语言学校", 1, 7200);
        String second = lesson(teacher, "日本租房", 4, 7200);
        String userId = loggedIn("13800016502", "123456");
        // Type "0" collects the class. The later collection is listed first, so 日本租房 is row 0.
        post("api/lesson/collect", "userId", userId, "lessonId", first, "type", "0");
        post("api/lesson/collect", "userId", userId, "lessonId", second, "type", "0");

        CollectionActivity screen = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        waitFor(() -> screen.listview.getAdapter().getCount() == 2);
        assertEquals("日本租房", text(row(screen.listview, 0), R.id.tv_collect_title));
        assertEquals("冯老师", text(row(screen.listview, 0), R.id.tv_collect_nickName));

        // The row leaves the adapter at once, before the backend answers. The toast, the backend
        // count and the refreshCaiFu broadcast follow the answer.
        tap(row(screen.listview, 0).findViewById(R.id.item_colltct_right));
        assertEquals(1, screen.listview.getAdapter().getCount());
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, post("api/lesson/collection", "userId", userId).getAsJsonArray("data").size());
        List<Intent> sent = shadowOf(screen.getApplication()).getBroadcastIntents();
        assertEquals("action.refreshCaiFu", sent.get(sent.size() - 1).getAction());

        // The remaining row is the first class, and its left part opens that class's detail.
        tap(row(screen.listview, 0).findViewById(R.id.item_collect_left));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first, detail.getStringExtra("lessonId"));
    }

    @Test
    public void aFullPageKeepsTheFooterAndTheLastPageSaysSo() throws Exception {
        String teacher = teacher("13800016511", "陈老师");
        String userId = loggedIn("13800016512", "123456");
        // 21 collections exceed one page of 20, so the first load shows 20 rows plus the footer, a
        // count of 21.
        for (int i = 1; i <= 21; i++) {
            post("api/lesson/collect", "userId", userId, "lessonId", lesson(teacher, "第" + i + "课", 1, 7200), "type", "0");
        }
        CollectionActivity screen = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        waitFor(() -> screen.listview.getAdapter().getCount() == 20 + 1);
        assertEquals(1, screen.listview.getFooterViewsCount());

        // The selection moves to the last row and the looper lays it out. The listener is then
        // called directly with SCROLL_STATE_IDLE, so page 2 loads its one row, the footer goes and
        // the toast appears.
        screen.listview.setSelection(20); // scrolled to the bottom, the finger lifted
        shadowOf(Looper.getMainLooper()).idle();
        screen.onScrollStateChanged(screen.listview, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> "已经到底了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, screen.listview.getFooterViewsCount());
        assertEquals(21, screen.listview.getAdapter().getCount());
        // The oldest collection, 第1课, comes last.
        assertEquals("第1课", text(row(screen.listview, 20), R.id.tv_collect_title));
    }
}
