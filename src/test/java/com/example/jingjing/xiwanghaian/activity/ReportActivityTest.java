/*
 * Tests reporting a question: reportScreen registers an asker, posts a question, logs in as a
 * second user, opens the question's detail and follows its report link into ReportActivity. The
 * tests then pick one of six reasons and submit, submit with none chosen, or submit while the
 * backend fails the report call, checking the toast and whether the screen finishes.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ReportActivityTest extends StubTestBase {

    /** The report screen as the detail of a question opens it. */
    private static ReportActivity reportScreen() throws Exception {
        String askerId = loggedIn("13800019001", "123456");
        String questionId = ask(askerId, "代写论文", "0");
        // A second user is logged in so the question is viewed and reported by someone other than
        // the asker.
        loggedIn("13800019002", "123456");
        QueryDetailActivity detail = Robolectric.buildActivity(QueryDetailActivity.class,
                new Intent().putExtra("id", questionId).putExtra("Visibility", true)).setup().get();
        detail.findViewById(R.id.tv_query_report).performClick();
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        return Robolectric.buildActivity(ReportActivity.class, report).setup().get();
    }

    @Test
    public void reportingAQuestionForAReasonIsTakenAndTheScreenCloses() throws Exception {
        ReportActivity activity = reportScreen();
        ListView reasons = (ListView) activity.findViewById(R.id.listView_report);
        assertEquals(6, reasons.getAdapter().getCount());
        // Position 1 is the reason asserted here, and the same index is the one clicked in the
        // failing test below.
        assertEquals("色情低俗", reasons.getAdapter().getItem(1));
        reasons.performItemClick(null, 1, 1);
        activity.findViewById(R.id.btn_report).performClick();
        waitFor(activity::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportingWithoutAReasonIsRefused() throws Exception {
        ReportActivity activity = reportScreen();
        activity.findViewById(R.id.btn_report).performClick();
        // With no reason chosen the screen still finishes, after the refusal toast.
        waitFor(activity::isFinishing);
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReportTheServerFailsIsSaidToFailAndTheScreenStays() throws Exception {
        ReportActivity activity = reportScreen();
        // The failure is set only after the screen is open, so just the report call gets the 500.
        StubBackend.fail("api/question/report", 500);
        ((ListView) activity.findViewById(R.id.listView_report)).performItemClick(null, 1, 1);
        activity.findViewById(R.id.btn_report).performClick();
        waitFor(() -> "举报失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed report the screen stays open.
        assertFalse(activity.isFinishing());
    }
}
