/*
 * Runs each profile editor on its own, with the extras that choose its mode, and checks both the
 * result it hands back and what StubBackend saved. With a "sure" or "action" extra, an editor
 * returns a "result" to its caller and finishes. Without these extras, EditNameActivity, and the
 * AbroadActivity that MajorActicity starts, end by starting MainActivity. intent builds a launch
 * intent with one extra, resources reads a string array, and assertResult checks that an editor
 * finished with RESULT_OK and the expected result. Saves reach the backend asynchronously, so most
 * backend checks wait with waitFor.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.example.jingjing.xiwanghaian.stub.User;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The profile's editors: nickname, school, country/education/major, leave time, and the major → leave time steps. */
public class ProfileEditorsTest extends StubTestBase {
    /**
     * StubBackend.user(PHONE) reads back what each editor saved for this user.
     */
    private static final String PHONE = "13800012021";

    @Test
    public void nicknameFromTheProfileIsSavedAndReturned() throws Exception {
        loggedIn(PHONE, "123456");
        EditNameActivity a = Robolectric.buildActivity(EditNameActivity.class,
                intent(EditNameActivity.class, "sure", "确定").putExtra("title", "昵称")).setup().get();
        a.et_nicheng.setText("海鸥");
        tap(a.tv_save);
        // The result is handed back before the save shows on the backend, so the backend check
        // below waits.
        assertResult(a, "海鸥");
        waitFor(() -> "海鸥".equals(StubBackend.user(PHONE).nickName));
    }

    @Test
    public void nicknameWithoutExtrasNeedsANameThenOpensMain() throws Exception {
        loggedIn(PHONE, "123456");
        EditNameActivity a = Robolectric.buildActivity(EditNameActivity.class).setup().get();
        // Without extras the button reads 完成 instead of a caller's label.
        assertEquals("完成", a.tv_save.getText().toString());
        tap(a.tv_save);
        // An empty nickname is refused in a dialog, and the screen stays open.
        assertEquals("昵称不能为空", dialogText());
        assertFalse(a.isFinishing());

        a.et_nicheng.setText("海燕");
        tap(a.tv_save);
        // In this mode the name is also kept locally under editName, and MainActivity is started.
        assertEquals("海燕", UserPreference.read("editName", null));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> "海燕".equals(StubBackend.user(PHONE).nickName));
    }

    @Test
    public void schoolNeedsContentThenIsSaved() throws Exception {
        loggedIn(PHONE, "123456");
        SchoolActivity a = Robolectric.buildActivity(SchoolActivity.class,
                intent(SchoolActivity.class, "sure", "确定").putExtra("title", "学校")).setup().get();
        tap(a.tv_sure);
        // An empty school is refused before anything is sent.
        assertEquals("内容不能为空", dialogText());

        a.et_school.setText("北京大学");
        tap(a.tv_sure);
        // This screen finishes only after its save is done, so the backend already holds the
        // school once it has finished.
        waitFor(a::isFinishing);
        assertResult(a, "北京大学");
        assertEquals("北京大学", StubBackend.user(PHONE).userSchool);
    }

    @Test
    public void countryEducationAndMajorAreSaved() throws Exception {
        loggedIn(PHONE, "123456");
        // One screen class serves three fields. As the R.array checks below show, each title lists
        // its own array and saves to its own user field.
        String[] titles = {"意向国家", "目前学历", "专业"};
        for (String title : titles) {
            EducationActivity a = Robolectric.buildActivity(EducationActivity.class,
                    intent(EducationActivity.class, "action", "PersonalInfo").putExtra("title", title)).setup().get();
            assertEquals(title, a.tv_title.getText().toString());
            // Position 1 is clicked, and the expected value is read back from the adapter, so the
            // loop does not depend on what the arrays contain.
            a.listview.performItemClick(null, 1, 1);
            String picked = (String) a.listview.getAdapter().getItem(1);
            tap(a.tv_next);
            waitFor(a::isFinishing);
            assertResult(a, picked);
        }
        User u = StubBackend.user(PHONE);
        assertEquals(resources(R.array.abroadCountry)[1], u.userCountry);
        assertEquals(resources(R.array.education)[1], u.education);
        assertEquals(resources(R.array.major)[1], u.profession);
    }

    @Test
    public void leaveTimeFromTheProfileIsSaved() throws Exception {
        loggedIn(PHONE, "123456");
        AbroadActivity a = Robolectric.buildActivity(AbroadActivity.class, intent(AbroadActivity.class, "sure", "确定")).setup().get();
        // Confirming without touching the picker returns 2017年春季, the value selected before any
        // choice.
        tap(a.tv_next);
        waitFor(a::isFinishing);
        assertResult(a, "2017年春季");
        assertEquals("2017年春季", StubBackend.user(PHONE).leaveTime);
        // This editor also confirms the save with a toast.
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    /** MajorActicity, which nothing starts, opened by Intent: a major is needed, then the leave time, then home. */
    @Test
    public void majorThenLeaveTimeThenMain() throws Exception {
        MajorActicity major = Robolectric.buildActivity(MajorActicity.class).setup().get();
        // Opened without extras, MajorActicity labels its button 下一步.
        assertEquals("下一步", major.tv_next.getText().toString());
        tap(major.tv_next);
        // With no major selected, next only shows a toast and starts nothing.
        assertEquals("请选择专业", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(major).getNextStartedActivity());

        major.listview.performItemClick(null, 0, 0);
        // Clicking a list entry stores the major locally at once, before next is tapped.
        assertEquals(resources(R.array.major)[0], UserPreference.read("major", null));
        tap(major.tv_next);
        Intent next = shadowOf(major).getNextStartedActivity();
        assertEquals(AbroadActivity.class.getName(), next.getComponent().getClassName());

        // The AbroadActivity built from the started intent shows 完成, unlike the 确定 mode used from
        // the profile, and it finishes after starting MainActivity.
        AbroadActivity abroad = Robolectric.buildActivity(AbroadActivity.class, next).setup().get();
        assertEquals("完成", abroad.tv_next.getText().toString());
        tap(abroad.tv_next);
        assertEquals(MainActivity.class.getName(), shadowOf(abroad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(abroad.isFinishing());
    }

    private static Intent intent(Class<?> screen, String key, String value) {
        // The intent names the screen explicitly and carries a single string extra. Callers chain
        // any further extras onto it.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
    }

    private static String[] resources(int array) {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(array);
    }

    private static void assertResult(Activity a, String result) {
        // Checks that the editor finished, that it used RESULT_OK, and that its "result" extra
        // equals the expected value.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(result, shadowOf(a).getResultIntent().getStringExtra("result"));
    }
}
