/*
 * Covers the album screen, XiangCeActivity, and the profile card, MessageActivity. The album's
 * picture slots are filled one by one from the camera or the gallery and uploaded to the user's
 * gallery on StubBackend. The card loads a user's profile and gallery from the backend. It shows
 * the logged-in user unless a "userId" extra names another, and an answer arriving after the card
 * is destroyed must leave its views alone.
 */
package com.example.jingjing.xiwanghaian.activity;

import static com.example.jingjing.xiwanghaian.activity.QianBeiActivityTest.pickFromGallery;
import static com.example.jingjing.xiwanghaian.activity.QianBeiActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The album (XiangCeActivity) and the profile card (MessageActivity) that shows it. */
public class AlbumAndCardTest extends StubTestBase {
    /**
     * One number serves every test; the reset before each test frees it to register again.
     */
    private static final String PHONE = "13800012031";

    @Test
    public void cameraPhotosFillTheSlotsOneByOneAndUpload() throws Exception {
        loggedIn(PHONE, "123456");
        XiangCeActivity a = Robolectric.buildActivity(XiangCeActivity.class).setup().get();
        int[] slots = {R.id.iv_xiangce_image_1, R.id.iv_xiangce_image_2, R.id.iv_xiangce_image_3};
        Bitmap[] photos = photos(a, a.findViewById(slots[0]), a.findViewById(slots[1]));
        // assertSame shows the slot holds the camera's own bitmap object.
        assertSame(photos[0], ((BitmapDrawable) a.<ImageView>findViewById(slots[0]).getDrawable()).getBitmap());
        assertSame(photos[1], ((BitmapDrawable) a.<ImageView>findViewById(slots[1]).getDrawable()).getBitmap());
        // Each filled slot reveals the next, so after two photos the third is visible and the
        // fourth still gone.
        assertEquals(View.VISIBLE, a.findViewById(slots[2]).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_xiangce_image_4).getVisibility());

        a.findViewById(R.id.tv_next).performClick();
        // The stored gallery and the toast both follow the backend's answer, so each is awaited.
        waitFor(() -> StubBackend.user(PHONE).gallery.size() == 2);
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLargeGalleryPictureWithoutAPathIsReadScaledDown() throws Exception {
        XiangCeActivity a = Robolectric.buildActivity(XiangCeActivity.class).setup().get();
        pickFromGallery(a, a.findViewById(R.id.iv_xiangce_image_1), Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888));
        Bitmap picture = shown(a.findViewById(R.id.iv_xiangce_image_1));
        // Both sides are divided by 4 here: 3000 x 2000 becomes 750 x 500.
        assertEquals("750x500", picture.getWidth() + "x" + picture.getHeight());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_xiangce_image_2).getVisibility());
    }

    @Test
    public void ownCardShowsProfileAndGallery() throws Exception {
        String userId = loggedIn(PHONE, "123456");
        post("api/user/updateItem", "userId", userId, "school", "北京大学");
        post("api/user/updateItem", "userId", userId, "sex", "1");
        // One stored gallery picture should give exactly one image child on the card.
        post("api/user/uploadGallery", "userId", userId, "gallery", "iVBORw0KGgo=");
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Profile and gallery come as separate answers, so the wait covers both.
        waitFor(() -> a.tv_nickName.getText().length() > 0 && a.imageGroup.getChildCount() == 1);
        assertEquals("未命名", a.tv_nickName.getText().toString());
        assertEquals("学校  北京大学", a.tv_school.getText().toString());
        assertEquals("性别  女", a.tv_sex.getText().toString());
        assertEquals("地区  未设置", a.tv_area.getText().toString());
        assertEquals("关注 0", a.tv_focus.getText().toString());
    }

    @Test
    public void galleryArrivingAfterTheCardClosedIsDropped() throws Exception {
        String userId = loggedIn(PHONE, "123456");
        post("api/user/uploadGallery", "userId", userId, "gallery", "iVBORw0KGgo=");
        // Taken only to start, so the loads the card begins are still unhandled when it is torn
        // down.
        ActivityController<MessageActivity> card = Robolectric.buildActivity(MessageActivity.class).create().start();
        LinearLayout gallery = card.get().imageGroup;
        // 回复已到，还没在主线程处理，名片就关了
        Thread.sleep(1000);
        card.stop().destroy();
        // Idling after destroy runs the late answer; the card must then add no image and show no
        // toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, gallery.getChildCount());
        assertNull(ShadowToast.getLatestToast());
    }

    /** As the experts list opens it: another user's card, with "userId". */
    @Test
    public void anotherUsersCard() throws Exception {
        loggedIn(PHONE, "123456");
        String other = user("13800012032", "前辈甲");
        post("api/user/uploadGallery", "userId", other, "gallery", "iVBORw0KGgo=");
        post("api/user/uploadGallery", "userId", other, "gallery", "iVBORw0KGgo=");
        // Another user's card, opened with the "userId" extra while a different user is logged in.
        Intent card = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("userId", other);
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class, card).setup().get();
        // Two uploads for that user make two image children.
        waitFor(() -> a.tv_nickName.getText().length() > 0 && a.imageGroup.getChildCount() == 2);
        assertEquals("前辈甲", a.tv_nickName.getText().toString());
        assertEquals("昵称  前辈甲", a.tv_name.getText().toString());
    }
}
