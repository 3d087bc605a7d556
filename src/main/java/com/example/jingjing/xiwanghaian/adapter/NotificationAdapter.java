/*
 * Binds one row per notification category, choosing the icon from typeId and showing the type
 * name, the latest message's text and time, and an unread dot while that message's isRead is 0.
 * Every unread-dot ImageView the adapter creates is collected in mRead, and each bind tags the dot
 * with the position it now shows. refreshRead(pos) can then hide the dot of whichever row displays
 * pos without any data change or rebind.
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
import com.example.jingjing.xiwanghaian.bean.NotificationBean;
import com.example.jingjing.xiwanghaian.utils.AppUtil;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends BaseAdapter {
    private Context context;
    private List<NotificationBean.DataBean> dataList;

    /**
     * Gets one entry per inflated row, added by the ViewHolder constructor. Recycled rows are not
     * added again, so its size equals the number of inflated rows, not the item count.
     */
    private List<ImageView>mRead=new ArrayList<>();

    public NotificationAdapter(Context context, List<NotificationBean.DataBean> dataList) {
        this.context=context;
        this.dataList=dataList;
    }
    /**
     * Scans every collected dot and hides those whose tag equals pos. It changes only the view:
     * the entry's isRead is untouched, so if isRead is still 0, a later rebind of that position
     * shows the dot again.
     */
    public void refreshRead(int pos){
        for (ImageView iv: mRead) {
            int posIv = (int) iv.getTag();
            if(pos==posIv){
                iv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_notifiction, viewGroup, false);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();

        NotificationBean.DataBean dataBean = dataList.get(i);
        int typeId = dataBean.getTypeId();

        // Types 1 and 8 share the same icon. Any other typeId sets no image, so the view keeps
        // what it showed before.
        switch (typeId){
            case 1:
                holder.rv_image.setImageResource(R.mipmap.notifiction_icon_class);
                break;
            case 2:
                holder.rv_image.setImageResource(R.mipmap.notifiction_icon_write);
                break;
            case 3:
                holder.rv_image.setImageResource(R.mipmap.notifiction_icon_learn);
                break;
            case 4:
                holder.rv_image.setImageResource(R.mipmap.notifiction_icon_query);
                break;
            case 5:
                holder.rv_image.setImageResource(R.mipmap.notifiction_icon_shop);
                break;
            case 6:
                holder.rv_image.setImageResource(R.mipmap.notifiction_icon_apartment);
                break;
            case 7:
                holder.rv_image.setImageResource(R.mipmap.notifiction_icon_homestay);
                break;
            case 8:
                holder.rv_image.setImageResource(R.mipmap.notifiction_icon_class);
                break;
        }

        String typeName = dataBean.getTypeName();
        holder.tv_title.setText(typeName);

        String messageContent = dataBean.getLastMessageInfo().getMessageContent();
        holder.tv_msg.setText(messageContent);

        int time = dataBean.getLastMessageInfo().getAddTime();
        // The stored int time is widened to long and handed to AppUtil together with the display
        // pattern.
        String dateStringByTimeSTamp = AppUtil.getDateStringByTimeSTamp((long) time, "yyyy-MM-dd HH:mm ");
        holder.tv_time.setText(dateStringByTimeSTamp);

        int isRead = dataBean.getLastMessageInfo().getIsRead();
        // Values of isRead other than 0 or 1 leave the dot's visibility as the recycled row had
        // it.
        if(isRead==0){
            holder.iv_point.setVisibility(View.VISIBLE);
        }else if(isRead==1){
            holder.iv_point.setVisibility(View.GONE);
        }

        // This tag must be refreshed on every bind, because refreshRead compares it with positions
        // and casts it to int.
        holder.iv_point.setTag(i);


        return view;
    }

     class ViewHolder {
         public final RoundedImageView rv_image;
         public final TextView tv_title;
         public final TextView tv_msg;
         public final TextView tv_time;
         public final ImageView iv_point;

         public ViewHolder(View item) {
            rv_image = (RoundedImageView) item.findViewById(R.id.rv_notifiction_type);
            tv_title = (TextView) item.findViewById(R.id.tv_notifiction_title);
            tv_msg = (TextView) item.findViewById(R.id.tv_notifiction_msg);
            tv_time = (TextView) item.findViewById(R.id.tv_notification_time);
            iv_point = (ImageView) item.findViewById(R.id.iv_notifiction_point);
             // Registers this row's dot so that refreshRead can reach it for as long as the
             // adapter lives.
             mRead.add(iv_point);
        }
    }
}
