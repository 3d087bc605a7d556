/*
 * Reaches the feedback screen through the settings row, sends a text, and checks the 200-character
 * limit and the live counter.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedbackActivityTest extends StubTestBase {

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        loggedIn("13800011081", "secret1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.rl_feedback.performClick();
        // Building the screen from the intent settings started keeps the test on the real
        // navigation path.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        type(activity, R.id.edittext_feedback, "希望增加更多国家的公寓");
        // The counter shows typed length over 200; the text here is 11 characters.
        assertEquals("11/200", text(activity, R.id.feedback_wordNum));
        activity.findViewById(R.id.btn_feedback).performClick();
        // The screen finishes once the server accepts, and only then is the thank-you toast
        // checked.
        waitFor(activity::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textStopsAt200Characters() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText text = (EditText) activity.findViewById(R.id.edittext_feedback);
        // Two hundred NUL chars are replaced with one character, giving exactly the limit.
        text.setText(new String(new char[200]).replace('\0', '好'));
        text.setSelection(200);
        // A 201st character is refused with a toast, leaving the length and counter at 200.
        text.append("!");
        assertEquals("超出字数范围", ShadowToast.getTextOfLatestToast());
        assertEquals(200, text.length());
        assertEquals("200/200", text(activity, R.id.feedback_wordNum));
    }
}
