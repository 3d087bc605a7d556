/*
 * Tests publishing goods from SubmitCommodityActivity, opened through the publish hub. fill types
 * the text fields, and payDeposit submits, waits for the deposit dialog the backend's refusal
 * brings up, reads its title and balance, and confirms it. The tests cover a full publish with
 * category, region, currency and picture chosen after paying a 600-coin deposit; field checks and
 * a deposit the balance cannot cover; and two pictures picked while the first upload is still
 * running, which must each be stored once.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;


public class SubmitCommodityActivityTest extends StubTestBase {

    /**
     * Used both to log in and as the contact number.
     */
    private static final String PHONE = "13800015031";

    /** The publish screen, opened from the publish hub's goods entry. */
    private static SubmitCommodityActivity open() {
        IssueActivity hub = Robolectric.buildActivity(IssueActivity.class).setup().get();
        hub.rl_issueCommodity.performClick();
        return Robolectric.buildActivity(SubmitCommodityActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    private static void fill(SubmitCommodityActivity a, String mobile) {
        a.et_title.setText("电饭煲");
        a.et_des.setText("九成新，送蒸笼");
        a.et_address.setText("Orchard Road 1");
        a.et_contact.setText("李四");
        a.et_mobile.setText(mobile);
        // 45 is the price later read back from the listing.
        a.et_price.setText("45");
    }

    /** Submits; the deposit dialog that the refusal 20088 brings up, its offer confirmed. */
    private static String payDeposit(SubmitCommodityActivity a) throws Exception {
        a.btn_submit.performClick();
        // The dialog follows a round trip to the backend, so it is polled for.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String offer = text(dialog, R.id.dialog_new_layout_title) + " " + text(dialog, R.id.dialog_wealth);
        dialog.findViewById(R.id.dialog_positive).performClick();
        return offer;
    }

    @Test
    public void publishGoodsAfterPayingTheDeposit() throws Exception {
        String userId = loggedIn(PHONE, "123456");
        // Coins are topped up so the balance covers the deposit; paying below brings it to exactly
        // 0.
        coins(userId, 300);
        SubmitCommodityActivity a = open();
        fill(a, PHONE);
        a.et_wechact.setText("li4");

        a.rl_sort.performClick();
        Intent toSort = shadowOf(a).getNextStartedActivity();
        SortActivity sort = Robolectric.buildActivity(SortActivity.class, toSort).setup().get();
        // Row 1 of the sort list gives 电器, which the listing stores as categoryId 3.
        sort.listview.performItemClick(null, 1, 1);
        sort.tv_next.performClick();
        shadowOf(a).receiveResult(toSort, Activity.RESULT_OK, shadowOf(sort).getResultIntent());
        a.rl_country.performClick();
        Intent toArea = shadowOf(a).getNextStartedActivity();
        CountryReginActivity area = Robolectric.buildActivity(CountryReginActivity.class, toArea).setup().get();
        waitFor(() -> area.listview.getAdapter() != null);
        // A real row view is passed for position 6, which shows as 新加坡.
        area.listview.performItemClick(area.listview.getAdapter().getView(6, null, area.listview), 6, 6);
        area.tv_next.performClick();
        shadowOf(a).receiveResult(toArea, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        assertEquals("电器 新加坡", a.tv_sort.getText() + " " + a.tv_area.getText());
        // Spinner index 2 is the US$ choice; the listing stores pricetype 2.
        a.spinner.setSelection(2); // US$ 美元

        RecyclerView pictures = (RecyclerView) a.findViewById(R.id.recyclerView);
        pickPicture(a, pictures); // uploaded: the picture beside the add cell

        // The dialog names the 600-coin deposit and the balance.
        assertEquals("发布商品需要缴纳600海岸币 (余额：600海岸币)", payDeposit(a));
        waitFor(() -> "缴纳成功".equals(ShadowToast.getTextOfLatestToast()));
        // Paying takes the whole 600, leaving no coins.
        assertEquals(0, StubBackend.user(PHONE).coins);
        // Once the deposit is paid the same submit succeeds and closes the screen.
        a.btn_submit.performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        JsonObject listed = post("api/goods/index", "page", "1").getAsJsonArray("data").get(0).getAsJsonObject();
        // The newest listing carries the typed title and price, the chosen currency, category and
        // country, and one picture.
        assertEquals("电饭煲 45 2 3 新加坡 1", listed.get("title").getAsString() + " " + listed.get("goodsPrice").getAsString()
                + " " + listed.get("pricetype").getAsString() + " " + listed.get("categoryId").getAsString()
                + " " + listed.get("countryName").getAsString() + " " + listed.getAsJsonArray("imgList").size());
    }

    @Test
    public void fieldChecksAndADepositShortOfCoins() throws Exception {
        loggedIn("13800015032", "123456");
        SubmitCommodityActivity a = open();
        // With nothing filled in, the submit is refused in a dialog.
        tap(a.btn_submit);
        assertEquals("信息不完全", dialogText());
        fill(a, "1380001503");
        a.rl_sort.performClick();
        // The sort screen is skipped: a result intent with a "sort" extra is delivered directly.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("sort", "文具"));
        tap(a.btn_submit);
        // A ten-digit mobile is refused once the other fields pass.
        assertEquals("手机号格式不正确", dialogText());

        a.et_mobile.setText("13800015032");
        assertEquals("发布商品需要缴纳600海岸币 (余额：0海岸币)", payDeposit(a));
        // With 0 coins the confirm leads to a shortage toast and RechargeActivity, and nothing is
        // listed.
        waitFor(() -> "海岸币不足,请充值!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, post("api/goods/index").getAsJsonArray("data").size());

        StubBackend.fail("api/goods/add", 0); // 断网：提交失败，页面和填好的内容都还在
        tap(a.btn_submit);
        waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed submit leaves the screen open with the typed title kept.
        assertFalse(a.isFinishing());
        assertEquals("电饭煲", a.et_title.getText().toString());
    }

    @Test
    public void aPicturePickedWhileTheFirstUploadsIsSentOnce() throws Exception {
        depositPaid(loggedIn("13800015033", "123456"));
        SubmitCommodityActivity a = open();
        fill(a, "13800015033");
        a.rl_sort.performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("sort", "文具"));
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(new ImageItem());
        // A real PNG is written at the picked path so the upload has a file to read.
        picked.get(0).path = new File(a.getCacheDir(), "desk.png").getPath();
        try (FileOutputStream out = new FileOutputStream(picked.get(0).path)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView pictures = (RecyclerView) a.findViewById(R.id.recyclerView);
        // Idle so the picture grid lays out its add cell as child 0.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2; i++) { // the second picked before the first one's upload has answered
            pictures.getChildAt(0).performClick();
            ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.selectdialog_list)).performItemClick(null, 1, 1);
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 1004,
                    new Intent().putExtra("extra_result_items", picked));
        }
        // Three items: two pictures and the add cell.
        waitFor(() -> pictures.getAdapter().getItemCount() == 3);
        // The pause gives any repeated upload time to start before the wait for the backend to
        // have answered every call.
        Thread.sleep(500);
        waitFor(StubBackend::answered);
        tap(a.btn_submit);
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Two pictures were picked, so exactly two images are listed; an upload sent twice would
        // raise the count.
        assertEquals(2, post("api/goods/index", "page", "1").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("imgList").size());
    }
}
