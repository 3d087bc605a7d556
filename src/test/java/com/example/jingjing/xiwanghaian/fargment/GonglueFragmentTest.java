/*
 * Drives the Guides tab of MainActivity against StubBackend. Guides and experts are created
 * through post() and StubBackend, and the lists are read through rows(), which picks out laid-out
 * rows by a text view each row holds. Feed tests cover liking, following, opening, login checks
 * and paging. Expert tests cover newest-first order, opening a profile, a refresh with no
 * duplicates, and a failed page.
 */
package com.example.jingjing.xiwanghaian.fargment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.activity.GonglueTableDetailActivity;
import com.example.jingjing.xiwanghaian.activity.MainActivity;
import com.example.jingjing.xiwanghaian.activity.MessageActivity;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Guides tab of MainActivity: the guide feed (GonglueFragment_gonglue) and the experts (GonglueFrament_son). */
public class GonglueFragmentTest extends StubTestBase {

    /** MainActivity on its Guides tab; the list the tab shows first. */
    static ListView guidesTab(int listId) {
        // onTab leaves MainActivity on the Guides tab, and the list is looked up in it.
        return (ListView) onTab(R.id.rb_main_gonglue).findViewById(listId);
    }

    /** The rows the list shows (laid out), each by the text of the given view. */
    static List<View> rows(ListView list, int textId, List<String> texts) {
        // Runs the main looper for 50 ms so pending layout is done before the children are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<View> rows = new ArrayList<>();
        // texts is cleared and refilled with the matching rows, so it and the returned list line
        // up index by index.
        texts.clear();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(textId);
            // Children without the text view, such as the list's header or footer, are left out.
            if (text != null) {
                rows.add(list.getChildAt(i));
                texts.add(text.getText().toString());
            }
        }
        return rows;
    }

    @Test
    public void feedRowsLikeFollowAndOpen() throws Exception {
        String author = register("13800020001");
        post("api/guide/add", "userId", author, "content", "伦敦租房攻略");
        String viewer = loggedIn("13800020002", "123456");
        ListView list = guidesTab(R.id.lv_gonglue_table);
        List<String> texts = new ArrayList<>();
        waitFor(() -> rows(list, R.id.tv_gongluetable_content, texts).size() == 1);
        View row = rows(list, R.id.tv_gongluetable_content, texts).get(0);
        assertEquals("伦敦租房攻略", texts.get(0));

        TextView like = (TextView) row.findViewById(R.id.tv_gongluetable_like);
        like.performClick();
        // The like count turns to 1 once the server accepts the like, and a popup shows +1.
        waitFor(() -> "1".equals(like.getText().toString()));
        TextView plusOne = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("+1", plusOne.getText().toString());
        like.performClick();
        // A second like on the same guide is answered with 已赞过.
        waitFor(() -> "已赞过".equals(ShadowToast.getTextOfLatestToast()));

        row.findViewById(R.id.btn_jiaguanzhu).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Read as the viewer, the feed confirms that both the follow and the like reached the
        // server.
        JsonObject seen = post("api/guide/index", "page", "1", "userId", viewer).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertTrue(seen.get("isFollow").getAsBoolean() && seen.get("isPraise").getAsBoolean());

        row.performClick();
        Intent next = shadowOf((MainActivity) list.getContext()).getNextStartedActivity();
        assertEquals(GonglueTableDetailActivity.class.getName(), next.getComponent().getClassName());
        // Opening the row passes the guide's id on to the detail screen.
        assertEquals(seen.get("guideId").getAsString(), next.getStringExtra("guideId"));

        // The next follow request is answered with status 500, which the row reports as 关注失败.
        StubBackend.fail("api/follow/followed", 500);
        row.findViewById(R.id.btn_jiaguanzhu).performClick();
        waitFor(() -> "关注失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void feedGuardsAndPages() throws Exception {
        String author = register("13800020003");
        for (int i = 1; i <= 21; i++) {
            post("api/guide/add", "userId", author, "content", "攻略" + i);
        }
        ListView list = guidesTab(R.id.lv_gonglue_table);
        // With 21 guides, page 1 holds 20 of them and the adapter counts two more entries, giving
        // 22.
        waitFor(() -> list.getAdapter().getCount() == 22);
        List<String> texts = new ArrayList<>();
        View row = rows(list, R.id.tv_gongluetable_content, texts).get(0);
        // The feed lists newest first, so the last guide posted leads.
        assertEquals("攻略21", texts.get(0));
        row.findViewById(R.id.btn_jiaguanzhu).performClick();
        // No one is logged in here, so following is refused with 请登录 at once, before any request.
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        // Cleared so the like's own toast is the one checked.
        ShadowToast.reset();
        row.findViewById(R.id.tv_gongluetable_like).performClick();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());

        // 查看更多: page 2 (the oldest guide) is added; a pull down starts again from page 1
        list.findViewById(R.id.xlistview_footer_content).performClick();
        // Gives the footer's load two seconds on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> list.getAdapter().getCount() == 23);
        pullToRefresh(list);
        // Refreshing loads page 1 again and replaces the list, dropping the guide from page 2.
        waitFor(() -> list.getAdapter().getCount() == 22);
    }

    /** An expert (前辈) approved on the stand-in, with an introduction. */
    static String expert(String phone, String introduce) throws Exception {
        String userId = register(phone);
        post("api/user/applyExpert", "userId", userId, "school", "UCL", "remark", introduce);
        // Fails the test unless StubBackend approves the application.
        assertTrue(StubBackend.approveUpgrade(userId));
        return userId;
    }

    static ListView expertsTab() {
        ListView feed = guidesTab(R.id.lv_gonglue_table);
        MainActivity main = (MainActivity) feed.getContext();
        // The second radio button switches the tab to the experts list.
        tap(main.findViewById(R.id.radiobutton2_Gonglue));
        return (ListView) main.findViewById(R.id.lv_gonglue);
    }

    @Test
    public void expertsOpenTheirProfileCard() throws Exception {
        expert("13800020004", "英国前辈");
        String second = expert("13800020005", "美国前辈");
        ListView list = expertsTab();
        List<String> texts = new ArrayList<>();
        waitFor(() -> rows(list, R.id.tv_gonglue_son_intro, texts).size() == 2);
        // The experts list is newest first.
        assertEquals("[美国前辈, 英国前辈]", texts.toString());
        rows(list, R.id.tv_gonglue_son_intro, texts).get(0).performClick();
        Intent next = shadowOf((MainActivity) list.getContext()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        // Opening an expert passes their userId on to MessageActivity.
        assertEquals(second, next.getStringExtra("userId"));
    }

    @Test
    public void expertsPullDownShowsEachExpertOnce() throws Exception {
        expert("13800020006", "老前辈");
        ListView list = expertsTab();
        List<String> texts = new ArrayList<>();
        waitFor(() -> rows(list, R.id.tv_gonglue_son_intro, texts).size() == 1);
        String plain = register("13800020007"); // an expert with no school given
        // Sent with no school parameter.
        post("api/user/applyExpert", "userId", plain, "remark", "新前辈");
        assertTrue(StubBackend.approveUpgrade(plain));
        pullToRefresh(list);
        waitFor(() -> rows(list, R.id.tv_gonglue_son_intro, texts).size() >= 2);
        // Exactly two entries after the refresh: the earlier expert is not listed twice.
        assertEquals("[新前辈, 老前辈]", texts.toString());
        // the row that showed 老前辈's school shows none for 新前辈
        View first = rows(list, R.id.tv_gonglue_son_intro, texts).get(0);
        assertEquals(View.GONE, first.findViewById(R.id.tv_gonglue_son_location).getVisibility());

        // a later page lost to the network
        StubBackend.fail("api/user/seniorList", 0);
        list.findViewById(R.id.xlistview_footer_content).performClick();
        // Gives the footer's load two seconds on the main looper before the failure toast is
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
