/*
 * Tests SearchActivity against goods seeded through the stub backend: threeGoods publishes three
 * items for a deposit-paid seller and keeps the dictionary's id. open waits until the hot-word
 * fragment shows its first word, results waits until the result grid holds an exact count, and tap
 * clicks a control and then waits for the grid to reach its expected count. The tests search by
 * words, sort by price, reopen the screen to check recent searches and a category hot word, narrow
 * results by country and province from the region drawer, and rebuild the hot-word fragment's
 * view.
 */
package com.example.jingjing.xiwanghaian.activity;

import static com.example.jingjing.xiwanghaian.activity.StoreActivityTest.goods;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;
import com.example.jingjing.xiwanghaian.bean.CountryReginBean.DataBean.RegionListBean;
import com.example.jingjing.xiwanghaian.stub.StubBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import db.SearchHistory;

public class SearchActivityTest extends StubTestBase {

    /**
     * Set by threeGoods; opening the dictionary from the results must pass this id on.
     */
    private String dictionary;

    /** Three goods: a dictionary in Los Angeles, a bike in New York, past papers in Toronto. */
    private void threeGoods() throws Exception {
        // Goods can only be published once the seller's deposit is paid.
        String seller = depositPaid(register("13800015011"));
        dictionary = goods(seller, "title", "雅思字典", "desc", "九成新", "goodsPrice", "30", "categoryId", "1",
                "countryId", "2356", "provinceId", "2357", "cityId", "2358");
        goods(seller, "title", "自行车", "desc", "送车锁", "goodsPrice", "80", "categoryId", "10",
                "countryId", "2356", "provinceId", "2360", "cityId", "2361");
        goods(seller, "title", "雅思真题", "desc", "剑桥系列", "goodsPrice", "50", "categoryId", "1",
                "countryId", "1780", "provinceId", "1781", "cityId", "1782");
    }

    private static SearchActivity open() throws Exception {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // text1 is the first hot word; once it exists the hot-word fragment has its view.
        waitFor(() -> a.findViewById(R.id.text1) != null);
        return a;
    }

    private static RecyclerView results(SearchActivity a, int count) throws Exception {
        // The grid may not exist before the first search, so each poll checks it is there before
        // comparing its count.
        waitFor(() -> a.findViewById(R.id.Top_recyclerview) != null
                && ((RecyclerView) a.findViewById(R.id.Top_recyclerview)).getAdapter().getItemCount() == count);
        return (RecyclerView) a.findViewById(R.id.Top_recyclerview);
    }

    /** The titles of the result grid, in order. */
    private static String titles(RecyclerView grid) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Titles are joined by single spaces, so two results read as "A B" in grid order.
            all.append(i == 0 ? "" : " ").append(text(grid, i, R.id.tv_store_summary));
        }
        return all.toString();
    }

    private static void tap(SearchActivity a, int id, int count) throws Exception {
        a.findViewById(id).performClick();
        results(a, count);
    }

    @Test
    public void searchByWordSortByPriceAndOpenAResult() throws Exception {
        threeGoods();
        SearchActivity a = open();
        assertEquals("雅思字典", text(a, R.id.text1));
        a.tv_navigation.setText("雅思 ");
        // The query "雅思 " with its trailing space still finds the two titles containing 雅思.
        a.tv_navigation.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView grid = results(a, 2);
        // Unsorted, the later-published of the two comes first.
        assertEquals("雅思真题 雅思字典", titles(grid));
        assertEquals("加拿大 安大略省 多伦多 ¥50", text(grid, 0, R.id.tv_store_loaction) + " " + text(grid, 0, R.id.tv_store_price));
        // The first price tap orders 50 before 30, highest first, which matches the unsorted order
        // here.
        tap(a, R.id.ll_search_price, 2);
        assertEquals("雅思真题 雅思字典", titles(grid));
        // The second tap reverses it, lowest first.
        tap(a, R.id.ll_search_price, 2);
        assertEquals("雅思字典 雅思真题", titles(grid));

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CommodityTableDetialActivity.class.getName(), detail.getComponent().getClassName());
        // After the second tap row 0 is the 30-priced dictionary, and its id reaches the detail
        // screen under "goodsId".
        assertEquals(dictionary, detail.getStringExtra("goodsId"));

        // 下次打开：最近搜索里有它；点分类名的热门词按分类列出
        SearchActivity again = open();
        RecyclerView recent = (RecyclerView) again.findViewById(R.id.recyclerview);
        // The word searched above is the most recent search on the next open.
        assertEquals("雅思", text(recent, 0, R.id.tv_recent_search));
        again.findViewById(R.id.text5).performClick(); // 二手书
        assertEquals("雅思真题 雅思字典", titles(results(again, 2)));
        // Tapping a category hot word searches by it and records it as the newest entry in
        // SearchHistory.
        assertEquals("二手书", SearchHistory.getInstance(again).getRecentSearches().get(0));
    }

    @Test
    public void filterByRegionFromTheDrawer() throws Exception {
        threeGoods();
        SearchActivity a = open();
        // Space-separated words match any of them: the two 雅思 items plus the bike give three.
        a.tv_navigation.setText("雅思 自行车");
        a.tv_navigation.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        results(a, 3);
        ListView regions = a.listview;

        a.findViewById(R.id.ll_serach_area).performClick();
        // The drawer shows a loading toast while regions are fetched.
        assertEquals("正在加载中", ShadowToast.getTextOfLatestToast());
        // The top level lists eight entries.
        waitFor(() -> regions.getAdapter() != null && regions.getAdapter().getCount() == 8);
        // Opening the drawer also empties the result grid until a choice is applied.
        results(a, 0);
        pick(regions, 1, "美国");
        a.tv_searchNext.performClick();
        // Next steps into the chosen country, which has two provinces here.
        waitFor(() -> regions.getAdapter().getCount() == 2);
        pick(regions, 0, "加利福尼亚州");
        // Applying a province leaves only the goods in it.
        tap(a, R.id.tv_search_done, 1);
        assertEquals("雅思字典", titles((RecyclerView) a.findViewById(R.id.Top_recyclerview)));

        // 再选一个国家：价格排序只带这个国家，不再带上次的州
        a.findViewById(R.id.ll_serach_area).performClick();
        waitFor(() -> regions.getAdapter().getCount() == 8);
        pick(regions, 1, "美国");
        a.tv_searchNext.performClick();
        waitFor(() -> regions.getAdapter().getCount() == 2);
        // Reset returns to the country level; the province picked before must not carry into the
        // next filter or the price sort after it.
        a.tv_searchReset.performClick();
        waitFor(() -> regions.getAdapter().getCount() == 8);
        pick(regions, 3, "加拿大");
        tap(a, R.id.tv_search_done, 1);
        tap(a, R.id.ll_search_price, 1);
        assertEquals("雅思真题", titles((RecyclerView) a.findViewById(R.id.Top_recyclerview)));

        // 同一级里改选：先点美国又点加拿大，按加拿大筛
        ListAdapter shown = regions.getAdapter();
        a.findViewById(R.id.ll_serach_area).performClick();
        waitFor(() -> regions.getAdapter() != shown);
        pick(regions, 1, "美国");
        // Two picks on one level keep only the last.
        pick(regions, 3, "加拿大");
        tap(a, R.id.tv_search_done, 1);
        RecyclerView grid = (RecyclerView) a.findViewById(R.id.Top_recyclerview);
        assertEquals("雅思真题", titles(grid));

        // 综合：清空的结果不再显示（断网时也不留旧的一行）
        StubBackend.fail("api/goods/search", 0);
        a.findViewById(R.id.ll_search_composite).performClick();
        waitFor(() -> grid.getChildCount() == 0);
    }

    @Test
    public void theHotWordsWorkWhenTheirViewIsMadeAgain() throws Exception {
        SearchActivity a = open();
        FragmentManager fragments = a.getSupportFragmentManager();
        Fragment words = fragments.findFragmentById(R.id.search_frame);
        // Detaching and reattaching rebuilds the fragment's view, so its hot words must be bound
        // again to the new views.
        fragments.beginTransaction().detach(words).commitNow();
        fragments.beginTransaction().attach(words).commitNow();
        waitFor(() -> a.findViewById(R.id.text1) != null);
        assertEquals("雅思字典", text(a, R.id.text1));
        a.findViewById(R.id.text5).performClick();
        // A hot word tap puts its text in the search box.
        assertEquals("二手书", a.tv_navigation.getText().toString());
    }

    private static void pick(ListView regions, int position, String name) {
        assertEquals(name, ((RegionListBean) regions.getAdapter().getItem(position)).getRegionName());
        // Positions are fixed numbers, so the name check guards against the region list changing
        // order.
        regions.performItemClick(regions.getAdapter().getView(position, null, regions), position, position);
    }
}
