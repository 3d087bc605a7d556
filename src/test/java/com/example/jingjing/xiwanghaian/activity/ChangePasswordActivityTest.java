/*
 * Tests the change-password screen, opened both from the password row of SettingActivity and on
 * its own. A successful change must store the new password's MD5 hash in StubBackend, remove the
 * saved userId and close both screens before starting LoginActivity. The failure test walks
 * through the field checks in their fixed order, then lets a wrong current password reach the
 * backend, which refuses it.
 */
package com.example.jingjing.xiwanghaian.activity;

import static com.example.jingjing.xiwanghaian.activity.LoginActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.example.jingjing.xiwanghaian.utils.MD5Util;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChangePasswordActivityTest extends StubTestBase {

    @Test
    public void changedPasswordLogsOutToLogin() throws Exception {
        loggedIn("13800011041", "old1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.rl_pwd.performClick();
        // The activity is built from the intent that SettingActivity actually started, so the
        // route from the settings row is covered too.
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        activity.et_currentPwd.setText("old1");
        activity.et_newPwd.setText("new1");
        activity.et_ensureNewPwd.setText("new1");
        activity.btn_modifyPwd.performClick();
        waitFor(() -> "密码修改成功，请重新登录".equals(toast()));

        assertEquals(MD5Util.encrypt("new1"), StubBackend.user("13800011041").password);
        // A null read means the key was removed here, unlike the empty string left by the binding
        // screen's back key.
        assertNull(UserPreference.read("userId", null));
        assertTrue(activity.isFinishing() && settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsMismatchAndWrongOldPasswordAreRefused() throws Exception {
        loggedIn("13800011042", "old1");
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        activity.btn_modifyPwd.performClick();
        // Empty fields are reported by dialogs and a mismatch by a toast. All of these appear
        // before any waiting, so they are asserted at once.
        assertEquals("请填写当前密码", dialogText());
        activity.et_currentPwd.setText("wrong");
        activity.btn_modifyPwd.performClick();
        assertEquals("请填写新密码", dialogText());
        activity.et_newPwd.setText("new1");
        activity.btn_modifyPwd.performClick();
        assertEquals("请填写确认密码", dialogText());
        activity.et_ensureNewPwd.setText("new2");
        activity.btn_modifyPwd.performClick();
        assertEquals("俩次密码不一致", toast());

        activity.et_ensureNewPwd.setText("new1");
        activity.btn_modifyPwd.performClick();
        // With the confirmation matching, the wrong current password reaches the backend. The
        // refusal leaves the stored hash unchanged and keeps the screen open.
        waitFor(() -> "旧密码验证不正确".equals(toast()));
        assertEquals(MD5Util.encrypt("old1"), StubBackend.user("13800011042").password);
        assertFalse(activity.isFinishing());
    }
}
