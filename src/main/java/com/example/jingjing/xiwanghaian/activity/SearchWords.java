/*
 * Callback through which picked or typed search words reach the host.
 */
package com.example.jingjing.xiwanghaian.activity;

/**
 * 搜索词回调：点热门词、最近搜索或在搜索框里搜索时，把词交给宿主去搜
 */

public interface SearchWords {
    void onSearch(String word);
}
