/*
 * Hosts the product search screen. A search fragment fills the frame first, and every search goes
 * through onSearch, whether it is typed into the box or picked in that fragment. onSearch then
 * swaps the frame for a tabbed result fragment. The activity passes itself to the search fragment
 * as its SearchWords callback, so the fragment hands words back instead of changing the frame
 * itself. The cancel text simply closes the screen.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.fargment.SearchFragment;
import com.example.jingjing.xiwanghaian.fargment.SearchTabPagerFragment;

import db.SearchHistory;

import java.util.Arrays;

/**
 * 商品搜索：先显示搜索页（热门词、最近搜索），搜索后换成结果页；
 * 右侧抽屉（地区列表和 重置/下一级/完成）由结果页使用
 */

public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchWords {
    @BindView(R.id.tv_search_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_search_navigation)
    TextView tv_navigation;//搜索框
    @BindView(R.id.ll_navigation)
    LinearLayout ll_navigation;
    @BindView(R.id.search_frame)
    FrameLayout search_frame;
    @BindView(R.id.lv_saerch_countryRegin)
    ListView listview;
    @BindView(R.id.tv_search_next)
    TextView tv_searchNext;
    @BindView(R.id.tv_search_reset)
    TextView tv_searchReset;
    @BindView(R.id.tv_search_done)
    TextView tv_searchDone;
    @BindView(R.id.layout_root_search)
    LinearLayout layoutRootSearch;

    @Override
    public int getContentLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        tv_cancel.setOnClickListener(this);
        tv_navigation.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search and is reported as consumed.
                // Any other action returns false, so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        SearchFragment searchFragment = new SearchFragment();
        // The callback is registered before the fragment is shown, so words picked there reach
        // onSearch.
        searchFragment.searchWords(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.search_frame, searchFragment).commit();
    }

    /**
     * 记下搜索词，收起键盘，用结果页替换当前页；分类名（R.array.sort）按分类查，其他按关键词搜
     */
    @Override
    public void onSearch(String word) {
        String key = word.trim();
        // Blank input is ignored. For example, "  " trims to "" and nothing on screen changes.
        if (key.equals("")) {
            return;
        }
        // The trimmed key, not the raw text, is echoed and saved to history, so " shoes " is
        // stored as "shoes".
        tv_navigation.setText(key);
        SearchHistory.getInstance(this).addSearch(key);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tv_navigation.getWindowToken(), 0);
        // After the keyboard is hidden, the root layout is asked to take focus, off the search
        // box.
        layoutRootSearch.requestFocus();
        // The first argument is 1 only when the key exactly matches a whole entry of R.array.sort,
        // case-sensitively; otherwise it is 0.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.search_frame, SearchTabPagerFragment.newInstance(
                        Arrays.asList(getResources().getStringArray(R.array.sort)).contains(key) ? 1 : 0, key)).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_cancel:
                finish();
                break;
        }
    }
}
