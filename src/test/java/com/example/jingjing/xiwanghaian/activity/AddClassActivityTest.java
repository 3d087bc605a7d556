/*
 * Publishes a class through AddClassActivity: a title, a start time from TimeActivity and a place
 * count from PeopleNumActivity. Then come the fee, duration, label, description and an uploaded
 * cover. The backend refuses the first submit while the deposit is unpaid, and the screen shows a
 * deposit dialog with the balance. Paying succeeds only with enough coins, otherwise
 * RechargeActivity opens; once paid, a second submit lists the class. Each helper opens a
 * sub-screen from the intent the screen started for result, confirms it and feeds its result back
 * by hand.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;

public class AddClassActivityTest extends ClassesTestBase {

    @Test
    public void publishWithTimePlacesAndCoverPaysTheDepositOnceAndListsTheClass() throws Exception {
        String userId = loggedIn("13800016201", "123456");
        // 310 yuan at 2 coins a yuan gives the 620 coins the dialog shows; paying the 600 deposit
        // leaves 20.
        coins(userId, 310);
        AddClassActivity screen = Robolectric.buildActivity(AddClassActivity.class).setup().get();
        screen.et_title.setText("雅思写作");
        // The counter shows characters typed out of the 20 allowed; the title here has four.
        assertEquals("4/20", screen.tv_wordNum.getText().toString());
        long now = System.currentTimeMillis();
        pickTime(screen, now); // accepted as shown: this minute
        pickPlaces(screen);
        screen.et_entryFee.setText("10");
        screen.et_duration.setText("90");
        tap(screen.rg_label.getChildAt(1));
        screen.et_desc.setText("大作文结构");

        photos(screen, screen.iv_addCover);
        waitFor(() -> screen.iv_addCover.getTag() != null); // the uploaded cover is being shown

        tap(screen.btn_submit);
        Dialog deposit = depositDialog();
        assertEquals("开公开课需要缴纳600海岸币", text(deposit, R.id.dialog_new_layout_title));
        assertEquals("(余额：620海岸币)", text(deposit, R.id.dialog_wealth));
        tap(deposit.findViewById(R.id.dialog_positive));
        waitFor(() -> "缴纳成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, StubBackend.user("13800016201").coins);

        // The second submit brings no dialog because the deposit is now paid.
        tap(screen.btn_submit);
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        // The class made with the second label button is looked up with labelType 2. As the only
        // class stored, it is row 0.
        JsonObject row = post("api/lesson/index", "labelType", "2").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("雅思写作", row.get("title").getAsString());
        assertTrue(row.get("logoImg").getAsString().contains("/uploads/"));
        JsonObject info = post("api/lesson/detail", "lessonId", row.get("lessonId").getAsString())
                .getAsJsonObject("data").getAsJsonObject("lessonInfo");
        // The start time is sent in seconds with the seconds of the minute dropped. now / 60000 *
        // 60 turns, for example, 1,700,000,123,456 ms into 1,700,000,100.
        assertEquals(String.valueOf(now / 60000 * 60), info.get("startTime").getAsString());
        // 30 comes from pickPlaces.
        assertEquals("30", info.get("maxNum").getAsString());
        assertEquals("90", info.get("duration").getAsString());
        assertEquals("大作文结构", info.get("desc").getAsString());
    }

    @Test
    public void missingFieldsAreRefusedAndADepositBeyondTheCoinsLeadsToRecharge() throws Exception {
        loggedIn("13800016211", "123456");
        AddClassActivity screen = Robolectric.buildActivity(AddClassActivity.class).setup().get();
        tap(screen.btn_submit);
        assertEquals("信息不完全", dialogText());

        // Twenty characters fill the title. A 21st is taken back out, leaving the text and the
        // cursor at 20, and a toast is shown.
        screen.et_title.setText("12345678901234567890");
        screen.et_title.setSelection(20);
        screen.et_title.getText().insert(20, "1"); // a 21st character typed at the end
        assertEquals("12345678901234567890", screen.et_title.getText().toString());
        assertEquals(20, screen.et_title.getSelectionStart());
        assertEquals("超出字数范围", ShadowToast.getTextOfLatestToast());
        // With the upload answering 500 the screen only toasts, so the rest of the form is still
        // filled in below.
        StubBackend.fail("api/image/upload", 500);
        photos(screen, screen.iv_addCover);
        waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));

        screen.et_title.setText("德国生活");
        // on 31 January, February keeps its own last day; the end left as shown
        pickTime(screen, new GregorianCalendar(2027, 0, 31, 10, 0).getTimeInMillis(), R.id.picker_month, R.id.picker_start_hour);
        // Each tapped picker moves one row down, so the month and start hour each move by one
        // while the end hour stays. The day falls back to the new month's last day because that
        // month is shorter.
        assertEquals("2027/02/28 11:0-10:0", screen.tv_startTime.getText().toString());
        pickPlaces(screen);
        screen.et_entryFee.setText("0");
        screen.et_duration.setText("30");
        screen.et_desc.setText("租房");
        tap(screen.btn_submit);
        assertEquals("信息不完全", dialogText()); // no label

        tap(screen.rg_label.getChildAt(3));
        tap(screen.btn_submit);
        Dialog deposit = depositDialog();
        // A user who never recharged has 0 coins, below the 600 deposit, so confirming leads to
        // recharge instead of paying.
        assertEquals("(余额：0海岸币)", text(deposit, R.id.dialog_wealth));
        tap(deposit.findViewById(R.id.dialog_positive));
        waitFor(() -> "海岸币不足,请充值!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RechargeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // None of the refused submits stored a class.
        assertEquals(0, post("api/lesson/index").getAsJsonArray("data").size());
    }

    /** Opens TimeActivity with the device's clock at the time given, taps the row below the shown one of each picker given, confirms. */
    private static void pickTime(AddClassActivity screen, long clock, int... pickers) {
        // Setting SystemClock first makes TimeActivity open at that time. With no pickers given,
        // the time shown is confirmed unchanged.
        SystemClock.setCurrentTimeMillis(clock);
        tap(screen.tv_startTime);
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        TimeActivity time = Robolectric.buildActivity(TimeActivity.class, open.intent).setup().get();
        for (int picker : pickers) {
            // Each picker is tapped one row below its middle, moving that field forward by one.
            tapPickerRow(time.findViewById(picker), 1);
        }
        tap(time.tv_next);
        Intent result = shadowOf(time).getResultIntent();
        // The result code and intent are passed to the screen by hand, as the onActivityResult it
        // would get.
        shadowOf(screen).receiveResult(open.intent, shadowOf(time).getResultCode(), result);
        assertEquals(result.getStringExtra("result"), screen.tv_startTime.getText().toString());
    }

    /** Opens PeopleNumActivity, picks 30人, confirms. */
    private static void pickPlaces(AddClassActivity screen) {
        tap(screen.findViewById(R.id.rl_class_maxNum));
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        PeopleNumActivity places = Robolectric.buildActivity(PeopleNumActivity.class, open.intent).setup().get();
        // Position 2 in the list is the choice the screen then shows as 30人.
        places.listview.performItemClick(null, 2, 2);
        tap(places.tv_next);
        shadowOf(screen).receiveResult(open.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("30人", screen.tv_maxNum.getText().toString());
    }

    /** The deposit dialog, once the refusal of the class has arrived. */
    private static Dialog depositDialog() throws Exception {
        // Earlier dialogs, such as the incomplete-information alert, have no dialog_wealth. The
        // wait therefore holds until the deposit dialog, built from the backend's refusal, is the
        // latest one.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_wealth) != null
                && text(ShadowDialog.getLatestDialog(), R.id.dialog_wealth).startsWith("(余额"));
        return ShadowDialog.getLatestDialog();
    }
}
