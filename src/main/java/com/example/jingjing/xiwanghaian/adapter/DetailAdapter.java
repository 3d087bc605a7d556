/*
 * Feeds a ListView one row per account record, showing its remark, coin amount and time. Each row
 * is inflated once and then reused. Its three TextViews are found once and cached in a ViewHolder
 * stored as the row's tag, and every call rewrites all three so a recycled row shows only the
 * current record.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.DetailBean;
import com.example.jingjing.xiwanghaian.utils.DataUtil;

import java.util.ArrayList;

/**
 * 账户明细adapter：每行一笔海岸币收支（说明、数量、时间）
 */
public class DetailAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<DetailBean.DataBean> list;

    public DetailAdapter(Context context, ArrayList<DetailBean.DataBean> list) {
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
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_money_detail, null);
            holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_detail_remark);
            holder.tv_coin = (TextView) convertView.findViewById(R.id.tv_detail_coin);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_detail_time);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so no view lookups are repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        DetailBean.DataBean dataBean = list.get(position);
        holder.tv_remark.setText(dataBean.getRemark());
        holder.tv_coin.setText(dataBean.getCoinNum());
        String addTime = dataBean.getAddTime();
        // A null or empty time is shown as blank instead of being passed to DataUtil.times.
        // Writing "" also clears the old time on a recycled row.
        holder.tv_time.setText(addTime == null || addTime.equals("") ? "" : DataUtil.times(addTime));
        return convertView;
    }

    class ViewHolder {
        private TextView tv_remark;
        private TextView tv_coin;
        private TextView tv_time;
    }
}
