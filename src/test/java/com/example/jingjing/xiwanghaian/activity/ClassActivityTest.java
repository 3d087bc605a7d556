/*
 * Tests the class list screen. It covers the two tabs (label type 1 and label type 2),
 * pull-to-refresh, the paging footer, the collect and follow buttons on each row, row recycling,
 * and the share and detail intents. Classes come from the ClassesTestBase helpers, and the list
 * shows the newest first. The adapter counts two entries besides the class rows, one of them
 * before the rows: two classes give a count of 2 + 2, and bean() adds one to a row position.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.ClassTableBean;
import com.example.jingjing.xiwanghaian.stub.StubBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ClassActivityTest extends ClassesTestBase {

    @Test
    public void tabsShowTheirLabelsAndRefreshAndLoadMoreKeepThem() throws Exception {
        String teacher = teacher("13800016001", "王老师");
        lesson(teacher, "雅思口语", 1, 3600);
        lesson(teacher, "文书写作", 2, 3600);
        loggedIn("13800016002", "123456");
        ClassActivity screen = Robolectric.buildActivity(ClassActivity.class).setup().get();
        waitFor(() -> titles(screen).equals("雅思口语"));

        // back to the first tab before the second tab's page came: that page is dropped
        screen.tvClassApplication.performClick();
        screen.tvClassTest.performClick();
        waitFor(() -> titles(screen).equals("雅思口语") && StubBackend.answered());
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertEquals("雅思口语", titles(screen));

        // The application tab shows only the label-type-2 class and moves the underline to itself.
        tap(screen.tvClassApplication);
        waitFor(() -> titles(screen).equals("文书写作"));
        assertEquals(View.VISIBLE, screen.applicationLine.getVisibility());
        assertEquals(View.GONE, screen.testLine.getVisibility());

        // pull down: the list is loaded again from page 1
        lesson(teacher, "签证材料", 2, 3600);
        pullToRefresh(screen.listview);
        waitFor(() -> titles(screen).equals("签证材料,文书写作"));

        // 查看更多: page 2 is empty, so the footer goes
        int footers = screen.listview.getFooterViewsCount();
        tap(screen.findViewById(R.id.xlistview_footer_content));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(() -> screen.listview.getFooterViewsCount() == footers - 1);
        assertEquals("签证材料,文书写作", titles(screen));
    }

    @Test
    public void collectAndFollowNeedALoginAndMarkTheRows() throws Exception {
        String teacher = teacher("13800016011", "李老师");
        lesson(teacher, "托福阅读", 1, 3600);
        lesson(teacher, "托福听力", 1, 3600);
        ClassActivity screen = Robolectric.buildActivity(ClassActivity.class).setup().get();
        // With nobody signed in, both row buttons only show the login toast.
        waitFor(() -> screen.listview.getAdapter().getCount() == 2 + 2);
        tap(row(screen.listview, 0).findViewById(R.id.tv_class_collect));
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        tap(row(screen.listview, 0).findViewById(R.id.btn_class_focus));
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());

        // A new screen for a signed-in user is needed. Row 1 is 托福阅读 because the newest class
        // comes first.
        String userId = loggedIn("13800016012", "123456");
        ClassActivity again = Robolectric.buildActivity(ClassActivity.class).setup().get();
        waitFor(() -> again.listview.getAdapter().getCount() == 2 + 2);
        tap(row(again.listview, 1).findViewById(R.id.tv_class_collect));
        waitFor(() -> bean(again, 1).isCollected());
        // Broadcasts are counted before the second tap, so the check below proves that a refused
        // collect sends none. The backend also keeps a single collection.
        int broadcasts = shadowOf(again.getApplication()).getBroadcastIntents().size();
        tap(row(again.listview, 1).findViewById(R.id.tv_class_collect)); // refused: collected already
        waitFor(() -> "已经收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(broadcasts, shadowOf(again.getApplication()).getBroadcastIntents().size());
        assertEquals(1, post("api/lesson/collection", "userId", userId).getAsJsonArray("data").size());
        assertEquals("托福阅读", post("api/lesson/collection", "userId", userId).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("title").getAsString());

        tap(row(again.listview, 0).findViewById(R.id.btn_class_focus));
        // Both classes have the same author, so following from row 0 must mark every row by that
        // author and end with a refreshCaiFu broadcast.
        waitFor(() -> bean(again, 0).isIsFollow() && bean(again, 1).isIsFollow()); // every class of the author
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        List<Intent> sent = shadowOf(again.getApplication()).getBroadcastIntents();
        assertEquals("action.refreshCaiFu", sent.get(sent.size() - 1).getAction());

        // The follow endpoint is made to answer 500, which the screen must report with its failure
        // toast.
        StubBackend.fail("api/follow/followed", 500);
        tap(row(again.listview, 0).findViewById(R.id.btn_class_focus));
        waitFor(() -> "关注失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnSeniorsSchoolAndAvatar() throws Exception {
        String uk = teacher("13800016031", "钱学姐");
        post("api/user/applyExpert", "userId", uk, "school", "UCL");
        StubBackend.approveUpgrade(uk);
        post("api/user/uploadAvatar", "userId", uk, "avatar", "iVBORw0KGgo=");
        lesson(uk, "英国申请", 2, 3600);
        String us = teacher("13800016032", "冯学长");
        post("api/user/applyExpert", "userId", us);
        StubBackend.approveUpgrade(us);
        lesson(us, "美国申请", 2, 3600);
        ClassActivity screen = Robolectric.buildActivity(ClassActivity.class).setup().get();
        waitFor(() -> titles(screen).equals("美国申请,英国申请"));

        // Row 1's view is handed back as convertView for the first class row, at the header
        // offset. Rebinding it must hide the school message and clear the avatar tag that the
        // previous senior left.
        View recycled = row(screen.listview, 1);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.tv_class_message).getVisibility());
        assertNotNull(recycled.findViewById(R.id.iv_class_userLogo).getTag()); // its avatar loading
        screen.listview.getAdapter().getView(screen.listview.getHeaderViewsCount(), recycled, screen.listview);
        assertEquals("美国申请", text(recycled, R.id.tv_class_title));
        assertEquals(View.GONE, recycled.findViewById(R.id.tv_class_message).getVisibility());
        assertNull(recycled.findViewById(R.id.iv_class_userLogo).getTag());
    }

    @Test
    public void shareHandsTheClassPageToTheShareSheetAndARowOpensItsDetail() throws Exception {
        // Share starts a chooser whose EXTRA_INTENT carries the title as subject and text ending
        // with the class's share page id.
        String lessonId = lesson(teacher("13800016021", "赵老师"), "留学生活分享", 4, 3600);
        ClassActivity screen = Robolectric.buildActivity(ClassActivity.class).setup().get();
        waitFor(() -> screen.listview.getAdapter().getCount() == 1 + 2);
        tap(row(screen.listview, 0).findViewById(R.id.tv_class_share));
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("留学生活分享", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("sharegkkxiangqing.html?id=" + lessonId));

        tap(row(screen.listview, 0));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(lessonId, detail.getStringExtra("lessonId"));
    }

    /**
     * Adds one to skip the single adapter entry placed before the class rows.
     */
    private static ClassTableBean.DataBean bean(ClassActivity screen, int pos) {
        return (ClassTableBean.DataBean) screen.listview.getAdapter().getItem(pos + 1);
    }

    /**
     * Joins the titles of the visible class rows with commas, for example "签证材料,文书写作" for two
     * rows, or an empty string for none.
     */
    private static String titles(ClassActivity screen) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < rows(screen.listview); i++) {
            titles.append(i == 0 ? "" : ",").append(text(row(screen.listview, i), R.id.tv_class_title));
        }
        return titles.toString();
    }
}
