/*
 * Plugs apartment entries into the shared ProductListAdapter, which takes each row's title and
 * image URL from the two hooks below and handles everything else.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;

import com.example.jingjing.xiwanghaian.bean.ApartmentBean;

import java.util.List;

/**
 * 留学生公寓列表
 */
public class ApartmentAdapter extends ProductListAdapter<ApartmentBean.DataBean.ListBean> {

    public ApartmentAdapter(Context context, List<ApartmentBean.DataBean.ListBean> list) {
        super(context, list);
    }

    @Override
    String getTitle(ApartmentBean.DataBean.ListBean bean) {
        return bean.getTitle();
    }

    @Override
    String getImgUrl(ApartmentBean.DataBean.ListBean bean) {
        return bean.getImgUrl();
    }
}
