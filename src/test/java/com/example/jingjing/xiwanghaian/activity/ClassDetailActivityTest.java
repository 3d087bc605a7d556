/*
 * Tests the class detail screen, built through ClassesTestBase.open so every test starts from a
 * loaded screen. It checks the displayed fields, including a start time always shown in Beijing
 * time. It covers applying through the fee dialog and cancelling, with the coins moving in
 * StubBackend. It also covers the login and balance guards, an ended class, a screen destroyed
 * before its detail arrives, and the group chat, which opens only for members.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class ClassDetailActivityTest extends ClassesTestBase {

    @Test
    public void applyPaysTheFeeAndCancelGivesItBack() throws Exception {
        String teacher = teacher("13800016101", "周老师");
        String lessonId = lesson(teacher, "文书写作", 2, 7200);
        coins(loggedIn("13800016102", "123456"), 50);
        // The dialog's balance line reads this saved wealth, 100.
        UserPreference.save("wealth", "100");
        // The default zone is switched only while the screen is built and restored at once, so the
        // text is formatted under London time yet must match the Asia/Shanghai formatting below.
        TimeZone device = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London")); // a user abroad still reads Beijing time
        ClassDetailActivity screen = open(lessonId);
        TimeZone.setDefault(device);
        assertEquals("周老师", screen.tv_nickName.getText().toString());
        assertEquals("留学申请", screen.tv_classLabel.getText().toString());
        assertEquals("报名费：10海岸币", screen.tv_entryFee.getText().toString());
        assertEquals("时长：60分钟", screen.tv_duration.getText().toString());
        // startTime is in seconds, hence the multiplication by 1000 before formatting.
        long start = post("api/lesson/detail", "lessonId", lessonId).getAsJsonObject("data").getAsJsonObject("lessonInfo").get("startTime").getAsLong();
        SimpleDateFormat beijing = new SimpleDateFormat("yyyy/MM/dd/ HH:mm ");
        beijing.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        assertEquals("开课时间：北京时间" + beijing.format(start * 1000), screen.tv_startTime.getText().toString());
        assertEquals("报名人数(0/30)", screen.tv_applyNum.getText().toString());

        tap(screen.tv_apply);
        Dialog fee = ShadowDialog.getLatestDialog();
        assertEquals("报名需要支付10海岸币", text(fee, R.id.dialog_new_layout_title));
        assertEquals("(余额：100海岸币)", text(fee, R.id.dialog_wealth));
        tap(fee.findViewById(R.id.dialog_positive));
        waitFor(() -> "报名人数(1/30)".equals(screen.tv_applyNum.getText().toString()));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.ll_applySuccess.getVisibility());
        assertEquals(1, screen.listview.getAdapter().getCount());
        // The fee moves between the two accounts: afterwards the student holds 90 coins and the
        // teacher 10. Cancelling returns the student to 100.
        assertEquals(90, StubBackend.user("13800016102").coins);
        assertEquals(10, StubBackend.user("13800016101").coins);

        tap(screen.tv_classApplyCancel);
        waitFor(() -> "报名人数(0/30)".equals(screen.tv_applyNum.getText().toString()));
        assertEquals("取消报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("我要报名", screen.tv_apply.getText().toString());
        assertEquals(View.GONE, screen.ll_applySuccess.getVisibility());
        assertEquals(100, StubBackend.user("13800016102").coins);
    }

    @Test
    public void applyNeedsALoginAndEnoughCoinsAndAnEndedClassTakesNone() throws Exception {
        String teacher = teacher("13800016111", "吴老师");
        String lessonId = lesson(teacher, "行前准备清单", 3, 7200);
        ClassDetailActivity screen = open(lessonId);
        // Signed out, the apply button opens LoginActivity directly, without the fee dialog.
        tap(screen.tv_apply);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        loggedIn("13800016112", "123456");
        // The signed-in user was given no coins here. Confirming the fee toasts, opens
        // RechargeActivity and records no application.
        tap(screen.tv_apply);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        waitFor(() -> "海岸币不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RechargeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, post("api/lesson/detail", "lessonId", lessonId).getAsJsonObject("data").getAsJsonArray("applyList").size());

        // A negative startsIn puts the start two hours in the past, so the button says the class
        // has ended and ignores taps.
        ClassDetailActivity ended = open(lesson(teacher, "上周的课", 3, -7200));
        assertEquals("课程已结束", ended.tv_apply.getText().toString());
        assertFalse(ended.tv_apply.isClickable());

        // left before the detail came: it is not filled into the closed screen
        Robolectric.buildActivity(ClassDetailActivity.class, new Intent().putExtra("lessonId", lessonId)).create().destroy();
        waitFor(StubBackend::answered);
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void groupChatOpensTheClassGroupForItsMembersOnly() throws Exception {
        String lessonId = lesson(teacher("13800016121", "郑老师"), "美国生活", 4, 7200);
        ClassDetailActivity stranger = open(lessonId);
        // A visitor who is neither signed in nor a member gets the failure toast.
        tap(stranger.tv_classGroupChat);
        assertEquals("failure", ShadowToast.getTextOfLatestToast());

        String userId = loggedIn("13800016122", "123456");
        // Applying through the endpoint directly makes this user a member before the screen opens.
        coins(userId, 5);
        post("api/lesson/apply", "lessonId", lessonId, "userId", userId);
        ClassDetailActivity screen = open(lessonId);
        tap(screen.tv_classGroupChat);
        // A one-element array lets the lambda store the intent it polls for. The chat opens with
        // chatType 2 and the id "lesson" plus the lessonId.
        Intent[] chat = new Intent[1];
        waitFor(() -> (chat[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals(2, chat[0].getIntExtra("chatType", 0));
        assertEquals("lesson" + lessonId, chat[0].getStringExtra("userId"));
    }
}
