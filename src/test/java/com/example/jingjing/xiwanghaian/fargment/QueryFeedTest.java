/*
 * Exercises the Q&A tab of MainActivity against StubBackend: the 最新 question feed
 * (lv_query_listView) and the 悬赏 reward feed (lv_XS_listView). It covers their rows, paging,
 * refresh, error layout and the login guard on asking. It also covers answers that come after the
 * screen is gone, and a recreated screen. Data is seeded on the backend with post and ask before
 * the tab opens, and every check on a list first waits until its adapter holds the expected count.
 * That count includes two entries beyond the questions shown, so one question reads as 3.
 */
package com.example.jingjing.xiwanghaian.fargment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.activity.LoginActivity;
import com.example.jingjing.xiwanghaian.activity.MainActivity;
import com.example.jingjing.xiwanghaian.activity.NewQuestionActivity;
import com.example.jingjing.xiwanghaian.activity.QueryDetailActivity;
import com.example.jingjing.xiwanghaian.stub.StubBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class QueryFeedTest extends StubTestBase {

    @Test
    public void questionFeedShowsRowsOpensDetailAndImagesAndReloadsAfterAsking() throws Exception {
        String userId = loggedIn("13800019001", "123456");
        // The uploaded image's filePath goes into imageList, so the question's row shows exactly
        // one image.
        String image = post("api/image/upload", "data", "iVBORw0KGgo=").getAsJsonObject("data").get("filePath").getAsString();
        post("api/question/add", "userId", userId, "content", "签证要多久?", "labels", "签证", "imageList", image, "amount", "0");
        FragmentActivity activity = onTab(R.id.rb_main_query);
        ListView list = (ListView) activity.findViewById(R.id.lv_query_listView);
        // One question plus the two further adapter entries.
        waitFor(() -> list.getAdapter().getCount() == 3);
        View row = row(list, 0);
        assertEquals("签证要多久?", text(row, R.id.tv_query_content));
        assertEquals("签证", ((TextView) ((LinearLayout) row.findViewById(R.id.ll_item_labels_add)).getChildAt(0)).getText().toString());
        ((LinearLayout) row.findViewById(R.id.ll_imageGroup)).getChildAt(0).performClick();
        // Tapping the row's image opens a dialog pager; 1/1 means the first of one image.
        assertEquals("1/1", text(ShadowDialog.getLatestDialog(), R.id.imagpagerutil_indicator));

        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QueryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The question feed opens the detail with Visibility true, while the reward feed below
        // passes false.
        assertEquals(true, detail.getExtras().getBoolean("Visibility"));

        activity.findViewById(R.id.fab).performClick();
        // The fab starts NewQuestionActivity for a result. Instead of filling in that screen, the
        // test adds the question on the backend and hands back RESULT_OK. That must make the feed
        // reload to 4 entries, with the newest question first.
        Intent asking = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NewQuestionActivity.class.getName(), asking.getComponent().getClassName());
        ask(userId, "第二个问题", "0");
        shadowOf(activity).receiveResult(asking, Activity.RESULT_OK, new Intent());
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("第二个问题", text(row(list, 0), R.id.tv_query_content));
    }

    @Test
    public void pullingDownRefreshesAndTheFooterLoadsTheNextPage() throws Exception {
        String userId = loggedIn("13800019001", "123456");
        // With 21 questions the first page shows 20, so the count is 22 and row index 20 is the
        // footer.
        for (int i = 1; i <= 21; i++) {
            ask(userId, "问题" + i, "0");
        }
        FragmentActivity activity = onTab(R.id.rb_main_query);
        ListView list = (ListView) activity.findViewById(R.id.lv_query_listView);
        waitFor(() -> list.getAdapter().getCount() == 22);
        row(list, 20).findViewById(R.id.xlistview_footer_content).performClick();
        // Moves the main looper's clock two seconds on, so work that the footer click posts with a
        // delay runs.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The next page adds the one remaining question at index 20; it is the oldest, 问题1,
        // because the feed lists newest first.
        waitFor(() -> list.getAdapter().getCount() == 23);
        assertEquals("问题1", text(row(list, 20), R.id.tv_query_content));

        ask(userId, "新问题", "0");
        // Pulling down reloads only the first page. A 22nd question therefore brings the count
        // back to 20 rows plus the two entries, with the new question first.
        pullToRefresh(list);
        waitFor(() -> list.getAdapter().getCount() == 22);
        assertEquals("新问题", text(row(list, 0), R.id.tv_query_content));
    }

    @Test
    public void rewardFeedShowsAmountsAndStateAndOpensDetail() throws Exception {
        String answererId = loggedIn("13800019002", "123456");
        String userId = loggedIn("13800019001", "123456");
        post("api/user/signIn", "userId", userId);
        String solved = ask(userId, "有悬赏", "1");
        String commentId = post("api/question/comment", "questionId", solved, "userId", answererId, "content", "答案")
                .getAsJsonObject("data").get("commentId").getAsString();
        // Accepting the answerer's comment is what makes the rewarded question show 已解决.
        post("api/question/accept", "questionId", solved, "commentId", commentId, "userId", userId);
        ask(userId, "没有悬赏", "0");
        FragmentActivity activity = onTab(R.id.rb_main_query);
        tap(activity.findViewById(R.id.radiobutton2_request));
        ListView list = (ListView) activity.findViewById(R.id.lv_XS_listView);
        // Only the rewarded question is listed, giving 1 row plus the two entries; the amount-0
        // question stays out of this feed.
        waitFor(() -> list.getAdapter().getCount() == 3);
        View row = row(list, 0);
        assertEquals("有悬赏", text(row, R.id.tv_reward_content));
        assertEquals("1", text(row, R.id.tv_reward));
        assertEquals("已解决", text(row, R.id.tv_resolve));
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(solved, detail.getStringExtra("id"));
        // The default of true makes this check fail if the extra is missing altogether.
        assertEquals(false, detail.getBooleanExtra("Visibility", true));
    }

    @Test
    public void askingAndMyQuestionsNeedLogin() {
        // No user is logged in here, so both the fab and the my-questions entry must send to
        // LoginActivity.
        FragmentActivity activity = onTab(R.id.rb_main_query);
        activity.findViewById(R.id.fab).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_mime_query).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** MainActivity whose home tab gets no answers, so the answers still on their way are the Q&A tab's alone. */
    private static ActivityController<MainActivity> mainWithoutHome() {
        for (String path : new String[] {"api/ad", "api/count/index", "api/product/newsshow", "api/product/productshow", "api/lesson/lessonshow"}) {
            StubBackend.fail(path, 0);
        }
        // Returns the controller rather than the activity, so callers can destroy or recreate the
        // screen.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void aFailingFeedShowsTheErrorLayoutWhoseTapReloads() throws Exception {
        // Failing the feed with 500 makes the error layout show; reset() removes that failure, so
        // the reload that the tap starts succeeds and hides the layout.
        StubBackend.fail("api/question/index", 500);
        FragmentActivity activity = onTab(R.id.rb_main_query);
        View error = activity.findViewById(R.id.home_error_layout);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        StubBackend.reset();
        tap(error);
        waitFor(() -> error.getVisibility() == View.GONE);
    }

    @Test
    public void feedsAnsweringAfterTheScreenIsLeftAreDropped() throws Exception {
        // The reward feed fails from the start, so the second screen's 悬赏 request ends in a
        // failure after that screen is destroyed.
        StubBackend.fail("api/question/reward", 0);
        ActivityController<MainActivity> first = mainWithoutHome();
        first.get().findViewById(R.id.rb_main_query).performClick();
        first.get().getSupportFragmentManager().executePendingTransactions(); // 最新 asks; its answer can't arrive yet
        // Destroyed before the 最新 answer has been handled on the main thread.
        first.pause().stop().destroy();
        ActivityController<MainActivity> second = mainWithoutHome();
        tap(second.get().findViewById(R.id.rb_main_query));
        tap(second.get().findViewById(R.id.radiobutton2_request));
        second.pause().stop().destroy(); // while 悬赏 loads, and then fails
        // There is no assertion here: the test fails only if handling the late answers throws. The
        // sleep lets the requests reach the backend before waitFor checks StubBackend.answered.
        Thread.sleep(500);
        waitFor(StubBackend::answered);
    }

    @Test
    public void aRecreatedScreenKeepsOneFeedOfEachTabAndSwitchesThem() throws Exception {
        ActivityController<MainActivity> main = mainWithoutHome();
        tap(main.get().findViewById(R.id.rb_main_query));
        tap(main.get().findViewById(R.id.radiobutton2_request));
        // Recreating restores the fragments, so the container must then hold exactly two children,
        // one feed per tab, not a restored pair plus new ones.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = main.get();
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.request_fragment)).getChildCount());
        // Switching back to 最新 must show its list and hide the reward list.
        tap(activity.findViewById(R.id.radiobutton1_request));
        assertTrue(activity.findViewById(R.id.lv_query_listView).isShown());
        assertFalse(activity.findViewById(R.id.lv_XS_listView).isShown());
    }
}
