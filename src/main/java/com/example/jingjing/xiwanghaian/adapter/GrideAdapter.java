/*
 * Builds the home grid cells from a list of maps, one map per cell. It reuses recycled cell views
 * and rewrites both the icon and the label each time.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;

import java.util.List;
import java.util.Map;

/**
 * 首页六宫格：每项的 "Image" 是图标资源 id，"Name" 是图标下的文字。
 */
public class GrideAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, Object>> list;

    public GrideAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Cells are recycled, but the two child views are looked up again on every call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gridview_home, viewGroup, false);
        }
        Map<String, Object> map = list.get(position);
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_grid_image);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_grid_name);
        // The casts require "Image" to hold an Integer and "Name" to hold a String. A missing
        // "Image" entry unboxes null and throws, and a wrong type throws ClassCastException.
        iv_image.setImageResource((Integer) map.get("Image"));
        tv_name.setText((String) map.get("Name"));
        return view;
    }
}
