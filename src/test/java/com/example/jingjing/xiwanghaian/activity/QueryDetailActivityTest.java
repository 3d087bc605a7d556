/*
 * Tests the question detail screen QueryDetailActivity against StubBackend. It covers the question
 * and its answer count, answers paged twenty at a time as the scroll view reaches its end, sending
 * an answer, and accepting one for the reward. rewardQuestion signs the asker in and asks a
 * question with a reward of 1. open starts the screen with the question id and an optional
 * Visibility extra. answeredByAnother sets up such a question with one answer from a second user.
 * loggedIn changes the current user, so the order of logins decides whose view each screen opens
 * in.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class QueryDetailActivityTest extends StubTestBase {

    /** A question of 13800019001 with a reward of 1 coin; its id. */
    private static String rewardQuestion(String askerId) throws Exception {
        post("api/user/signIn", "userId", askerId);
        // The third argument is the reward, 1 coin, which the accept test later finds credited to
        // the answer's author.
        return ask(askerId, "哪个学校好?", "1");
    }

    /** The detail screen as a row of a feed (or my questions, visibility null) opens it. */
    private static QueryDetailActivity open(String questionId, Boolean visibility) {
        Intent intent = new Intent().putExtra("id", questionId);
        // When visibility is null the extra is left out entirely, not sent as false.
        if (visibility != null) {
            intent.putExtra("Visibility", visibility);
        }
        return Robolectric.buildActivity(QueryDetailActivity.class, intent).setup().get();
    }

    /** The asker's detail of a reward question that 13800019002 answered (悉尼大学), the answer shown. */
    private static QueryDetailActivity answeredByAnother() throws Exception {
        // The answerer logs in first and the asker last, so the asker is the current user when the
        // screen opens.
        String answererId = loggedIn("13800019002", "123456");
        String askerId = loggedIn("13800019001", "123456");
        String questionId = rewardQuestion(askerId);
        post("api/question/comment", "questionId", questionId, "userId", answererId, "content", "悉尼大学");
        QueryDetailActivity activity = open(questionId, null);
        // The adapter holds only the answers loaded so far, so a count of 1 means the first page
        // has arrived.
        waitFor(() -> ((ListView) activity.findViewById(R.id.listView_queryDetail)).getAdapter().getCount() == 1);
        return activity;
    }

    @Test
    public void detailShowsTheQuestionPagesAnswersAndTakesAnAnswer() throws Exception {
        String askerId = loggedIn("13800019001", "123456");
        String questionId = rewardQuestion(askerId);
        // 21 answers, one more than a page, so the first load shows 20 rows while the label counts
        // 21.
        for (int i = 1; i <= 21; i++) {
            post("api/question/comment", "questionId", questionId, "userId", askerId, "content", "补充" + i);
        }
        // The screen is then viewed by a user who is not the asker.
        loggedIn("13800019002", "123456");
        QueryDetailActivity activity = open(questionId, true);
        ListView answers = (ListView) activity.findViewById(R.id.listView_queryDetail);
        waitFor(() -> answers.getAdapter().getCount() == 20);
        assertEquals("哪个学校好?", text(activity, R.id.textView_content));
        assertEquals("(21)", text(activity, R.id.tv_answer_num));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_xuanshang_line).getVisibility());
        // For this viewer, opened with Visibility true, both the reward line and the accept button
        // of the first answer are hidden.
        assertEquals(View.GONE, row(answers, 0).findViewById(R.id.tv_accept).getVisibility());

        // The main looper is run one second ahead before scrolling, and the scroll goes far past
        // the end. The second page adds the 21st answer.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.sv_detial_scrollView).scrollTo(0, 100000);
        waitFor(() -> answers.getAdapter().getCount() == 21);
        assertEquals("补充21", text(row(answers, 20), R.id.tv_commentContent));

        TextView box = (TextView) activity.findViewById(R.id.et_query_comment);
        activity.findViewById(R.id.btn_query_send).performClick();
        // An empty box is refused with a toast, and nothing is sent.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        box.setText("墨尔本大学");
        activity.findViewById(R.id.btn_query_send).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful send clears the box.
        assertEquals("", box.getText().toString());
        // the answers start again from page 1
        waitFor(() -> "(22)".equals(text(activity, R.id.tv_answer_num)) && answers.getAdapter().getCount() == 20);
        // After the reload the first row is again the first answer, 补充1.
        assertEquals("补充1", text(row(answers, 0), R.id.tv_commentContent));
    }

    @Test
    public void theAskerAcceptsAnAnswerAndItsAuthorGetsTheReward() throws Exception {
        QueryDetailActivity activity = answeredByAnother();
        ListView answers = (ListView) activity.findViewById(R.id.listView_queryDetail);
        // A reward question with no accepted answer shows 未解决.
        assertEquals("未解决", text(activity, R.id.tv_detial_resolve));
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.sv_detial_scrollView).scrollTo(0, 100000); // the next page: none

        // Accepting asks for confirmation in a dialog first.
        row(answers, 0).findViewById(R.id.tv_accept).performClick();
        assertEquals("是否采纳该回答", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        // the answers start again from page 1
        waitFor(() -> "已解决".equals(text(activity, R.id.tv_detial_resolve)) && answers.getAdapter().getCount() == 1);
        assertEquals("采纳成功", ShadowToast.getTextOfLatestToast());
        // The answer's author receives the 1-coin reward.
        assertEquals(1, StubBackend.user("13800019002").coins);
    }

    @Test
    public void acceptingOrAnsweringThatFailsSaysSo() throws Exception {
        QueryDetailActivity activity = answeredByAnother();
        ListView answers = (ListView) activity.findViewById(R.id.listView_queryDetail);
        for (int status : new int[] {500, 0}) { // a server error, then a lost network
            // Each pass makes the accept endpoint fail with that status and resets toasts, so the
            // wait must see this pass's failure toast.
            StubBackend.fail("api/question/accept", status);
            ShadowToast.reset();
            row(answers, 0).findViewById(R.id.tv_accept).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
            waitFor(() -> "采纳失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        StubBackend.fail("api/question/comment", 500);
        type(activity, R.id.et_query_comment, "墨尔本大学");
        activity.findViewById(R.id.btn_query_send).performClick();
        waitFor(() -> "评论失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed send keeps the typed text in the box.
        assertEquals("墨尔本大学", text(activity, R.id.et_query_comment));
    }

    @Test
    public void answeringNeedsLoginAndOnlyTheAskerAccepts() throws Exception {
        String askerId = loggedIn("13800019001", "123456");
        String questionId = rewardQuestion(askerId);
        post("api/question/comment", "questionId", questionId, "userId", askerId, "content", "自问自答");
        // Clearing the preferences logs out, so the screen opens with no user.
        UserPreference.clear();
        QueryDetailActivity activity = open(questionId, false);
        ListView answers = (ListView) activity.findViewById(R.id.listView_queryDetail);
        waitFor(() -> answers.getAdapter().getCount() == 1);
        type(activity, R.id.et_query_comment, "我来回答");
        activity.findViewById(R.id.btn_query_send).performClick();
        // Sending while logged out starts LoginActivity, and the typed text stays in the box to be
        // sent afterwards.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        loggedIn("13800019002", "123456");
        activity.findViewById(R.id.btn_query_send).performClick(); // back from logging in
        // The new answer makes two rows. Row 0 is the asker's own earlier answer.
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()) && answers.getAdapter().getCount() == 2);
        row(answers, 0).findViewById(R.id.tv_accept).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        // A user who is not the asker can tap accept and confirm, but is refused with this toast.
        waitFor(() -> "只有提问者才能采纳".equals(ShadowToast.getTextOfLatestToast()));
    }
}
