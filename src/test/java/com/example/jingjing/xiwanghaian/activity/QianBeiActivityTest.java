/*
 * Tests the application form in QianBeiActivity: picking values through EducationActivity, filling
 * three picture slots, and sending, checked against StubBackend. pick carries a row's request to a
 * real EducationActivity and back again. pickFromGallery feeds a picture as a content stream with
 * no file path. applyTwice sends, lets StubBackend approve, and sends again. The package-visible
 * helpers take their views as parameters, so any screen with the same slots and send button can
 * call them.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.example.jingjing.xiwanghaian.R;

import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.example.jingjing.xiwanghaian.stub.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class QianBeiActivityTest extends StubTestBase {

    /**
     * This user's record in StubBackend is where the sent application is checked.
     */
    private static final String PHONE = "13800018001";

    /** Taps a row, picks the list entry in EducationActivity, confirms and hands its result back. */
    private static void pick(Activity a, View row, int position) {
        row.performClick();
        // The row must start EducationActivity with action "qianbei". The started intent is
        // consumed, so the next pick reads its own.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals("qianbei", started.getStringExtra("action"));
        // A real EducationActivity is built from that intent, so its list and its result are the
        // ones the form would receive.
        EducationActivity education = Robolectric.buildActivity(EducationActivity.class, started).setup().get();
        education.listview.performItemClick(null, position, position);
        education.tv_next.performClick();
        // The editor's result intent goes back unchanged, and the form fills the row's text from
        // it.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, shadowOf(education).getResultIntent());
    }

    /** Sends the application, the reviewer accepts it, sends it again (refused); the user as the backend holds it. */
    static User applyTwice(View send, String phone, String userId) throws Exception {
        send.performClick();
        // Sending is asynchronous, hence the wait for the confirmation toast.
        waitFor(() -> "升级申请已发出，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // Approving before the second send is what makes the backend refuse a repeat application.
        StubBackend.approveUpgrade(userId);
        // Clears toasts, so the next wait sees only what the second send produced.
        ShadowToast.reset();
        send.performClick();
        waitFor(() -> "不能重复申请成为行家或者前辈".equals(ShadowToast.getTextOfLatestToast()));
        return StubBackend.user(phone);
    }

    /** Picks the picture from 相册 for the slot as a document provider hands it: a stream, no path column. */
    static void pickFromGallery(Activity a, View slot, Bitmap picture) {
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(slot);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_Photo));
        Intent gallery = shadowOf(a).getNextStartedActivity();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The picture is compressed to PNG at quality 100, and its bytes are registered as the
        // content of the URI. Opening it gives a stream but no path column.
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://com.example.documents/document/picture");
        // The supplier makes a new stream each time the URI is opened, so the bytes can be read
        // more than once.
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The picture a slot shows. */
    static Bitmap shown(View slot) {
        // Assumes the slot is an ImageView showing a BitmapDrawable; any other view fails with a
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) slot).getDrawable()).getBitmap();
    }

    /** A gallery picture without a path fills slot one and shows slot two; a retake of slot one replaces it. */
    static void galleryPictureThenRetakeOfSlotOne(Activity a, View one, View two, View three) {
        pickFromGallery(a, one, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // Filling slot one must reveal slot two.
        assertEquals(View.VISIBLE, two.getVisibility());
        Bitmap retaken = photos(a, one)[0];
        // A camera retake must show the very bitmap taken, the same instance, in place of the
        // gallery picture.
        assertSame(retaken, shown(one));
        // Slot three stays hidden, because slot two is still empty.
        assertEquals(View.GONE, three.getVisibility());
    }

    @Test
    public void aGalleryPictureWithoutAPathFillsSlotOneAndARetakeReplacesIt() {
        QianBeiActivity a = Robolectric.buildActivity(QianBeiActivity.class).setup().get();
        galleryPictureThenRetakeOfSlotOne(a, a.iv_image1, a.iv_image2, a.iv_image3);
    }

    @Test
    public void applyAsQianBei() throws Exception {
        String userId = loggedIn(PHONE, "123456");
        QianBeiActivity a = Robolectric.buildActivity(QianBeiActivity.class).setup().get();
        a.et_name.setText("张三");
        a.et_mobile.setText(PHONE);
        a.et_email.setText("zhang@example.com");
        a.et_school.setText("多伦多大学");
        a.et_location.setText("多伦多");
        // Positions 2, 1, 2 and 0 give 加拿大, 研究生留学, 本科 and 商科, which the assertion below joins with
        // spaces.
        pick(a, a.rl_abroadCountry, 2);
        pick(a, a.rl_method, 1);
        pick(a, a.rl_diploms, 2);
        pick(a, a.rl_major, 0);
        assertEquals("加拿大 研究生留学 本科 商科", a.et_studyCounty.getText() + " " + a.et_studyMethod.getText()
                + " " + a.et_education.getText() + " " + a.et_field.getText());
        // Camera pictures for all three slots. Without them, sending stops at the 证件照片不完全 check.
        photos(a, a.iv_image1, a.iv_image2, a.iv_image3);

        User user = applyTwice(a.tv_save, PHONE, userId);
        // After approval the backend holds userType "2", together with the picked country and the
        // typed school.
        assertEquals("2 加拿大 多伦多大学", user.userType + " " + user.studyCountry + " " + user.school);
    }

    @Test
    public void loginAndFieldChecks() throws Exception {
        QianBeiActivity a = Robolectric.buildActivity(QianBeiActivity.class).setup().get();
        // Sending while logged out starts LoginActivity before any field is checked.
        a.tv_save.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        loggedIn(PHONE, "123456");
        a.tv_save.performClick();
        // With every field empty, the completeness check fails first.
        assertEquals("信息不完全", dialogText());
        a.et_name.setText("张三");
        // The phone has only 10 digits and the email has no @. Fixing one at a time shows the
        // order of the checks: phone, then email, then photos.
        a.et_mobile.setText("1380001800");
        a.et_email.setText("zhang.example.com");
        a.et_school.setText("多伦多大学");
        a.et_location.setText("多伦多");
        // et_field stays empty here, yet the format checks still run, so the completeness check
        // does not need it.
        a.et_studyCounty.setText("加拿大");
        a.et_studyMethod.setText("交换生");
        a.et_education.setText("本科");
        a.tv_save.performClick();
        assertEquals("手机号格式不正确", dialogText());
        a.et_mobile.setText(PHONE);
        a.tv_save.performClick();
        assertEquals("邮箱格式不正确", dialogText());
        a.et_email.setText("zhang@example.com");
        a.tv_save.performClick();
        assertEquals("证件照片不完全", dialogText());
    }
}
