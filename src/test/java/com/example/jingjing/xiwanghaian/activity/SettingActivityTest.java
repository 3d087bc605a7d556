/*
 * Covers SettingActivity: the phone and cache size shown on open, clearing the cache on a
 * background thread behind a progress popup, logging out locally, and logging off, which deletes
 * the account at the stub backend after a confirm dialog. Logged-out users are sent to
 * LoginActivity by feedback and log off and get a toast from log out, and a log off with a wrong
 * stored password is refused and keeps the account.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class SettingActivityTest extends StubTestBase {

    @Test
    public void showsThePhoneAndTheCacheAndClearsIt() throws Exception {
        loggedIn("13800011071", "secret1");
        // A 2048-byte file in the app's cache directory shows as "2.00KB".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("13800011071", activity.tv_phonenumber.getText().toString());
        assertEquals("2.00KB", activity.tv_cache.getText().toString());

        activity.rl_cleanCache.performClick();
        waitFor(() -> "清理完成".equals(ShadowToast.getTextOfLatestToast()));
        // An emptied cache reads "0.0", not "0.00KB".
        assertEquals("0.0", activity.tv_cache.getText().toString());
        assertTrue(!cached.exists());
    }

    @Test
    public void cacheLeftAfterClearingIsShownAndTheProgressCloses() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        File old = new File(activity.getCacheDir(), "old.tmp");
        assertTrue(old.createNewFile());
        activity.rl_cleanCache.performClick();
        // 清理之后、清理线程再量之前写进缓存的文件
        waitFor(() -> !old.exists());
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "new.tmp"))) {
            out.write(new byte[2048]);
        }
        // The popup closing marks the end of clearing; the label then counts the 2048 bytes
        // written meanwhile.
        waitFor(() -> !activity.popupWindow.isShowing());
        assertEquals("2.00KB", activity.tv_cache.getText().toString());
    }

    @Test
    public void logOutIsLocal() throws Exception {
        loggedIn("13800011072", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.rl_log_out.performClick();
        assertNull(UserPreference.read("userId", null));
        assertTrue(activity.isFinishing());
        // Logging out finishes the main screen as well as settings and opens LoginActivity.
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The account still exists at the backend after logging out.
        assertEquals("13800011072", StubBackend.user("13800011072").mobile);
    }

    @Test
    public void logOffRemovesTheAccount() throws Exception {
        loggedIn("13800011073", "secret1");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.rl_logOff.performClick();
        // Log off asks first; only the dialog's positive button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        // After success the user is gone from the backend and the local userId is cleared.
        assertNull(StubBackend.user("13800011073"));
        assertNull(UserPreference.read("userId", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutUsersGoToLoginAndARefusedLogOffShowsWhy() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.rl_feedback.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.rl_logOff.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.rl_log_out.performClick();
        assertEquals("请登录帐号", ShadowToast.getTextOfLatestToast());
        // Logging out while logged out shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        loggedIn("13800011074", "secret1");
        // The stored pwd is overwritten with the plain text instead of its MD5Util hash, so the
        // backend refuses the log off and the account remains.
        UserPreference.save("pwd", "secret1");
        activity.rl_logOff.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800011074", StubBackend.user("13800011074").mobile);
    }
}
