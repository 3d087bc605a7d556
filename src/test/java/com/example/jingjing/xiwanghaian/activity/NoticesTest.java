/*
 * Tests the message centre and the notice screens against messages planted with
 * StubBackend.message(userId, type, targetId, text). The local row helper waits until a list holds
 * a given number of rows, idles 100 ms of main-looper time so the rows are laid out, and then
 * returns a child view. The children include the header, so child 1 is the first message row.
 * openList builds the notice list for a typeId, and next reads an activity's started intent. The
 * tests cover the unread dot of a category, the link of each message type, paging by twenty,
 * comment notices, and recycled rows.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The message centre, the notice categories, the notice lists and the comment notices. */
public class NoticesTest extends StubTestBase {
    private static final String PHONE = "13800012041";

    @Test
    public void messageCentreOpensNoticesAndComments() {
        InformationActivity a = Robolectric.buildActivity(InformationActivity.class).setup().get();
        // The 系统 row opens the notices, 私信 only shows an in-development toast, and 留言 opens the
        // comments.
        a.rlInformationXitong.performClick();
        assertEquals(NotifictionActivity.class.getName(), next(a).getComponent().getClassName());
        a.rlInformationSixin.performClick();
        assertEquals("正在开发中", ShadowToast.getTextOfLatestToast());
        a.rlInformationLiuyan.performClick();
        assertEquals(CommentActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void categoryTapMarksReadAndOpensItsList() throws Exception {
        String userId = loggedIn(PHONE, "123456");
        StubBackend.message(userId, 4, 55, "去哪读研");
        StubBackend.message(userId, 2, 7, "留学规划");
        NotifictionActivity a = Robolectric.buildActivity(NotifictionActivity.class).setup().get();
        View row = row(a.listview, 2, 0);
        assertEquals("名家专栏", text(row, R.id.tv_notifiction_title));
        // The type-2 message fills the category row titled 名家专栏; the intent below carries typeId 2
        // for it.
        assertEquals("留学规划", text(row, R.id.tv_notifiction_msg));
        View dot = row.findViewById(R.id.iv_notifiction_point);
        assertEquals(View.VISIBLE, dot.getVisibility());

        shadowOf(a.listview).performItemClick(0);
        Intent list = next(a);
        assertEquals(NotifictionDetialActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2 名家专栏", list.getStringExtra("typeId") + " " + list.getStringExtra("typeName"));
        // The dot hides only after the read mark comes back. The backend then reports isRead 1 for
        // the first entry of tab 1.
        waitFor(() -> dot.getVisibility() == View.GONE);
        JsonObject first = post("api/message/getMessageTypeList", "userId", userId, "tabId", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(1, first.getAsJsonObject("lastMessageInfo").get("isRead").getAsInt());
    }

    @Test
    public void eachTypesLinkOpensItsScreen() throws Exception {
        String userId = loggedIn(PHONE, "123456");
        // Paired by index with screens and keys. For example, type 4 opens QueryDetailActivity
        // with id 70 and Visibility true, types 8 and 1 open ClassDetailActivity with a lessonId,
        // and type 2 opens DetailActivity with type writer. Targets are 70+i, so every step checks
        // a distinct id.
        int[] types = {4, 8, 1, 2, 3};
        Class<?>[] screens = {QueryDetailActivity.class, ClassDetailActivity.class, ClassDetailActivity.class,
                DetailActivity.class, LearnDetailActivity.class};
        String[] keys = {"id", "lessonId", "lessonId", "id", "id"};
        for (int i = 0; i < types.length; i++) {
            StubBackend.message(userId, types[i], 70 + i, "标题" + i);
            NotifictionDetialActivity a = openList(types[i]);
            View row = row(a.listview, 1, 1);
            // Types 4 and 8 use the detail view of the first row layout; the other types use the
            // second layout's.
            row.findViewById(types[i] == 4 || types[i] == 8 ? R.id.notification_one_detial : R.id.tv_notification_two_detial).performClick();
            Intent opened = next(a);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(String.valueOf(70 + i), opened.getStringExtra(keys[i]));
            if (types[i] == 4) {
                assertTrue(opened.getBooleanExtra("Visibility", false));
            } else if (types[i] == 2) {
                assertEquals("writer", opened.getStringExtra("type"));
            }
        }
    }

    @Test
    public void noticeListPagesByTwenty() throws Exception {
        String userId = loggedIn(PHONE, "123456");
        for (int i = 0; i < 21; i++) {
            StubBackend.message(userId, 4, i, "问题" + i);
        }
        NotifictionDetialActivity a = openList(4);
        waitFor(() -> a.dataList.size() == 20);
        // 21 messages fill the first page with 20. onLoadMore is called directly, and the second
        // page adds the last message along with the bottom toast.
        a.onLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> a.dataList.size() == 21);
        assertEquals("已经到底部", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentTapMarksReadAndOpensItsGoodsOrHomestay() throws Exception {
        String userId = loggedIn(PHONE, "123456");
        StubBackend.message(userId, 5, 61, "二手自行车");
        StubBackend.message(userId, 7, 62, "海景民宿");
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class).setup().get();
        // Comments come newest first: the homestay planted last is at child 1 and the goods at
        // child 2.
        View dot = row(a.listview, 2, 1).findViewById(R.id.iv_notifiction_point);
        assertEquals(View.VISIBLE, dot.getVisibility());

        // List positions count the header, so position 1 is the homestay row. Tapping it marks the
        // newest comment read on the backend.
        shadowOf(a.listview).performItemClick(1);
        Intent homestay = next(a);
        assertEquals(HomestayDetailActivity.class.getName(), homestay.getComponent().getClassName());
        assertEquals("62", homestay.getStringExtra("homestayId"));
        waitFor(() -> dot.getVisibility() == View.GONE);
        JsonObject newest = post("api/message/getMessageCommentList", "userId", userId, "page", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(1, newest.get("isRead").getAsInt());

        shadowOf(a.listview).performItemClick(2);
        Intent goods = next(a);
        assertEquals(CommodityTableDetialActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("61", goods.getStringExtra("goodsId"));
    }

    @Test
    public void aRecycledRowKeepsNoCoverOrTitleOfTheItemBefore() throws Exception {
        String userId = loggedIn(PHONE, "123456");
        // The followed teacher's lesson with a cover adds a second type-1 notice. The test expects
        // that row at child 2, after the uncovered message.
        String teacher = depositPaid(user("13800012042", "李老师"));
        post("api/follow/followed", "userId", userId, "followUserId", teacher, "type", "0");
        post("api/lesson/add", "userId", teacher, "title", "有封面", "logoImg", "static/cover.png", "entryFee", "10",
                "startTime", String.valueOf(System.currentTimeMillis() / 1000 + 7200), "maxNum", "30", "duration", "60");
        StubBackend.message(userId, 1, 80, "无封面");
        NotifictionDetialActivity list = openList(1);
        View covered = row(list.listview, 2, 2);
        ImageView cover = (ImageView) covered.findViewById(R.id.tv_notification_two_cover);
        waitFor(() -> cover.getDrawable() != null);
        // Binding adapter position 1, the uncovered message, into the covered row must clear the
        // cover instead of keeping the old drawable.
        list.listview.getAdapter().getView(1, covered, list.listview);
        assertNull(cover.getDrawable());

        StubBackend.message(userId, 5, 61, "二手自行车");
        // A comment whose text is empty. Binding it into the row that showed 二手自行车 must leave an
        // empty title.
        StubBackend.message(userId, 5, 62, "");
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class).setup().get();
        View titled = row(comments.listview, 2, 2);
        comments.listview.getAdapter().getView(1, titled, comments.listview);
        assertEquals("", text(titled, R.id.tv_notifiction_title));
    }

    private static NotifictionDetialActivity openList(int typeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotifictionDetialActivity.class)
                .putExtra("typeId", String.valueOf(typeId)).putExtra("typeName", "通知");
        return Robolectric.buildActivity(NotifictionDetialActivity.class, intent).setup().get();
    }

    /** Waits for a list's rows (count of them, past its header rows) and the frame that lays them out; the row at a position. */
    private static View row(ListView list, int count, int position) throws Exception {
        waitFor(() -> rows(list) == count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getChildAt(position);
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
