/*
 * Binds the detail messages of one notification category: each row shows the time, the message
 * text, an icon for type 4 or 8 and an underlined detail link. Tapping the link opens
 * QueryDetailActivity for type 4, passing "id" and the boolean "Visibility" set to true. For type
 * 8 it opens ClassDetailActivity with "lessonId". In both cases the entry's itemId is converted to
 * a String before it is put in the bundle.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.ClassDetailActivity;
import com.example.jingjing.xiwanghaian.activity.QueryDetailActivity;
import com.example.jingjing.xiwanghaian.bean.NotifictionDetialBean;
import com.example.jingjing.xiwanghaian.utils.AppUtil;

import java.util.List;

public class NotifictionOneAdapter extends BaseAdapter {
    private Context context;
    /**
     * List held by reference from the constructor; positions index into it directly and also serve
     * as item ids.
     */
    private List<NotifictionDetialBean.DataBean> data;

    public NotifictionOneAdapter(Context context,List<NotifictionDetialBean.DataBean> data) {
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
            view= LayoutInflater.from(context).inflate(R.layout.item_listview_notify_one,viewGroup,false);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder= (ViewHolder) view.getTag();
        // Final so that the link's listener reads the itemId of the entry bound in this call.
        final NotifictionDetialBean.DataBean dataBean = data.get(position);
        int addTime = dataBean.getAddTime();
        String dateStringByTimeSTamp = AppUtil.getDateStringByTimeSTamp((long) addTime, "yyyy年MM月dd日HH:mm");
        holder.tv_time.setText(dateStringByTimeSTamp);
        String messageContent = dataBean.getMessageContent();
        holder.tv_content.setText(messageContent);
        final int type = dataBean.getType();
        // Only types 4 and 8 set an icon; with any other type the recycled row keeps its previous
        // image.
        if(type==4){
            holder.iv_image.setImageResource(R.mipmap.notifiction_icon_query);
        }else if(type==8){
            holder.iv_image.setImageResource(R.mipmap.notifiction_icon_class);
        }

        // setFlags replaces the whole set of paint flags with just the underline flag. Repeating
        // it on every bind gives the same result.
        holder.tv_detial.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The listener is replaced on each bind, so it always uses the type and entry of the
        // position currently shown.
        holder.tv_detial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int itemId = dataBean.getItemId();
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                if(type==4){
                    intent.setClass(context, QueryDetailActivity.class);
                    bundle.putBoolean("Visibility",true);
                    // The id is sent as a String under "id", the same key MyQuestionAdapter uses
                    // when it opens QueryDetailActivity.
                    bundle.putString("id",String.valueOf(itemId));
                }else if(type==8){
                    intent.setClass(context, ClassDetailActivity.class);
                    bundle.putString("lessonId",String.valueOf(itemId));
                }

                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return view;
    }
    class ViewHolder{
        private final TextView tv_time;
        private final ImageView iv_image;
        private final TextView tv_content;
        private final TextView tv_detial;

        public ViewHolder(View item){
            tv_time=item.findViewById(R.id.tv_notification_one_time);
            iv_image=item.findViewById(R.id.notification_one_image);
            tv_content=item.findViewById(R.id.notification_one_content);
            tv_detial=item.findViewById(R.id.notification_one_detial);
        }
    }
}
