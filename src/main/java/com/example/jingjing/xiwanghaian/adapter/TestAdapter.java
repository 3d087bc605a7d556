/*
 * Binds TestBean list entries to the shared product row by their title and image URL.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;

import com.example.jingjing.xiwanghaian.bean.TestBean;

import java.util.List;

/**
 * 产品列表（type 4）
 */
public class TestAdapter extends ProductListAdapter<TestBean.DataBean.ListBean> {

    /**
     * The base class keeps this list, and addAll grows it.
     */
    public TestAdapter(Context context, List<TestBean.DataBean.ListBean> list) {
        super(context, list);
    }

    @Override
    String getTitle(TestBean.DataBean.ListBean bean) {
        return bean.getTitle();
    }

    @Override
    String getImgUrl(TestBean.DataBean.ListBean bean) {
        return bean.getImgUrl();
    }
}
