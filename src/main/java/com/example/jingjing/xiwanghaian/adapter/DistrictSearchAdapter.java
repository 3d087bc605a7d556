/*
 * Backs the region drawer list. Each row shows a region name and a check icon, which is visible
 * only on the row whose position equals selectPosition. The selection lives here and is changed by
 * callers through setSelectPosition.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.CountryReginBean;

import java.util.List;

/**
 * 商品搜索的地区筛选抽屉：地区名和选中的对勾
 */

public class DistrictSearchAdapter extends BaseAdapter {

    private FragmentActivity context;
    private List<CountryReginBean.DataBean.RegionListBean> list;
    /**
     * The value -1 matches no row, so nothing is checked until a position is set.
     */
    private int selectPosition = -1;

    public DistrictSearchAdapter(FragmentActivity context, List<CountryReginBean.DataBean.RegionListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * This only stores the index. The caller must refresh the list, for example with
     * notifyDataSetChanged, for the check to move.
     */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_search_region, parent, false);
        }
        TextView tv_region = (TextView) convertView.findViewById(R.id.tv_search_region);
        ImageView iv_select = (ImageView) convertView.findViewById(R.id.iv_search_select);
        tv_region.setText(list.get(position).getRegionName());
        // Visibility is set on every call, so a recycled row never keeps a stale check.
        iv_select.setVisibility(position == selectPosition ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
