/*
 * Drives registration end to end under Robolectric: LoginActivity hands off to RegisterActivity,
 * which then starts a country picker, an image pick and a crop, and shows a slide captcha dialog
 * before the stub backend sends a code and creates the account. The helpers pickCountry and
 * slideCaptcha act for the screens and dialog the activity opens, feeding results back through the
 * caller's shadow, so each must run right after the click that opened its screen. The second test
 * walks the input checks in order; each is refused locally, except the last, which the backend
 * refuses as a duplicate number.
 */
package com.example.jingjing.xiwanghaian.activity;

import static com.example.jingjing.xiwanghaian.activity.LoginActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;
import android.widget.SeekBar;

import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.example.jingjing.xiwanghaian.stub.User;
import com.example.jingjing.xiwanghaian.utils.MD5Util;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RegisterActivityTest extends StubTestBase {

    @Test
    public void registerWithCaptchaCodeAndAvatar() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.tv_register.performClick();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        activity.rl_toCountry.performClick();
        pickCountry(activity, "中国 -86");
        assertEquals("中国 -86", activity.tv_country.getText().toString());

        activity.roundedImageView.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The pick answers with a content URI and the activity reacts by starting a crop, so the
        // crop intent can only be read after this result is delivered.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        // The crop returns a 130 by 130 bitmap in the "data" extra; the avatar check at the end of
        // the test expects an upload to follow from this step.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(130, 130, Bitmap.Config.ARGB_8888)));

        activity.et_number.setText("13800011011");
        activity.btn_sendVerifyCode.performClick();
        slideCaptcha();
        waitFor(() -> "验证码发送成功！".equals(toast()));

        // The code is read back from the stub backend, which keeps the last code it sent to each
        // number.
        activity.et_yanzhenma.setText(StubBackend.lastCode("13800011011"));
        activity.et_password.setText("secret1");
        activity.et_sure.setText("secret1");
        activity.btn_register.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("注册成功", toast());
        User user = StubBackend.user("13800011011");
        // The backend and UserPreference both hold the MD5Util hash of the typed password, not the
        // typed text.
        assertEquals(MD5Util.encrypt("secret1"), user.password);
        assertEquals(user.userId(), UserPreference.read("userId", null));
        assertEquals(MD5Util.encrypt("secret1"), UserPreference.read("pwd", null));
        // The avatar upload can end after the main screen has opened, so it is polled for on its
        // own.
        waitFor(() -> !user.avatar.isEmpty());
    }

    /** Picks a row of the CountryActivity that the caller has just started, and hands its answer back. */
    static void pickCountry(Activity caller, String row) throws Exception {
        Intent toCountry = shadowOf(caller).getNextStartedActivity();
        CountryActivity country = Robolectric.buildActivity(CountryActivity.class, toCountry).setup().get();
        // The country list fills asynchronously; clicking before its adapter is set would match no
        // row.
        waitFor(() -> country.listView.getAdapter() != null);
        ListView list = country.listView;
        // Every row whose item equals the text is clicked; if none matches, nothing is picked and
        // whatever result CountryActivity holds is handed back.
        for (int i = 0; i < list.getCount(); i++) {
            if (row.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        shadowOf(caller).receiveResult(toCountry, Activity.RESULT_OK, shadowOf(country).getResultIntent());
    }

    /** Slides the piece as a user would, step by step, until it sits on the gap. */
    private static void slideCaptcha() throws Exception {
        RegisterActivity.VerifyDialog dialog = (RegisterActivity.VerifyDialog) ShadowDialog.getLatestDialog();
        // A max swipe value of 0 means the captcha view is not ready yet, and no progress step
        // could land on the gap.
        waitFor(() -> dialog.mSwipeCaptchaView.getMaxSwipeValue() > 0);
        SeekBar bar = dialog.mSeekBar;
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // Progress grows by one per try, each wrapped in start and stop tracking like a drag, and
        // the loop ends only when a try lands on the gap and the dialog closes.
        for (int step = 0; dialog.isShowing(); step++) {
            listener.onStartTrackingTouch(bar);
            bar.setProgress(step);
            listener.onStopTrackingTouch(bar);
        }
    }

    @Test
    public void registerRefusesWrongInput() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.et_number.setText("1380001101");
        activity.btn_sendVerifyCode.performClick();
        // A ten-digit number is refused with a toast before any captcha dialog appears.
        assertEquals("手机号格式不正确", toast());
        activity.et_number.setText("13800011012");
        activity.btn_sendVerifyCode.performClick();
        // A well-formed number with no area code chosen is refused too; neither attempt has shown
        // a dialog.
        assertEquals("请选择区号", toast());
        assertNull(ShadowDialog.getLatestDialog());

        // The saved "code" preference is what the entered code is compared with, so 654321 fails
        // while 123456 moves on to the password check.
        UserPreference.save("code", "123456");
        activity.et_yanzhenma.setText("654321");
        activity.et_password.setText("secret1");
        activity.et_sure.setText("secret2");
        activity.btn_register.performClick();
        assertEquals("验证码错误", toast());
        activity.et_yanzhenma.setText("123456");
        activity.btn_register.performClick();
        assertEquals("俩次密码不一致", toast());

        // Only with the code and both passwords right does the request reach the backend, where
        // this already registered number is refused and no screen is started.
        signUp("13800011012", MD5Util.encrypt("other"));
        activity.et_sure.setText("secret1");
        activity.btn_register.performClick();
        waitFor(() -> "该手机号已经注册".equals(toast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
