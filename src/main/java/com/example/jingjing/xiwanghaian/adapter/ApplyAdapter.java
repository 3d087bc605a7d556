/*
 * Feeds a ListView with apply-list entries, one item_class_applylist row per entry showing avatar,
 * nickname and apply time. getView inflates a row only when the ListView hands it no recycled
 * view. It keeps the row's three views in a ViewHolder set as the view's tag, then rebinds all
 * three from the entry at that position.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.ClassTableDetialBean;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ApplyAdapter extends BaseAdapter{
    /**
     * Held by reference, not copied; every count, item and row reads from this list, so changes
     * made through the caller's reference show after notifyDataSetChanged.
     */
    private List<ClassTableDetialBean.DataBean.ApplyListBean> applyList;
    private Context       context;

    public ApplyAdapter(List<ClassTableDetialBean.DataBean.ApplyListBean> list, Context context) {
        this.applyList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return applyList.size();
    }

    @Override
    public Object getItem(int position) {
        return applyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids only stay stable while the list order does.
        return position;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_applylist,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String nickName = applyList.get(position).getNickName();
        // A null or empty nickname falls back to a fixed placeholder name, so a recycled row never
        // keeps the previous entry's name.
        if (nickName != null && !nickName.equals("")) {
            holder.nickName.setText(nickName);
        } else {
            holder.nickName.setText("未命名");
        }
        String userLogo = applyList.get(position).getUserLogo();
        if(userLogo != null && !userLogo.equals("")) {
            // Picasso scales to 87 by 87 pixels and shows default_pic while loading and on
            // failure; with no URL the default is set directly.
            Picasso.with(context).load(userLogo).resize(87,87).error(R.mipmap.default_pic).placeholder(R.mipmap.default_pic).into(holder.headview);
        } else {
            holder.headview.setImageResource(R.mipmap.default_pic);
        }
        String applyTime = applyList.get(position).getApplyTime();
        // applyTime must be a decimal string of seconds, or Long.parseLong throws
        // NumberFormatException. Multiplying by 1000L gives the milliseconds Date expects, e.g.
        // "60" becomes 60000 ms, and the long literal keeps the product in long arithmetic.
        long addTime = Long.parseLong(applyTime);
        // The trailing space in the pattern is printed as part of the text; formatting uses the
        // device's default time zone and locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
        String s = formatter.format(new Date(1000L * addTime));
        holder.addTime.setText(s);

        return convertView;
    }

    /**
     * Views looked up once per inflated row, so rebinding a recycled row needs no findViewById
     * calls.
     */
    public class ViewHolder{
        private final RoundedImageView headview;
        private final TextView nickName;
        private final TextView addTime;
        public ViewHolder(android.view.View itemView) {
            this.headview = ((RoundedImageView)itemView.findViewById(R.id.rv_applyList_userLog));
            this.nickName = ((TextView)itemView.findViewById(R.id.tv_applyList_nickName));
            this.addTime = ((TextView)itemView.findViewById(R.id.tv_applyList_addTime));
        }
    }
}
