/*
 * Drives HomestayDetailActivity in Robolectric against the stub backend. Each test publishes its
 * data through the backend's endpoints, opens the screen with an Intent via open, and waits for
 * the asynchronous load. It then checks the views and the Intents the screen starts. The "type"
 * extra chooses the layout: null gives a homestay, and "dormitory" gives a student apartment read
 * from the stub's own data by id. Started activities are taken one at a time from the shadow's
 * queue, so each click is checked before the next one is made.
 */
package com.example.jingjing.xiwanghaian.activity;

import static com.example.jingjing.xiwanghaian.activity.Houses.publish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.bean.FacilityBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A homestay's or a student apartment's page (HomestayDetailActivity), opened from the lists with "homestayId". */
public class HomestayDetailActivityTest extends StubTestBase {

    @Test
    public void homestayFieldsFacilitiesCallAndShare() throws Exception {
        // Five facility ids are published. The summary row shows only four icons while the
        // facility page lists all five, so one homestay checks both the cut-off and the full list.
        String id = publish(depositPaid(register("13800014021")), "title", "海边 Homestay", "rentMoney", "800", "mobile", "13800014029",
                "rentTypeId", "1", "houseType", "2", "bedRoolNum", "2", "parlourNum", "1", "bathRoomNum", "1", "partNum", "0",
                "facilityList", "1", "facilityList", "8", "facilityList", "9", "facilityList", "16", "facilityList", "20");
        HomestayDetailActivity screen = open(id, null);
        TextView title = (TextView) screen.findViewById(R.id.tv_homestay_detial_title);
        // The title is set only once the detail request returns, so the later assertions wait on
        // it rather than on the activity's creation.
        waitFor(() -> "海边 Homestay".equals(title.getText().toString()));
        assertEquals("Homestay详情", text(screen, R.id.tv_homestay_title));
        // Each published field lands in one segment: bedRoolNum 2 gives "2室", parlourNum 1 gives
        // "1厅" and bathRoomNum 1 gives "1卫". These follow the segments for rentTypeId 1 and
        // houseType 2.
        assertEquals("整租|别墅|2室|1厅|1卫", text(screen, R.id.tv_house_rentInfo));
        // rentMoney "800" is shown as "¥800/月".
        assertEquals("¥800/月", text(screen, R.id.tv_homestay_rentMoney));
        // the first four facilities, by their ids from 1
        ViewGroup icons = (ViewGroup) screen.findViewById(R.id.ll_homestay_facility);
        assertEquals(4, icons.getChildCount());
        assertEquals(R.mipmap.homestay_icon_xiyiji, icon(icons.getChildAt(0)));
        assertEquals(R.mipmap.homestay_icon_zixingche, icon(icons.getChildAt(3)));

        screen.findViewById(R.id.tv_homestay_more).performClick();
        // The started Intent is replayed into a real FacilityDetailActivity so its grid can be
        // read. Its adapter items are FacilityBean objects in the published order.
        FacilityDetailActivity all = Robolectric.buildActivity(FacilityDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) all.findViewById(R.id.gridview_facility_detial);
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("Wi-fi", ((FacilityBean) grid.getAdapter().getItem(1)).name);
        assertEquals("宠物", ((FacilityBean) grid.getAdapter().getItem(4)).name);

        // The call button dials the published "mobile", not the number the owner registered with.
        screen.findViewById(R.id.tv_house_call).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800014029", dial.getDataString());

        screen.findViewById(R.id.homestay_detial_share).performClick();
        // Sharing starts a chooser, which wraps the actual send Intent in its EXTRA_INTENT. That
        // Intent's text must carry the homestay's id.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("sharehomestayxiangqing.html?id=" + id));
    }

    @Test
    public void commentsPageAndACommentNeedsTextAndLogin() throws Exception {
        String owner = depositPaid(register("13800014022"));
        String id = publish(owner, "title", "评论 Homestay", "rentMoney", "800");
        // Twenty comments fill the first page exactly, so the request behind "more" returns
        // nothing and the button switches to its end-of-list text.
        for (int i = 1; i <= 20; i++) {
            post("api/goods/comment", "type", "2", "goodsId", id, "userId", owner, "content", "留言 " + i);
        }
        HomestayDetailActivity screen = open(id, null);
        ListView comments = (ListView) screen.findViewById(R.id.listView_HomestayDetail);
        waitFor(() -> rows(comments) == 20);
        TextView more = (TextView) screen.findViewById(R.id.btn_loading);
        more.performClick();
        waitFor(() -> "已经到底部了".equals(more.getText().toString()));
        assertEquals("留言(20)", text(screen, R.id.tv_homestay_commentNum));

        // Opening the comment bar, then sending empty text, then sending text while logged out
        // checks that both refusals come in that order before any request.
        screen.findViewById(R.id.rl_house_message).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_house_comment).getVisibility());
        screen.findViewById(R.id.btn_house_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_house_comment, "离学校近吗？");
        screen.findViewById(R.id.btn_house_send).performClick();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());

        // The login made after the screen opened is picked up by the send button at click time.
        loggedIn("13800014023", "123456");
        screen.findViewById(R.id.btn_house_send).performClick();
        // The new comment comes first and the count stays at 20, because the list is reloaded
        // rather than appended to.
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()) && rows(comments) == 20);
        assertEquals("离学校近吗？", text(row(comments, 0), R.id.tv_commodity_content));
        // the list starts again from page 1: "more" brings page 2
        more.performClick();
        waitFor(() -> rows(comments) == 21);
    }

    @Test
    public void apartmentShowsItsCoverAndVideo() throws Exception {
        // Id "1" with type "dormitory" is read from the stub's apartment data, so nothing is
        // published first.
        HomestayDetailActivity screen = open("1", "dormitory");
        TextView title = (TextView) screen.findViewById(R.id.tv_homestay_detial_title);
        waitFor(() -> "UCLA 学生公寓 单人间".equals(title.getText().toString()));
        assertEquals("留学生公寓详情", text(screen, R.id.tv_homestay_title));
        // The owner's block is hidden for apartments.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_dormitory_userInfo).getVisibility());
        ViewGroup icons = (ViewGroup) screen.findViewById(R.id.ll_homestay_facility);
        assertEquals(R.mipmap.homestay_icon_wifi, icon(icons.getChildAt(1)));

        // Lets work posted to the main looper run, so the pager has its first page before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) screen.findViewById(R.id.homestay_viewpager)).getChildAt(0).performClick();
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(X5WebActivity.class.getName(), video.getComponent().getClassName());
        // Clicking the cover page opens the apartment's video in X5WebActivity, passed as the
        // "url" extra.
        assertEquals("https://www.seaside-homes.example/video/apartment1.mp4", video.getStringExtra("url"));
    }

    /**
     * Opens the detail screen with the same extras the lists use; a null type means a homestay.
     */
    private static HomestayDetailActivity open(String id, String type) {
        return Robolectric.buildActivity(HomestayDetailActivity.class,
                new Intent().putExtra("homestayId", id).putExtra("type", type)).setup().get();
    }

    /**
     * Reads the resource id the icon's drawable was created from, through Robolectric's shadow, so
     * icons are compared by resource rather than by pixels.
     */
    private static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }
}
