/*
 * Tests LoginActivity's phone login and its WeChat and QQ sign-ins against the stub backend and
 * ShareSDK test users. A successful login saves the user to UserPreference and finishes into
 * MainActivity. A third-party sign-in whose account has no bound phone instead saves the new
 * userId and opens BindPhoneActivity. Test users set with Platform.setTestUser persist between
 * tests, so noSignInUsers clears both platforms after each one. toast reads both plain toasts and
 * the screens' custom toast layout.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.example.jingjing.xiwanghaian.utils.MD5Util;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class LoginActivityTest extends StubTestBase {

    @After
    public void noSignInUsers() {
        Platform.setTestUser(Wechat.NAME, null, null, null, null);
        Platform.setTestUser(QQ.NAME, null, null, null, null);
    }

    @Test
    public void phoneLoginSavesTheUserAndOpensMain() throws Exception {
        // The password is signed up as its MD5, the same value the screen later saves as "pwd".
        signUp("13800011001", MD5Util.encrypt("secret1"));
        // The login uploads this device id, which is checked on the stub user at the end.
        deviceId("860011000000001");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.et_number.setText("13800011001");
        activity.et_password.setText("secret1");
        activity.btn_login.performClick();
        // The screen finishes only after the login request returns, so the test waits for that.
        waitFor(activity::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(StubBackend.user("13800011001").userId(), UserPreference.read("userId", null));
        assertEquals("13800011001", UserPreference.read("phoneNum", null));
        assertEquals(MD5Util.encrypt("secret1"), UserPreference.read("pwd", null));
        // The device id reaches the stub through its own request, so it gets its own wait.
        waitFor(() -> "860011000000001".equals(StubBackend.user("13800011001").deviceId));
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheRefusal() throws Exception {
        signUp("13800011002", MD5Util.encrypt("secret1"));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row holds a number, a password and the expected toast: an empty number, a ten-digit
        // number, and a valid number with an empty password.
        String[][] cases = {{"", "x", "请输入你的手机号"}, {"1380001100", "x", "手机号格式不正确"},
                {"13800011002", "", "密码不能为空"}};
        for (String[] c : cases) {
            activity.et_number.setText(c[0]);
            activity.et_password.setText(c[1]);
            activity.btn_login.performClick();
            // These toasts are read without waiting, so each check happens on the screen before
            // any request.
            assertEquals(c[2], toast());
        }
        activity.et_password.setText("wrong");
        activity.btn_login.performClick();
        // A wrong password is refused by the backend, so this toast is waited for. The screen
        // stays open and no userId is saved.
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(activity.isFinishing());
        assertNull(UserPreference.read("userId", null));

        // a signed-in user's login screen (left in the back stack) still answers a wrong input
        UserPreference.save("userId", StubBackend.user("13800011002").userId());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The new screen's fields are empty, so the first check still answers even though a userId
        // is saved.
        again.btn_login.performClick();
        assertEquals("请输入你的手机号", toast());
    }

    @Test
    public void weChatSignInBindsFirstThenOpensMain() throws Exception {
        HashMap<String, Object> user = new HashMap<>();
        user.put("openid", "wx-openid-1");
        user.put("nickname", "小海");
        user.put("country", "中国");
        user.put("province", "浙江");
        user.put("city", "杭州");
        user.put("headimgurl", "https://www.api-host.example/static/wx.png");
        // WeChat's sex 1 is stored as "2", as asserted below.
        user.put("sex", 1);
        // The stub has no user with this openid, so the first sign-in creates one and asks for a
        // phone.
        Platform.setTestUser(Wechat.NAME, "wx-openid-1", "小海", "", user);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.login_weixin.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(BindPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        String userId = UserPreference.read("userId", null);
        JsonObject info = post("api/user/userInfo", "userId", userId).getAsJsonObject("data").getAsJsonObject("userInfo");
        assertEquals("小海", info.get("nickName").getAsString());
        assertEquals("2", info.get("sex").getAsString());

        // Binding goes straight to the backend: a code is sent to the number and read back with
        // lastCode.
        post("api/user/sendinviteCode", "user", "13800011003");
        post("api/user/bindMobile", "mobile", "13800011003", "password", MD5Util.encrypt("secret1"),
                "validateCode", StubBackend.lastCode("13800011003"), "userId", userId);
        // Once the account has a phone, the same WeChat user signs in straight to MainActivity
        // with the same userId.
        activity.login_weixin.performClick();
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(userId, UserPreference.read("userId", null));
    }

    @Test
    public void qqSignInOfANewUserGoesToBindingAndWithoutAUserEndsQuietly() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no QQ or WeChat test user set, both taps end without starting a screen or showing a
        // toast.
        activity.login_QQ.performClick();
        tap(activity.login_weixin);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        HashMap<String, Object> user = new HashMap<>();
        user.put("city", "成都");
        user.put("province", "四川");
        // QQ's gender "女" is stored as sex "1", as asserted below.
        user.put("gender", "女");
        Platform.setTestUser(QQ.NAME, "qq-openid-1", "小岸", "https://www.api-host.example/static/qq.png", user);
        activity.login_QQ.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JsonObject info = post("api/user/userInfo", "userId", UserPreference.read("userId", null))
                .getAsJsonObject("data").getAsJsonObject("userInfo");
        assertEquals("小岸", info.get("nickName").getAsString());
        assertEquals("1", info.get("sex").getAsString());
    }

    /** The phone's IMEI (the login uploads it). */
    private static void deviceId(String imei) {
        // Sets the IMEI that Robolectric's TelephonyManager shadow reports.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId(imei);
    }

    /** The text of the last toast, a plain one or the screens' own layout_toast. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with a custom view is one of the screens' own, and its text sits in tv_content;
        // otherwise the plain text is read.
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : text(toast.getView(), R.id.tv_content);
    }
}
