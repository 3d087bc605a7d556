/*
 * Tests the my-questions screen. It lists only the logged-in user's questions, newest first.
 * Deleting one through a row's right-side action removes it from this list, from the query feed on
 * the main tab and from the backend. The second test checks that a full page of 20 keeps the list
 * footer for loading the next page.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MyQuestionActivityTest extends StubTestBase {

    @Test
    public void myQuestionsListsMineAndDeletesOneFromTheFeedsToo() throws Exception {
        String otherId = loggedIn("13800019002", "123456");
        ask(otherId, "别人的问题", "0");
        // A second user asks first, so the list must leave that user's question out.
        String userId = loggedIn("13800019001", "123456");
        ask(userId, "我的第一个问题", "0");
        ask(userId, "我的第二个问题", "0");
        FragmentActivity main = onTab(R.id.rb_main_query);
        ListView feed = (ListView) main.findViewById(R.id.lv_query_listView);
        // With three questions asked, the feed adapter holds 5 entries; after the delete it must
        // hold 4.
        waitFor(() -> feed.getAdapter().getCount() == 5);

        main.findViewById(R.id.tv_mime_query).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyQuestionActivity.class.getName(), intent.getComponent().getClassName());
        // The intent started from the query tab's link is reused to build the screen, so the
        // screen runs with what the link puts in it.
        MyQuestionActivity activity = Robolectric.buildActivity(MyQuestionActivity.class, intent).setup().get();
        assertEquals("我的提问", text(activity, R.id.tv_title));
        ListView mine = (ListView) activity.findViewById(R.id.listView_myquestion);
        waitFor(() -> mine.getAdapter().getCount() == 2);
        // The question asked last is on top.
        assertEquals("我的第二个问题", text(row(mine, 0), R.id.tv_query_content));

        row(mine, 0).findViewById(R.id.item_right).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, mine.getAdapter().getCount());
        assertEquals("我的第一个问题", text(row(mine, 0), R.id.tv_query_content));
        // The feed in the main activity drops the question on its own; the test does not reload
        // it.
        waitFor(() -> feed.getAdapter().getCount() == 4);
        assertEquals(1, post("api/question/myList", "userId", userId).getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void aFullPageKeepsTheFooterForTheNextPage() throws Exception {
        String userId = loggedIn("13800019001", "123456");
        for (int i = 1; i <= 20; i++) {
            ask(userId, "问题" + i, "0");
        }
        MyQuestionActivity activity = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        ListView mine = (ListView) activity.findViewById(R.id.listView_myquestion);
        waitFor(() -> rows(mine) == 20);
        // One footer view remains after exactly 20 rows.
        assertEquals(1, mine.getFooterViewsCount());
    }
}
