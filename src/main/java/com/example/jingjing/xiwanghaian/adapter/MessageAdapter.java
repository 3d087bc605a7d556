/*
 * Lists strings one per row and shows a tick only on the row whose index equals selectPosition.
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

/**
 * 单选文字列表（学历、专业、人数、分类）：选中的一行显示对勾。
 */
public class MessageAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * -1 matches no row, so nothing is ticked until a position is set.
     */
    private int selectPosition = -1;

    public MessageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only stores the index; the tick moves after the caller refreshes the list, for example with
     * notifyDataSetChanged.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A row is inflated only when there is no recycled view to reuse.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_msg, viewGroup, false);
        }
        TextView tv_item = (TextView) view.findViewById(R.id.tv_msg_item);
        ImageView iv_select = (ImageView) view.findViewById(R.id.iv_msg_select);
        tv_item.setText(list.get(position));
        // INVISIBLE keeps the tick's space, so the text stays aligned whether or not a row is
        // selected.
        iv_select.setVisibility(position == selectPosition ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
