/*
 * Binds notification detail rows that each show a time, a title, a Glide-loaded cover and a detail
 * link. The link routes by the entry's type: 1 opens ClassDetailActivity with "lessonId", 2 opens
 * DetailActivity with "type" set to "writer" plus "id", and 3 opens LearnDetailActivity with "id".
 * In every case itemId is converted to a String for the bundle. Rows are reused through a
 * ViewHolder cached in each view's tag, and every bind resets the text, cover and listener.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.ClassDetailActivity;
import com.example.jingjing.xiwanghaian.activity.DetailActivity;
import com.example.jingjing.xiwanghaian.activity.LearnDetailActivity;
import com.example.jingjing.xiwanghaian.bean.NotifictionDetialBean;
import com.example.jingjing.xiwanghaian.utils.AppUtil;

import java.util.List;

public class NotifictionTwoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Caller's list kept by reference; getCount and getView index into it, and the position
     * doubles as the item id.
     */
    private List<NotifictionDetialBean.DataBean> data;

    public NotifictionTwoAdapter(Context context,List<NotifictionDetialBean.DataBean> data) {
        this.context=context;
        this.data=data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.item_listview_notify_two,viewGroup,false);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder= (ViewHolder) view.getTag();
        NotifictionDetialBean.DataBean dataBean = data.get(position);

        int addTime = dataBean.getAddTime();
        // The int addTime is widened to long and formatted through AppUtil with the same pattern
        // that NotifictionOneAdapter uses.
        String dateStringByTimeSTamp = AppUtil.getDateStringByTimeSTamp((long) addTime, "yyyy年MM月dd日HH:mm");
        holder.tv_time.setText(dateStringByTimeSTamp);

        String title = dataBean.getTitle();
        holder.tv_title.setText(title);

        String logo = dataBean.getLogo();
        // With no logo the cover is cleared (and a load still running for it cancelled), so a
        // recycled row doesn't keep the previous item's cover.
        if(logo!=null&&!logo.equals("")){
            // asBitmap loads the cover as a static bitmap with no placeholder or transform.
            Glide.with(context).load(logo).asBitmap()
                    .into(holder.iv_cover);
        }else {
            Glide.clear(holder.iv_cover);
            holder.iv_cover.setImageDrawable(null);
        }
        // Copied into finals so the listener captures this bind's values, not the values of
        // whatever entry the row shows later.
        final int type = dataBean.getType();
        final int itemId = dataBean.getItemId();
        holder.tv_detial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                // Each case sets the target activity together with the keys that activity
                // receives; type 2 also passes the fixed "type" value.
                switch (type){
                    case 1:
                        intent.setClass(context, ClassDetailActivity.class);
                        bundle.putString("lessonId",String.valueOf(itemId));
                        break;
                    case 2:
                        intent.setClass(context, DetailActivity.class);
                        bundle.putString("type","writer");
                        bundle.putString("id",String.valueOf(itemId));
                        break;
                    case 3:
                        intent.setClass(context, LearnDetailActivity.class);
                        bundle.putString("id",String.valueOf(itemId));
                        break;
                }
                // The bundle is attached and the activity started after the switch, whatever the
                // type was.
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return view;
    }
    /**
     * Inner holder whose four view ids must all exist in item_listview_notify_two; it is created
     * once per inflated row.
     */
    class ViewHolder{
        private final TextView tv_time;
        private final TextView tv_title;
        private final ImageView iv_cover;
        private final TextView tv_detial;

        public ViewHolder(View item){
            tv_time=item.findViewById(R.id.tv_notification_two_time);
            tv_title=item.findViewById(R.id.tv_notification_two_title);
            iv_cover=item.findViewById(R.id.tv_notification_two_cover);
            tv_detial=item.findViewById(R.id.tv_notification_two_detial);
        }
    }
}
