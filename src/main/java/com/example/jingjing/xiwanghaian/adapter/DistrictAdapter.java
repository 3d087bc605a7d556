/*
 * Reuses CountryRegionAdapter unchanged for district lists; the constructor only reorders its
 * arguments to match the parent's.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;

import com.example.jingjing.xiwanghaian.bean.CountryReginBean;

import java.util.List;

/**
 * 市/县列表：与国家、州/省列表同样的行和选中标记
 */

public class DistrictAdapter extends CountryRegionAdapter {

    public DistrictAdapter(Context context, List<CountryReginBean.DataBean.RegionListBean> list) {
        super(list, context);
    }
}
