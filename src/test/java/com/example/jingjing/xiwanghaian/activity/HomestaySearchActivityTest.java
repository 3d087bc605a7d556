/*
 * Tests the housing search in two steps. HomestaySearchActivity collects a region, a school and a
 * price range, and starts HomestaySearchResultActivity with them as extras. Each test replays that
 * Intent into a real result screen, which queries the stub backend and pages its list. The "type"
 * extra given to the filter screen ("1" or "2") comes back as "searchType". It decides whether a
 * result row opens the detail as an apartment.
 */
package com.example.jingjing.xiwanghaian.activity;

import static com.example.jingjing.xiwanghaian.activity.Houses.publish;
import static com.example.jingjing.xiwanghaian.activity.Houses.reusedRowPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.stub.StubBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The homestay / apartment filter (HomestaySearchActivity) and its results (HomestaySearchResultActivity). */
public class HomestaySearchActivityTest extends StubTestBase {

    @Test
    public void regionSchoolAndPriceFindAHomestay() throws Exception {
        String owner = depositPaid(register("13800014011"));
        // Only this homestay matches all three filters. The one priced 3000 falls outside 500 to
        // 1000, and the one with countryId 757 lies outside the chosen region.
        String wanted = publish(owner, "title", "洛杉矶 Homestay", "rentMoney", "800", "school", "UCLA",
                "countryId", "2356", "provinceId", "2357", "cityId", "2358");
        publish(owner, "title", "太贵", "rentMoney", "3000", "school", "UCLA", "countryId", "2356", "provinceId", "2357", "cityId", "2358");
        publish(owner, "title", "悉尼 Homestay", "rentMoney", "800", "school", "UCLA", "countryId", "757");
        HomestaySearchActivity screen = Robolectric.buildActivity(HomestaySearchActivity.class,
                new Intent().putExtra("type", "1")).setup().get();

        screen.findViewById(R.id.rl_homestay_country).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(CountryReginActivity.class.getName(), picker.getComponent().getClassName());
        // The region picker is answered directly with receiveResult. Its districtCode becomes the
        // search's cityId, as checked below.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", "美国 加利福尼亚州 洛杉矶")
                .putExtra("countryCode", "2356").putExtra("stateCode", "2357").putExtra("districtCode", "2358"));
        assertEquals("美国 加利福尼亚州 洛杉矶", text(screen, R.id.tv_homestay_area));
        type(screen, R.id.et_homestay_school, "UCLA");
        type(screen, R.id.et_Homestay_priceStart, "500");
        type(screen, R.id.et_homestay_priceEnd, "1000");
        screen.findViewById(R.id.btn_homestay_search).performClick();
        Intent results = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomestaySearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("2358", results.getStringExtra("cityId"));
        // searchType echoes the "type" extra the filter screen was opened with.
        assertEquals("1", results.getStringExtra("searchType"));

        HomestaySearchResultActivity found = Robolectric.buildActivity(HomestaySearchResultActivity.class, results).setup().get();
        ListView list = (ListView) found.findViewById(R.id.listview_homestay_search);
        waitFor(() -> rows(list) == 1);
        assertEquals("洛杉矶 Homestay", text(row(list, 0), R.id.tv_homestay_result_title));
        row(list, 0).performClick();
        Intent detail = shadowOf(found).getNextStartedActivity();
        assertEquals(wanted, detail.getStringExtra("homestayId"));
        // A homestay result opens the detail without a type, which the detail screen shows as a
        // homestay.
        assertNull(detail.getStringExtra("type"));
    }

    @Test
    public void noFilterIsRefusedAndApartmentsOpenAsApartments() throws Exception {
        HomestaySearchActivity screen = Robolectric.buildActivity(HomestaySearchActivity.class,
                new Intent().putExtra("type", "2")).setup().get();
        // With no field filled, the search is refused in a dialog and nothing is started.
        screen.findViewById(R.id.btn_homestay_search).performClick();
        assertEquals("请选择筛选条件", dialogText());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A school alone is enough of a filter to search.
        type(screen, R.id.et_homestay_school, "悉尼大学");
        screen.findViewById(R.id.btn_homestay_search).performClick();
        HomestaySearchResultActivity found = Robolectric.buildActivity(HomestaySearchResultActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ListView list = (ListView) found.findViewById(R.id.listview_homestay_search);
        waitFor(() -> rows(list) == 1);
        row(list, 0).performClick();
        Intent detail = shadowOf(found).getNextStartedActivity();
        // This search finds the stub's apartment with id "2". Its row passes "dormitory", so the
        // detail opens as an apartment.
        assertEquals("2", detail.getStringExtra("homestayId"));
        assertEquals("dormitory", detail.getStringExtra("type"));
    }

    @Test
    public void loadMoreAndRefreshAskForTheirPage() throws Exception {
        // Twenty-one homestays make one full page of 20 and a second page holding one.
        publishTwentyOne();
        HomestaySearchResultActivity found = Robolectric.buildActivity(HomestaySearchResultActivity.class,
                new Intent().putExtra("school", "MIT").putExtra("searchType", "1")).setup().get();
        ListView list = (ListView) found.findViewById(R.id.listview_homestay_search);
        waitFor(() -> rows(list) == 20);
        // a result without a picture shows the blank one in a reused row
        assertEquals(R.mipmap.blankpic, reusedRowPicture(list, R.id.iv_homestay_result_cover, 1));

        // page 2 lost on the network is asked for again once it is back (the same homestays published again)
        StubBackend.fail("api/homestay/search", 0);
        found.findViewById(R.id.xlistview_footer_content).performClick();
        // Runs the main-looper tasks due within the next two seconds, so any delayed loading
        // posted by the footer tap gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        StubBackend.reset();
        publishTwentyOne();
        found.findViewById(R.id.xlistview_footer_content).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The retry asks for page 2 again rather than skipping it, so the one extra homestay
        // appears: 20 + 1 = 21 rows.
        waitFor(() -> rows(list) == 21);

        // Refreshing replaces the list with page 1 only, so the count drops back from 21 to 20.
        pullToRefresh(list);
        waitFor(() -> rows(list) == 20);
    }

    /**
     * Registers an owner and publishes 21 homestays, all with school "MIT", which is the filter
     * the result screen is opened with.
     */
    private static void publishTwentyOne() throws Exception {
        String owner = depositPaid(register("13800014012"));
        for (int i = 1; i <= 21; i++) {
            publish(owner, "title", "MIT " + i, "rentMoney", "900", "school", "MIT");
        }
    }
}
