/*
 * Tests the phone-binding screen for a user who signed in with WeChat, driving it through
 * Robolectric against StubBackend. Each test first creates that user with the loginAndRegister
 * endpoint and saves its userId in UserPreference. It then fills the screen's fields and clicks
 * its buttons in the same order a user would. It checks the result in StubBackend's accounts, the
 * saved preferences, the latest toast or dialog, and the next activity started.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.example.jingjing.xiwanghaian.utils.MD5Util;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BindPhoneActivityTest extends StubTestBase {

    /** A user who has just signed in with WeChat, as LoginActivity saves them. */
    private static String signedIn(String openid) throws Exception {
        // Only the openid differs between tests, so each test gets its own account while nickname
        // and sex stay fixed.
        String userId = post("api/user/loginAndRegister", "openid", openid, "nickname", "小海", "sex", "1")
                .getAsJsonObject("data").get("userId").getAsString();
        UserPreference.save("userId", userId);
        return userId;
    }

    @Test
    public void bindingSavesThePhoneAndShowsItMasked() throws Exception {
        String userId = signedIn("wx-openid-61");
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        activity.etBindPhone.setText("13800011061");
        activity.tvBindSendVerifyCode.performClick();
        // StubBackend holds a code for the number only once the send request has finished, so the
        // success toast is awaited before lastCode reads it.
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        activity.etBindVerifyCode.setText(StubBackend.lastCode("13800011061"));
        activity.etBindPassword.setText("secret1");
        activity.btnBind.performClick();
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));

        // The phone must be attached to the account that signed in, not to a new one, and its
        // password is stored as the MD5 hash of what was typed.
        assertEquals(userId, StubBackend.user("13800011061").userId());
        assertEquals(MD5Util.encrypt("secret1"), StubBackend.user("13800011061").password);
        assertEquals("13800011061", UserPreference.read("phoneNum", null));
        // On success the activity stays open and swaps the form for a result panel. The number is
        // masked to its first three and last four digits, so 13800011061 becomes 138****1061.
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.framlayoutBind.getVisibility());
        assertEquals(View.GONE, activity.llBindRoot.getVisibility());
        assertEquals("138****1061", activity.tvBindPnone.getText().toString());
        activity.btnEnter.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fieldsAreCheckedATakenPhoneIsRefusedAndBackSignsOut() throws Exception {
        signedIn("wx-openid-62");
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // These checks answer at once with a dialog, so no waiting is needed. An empty phone is
        // caught before the format check, and the ten-digit 1380001106 fails the format check. The
        // bind button checks the code before the password.
        activity.tvBindSendVerifyCode.performClick();
        assertEquals("请填写手机号", dialogText());
        activity.etBindPhone.setText("1380001106");
        activity.tvBindSendVerifyCode.performClick();
        assertEquals("手机号格式不正确", dialogText());
        activity.btnBind.performClick();
        assertEquals("请填写验证码", dialogText());
        activity.etBindVerifyCode.setText("123456");
        activity.btnBind.performClick();
        assertEquals("请填写登录密码", dialogText());

        // An existing account already owns this number. The invite-code endpoint is posted
        // directly so that StubBackend holds a code for it without the screen's send button.
        signUp("13800011062", MD5Util.encrypt("other"));
        post("api/user/sendinviteCode", "user", "13800011062");
        activity.etBindPhone.setText("13800011062");
        activity.etBindVerifyCode.setText(StubBackend.lastCode("13800011062"));
        activity.etBindPassword.setText("secret1");
        activity.btnBind.performClick();
        // A taken number ends the activity with a toast and starts MainActivity instead of
        // returning to the form.
        waitFor(activity::isFinishing);
        assertEquals("该手机号已经注册", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A fresh screen uses a code that was never sent for 13800011063, so the backend refuses
        // it.
        BindPhoneActivity wrongCode = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        wrongCode.etBindPhone.setText("13800011063");
        wrongCode.etBindVerifyCode.setText("123456");
        wrongCode.etBindPassword.setText("secret1");
        wrongCode.btnBind.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        BindPhoneActivity again = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // The back key is consumed and signs out. The userId reads back as an empty string rather
        // than the null default, so it is overwritten, not removed.
        assertTrue(again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(again.isFinishing());
        assertEquals("", UserPreference.read("userId", null));
    }
}
