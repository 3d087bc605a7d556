/*
 * Feeds a ListView of store comments from StoreCommentListBean.DataBean.ListBean items, filling
 * nickname, text, avatar and a formatted creation time. getView reuses convertView when given,
 * keeping a ViewHolder in its tag so lookups happen once per inflated view. addAll appends a
 * further batch, skipping beans already present, and redraws.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.StoreCommentListBean;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;

public class StoreCommentListAdapter extends BaseAdapter {
    private List<StoreCommentListBean.DataBean.ListBean> dataList;
    private Context context;

    public StoreCommentListAdapter(List<StoreCommentListBean.DataBean.ListBean> dataList,Context context){
        this.dataList=dataList;
        this.context=context;
    }
    @Override
    public int getCount() {
        // The list must not be null; an empty list shows no rows.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The holder is created once per inflated view and stored as the tag; recycled views take
        // it back instead of repeating findViewById.
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_commodity_conmment,parent,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder =(ViewHolder) convertView.getTag();
        }
        String content = dataList.get(position).getContent();
        // Null or empty content shows no text (not the reused view's previous one).
        if (content != null && !content.equals("")) {
            holder.tv_content.setText(content);
        } else {
            holder.tv_content.setText("");
        }
        String nickName = dataList.get(position).getNickName();
        if (nickName != null && !nickName.equals("")) {
            holder.tv_nickName.setText(nickName);
        }else {
            // Fallback name used when the nickname is null or empty.
            holder.tv_nickName.setText("未命名");
        }
        String userLogo = dataList.get(position).getUserLogo();
        if (userLogo != null && !userLogo.equals("")) {
            // With a URL, default_pic covers both loading and failure; without one it is set
            // directly, replacing any avatar left from a recycled row.
            Picasso.with(context).load(userLogo).error(R.mipmap.default_pic)
                    .placeholder(R.mipmap.default_pic)
                    .into(holder.rv_userLog);
        } else {
            holder.rv_userLog.setImageResource(R.mipmap.default_pic);
        }

        String gmtCreated = dataList.get(position).getGmtCreated();
        // gmtCreated holds epoch seconds as text; a null or non-numeric value makes Long.parseLong
        // throw NumberFormatException.
        long addTime = Long.parseLong(gmtCreated);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
        // Seconds are scaled to milliseconds, e.g. 1500000000 becomes 1500000000000, then
        // formatted in the device's default time zone with a trailing space.
        String s = formatter.format(addTime * 1000L);
        holder.tv_addTime.setText(s);
        return convertView;
    }
    /**
     * 在尾部添加list
     */
    public void addAll(List<StoreCommentListBean.DataBean.ListBean> collection) {
        for (StoreCommentListBean.DataBean.ListBean item : collection) {
            // contains uses the bean's equals, and since each added item joins dataList,
            // duplicates inside the same batch are skipped too; every check scans the whole list.
            if (!dataList.contains(item)) {
                dataList.add(item);
            }
        }
        notifyDataSetChanged();
    }
    public class ViewHolder{
        private TextView tv_nickName;
        private final TextView tv_content;
        private final RoundedImageView rv_userLog;
        private final TextView tv_addTime;

        public ViewHolder(View itemView) {
            tv_nickName = (TextView)itemView.findViewById(R.id.tv_commodity_nickName);
            tv_content = (TextView)itemView.findViewById(R.id.tv_commodity_content);
            rv_userLog = (RoundedImageView) itemView.findViewById(R.id.rv_commodity_userLog);
            tv_addTime = (TextView)itemView.findViewById(R.id.tv_commodity_addTime);
        }
    }
}
