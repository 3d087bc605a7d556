/*
 * Shows leave messages as rows with a circular picture, a title, the content, a date and a red dot
 * for unread ones. Each new holder adds its dot view to mRead, and getView tags that dot with the
 * position it just showed. refreshRead walks mRead and hides every dot whose tag equals the given
 * position, which updates the screen without rebinding.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.LeaveMessageBean;
import com.example.jingjing.xiwanghaian.utils.GlideCircleTransform;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 留言adapter
 */

public class CommentListAdapter extends BaseAdapter {

    private Context context;
    private List<LeaveMessageBean.DataBean> dataList;

    /**
     * Gains one entry each time a row is inflated, in ViewHolder's constructor, and no code shown
     * removes entries.
     */
    private List<ImageView> mRead = new ArrayList<ImageView>();  //所有红点的集合

    /**
     * 将对应的红点都消失掉
     */
    public void refreshRead(int pos){
         // Only the views are hidden; the item's isRead is not changed, so a later bind of that
         // item with isRead still 0 shows the dot again.
         for (ImageView imageView:mRead){
             int posIv = (Integer) imageView.getTag();
             if(pos == posIv){
                 imageView.setVisibility(View.GONE);
             }
         }
    }

    public CommentListAdapter(Context context, List<LeaveMessageBean.DataBean> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_notifiction, parent, false);

            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final LeaveMessageBean.DataBean dataBean = dataList.get(position);

        //留言的图片
        String logo = dataBean.getLogo();
        // A null or empty logo shows the default picture, starts no load and cancels the one the
        // recycled row may still be waiting for.
        if(logo != null && !"".equals(logo)){
            Glide
                    .with(context)
                    .load(logo).asBitmap()
                    .transform(new GlideCircleTransform(context))
                    .placeholder(R.mipmap.default_pic)
                    .into(holder.rv_image);
        }else{
            Glide.clear(holder.rv_image);
            holder.rv_image.setImageResource(R.mipmap.default_pic);
        }

        //留言标题
        String title = dataBean.getTitle();
        // A null or empty title is set to "" so a recycled row does not keep the previous item's
        // title.
        if(title != null && !title.equals("")){
            holder.tv_title.setText(title);
        }else {
            holder.tv_title.setText("");
        }

        //留言内容
        String messageContent = dataBean.getMessageContent();
        holder.tv_msg.setText(messageContent);

        //时间
        int addTime = dataBean.getAddTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // The cast comes before the multiply because seconds such as 1500000000 times 1000
        // overflow int. In long arithmetic the result is 1500000000000 ms.
        String s = formatter.format(((long) addTime * 1000));
        holder.tv_time.setText(s);

        //红点 0代表是未读，1代表已读
        int isRead = dataBean.getIsRead();
        // Only 0 and 1 change the dot; any other value leaves whatever visibility the recycled
        // view had.
        if(isRead == 0){//未读消息
            holder.iv_point.setVisibility(View.VISIBLE);
        }else if (isRead == 1){
            holder.iv_point.setVisibility(View.GONE);
        }
        // refreshRead reads this tag as an Integer to find the dot for a position.
        holder.iv_point.setTag(position);

        return convertView;
    }

    class ViewHolder{

        public final RoundedImageView rv_image;
        public final TextView tv_title;
        public final TextView tv_msg;
        public final TextView tv_time;
        public final ImageView iv_point;

        public ViewHolder(View item){
            rv_image = (RoundedImageView) item.findViewById(R.id.rv_notifiction_type);
            tv_title = (TextView) item.findViewById(R.id.tv_notifiction_title);
            tv_msg = (TextView) item.findViewById(R.id.tv_notifiction_msg);
            tv_time = (TextView) item.findViewById(R.id.tv_notification_time);
            iv_point = (ImageView) item.findViewById(R.id.iv_notifiction_point);

            mRead.add(iv_point);
        }
    }

}
