/*
 * Checks the answer ranking in HongRenActivity. ranked builds one adopted answer and one plain
 * answer through the stub backend, open waits for the two ranked rows, and follow taps a row and
 * confirms the dialog. The userId saved in UserPreference before the tap decides the outcome: the
 * follow is sent, redirected to login, or refused.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HongRenActivityTest extends StubTestBase {

    /** 提问者采纳王五的回答，赵六只回答：王五排第一。 */
    private static String[] ranked() throws Exception {
        String asker = user("13800018021", "提问者");
        String adopted = user("13800018022", "王五");
        String other = user("13800018023", "赵六");
        String questionId = ask(asker, "怎么申请签证？", "0");
        // The plain answer is posted first, so the ranking order comes from the adoption and not
        // from the posting order.
        post("api/question/comment", "userId", other, "questionId", questionId, "content", "先准备材料");
        JsonObject answer = post("api/question/comment", "userId", adopted, "questionId", questionId, "content", "去使馆");
        // The accepted comment is the adopted user's answer, identified by the commentId in that
        // post's data.
        post("api/question/accept", "userId", asker, "questionId", questionId,
                "commentId", answer.getAsJsonObject("data").get("commentId").getAsString());
        // Returns the asker's and the adopted user's ids; the tests log in as one or the other.
        return new String[]{asker, adopted};
    }

    private static HongRenActivity open() throws Exception {
        final HongRenActivity a = Robolectric.buildActivity(HongRenActivity.class).setup().get();
        // Rows are filled only after the list request returns, and both answering users must be
        // shown.
        waitFor(() -> a.listView.getChildCount() == 2);
        return a;
    }

    private static String row(HongRenActivity a, int position) {
        View row = a.listView.getChildAt(position);
        // Joins the rank, nickname, adopted count and answer count with spaces. So "1 X 1 1" reads
        // as ranked first, with one adoption and one answer.
        return ((TextView) row.findViewById(R.id.tv_flower_sort)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_bang_nickName)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_bang_adoptCount)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_bang_answer)).getText();
    }

    /** Taps a row and confirms the follow. */
    private static void follow(HongRenActivity a, int position) {
        a.listView.performItemClick(a.listView.getChildAt(position), position, position);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
    }

    @Test
    public void rankAndFollow() throws Exception {
        String[] ids = ranked();
        UserPreference.save("userId", ids[0]);
        HongRenActivity a = open();
        assertEquals("1 王五 1 1", row(a, 0));
        assertEquals("2 赵六 0 1", row(a, 1));

        follow(a, 0);
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful follow broadcasts this action, and it is the first broadcast sent in the
        // test.
        assertEquals("action.refreshCaiFu", shadowOf(a.getApplication()).getBroadcastIntents().get(0).getAction());
        // The backend's follow list for the asker confirms the follow was stored, with the adopted
        // user as the followed id.
        JsonObject followed = post("api/follow/myFollowList", "userId", ids[0]).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(ids[1], followed.get("followUserId").getAsString());
    }

    @Test
    public void followNeedsLoginAndIsRefusedForOneself() throws Exception {
        String[] ids = ranked();
        HongRenActivity a = open();
        // Confirming a follow with no saved userId starts LoginActivity.
        follow(a, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        UserPreference.save("userId", ids[1]);
        // Logged in as the adopted user, row 0 is that same user, so the follow is refused.
        follow(a, 0);
        waitFor(() -> "不能关注自己".equals(ShadowToast.getTextOfLatestToast()));
    }
}
