/*
 * Checks BindMobileActivity, reached from SettingActivity. A code is sent to the new number and
 * saved in UserPreference, and a wrong code is refused. The right code moves the backend account,
 * with its password hash, to the new number and updates the saved phone. The tests also check the
 * order in which empty or malformed fields are reported, and that a failed code request is
 * reported.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.example.jingjing.xiwanghaian.utils.MD5Util;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BindMobileActivityTest extends StubTestBase {

    @Test
    public void theNewNumberIsBoundWithItsCode() throws Exception {
        loggedIn("13800011051", "secret1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.rl_bind.performClick();
        BindMobileActivity activity = Robolectric.buildActivity(BindMobileActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        activity.et_oldPhone.setText("13800011051");
        activity.et_newPhone.setText("13800011052");
        activity.tv_sendVerifyCode.performClick();
        // The code is sent from another thread. The wait holds until the backend has issued one
        // and the screen has saved the same value under "code".
        waitFor(() -> StubBackend.lastCode("13800011052") != null
                && StubBackend.lastCode("13800011052").equals(UserPreference.read("code", null)));

        // A code other than the one issued must be refused before the right one is tried.
        activity.et_verifyCode.setText("000000");
        activity.btn_bindPhone.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        activity.et_verifyCode.setText(StubBackend.lastCode("13800011052"));
        activity.btn_bindPhone.performClick();
        waitFor(activity::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800011052", UserPreference.read("phoneNum", null));
        // The account keeps the hash of its original password under the new number, and the old
        // number no longer exists on the backend.
        assertEquals(MD5Util.encrypt("secret1"), StubBackend.user("13800011052").password);
        assertNull(StubBackend.user("13800011051"));
    }

    @Test
    public void aFailedCodeRequestIsToldAndTheCountdownEndsWithTheScreen() throws Exception {
        StubBackend.fail("api/user/sendCode", 500);
        ActivityController<BindMobileActivity> screen = Robolectric.buildActivity(BindMobileActivity.class).setup();
        screen.get().et_newPhone.setText("13800011053");
        screen.get().tv_sendVerifyCode.performClick();
        waitFor(() -> "获取验证码失败".equals(ShadowToast.getTextOfLatestToast()));

        // The screen is destroyed while its countdown may still run. Time then passes and the
        // looper is idled, and the test passes only if nothing left over throws.
        screen.pause().stop().destroy();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fieldsAreChecked() throws Exception {
        BindMobileActivity activity = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        // Sending a code checks only the new number: first that it is empty, then that a 10-digit
        // value fails the format.
        activity.tv_sendVerifyCode.performClick();
        assertEquals("请填写新手机号", dialogText());
        activity.et_newPhone.setText("1380001105");
        activity.tv_sendVerifyCode.performClick();
        assertEquals("手机号格式不正确", dialogText());

        // Binding reports the first missing field in order: old number, new number, then code.
        activity.btn_bindPhone.performClick();
        assertEquals("请填写旧手机号", dialogText());
        activity.et_oldPhone.setText("13800011051");
        activity.et_newPhone.setText("");
        activity.btn_bindPhone.performClick();
        assertEquals("请填写新手机号", dialogText());
        activity.et_newPhone.setText("13800011052");
        activity.btn_bindPhone.performClick();
        assertEquals("请填写验证码", dialogText());
    }
}
