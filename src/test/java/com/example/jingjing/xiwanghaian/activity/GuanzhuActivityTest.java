/*
 * Tests the follow list: unfollowing through a row's bottom sheet, cancelling the sheet, and a
 * server refusal when the follow was already removed elsewhere. followingTwo logs in, has that
 * user follow two new users through the API before the screen is built, and waits for two rows; it
 * sets the fields me and wangwu, which follow and the tests read, so it must run first.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GuanzhuActivityTest extends StubTestBase {

    private String me;
    private String wangwu;

    /** 我关注了王五和赵六。 */
    private GuanzhuActivity followingTwo() throws Exception {
        // me is assigned before either follow call, which posts on its behalf.
        me = loggedIn("13800018041", "123456");
        wangwu = follow("13800018042", "王五");
        follow("13800018043", "赵六");
        final GuanzhuActivity a = Robolectric.buildActivity(GuanzhuActivity.class).setup().get();
        waitFor(() -> a.listView.getChildCount() == 2);
        assertEquals("王五", name(a, 0));
        return a;
    }

    private String follow(String phone, String nick) throws Exception {
        String userId = user(phone, nick);
        // Type "0" creates the follow; the second test posts type "1" to remove one behind the
        // screen's back.
        post("api/follow/followed", "userId", me, "followUserId", userId, "type", "0");
        return userId;
    }

    private static String name(GuanzhuActivity a, int position) {
        return text(a.listView.getChildAt(position), R.id.tv_guanzhu_textView);
    }

    /** Taps the row's 已关注 button; the bottom sheet. */
    private static Dialog sheet(GuanzhuActivity a, int position) {
        a.listView.getChildAt(position).findViewById(R.id.tv_yiguanzhu).performClick();
        // Tapping the row's followed button shows a dialog, taken as the latest one shown.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void unfollow() throws Exception {
        final GuanzhuActivity a = followingTwo();
        sheet(a, 0).findViewById(R.id.poppupwindow_quxiaoguanzhu).performClick();
        waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> a.listView.getChildCount() == 1);
        assertEquals("赵六", name(a, 0));
        // The row goes and the backend list shrinks to one, so both the screen and the server
        // changed.
        assertEquals(1, post("api/follow/myFollowList", "userId", me).getAsJsonArray("data").size());
    }

    @Test
    public void cancelKeepsAndRefusalIsShown() throws Exception {
        GuanzhuActivity a = followingTwo();
        Dialog sheet = sheet(a, 0);
        sheet.findViewById(R.id.poppupwindow_quxiao).performClick();
        assertEquals(false, sheet.isShowing());
        // Cancelling dismisses the sheet and sends nothing, so the backend still lists two.
        assertEquals(2, post("api/follow/myFollowList", "userId", me).getAsJsonArray("data").size());

        // 别处已取消：服务器拒绝，列表不变
        post("api/follow/followed", "userId", me, "followUserId", wangwu, "type", "1");
        sheet(a, 0).findViewById(R.id.poppupwindow_quxiaoguanzhu).performClick();
        // The screen still shows the row removed through the API, so its unfollow is refused with
        // a toast and both rows stay.
        waitFor(() -> "还没有关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, a.listView.getChildCount());
    }
}
