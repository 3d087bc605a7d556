/*
 * Tests the forgotten-password screen. The screen is reached from the login screen. A country code
 * is picked and a code is sent to the phone. The test then enters the code and the new password
 * twice. The backend must end up holding the new password as MD5Util.encrypt gives it. A second
 * test walks the screen's checks in order and ends with a phone that has no account. toast comes
 * from LoginActivityTest and pickCountry from RegisterActivityTest.
 */
package com.example.jingjing.xiwanghaian.activity;

import static com.example.jingjing.xiwanghaian.activity.LoginActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.example.jingjing.xiwanghaian.utils.MD5Util;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PasswordActivityTest extends StubTestBase {

    @Test
    public void forgottenPasswordIsSetAnew() throws Exception {
        // The account is created with an encrypted password, the same form the last assertion
        // compares against.
        signUp("13800011031", MD5Util.encrypt("old1"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.tv_forgetPassword.performClick();
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        activity.rl_toCountry.performClick();
        RegisterActivityTest.pickCountry(activity, "中国 -86");
        activity.et_phone.setText("13800011031");
        activity.btn_send_verify_code.performClick();
        waitFor(() -> "验证码已发到你的手机".equals(toast()));

        // The code the stub backend last sent to this phone.
        activity.et_verify_code.setText(StubBackend.lastCode("13800011031"));
        activity.et_password.setText("new1");
        activity.et_ensure.setText("new1");
        activity.btn_modification.performClick();
        waitFor(() -> "密码设置成功".equals(toast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MD5Util.encrypt("new1"), StubBackend.user("13800011031").password);
    }

    @Test
    public void codeAndPasswordsAreCheckedAndAnUnknownPhoneRefused() throws Exception {
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        // Each pair is the phone text and the toast expected: empty, a number one digit short,
        // then a valid number with no country code picked.
        String[][] sendCases = {{"", "请输入手机号"}, {"1380001103", "手机号格式不正确"}, {"13800011032", "请选择区号"}};
        for (String[] c : sendCases) {
            activity.et_phone.setText(c[0]);
            activity.btn_send_verify_code.performClick();
            assertEquals(c[1], toast());
        }
        activity.btn_modification.performClick();
        assertEquals("验证码为空", toast());
        // The screen compares the typed code with the one saved under "code". Saving one lets the
        // test reach the mismatch and password checks without sending a code.
        UserPreference.save("code", "123456");
        activity.et_verify_code.setText("654321");
        activity.btn_modification.performClick();
        assertEquals("验证码错误", toast());
        activity.et_verify_code.setText("123456");
        activity.et_password.setText("new1");
        activity.et_ensure.setText("new2");
        activity.btn_modification.performClick();
        assertEquals("两次密码不一致", toast());

        activity.et_ensure.setText("new1");
        activity.btn_modification.performClick();
        // The phone left in the field by the last send case has no account, so setting the
        // password fails and the login screen is not started.
        waitFor(() -> "密码设置失败".equals(toast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
