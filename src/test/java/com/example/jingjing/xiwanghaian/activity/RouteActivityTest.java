/*
 * Exercises the user's own guide list opened from the Mine tab: fromMine taps the entry and
 * returns the started intent, which names LoginActivity when nobody is logged in, and open builds
 * RouteActivity from it and waits for an exact row count. Guides are seeded through the stub
 * backend before the screen opens, and the list shows the newest first. The tests cover
 * swipe-to-delete, likes, follow refusals, loading the next page on reaching the bottom, and error
 * toasts forced with StubBackend.fail.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** My guides (RouteActivity, opened from Mine's 我的攻略 when logged in). */
public class RouteActivityTest extends StubTestBase {

    /** Mine's 我的攻略 tapped; the screen it opens. */
    static Intent fromMine() {
        MainActivity main = onTab(R.id.rb_main_mine);
        main.findViewById(R.id.rl_submitGongLue).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    static RouteActivity open(int rows) throws Exception {
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class, fromMine()).setup().get();
        // Rows arrive from a background call and the count must match exactly, so passing the
        // wrong number makes the wait fail.
        waitFor(() -> rows(route.listview) == rows);
        // A short idle lets the list lay out its children so getChildAt finds rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return route;
    }

    static String content(View row) {
        return text(row, R.id.tv_gongluetable_content);
    }

    @Test
    public void swipeDeletesAndAddOpensPublishing() throws Exception {
        String me = loggedIn("13800020021", "123456");
        post("api/guide/add", "userId", me, "content", "我的第一篇");
        post("api/guide/add", "userId", me, "content", "我的第二篇");
        RouteActivity route = open(2);
        View row = route.listview.getChildAt(0);
        // The later guide is in row 0, so the list is newest first.
        assertEquals("我的第二篇", content(row));

        // a swipe to the left shows the row's 删除
        long t = SystemClock.uptimeMillis();
        int y = row.getTop() + 10;
        // From x 250 to 50 is a 200-pixel leftward drag; the first event is a down, the last an up
        // and those between moves, all at one time stamp and height.
        int[] xs = {250, 200, 120, 50, 50};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            route.listview.dispatchTouchEvent(MotionEvent.obtain(t, t, action, xs[i], y, 0));
        }
        // The drag must scroll the row by exactly the list's right view width, fully showing the
        // delete button.
        assertEquals(route.listview.getRightViewWidth(), row.getScrollX());
        row.findViewById(R.id.item_route_right).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Idle so the list redraws after the delete before row 0 is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("我的第一篇", content(route.listview.getChildAt(0)));
        // The backend confirms the deletion: one guide remains.
        assertEquals(1, post("api/guide/myguide", "userId", me).getAsJsonObject("data").getAsJsonArray("list").size());
        // a like afterwards brings no deleted row back
        TextView like = (TextView) route.listview.getChildAt(0).findViewById(R.id.tv_gongluetable_like);
        like.performClick();
        waitFor(() -> "1".equals(like.getText().toString()));
        // The like refreshes the row's count while the list keeps its single row.
        assertEquals(1, rows(route.listview));

        route.iv_add.performClick();
        assertEquals(SubmitGonglueActivity.class.getName(), shadowOf(route).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginGuardLikeAndFollow() throws Exception {
        // Before login the entry leads to LoginActivity.
        assertEquals(LoginActivity.class.getName(), fromMine().getComponent().getClassName());

        String me = loggedIn("13800020022", "123456");
        post("api/guide/add", "userId", me, "content", "我的攻略");
        RouteActivity route = open(1);
        TextView like = (TextView) route.listview.getChildAt(0).findViewById(R.id.tv_gongluetable_like);
        like.performClick();
        waitFor(() -> "1".equals(like.getText().toString()));
        like.performClick();
        // A second like on the same guide is refused.
        waitFor(() -> "已赞过".equals(ShadowToast.getTextOfLatestToast()));
        route.listview.getChildAt(0).findViewById(R.id.btn_jiaguanzhu).performClick();
        // Following oneself from one's own guide is refused.
        waitFor(() -> "不能关注自己".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLikeAfterTheNextPageAndErrorAnswers() throws Exception {
        String me = loggedIn("13800020023", "123456");
        // 21 guides fill a first page of 20 and put one on the next page.
        for (int i = 1; i <= 21; i++) {
            post("api/guide/add", "userId", me, "content", "攻略" + i);
        }
        RouteActivity route = open(20);
        route.listview.setSelection(20); // scrolled to the bottom, the finger lifted
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The idle scroll state is reported by hand, as a lifted finger would, so the activity
        // asks for the next page.
        route.onScrollStateChanged(route.listview, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> rows(route.listview) == 21);

        // a row of the first page is liked
        route.listview.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        TextView like = (TextView) route.listview.getChildAt(0).findViewById(R.id.tv_gongluetable_like);
        like.performClick();
        // A like on a first-page row still updates after the second page was appended.
        waitFor(() -> "1".equals(like.getText().toString()));

        StubBackend.fail("api/follow/followed", 500);
        route.listview.getChildAt(0).findViewById(R.id.btn_jiaguanzhu).performClick();
        waitFor(() -> "关注失败".equals(ShadowToast.getTextOfLatestToast()));
        // Status 0 is the lost-connection case, as the 断网 comments in other tests describe it, so
        // the next page load fails with a toast.
        StubBackend.fail("api/guide/myguide", 0);
        route.listview.setSelection(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        route.onScrollStateChanged(route.listview, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
