/*
 * Walks the four house-publishing steps with Robolectric. Each step is built from the intent the
 * previous one started, and results are fed back by hand through shadowOf(...).receiveResult. The
 * stored house is then read back through post() and StubBackend. The first test also runs the
 * deposit dialog twice, first with no coins and then after coins() tops the user up. The second
 * test checks each step's first refusal. The third checks that the shared database row holds each
 * uploaded picture path once, and that passing the first step again reuses that row rather than
 * adding one.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.bean.HouseInfoBean;
import com.example.jingjing.xiwanghaian.stub.StubBackend;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import db.DBTools;



/**
 * Publishing a house: IssueActivity's 发布房源 → SubmitHouseActivity → AddressActivity → HousePersonInfoActivity →
 * FacilityActivity, the steps sharing the SQLite houseInfo row; publishing needs the 600-coin deposit.
 */
public class SubmitHouseActivityTest extends StubTestBase {

    @Test
    public void publishAHouseThroughTheFourStepsAndTheDeposit() throws Exception {
        String me = loggedIn("13800014041", "123456");
        IssueActivity issue = Robolectric.buildActivity(IssueActivity.class).setup().get();
        issue.findViewById(R.id.rl_renting).performClick();
        // Built from the intent IssueActivity started, so any extras it set reach
        // SubmitHouseActivity.
        SubmitHouseActivity pictures = Robolectric.buildActivity(SubmitHouseActivity.class,
                shadowOf(issue).getNextStartedActivity()).setup().get();

        // the camera cell → 从相册中选择 → the picker answers one picture, which is uploaded
        RecyclerView grid = (RecyclerView) pictures.findViewById(R.id.recyclerView_house);
        pickPicture(pictures, grid);
        type(pictures, R.id.et_house_title, "近地铁两居室");
        type(pictures, R.id.et_house_feature, "朝南");
        type(pictures, R.id.et_house_location, "洛杉矶市中心");
        type(pictures, R.id.et_house_transportation, "地铁5分钟");
        // next() fails the test with the latest dialog's text if the step opened nothing.
        Intent toAddress = next(pictures, R.id.btn_house_next);

        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, toAddress).setup().get();
        address.findViewById(R.id.rl_house_addr).performClick();
        // Answers the region picker with a display text plus country, state and district codes.
        // The district code 2358 comes back at the end as the house's cityId.
        shadowOf(address).receiveResult(shadowOf(address).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("result", "美国 加利福尼亚州 洛杉矶").putExtra("countryCode", "2356")
                        .putExtra("stateCode", "2357").putExtra("districtCode", "2358"));
        address.findViewById(R.id.rl_house_type).performClick();
        Intent toRooms = shadowOf(address).getNextStartedActivity();
        HouseTypeActivity rooms = Robolectric.buildActivity(HouseTypeActivity.class, toRooms).setup().get();
        rooms.findViewById(R.id.iv_bedroom_add).performClick();
        rooms.findViewById(R.id.iv_bedroom_add).performClick();
        rooms.findViewById(R.id.iv_bathroom_add).performClick();
        // The back arrow sets the result with the room counts. Passed on to AddressActivity, two
        // bedroom taps and one bathroom tap show as 2室1卫.
        rooms.findViewById(R.id.iv_back).performClick();
        shadowOf(address).receiveResult(toRooms, Activity.RESULT_OK, shadowOf(rooms).getResultIntent());
        assertEquals("2室1卫", text(address, R.id.tv_type));
        type(address, R.id.et_house_address, "100 Main St");
        type(address, R.id.et_house_school, "UCLA");
        type(address, R.id.et_house_price, "1800");
        ((RadioGroup) address.findViewById(R.id.rg_house_rentType)).getChildAt(1).performClick();
        ((RadioGroup) address.findViewById(R.id.rg_house_houseType)).getChildAt(0).performClick();
        Intent toPerson = next(address, R.id.btn_address_next);

        HousePersonInfoActivity person = Robolectric.buildActivity(HousePersonInfoActivity.class, toPerson).setup().get();
        type(person, R.id.et_house_contact, "王先生");
        type(person, R.id.et_house_mobile, "13800014049");
        type(person, R.id.et_house_emial, "wang@example.com");
        Intent toFacilities = next(person, R.id.btn_house_info_next);

        ActivityController<FacilityActivity> controller = Robolectric.buildActivity(FacilityActivity.class, toFacilities).setup();
        FacilityActivity facilities = controller.get();
        GridView choices = (GridView) facilities.findViewById(R.id.gridview_facility);
        // Grid positions start at 0, so positions 7 and 19 are stored as facility ids "8" and
        // "20", as checked at the end.
        choices.performItemClick(null, 7, 7);
        choices.performItemClick(null, 19, 19);
        // no deposit yet (18030) and no coins for it (13012): off to recharge
        Dialog deposit = publish(facilities);
        assertEquals("发布商品需要缴纳600海岸币", text(deposit, R.id.dialog_new_layout_title));
        assertEquals("(余额：0海岸币)", text(deposit, R.id.dialog_wealth));
        // Confirming with no coins ends in the recharge toast and a started RechargeActivity, with
        // nothing paid.
        deposit.findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> "海岸币不足,请充值!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RechargeActivity.class.getName(), shadowOf(facilities).getNextStartedActivity().getComponent().getClassName());

        // After coins(), the same dialog is shown again and confirming pays the deposit; the last
        // assertion expects the balance back at 0.
        coins(me, 300);
        publish(facilities).findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> "缴纳成功".equals(ShadowToast.getTextOfLatestToast()));
        // With the deposit paid, 发布 publishes without the dialog and finishes FacilityActivity
        // with RESULT_OK.
        facilities.findViewById(R.id.btn_facility).performClick();
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(facilities.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(facilities).getResultCode());

        // each step closes on the next one's result
        shadowOf(person).receiveResult(toFacilities, Activity.RESULT_OK, shadowOf(facilities).getResultIntent());
        assertTrue(person.isFinishing());
        shadowOf(address).receiveResult(toPerson, Activity.RESULT_OK, shadowOf(person).getResultIntent());
        assertTrue(address.isFinishing());
        shadowOf(pictures).receiveResult(toAddress, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        assertTrue(pictures.isFinishing());

        // The newest listing comes first on page 1 of the index.
        JsonObject listed = post("api/homestay/index", "page", "1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("近地铁两居室", listed.get("title").getAsString());
        JsonObject house = post("api/homestay/detail", "homestayId", listed.get("id").getAsString()).getAsJsonObject("data");
        assertEquals("100 Main St", house.get("address").getAsString());
        assertEquals("2358", house.get("cityId").getAsString());
        // rentTypeId "2" comes from the second rent-type radio button, child index 1.
        assertEquals("2", house.get("rentTypeId").getAsString());
        assertEquals("2", house.get("bedRoolNum").getAsString());
        assertEquals("1800", house.get("rentMoney").getAsString());
        assertEquals("王先生", house.get("contacts").getAsString());
        assertEquals("[\"8\",\"20\"]", house.get("facilityList").toString());
        assertTrue(house.getAsJsonArray("imageList").get(0).getAsString().contains("/uploads/"));
        // The deposit used up the user's whole balance.
        assertEquals(0, StubBackend.user("13800014041").coins);
    }

    @Test
    public void eachStepAsksForWhatIsMissing() throws Exception {
        loggedIn("13800014042", "123456");
        // Each step is built on its own, with no earlier step and no extras. Only the one field
        // typed is filled, so the refusal asserted is the first check that step makes.
        SubmitHouseActivity pictures = Robolectric.buildActivity(SubmitHouseActivity.class).setup().get();
        type(pictures, R.id.et_house_title, "没有图片");
        // A title alone is not enough: without a picture the refusal is 请选择图片.
        assertRefused(pictures, R.id.btn_house_next, "请选择图片");
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class).setup().get();
        type(address, R.id.et_house_price, "1800");
        assertRefused(address, R.id.btn_address_next, "请选择国家");
        HousePersonInfoActivity person = Robolectric.buildActivity(HousePersonInfoActivity.class).setup().get();
        type(person, R.id.et_house_mobile, "13800014049");
        assertRefused(person, R.id.btn_house_info_next, "请填写联系人");
        FacilityActivity facilities = Robolectric.buildActivity(FacilityActivity.class).setup().get();
        assertRefused(facilities, R.id.btn_facility, "请选择配套设施");
    }

    @Test
    public void theRowHoldsTheUploadedPicturesOfTheSelectionOnce() throws Exception {
        SubmitHouseActivity pictures = Robolectric.buildActivity(SubmitHouseActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) pictures.findViewById(R.id.recyclerView_house);
        pickPicture(pictures, grid);
        ImageItem second = new ImageItem();
        second.path = new File(pictures.getCacheDir(), "picked.png").getPath();
        ArrayList<ImageItem> kept = new ArrayList<>(Collections.singletonList(second));
        // A second picture is handed in as the picker's answer, with the request and result codes
        // written as literals.
        pictures.onActivityResult(100, 1004, new Intent().putExtra("extra_result_items", kept));
        // Three grid items: the two pictures plus the camera cell.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // The pause lets the uploads go out before the wait for StubBackend to have answered them.
        Thread.sleep(300);
        waitFor(StubBackend::answered);
        type(pictures, R.id.et_house_title, "两张图");
        type(pictures, R.id.et_house_feature, "朝南");
        type(pictures, R.id.et_house_location, "市中心");
        type(pictures, R.id.et_house_transportation, "地铁");
        // Row count before this selection reaches 下一步, so the rows it adds can be counted.
        int rows = DBTools.getInstance(pictures).queryData().size();

        // the first picture deleted in the preview: the row keeps the second one's path alone, once
        // its new upload is in (图片未上传完成 until then)
        deleteFirstPicture(pictures, grid, kept);
        // 下一步 is refused while the new upload is pending, so it is tapped until a next step
        // starts.
        waitFor(() -> {
            tap(pictures.findViewById(R.id.btn_house_next));
            return shadowOf(pictures).getNextStartedActivity() != null;
        });
        ArrayList<HouseInfoBean> saved = DBTools.getInstance(pictures).queryData();
        // The pattern allows no comma, so the saved filepaths hold exactly one path.
        assertTrue(saved.get(saved.size() - 1).getFilepaths().matches("[^,]+"));
        // back from AddressActivity and 下一步 again: the same row, not a second one
        next(pictures, R.id.btn_house_next);
        // Two passes through 下一步 added only one row between them.
        assertEquals(rows + 1, DBTools.getInstance(pictures).queryData().size());

        // an upload lost on the network holds the house back
        StubBackend.fail("api/image/upload", 0);
        // The upload that follows this deletion is made to fail, so it ends in 加载失败 and 下一步 stays
        // refused.
        deleteFirstPicture(pictures, grid, kept);
        waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertRefused(pictures, R.id.btn_house_next, "图片未上传完成");
    }

    /** Opens the grid's first picture in the preview, which hands back the pictures kept. */
    private static void deleteFirstPicture(SubmitHouseActivity pictures, RecyclerView grid, ArrayList<ImageItem> kept) {
        // Tapping a grid picture starts the preview for a result.
        tap(grid.getChildAt(0));
        // The preview's answer, code 1005 with the kept items, is delivered against the intent
        // that started it.
        shadowOf(pictures).receiveResult(shadowOf(pictures).getNextStartedActivityForResult().intent, 1005,
                new Intent().putExtra("extra_image_items", kept));
        // Clears the started intents so later checks see only what the next tap opens.
        shadowOf(pictures).clearNextStartedActivities();
    }

    /** Taps the step's 下一步, which saves the row and opens the next step; that step's intent. */
    private static Intent next(Activity step, int button) throws Exception {
        tap(step.findViewById(button));
        Intent next = shadowOf(step).getNextStartedActivity();
        // On failure the message is the latest dialog, which holds the step's refusal if it stayed
        // put.
        assertFalse(String.valueOf(ShadowDialog.getLatestDialog()), next == null);
        return next;
    }

    /** Taps 发布 and waits for the deposit dialog. */
    private static Dialog publish(FacilityActivity facilities) throws Exception {
        // The earlier dialog is kept so the wait ends only on a newly shown one. On the second
        // publish, the first deposit dialog would otherwise satisfy the wait at once.
        Dialog before = ShadowDialog.getLatestDialog();
        facilities.findViewById(R.id.btn_facility).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Taps the step's button, then expects the given dialog text and no started screen.
     */
    private static void assertRefused(Activity step, int button, String message) {
        tap(step.findViewById(button));
        assertEquals(message, dialogText());
        assertNull(shadowOf(step).getNextStartedActivity());
    }
}
