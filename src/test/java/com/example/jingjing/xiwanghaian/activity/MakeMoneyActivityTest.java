/*
 * Tests the earn-coins task screen against the stub backend: each task row's status label, the
 * screen each unfinished task opens, drawing a waiting reward, and the once-a-day sign-in. Both
 * tests log in and post to the invite endpoint so that the invite task has a reward waiting. They
 * also save a local wealth of "0" before building the activity. A reward can then be checked both
 * in UserPreference and in StubBackend's coin count. The task helper reads the status label of a
 * row.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.CustomView.TaskDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MakeMoneyActivityTest extends StubTestBase {

    @Test
    public void tasksOpenTheirScreensPayTheirRewardAndSignInOncePerDay() throws Exception {
        String userId = loggedIn("13800017041", "123456");
        post("api/invite/getInviteUrl", "userId", userId); // 邀请 done: its 5 coins wait to be drawn
        UserPreference.save("wealth", "0"); // as MineFragment saved it
        MakeMoneyActivity screen = Robolectric.buildActivity(MakeMoneyActivity.class).setup().get();
        waitFor(() -> screen.listview.getAdapter() != null);

        // Indexed by list position. The null at position 1 is the invite task, which already shows
        // 待领取 and opens no screen, so the loop does not click it.
        Class<?>[] opens = {ClassActivity.class, null, NewQuestionActivity.class, ClassActivity.class,
                PersonalInfoActivity.class, MainActivity.class, AddClassActivity.class, MainActivity.class};
        for (int pos = 0; pos < opens.length; pos++) {
            TextView task = task(screen, pos);
            assertEquals(pos == 1 ? "待领取" : "未完成", task.getText().toString());
            if (opens[pos] != null) {
                task.performClick();
                // Reading the next started intent also consumes it, so each row's check sees only
                // the intent its own click started.
                assertEquals(opens[pos].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            }
        }

        TextView invite = task(screen, 1);
        invite.performClick();
        // Drawing the invite reward changes the label to 已领取, shows a TaskDialog, and moves both
        // the saved wealth and the backend coins from 0 to 5.
        waitFor(() -> "已领取".equals(invite.getText().toString()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof TaskDialog);
        assertEquals("5", UserPreference.read("wealth", null));
        assertEquals(5, StubBackend.user("13800017041").coins);

        // The sign-in view lives in the list's first child. One sign-in adds 1 coin, so wealth
        // goes from 5 to 6. A second tap on the same day only gets the refusal toast, and the
        // backend stays at 6.
        View sign = screen.listview.getChildAt(0).findViewById(R.id.tv_makeMoney_sign);
        sign.performClick();
        waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("6", UserPreference.read("wealth", null));
        sign.performClick();
        waitFor(() -> "今天已经签到,无需重复签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, StubBackend.user("13800017041").coins);
    }

    @Test
    public void aRewardDrawnElsewhereIsRefused() throws Exception {
        String userId = loggedIn("13800017042", "123456");
        post("api/invite/getInviteUrl", "userId", userId);
        UserPreference.save("wealth", "0");
        MakeMoneyActivity screen = Robolectric.buildActivity(MakeMoneyActivity.class).setup().get();
        waitFor(() -> screen.listview.getAdapter() != null);
        // The reward is drawn on the backend after the list has loaded, so the row still offers
        // it. The tap then gets the server's refusal, and the local wealth stays "0".
        post("api/user/drawTaskCoinNum", "userId", userId, "taskType", "2");
        task(screen, 1).performClick();
        waitFor(() -> "没有海岸币可领".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", UserPreference.read("wealth", null));
    }

    /** The status label of task row pos, as the list shows it. */
    private static TextView task(MakeMoneyActivity screen, int pos) {
        return (TextView) row(screen.listview, pos).findViewById(R.id.tv_makeMoney_task);
    }
}
