/*
 * Checks the plan request form's validation order and its submission. fill writes values into the
 * seven fields in form order and blanks the rest, so filling the first n fields leaves field n
 * empty and expects the n-th message.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.example.jingjing.xiwanghaian.StubTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FangAnActivityTest extends StubTestBase {

    private static void fill(FangAnActivity a, String... values) {
        EditText[] fields = {a.et_name, a.et_phone, a.et_country, a.et_education, a.et_major, a.et_score, a.et_gpa};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(i < values.length ? values[i] : "");
        }
    }

    @Test
    public void eachRequiredFieldHasItsMessage() {
        FangAnActivity a = Robolectric.buildActivity(FangAnActivity.class).setup().get();
        String[] all = {"王五", "13800013021", "英国", "本科", "计算机", "雅思7", "3.5"};
        String[] messages = {"请填写姓名", "请填写手机号", "请填写意向国家", "请填写学历", "请填写专业", "请填写当前语言成绩", "请填写GPA"};
        for (int filled = 0; filled < messages.length; filled++) {
            // For filled = 2, name and phone are set and country is empty, so the third message is
            // expected; filled = 0 clears every field.
            fill(a, java.util.Arrays.copyOf(all, filled));
            tap(a.btn_scheme);
            assertEquals(messages[filled], ShadowToast.getTextOfLatestToast());
        }
        fill(a, "王五", "1380001");
        tap(a.btn_scheme);
        // Country is still empty here, yet the format message wins, so the phone format is checked
        // before the remaining fields.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitShowsTheServersMessage() throws Exception {
        // The login phone differs from the form's phone; only the form's phone is validated.
        loggedIn("138000130021", "secret1");
        FangAnActivity a = Robolectric.buildActivity(FangAnActivity.class).setup().get();
        fill(a, "王五", "13800013021", "英国", "本科", "计算机", "雅思7", "3.5");
        tap(a.btn_scheme);
        // Submission is asynchronous, so any toast is awaited; its text is the server's message.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("提交成功,我们会尽快为您定制方案", ShadowToast.getTextOfLatestToast());
    }
}
