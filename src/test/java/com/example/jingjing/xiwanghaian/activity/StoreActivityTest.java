/*
 * Tests the store screen's paging: goods posts one item through api/goods/add for a seller and
 * returns its goodsId, the test publishes 21, and StoreActivity lists a header picture, a first
 * page of the 20 newest and a footer, then appends the 21st once scrolled to the end. Opening an
 * item and the search button are checked last.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoreActivityTest extends StubTestBase {

    /** Goods the seller published (name, value pairs as api/goods/add takes them); the goodsId. */
    static String goods(String userId, String... fields) throws Exception {
        // userId comes first, then the caller's name, value pairs, flattened into the vararg form
        // post takes.
        List<String> form = new ArrayList<>(Arrays.asList("userId", userId));
        form.addAll(Arrays.asList(fields));
        return post("api/goods/add", form.toArray(new String[0])).getAsJsonObject("data").get("goodsId").getAsString();
    }

    @Test
    public void browseGoodsPageByPageAndOpenOne() throws Exception {
        String seller = depositPaid(register("13800015001"));
        String first = null;
        for (int i = 1; i <= 21; i++) {
            String id = goods(seller, "title", "商品" + i, "goodsPrice", String.valueOf(i), "pricetype", "2",
                    "countryId", "2356", "provinceId", "2360", "cityId", "2361");
            // Only the first id, of 商品1, is kept; being oldest it lands last after paging.
            first = first == null ? id : first;
        }
        StoreActivity a = Robolectric.buildActivity(StoreActivity.class).setup().get();
        RecyclerView list = a.recycleView;
        waitFor(() -> list.getAdapter().getItemCount() == 22); // the picture, 20 goods, the footer
        assertEquals("海岸商城", a.tv_title.getText().toString());
        // Position 1 is the newest goods, since position 0 is the picture; pricetype 2 shows as
        // US$.
        assertEquals("商品21 美国 纽约州 纽约 US$ 21", text(list, 1, R.id.tv_store_summary) + " "
                + text(list, 1, R.id.tv_store_loaction) + " " + text(list, 1, R.id.tv_store_price));

        list.smoothScrollToPosition(21);
        // Idling five seconds lets the smooth scroll finish so the end is reached and the next
        // page is requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> list.getAdapter().getItemCount() == 23);
        // The one extra item lands at 21, just before the footer.
        assertEquals("商品1", text(list, 21, R.id.tv_store_summary));

        list.findViewHolderForAdapterPosition(21).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CommodityTableDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first, detail.getStringExtra("goodsId"));

        a.iv_search.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
