/*
 * Runs SubmitGonglueActivity under Robolectric against StubBackend and reads the server's state
 * back through post() to check what the screen sent. The first test has a logged-in user with
 * MainActivity's Guides tab open publish a guide with text and two pictures. It then checks the
 * stored guide and that the feed picks it up. The second test covers the login redirect and the
 * two content checks, the screen's own and the server's.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;


/** Publishing a guide (SubmitGonglueActivity, opened by My guides' add button). */
public class SubmitGonglueActivityTest extends StubTestBase {

    @Test
    public void publishWithAPictureRefreshesTheFeed() throws Exception {
        String me = loggedIn("13800020031", "123456");
        MainActivity main = onTab(R.id.rb_main_gonglue);
        // Waits for the feed's first load to end with nothing to show, so the count checked at the
        // end comes from the refresh after publishing.
        waitFor(() -> "已经没有最新数据了".equals(ShadowToast.getTextOfLatestToast()));
        ListView feed = (ListView) main.findViewById(R.id.lv_gonglue_table);

        SubmitGonglueActivity submit = Robolectric.buildActivity(SubmitGonglueActivity.class).setup().get();
        assertEquals("发布攻略", text(submit, R.id.tv_title));
        type(submit, R.id.et_gongLue_content, "申请季时间表");

        // the camera cell → 从相册中选择 → the picker answers one picture
        RecyclerView pictures = (RecyclerView) submit.findViewById(R.id.recyclerView);
        pickPicture(submit, pictures);
        // a second one: publishing waits until the pictures chosen are uploaded
        ImageItem second = new ImageItem();
        // The second picture's path lies in the activity's cache directory. It is handed in
        // through onActivityResult, the way the picker's answer would arrive.
        second.path = new File(submit.getCacheDir(), "picked.png").getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(second);
        submit.onActivityResult(SubmitGonglueActivity.REQUEST_CODE_SELECT, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // Cleared so the next assertion reads only the toast of this tap.
        ShadowToast.reset();
        tap(submit.findViewById(R.id.tv_next));
        // While an upload is still pending, 下一步 is refused with 加载中 instead of publishing.
        assertEquals("加载中", ShadowToast.getTextOfLatestToast());
        // Each round clears the toasts and taps again. The loop ends on the first tap answered by
        // anything other than 加载中, which happens once the uploads are in.
        waitFor(() -> {
            ShadowToast.reset();
            tap(submit.findViewById(R.id.tv_next));
            return !"加载中".equals(ShadowToast.getTextOfLatestToast());
        });
        waitFor(submit::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // This user has published only this guide, so it is the first entry of their list.
        JsonObject guide = post("api/guide/myguide", "userId", me).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("申请季时间表", guide.get("content").getAsString());
        assertEquals(2, guide.getAsJsonArray("imagelist").size());
        // The second picture's entry holds the path the upload returned, under /uploads/.
        assertTrue(guide.getAsJsonArray("imagelist").get(1).getAsString().contains("/uploads/"));
        // One guide gives an adapter count of 3, because the feed's adapter counts two entries
        // besides the guides; in GonglueFragmentTest, 20 guides give 22.
        waitFor(() -> feed.getAdapter().getCount() == 3);
    }

    @Test
    public void loginAndEmptyContent() throws Exception {
        // Built while no user is logged in.
        SubmitGonglueActivity submit = Robolectric.buildActivity(SubmitGonglueActivity.class).setup().get();
        submit.findViewById(R.id.tv_next).performClick();
        // With no login, 下一步 opens LoginActivity before the content is looked at.
        assertEquals(LoginActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());

        loggedIn("13800020032", "123456");
        tap(submit.findViewById(R.id.tv_next));
        // After login, empty content is refused in a dialog before any request is sent.
        assertEquals("攻略内容不能为空", dialogText());
        // spaces alone pass the screen's check; the server refuses them
        type(submit, R.id.et_gongLue_content, "   ");
        tap(submit.findViewById(R.id.tv_next));
        waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
