/*
 * Checks the profile screen PersonalInfoActivity against StubBackend. It loads the user's fields,
 * saves the sex chosen in a popup, uploads avatars from the camera or from a cropped gallery pick,
 * and starts one editor per row, then shows the result each editor hands back. open builds the
 * screen and waits until its first load has filled the leave-time row. row taps a row and checks
 * which screen it started; edit also returns a "result" to that screen and checks the row's text.
 * Each test logs in its fixed phone first, so the screen and the posts act on the same user.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PersonalInfoActivityTest extends StubTestBase {
    /**
     * StubBackend.user(PHONE) looks up this user, to check what the screen saved.
     */
    private static final String PHONE = "13800012011";

    @Test
    public void loadsProfileSetsSexAndUploadsCameraAvatar() throws Exception {
        String userId = loggedIn(PHONE, "123456");
        // Nickname and school are set through the API before the screen opens, so they must come
        // back from its load.
        post("api/user/updateNick", "userId", userId, "nick", "阿海");
        post("api/user/updateItem", "userId", userId, "school", "复旦大学");
        PersonalInfoActivity a = open();
        assertEquals("复旦大学", a.tv_school.getText().toString());
        // Fields never set show placeholders: 请选择性别 for sex and 未定 for the leave time.
        assertEquals("请选择性别", a.tv_sex.getText().toString());
        assertEquals("未定", a.tv_time.getText().toString());

        a.rl_sex.performClick();
        // The sex choice appears in a popup window, not a dialog, so it is reached through the
        // application shadow.
        shadowOf(a.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.mine_info_select_man).performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("男", a.tv_sex.getText().toString());
        // The backend stores 男 as "2".
        assertEquals("2", StubBackend.user(PHONE).sex);

        // The first bitmap taken for the avatar is kept, to be handed back later as the crop's
        // result.
        Bitmap photo = photos(a, a.findViewById(R.id.person_info_heardimg))[0];
        // The upload is asynchronous. It counts as done once the saved avatar is an http URL.
        waitFor(() -> UserPreference.read("avatar", "").startsWith("http"));
        assertFalse(StubBackend.user(PHONE).avatar.isEmpty());
        // The nickname posted before the screen opened has also been saved locally by now.
        assertEquals("阿海", UserPreference.read("nickName", null));

        // from the gallery, cropped
        String first = StubBackend.user(PHONE).avatar;
        a.findViewById(R.id.person_info_heardimg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivity();
        // A gallery pick must not upload directly. It must start the crop action, whose "data"
        // extra carries the bitmap back.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitFor(() -> !first.equals(StubBackend.user(PHONE).avatar));
    }

    @Test
    public void rowsOpenTheirEditorsAndShowTheResult() throws Exception {
        loggedIn(PHONE, "123456");
        PersonalInfoActivity a = open();
        // EditNameActivity receives a "sure" button label and a "title" extra. The gallery row
        // only has to start XiangCeActivity.
        Intent name = row(a, R.id.person_info_name, EditNameActivity.class);
        assertEquals("确定", name.getStringExtra("sure"));
        assertEquals("昵称", name.getStringExtra("title"));
        row(a, R.id.person_info_gallery, XiangCeActivity.class);

        assertEquals("确定", edit(a, R.id.person_info_school, SchoolActivity.class, "清华大学", a.tv_school).getStringExtra("sure"));
        // EducationActivity serves three rows, which are told apart only by their "title" extra.
        assertEquals("意向国家", edit(a, R.id.person_info_country, EducationActivity.class, "英国", a.tv_abroadCountry).getStringExtra("title"));
        assertEquals("目前学历", edit(a, R.id.person_info_education, EducationActivity.class, "本科", a.tv_edu).getStringExtra("title"));
        assertEquals("专业", edit(a, R.id.person_info_major, EducationActivity.class, "法律", a.tv_major).getStringExtra("title"));
        assertEquals("确定", edit(a, R.id.person_info_time, AbroadActivity.class, "2018年秋季", a.tv_time).getStringExtra("sure"));
        // the area picker only returns its choice: the profile saves it
        edit(a, R.id.person_info_area, CountryReginActivity.class, "上海", a.tv_area);
        // Only the area is then checked on the backend, because here the profile screen itself
        // posts the choice.
        waitFor(() -> "上海".equals(StubBackend.user(PHONE).area));
    }

    private static PersonalInfoActivity open() throws Exception {
        PersonalInfoActivity a = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // Even an unset leave time shows 未定, so tv_time is empty only until the profile load
        // completes.
        waitFor(() -> a.tv_time.getText().length() > 0);
        return a;
    }

    private static Intent row(Activity a, int id, Class<?> screen) {
        a.findViewById(id).performClick();
        // Peeking first keeps the intent for the check. get then removes it, so the next row's
        // check sees that row's own intent.
        Intent next = shadowOf(a).peekNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return shadowOf(a).getNextStartedActivity();
    }

    /** Opens a row's editor, hands back its "result" and checks the row shows it; the editor's Intent. */
    private static Intent edit(Activity a, int id, Class<?> screen, String result, TextView shown) {
        Intent next = row(a, id, screen);
        // receiveResult delivers the result as if the editor had finished with RESULT_OK. The row
        // must show it at once, with no wait.
        shadowOf(a).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("result", result));
        assertEquals(result, shown.getText().toString());
        return next;
    }
}
