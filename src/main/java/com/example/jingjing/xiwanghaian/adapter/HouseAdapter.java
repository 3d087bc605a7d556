/*
 * Binds HouseBean list entries to the shared product row by supplying only their title and image
 * URL; loading, paging and view reuse all live in ProductListAdapter.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;

import com.example.jingjing.xiwanghaian.bean.HouseBean;

import java.util.List;

/**
 * 名家专栏（按国家）列表
 */
public class HouseAdapter extends ProductListAdapter<HouseBean.DataBean.ListBean> {

    /**
     * Takes the list before the context, the reverse order of the base constructor.
     */
    public HouseAdapter(List<HouseBean.DataBean.ListBean> list, Context context) {
        super(context, list);
    }

    @Override
    String getTitle(HouseBean.DataBean.ListBean bean) {
        return bean.getTitle();
    }

    @Override
    String getImgUrl(HouseBean.DataBean.ListBean bean) {
        return bean.getImgUrl();
    }
}
