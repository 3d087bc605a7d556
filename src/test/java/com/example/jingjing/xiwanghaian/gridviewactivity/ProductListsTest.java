/*
 * Opens the product list screens with Robolectric against StubBackend and checks their rows. It
 * covers HouseActivity's country tabs, including a quick tab switch in which the earlier tab's
 * answer must not replace the later one. It also covers the rows of ApartmentActivity and
 * TestActivity, whose tap opens DetailActivity on the product's page. Row views are read only
 * after the list is forced to lay out its items.
 */
package com.example.jingjing.xiwanghaian.gridviewactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.activity.DetailActivity;
import com.example.jingjing.xiwanghaian.stub.StubBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The product lists of api/product/index: houses by country, apartments and the type 4 list. */
public class ProductListsTest extends StubTestBase {

    private static String rowTitle(ListView list, int row) {
        // Robolectric lays out no list children on its own, so without this getChildAt would give
        // null.
        shadowOf(list).populateItems();
        return text(list.getChildAt(row), R.id.tv_product_title);
    }

    @Test
    public void countryTabsLoadTheirHouses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseActivity.class)
                .putExtra("type", 3).putExtra("title", "名家专栏");
        HouseActivity activity = Robolectric.buildActivity(HouseActivity.class, intent).setup().get();
        assertEquals("名家专栏", activity.tv_title.getText().toString());
        waitFor(() -> activity.listview.getCount() == 1);
        assertEquals("美国名校申请攻略", rowTitle(activity.listview, 0));

        activity.tabLayout.getTabAt(5).select();
        // Selecting tab 5 must reload the list with that country's houses only.
        waitFor(() -> activity.listview.getCount() == 1 && rowTitle(activity.listview, 0).equals("日本 语言学校入学"));

        // 乌干达, then 澳大利亚 before its answer: 澳大利亚's houses alone
        activity.tabLayout.getTabAt(1).select();
        activity.tabLayout.getTabAt(3).select();
        waitFor(() -> activity.listview.getCount() == 1 && rowTitle(activity.listview, 0).equals("澳洲八大 本科直录"));
        // After the later tab's row shows, the sleep and the wait let the earlier tab's answer
        // come back as well. The count must still be 1, so that answer was neither added nor
        // shown.
        Thread.sleep(300);
        waitFor(StubBackend::answered);
        assertEquals(1, activity.listview.getCount());
    }

    /** Taps a row and returns the page the DetailActivity it opens would load. */
    private static String openRow(Activity activity, ListView list, int row) {
        shadowOf(list).populateItems();
        // Clicks with the row's view, position and id, as a user tap would. The started intent is
        // then fed to a real DetailActivity, so the loaded address can be read from its WebView
        // shadow.
        list.performItemClick(list.getChildAt(row), row, row);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
        return shadowOf((WebView) detail.findViewById(R.id.detail_webView)).getLastLoadedUrl();
    }

    @Test
    public void apartmentAndTestRowsOpenTheirPage() throws Exception {
        ApartmentActivity apartments = Robolectric.buildActivity(ApartmentActivity.class).setup().get();
        waitFor(() -> apartments.listView.getCount() == 3);
        assertEquals("悉尼 CBD 学生公寓", rowTitle(apartments.listView, 1));
        // The page address ends with the product's id, which is 2 for the second row.
        assertEquals("https://www.api-host.example/detail/product.html?id=2", openRow(apartments, apartments.listView, 1));

        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        ListView list = (ListView) test.findViewById(R.id.list_item_test);
        waitFor(() -> list.getCount() == 1);
        assertEquals("留学行前清单", rowTitle(list, 0));
        assertEquals("https://www.api-host.example/detail/product.html?id=10", openRow(test, list, 0));
    }
}
