/*
 * Checks the expert application form, borrowing QianBeiActivityTest's helpers for the double
 * submission and the photo-slot behaviour. filledIn fills every text field; tests then add
 * pictures to the three image slots with photos, and validation failures appear as dialog text.
 */
package com.example.jingjing.xiwanghaian.activity;

import static com.example.jingjing.xiwanghaian.activity.QianBeiActivityTest.applyTwice;
import static com.example.jingjing.xiwanghaian.activity.QianBeiActivityTest.galleryPictureThenRetakeOfSlotOne;
import static org.junit.Assert.assertEquals;

import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.User;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HangjiaActivityTest extends StubTestBase {

    /**
     * The form's phone and the login phone are the same number.
     */
    private static final String PHONE = "13800018011";

    private HangjiaActivity filledIn() {
        HangjiaActivity a = Robolectric.buildActivity(HangjiaActivity.class).setup().get();
        a.et_name.setText("李四");
        a.et_mobile.setText(PHONE);
        a.et_email.setText("li@example.com");
        a.et_country.setText("英国");
        a.et_location.setText("伦敦");
        a.et_fied.setText("签证");
        a.et_remark.setText("十年签证经验");
        return a;
    }

    @Test
    public void applyAsHangjia() throws Exception {
        String userId = loggedIn(PHONE, "123456");
        HangjiaActivity a = filledIn();
        photos(a, a.iv_image1, a.iv_image2, a.iv_image3);

        User user = applyTwice(a.tv_save, PHONE, userId);
        // After applying, the backend user carries userType 1 and the country and field typed into
        // the form.
        assertEquals("1 英国 签证", user.userType + " " + user.studyCountry + " " + user.field);
    }

    @Test
    public void aGalleryPictureWithoutAPathFillsSlotOneAndARetakeReplacesIt() {
        HangjiaActivity a = Robolectric.buildActivity(HangjiaActivity.class).setup().get();
        galleryPictureThenRetakeOfSlotOne(a, a.iv_image1, a.iv_image2, a.iv_image3);
    }

    @Test
    public void emptyFieldAndMissingPhoto() throws Exception {
        loggedIn(PHONE, "123456");
        HangjiaActivity a = filledIn();
        a.et_remark.setText("");
        a.tv_save.performClick();
        // One empty text field gives the incomplete-information dialog.
        assertEquals("信息不完整", dialogText());

        a.et_remark.setText("十年签证经验");
        photos(a, a.iv_image1, a.iv_image2);
        a.tv_save.performClick();
        // With all text present but only two of three photos, the photo message appears, so text
        // fields are checked first.
        assertEquals("证件照片不完全", dialogText());
    }
}
