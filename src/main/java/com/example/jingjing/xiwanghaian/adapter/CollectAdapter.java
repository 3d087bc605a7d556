/*
 * Binds collected items to list rows, each split into a left content part that fills the row and a
 * right part whose width comes from the constructor. getView reuses a holder cached in the row's
 * tag and fills the title, cover, avatar, nickname tag icon and add time. It then wires two
 * clicks: the left part opens ClassDetailActivity with the item's id as "lessonId", and the right
 * part passes the position and id to the listener registered with setOnRightItemClickListener.
 * addAll appends items not already present to the backing list and refreshes the view.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.jingjing.xiwanghaian.CustomView.GlideRoundTransform;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.ClassDetailActivity;
import com.example.jingjing.xiwanghaian.bean.CollectTableBean;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.List;

public class CollectAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept as the reference passed in, so addAll also changes the caller's list and every list
     * change shows up in getCount.
     */
    private List<CollectTableBean.DataBean> list;

    /**
     * One request manager, bound to the constructor's context, is reused for every cover load.
     */
    private RequestManager glideRequest;
    /**
     * Width in pixels, as LayoutParams takes it, given to every row's right part.
     */
    private int mRightWidth =0;

    public CollectAdapter(List<CollectTableBean.DataBean> list, Context context, int rightWidth){
        this.list = list;
        this.context = context;
        mRightWidth = rightWidth;

        glideRequest = Glide.with(context);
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
        // The id is the position, so it names a slot in the list and changes when items are
        // inserted before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list offers none to recycle; its holder goes into the
        // tag so later binds skip the findViewById lookups.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_collect, parent, false);

            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Fresh and recycled rows both reach this point, so each view below must be set on every
        // call or it keeps the previous item's content.
        final ViewHolder holder = (ViewHolder) convertView.getTag();

        final CollectTableBean.DataBean dataBean = list.get(position);

        holder.tv_title.setText(dataBean.getTitle());

        final String url = dataBean.getLogo_img();
        // A null or empty cover URL shows a fixed local image. Otherwise the cover is loaded with
        // the round transform, and the small blank image is shown while it loads and on error.
        if(url != null && !url.equals("")){
            glideRequest
                    .load(url)
                    .error(R.mipmap.blanksmall)
                    .placeholder(R.mipmap.blanksmall)
                    .transform(new GlideRoundTransform(context))
                    .into(holder.iv_cover);
        }
        else {
            holder.iv_cover.setImageResource(R.mipmap.tu1);
        }

        //加载头像
        final String avatarUrl = dataBean.getUser_log();
        if(avatarUrl != null && !avatarUrl.equals("")){
            Glide.with(context)
                    .load(avatarUrl)
                    .asBitmap()
                    .into(holder.rv_avatar);
        }else {
            // Clearing first cancels any avatar load still pending for the recycled row, so it
            // cannot finish later and replace the default picture.
            Glide.clear(holder.rv_avatar);
            holder.rv_avatar.setImageResource(R.mipmap.default_pic);
        }

        //设定某个条目的宽度
        LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The left part fills the row and the right part gets exactly mRightWidth, so the right
        // part's width does not depend on its content.
        holder.item_left.setLayoutParams(llp1);

        //设定侧滑选项的宽度
        LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(
                mRightWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        holder.item_right.setLayoutParams(llp2);

        holder.tv_nickName.setText(dataBean.getNick_name());

        //判断是否是行家或者是千倍用户
        final String user_type = dataBean.getUser_type();//用户类型 1行家 2千倍用户
        // Only "1" and "2" get a tag icon after the nickname. Any other value, or none, clears it.
        if(user_type != null && !user_type.equals("")){
            //设定标签
            if(user_type.equals("1")){
                Drawable drawable = context.getResources().getDrawable(R.mipmap.biaoqian_hangjia);
                // setCompoundDrawables draws nothing until bounds are set, so the bounds are set
                // to the drawable's minimum size; the icon goes to the right of the nickname.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tv_nickName.setCompoundDrawables(null,null, drawable, null);
            }else if(user_type.equals("2")){
                Drawable drawable = context.getResources().getDrawable(R.mipmap.biaoqian_qianbei);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tv_nickName.setCompoundDrawables(null,null, drawable, null);
            }else {
                holder.tv_nickName.setCompoundDrawables(null,null,null,null);
            }
        }else {
            holder.tv_nickName.setCompoundDrawables(null,null,null,null);
        }

        String add_time = dataBean.getAdd_time();
        if(add_time != null && !add_time.equals("")){
            // add_time is text holding seconds, and parseLong throws NumberFormatException on
            // non-numeric text such as "12a". For example, "90" becomes 90000 ms before
            // formatting.
            long time = Long.parseLong(add_time);
            // The pattern ends with a space, so the shown text carries a trailing blank after the
            // minutes.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
            String timeString = formatter.format(time * 1000);  //传的时间戳单位是秒，需要乘以1000
            holder.tv_addTime.setText(timeString);
        }

        // The listeners are set again on each bind so they capture this call's position and item.
        // A right click does nothing while no listener is registered.
        holder.item_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onRightItemClick(v, position, dataBean.getId());
                }
            }
        });

        holder.item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's id goes to the detail screen as the string extra "lessonId".
                Intent intent = new Intent(context, ClassDetailActivity.class);
                String lessonId = dataBean.getId();
                Bundle bundle = new Bundle();
                bundle.putString("lessonId", lessonId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * contains uses DataBean.equals, which compares references unless the bean overrides it. A
     * duplicate inside the collection is skipped after its first copy is added, and the list is
     * refreshed even when nothing was added.
     */
    public void addAll(Collection<? extends CollectTableBean.DataBean> collection){
        for(CollectTableBean.DataBean data:collection){
            if(!list.contains(data)){
                list.add(data);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the row's seven views, looked up once when the row is inflated.
     */
    class ViewHolder{
        private final TextView tv_addTime;
        private final TextView tv_nickName;
        private final ImageView iv_cover;
        private final TextView tv_title;
        private final RelativeLayout item_left;
        private final RelativeLayout item_right;
        private final RoundedImageView rv_avatar;

        public ViewHolder(View item){
            item_left = (RelativeLayout) item.findViewById(R.id.item_collect_left);
            item_right = (RelativeLayout) item.findViewById(R.id.item_colltct_right);
            tv_nickName = (TextView) item.findViewById(R.id.tv_collect_nickName);
            tv_addTime = (TextView) item.findViewById(R.id.tv_collect_addTime);
            rv_avatar = (RoundedImageView) item.findViewById(R.id.rv_collect_avatar);
            iv_cover = (ImageView) item.findViewById(R.id.iv_collect_cover);
            tv_title = (TextView) item.findViewById(R.id.tv_collect_title);
        }
    }

    //删除条目接口
    public interface onRightItemClickListener{
        /**
         * position is the row index at bind time, and id is the bound item's id.
         */
        void onRightItemClick(View v, int position, String id);
    }

    /**
     * Stays null until setOnRightItemClickListener is called, and right clicks are ignored until
     * then.
     */
    private onRightItemClickListener mListener = null;

    //注册
    public void setOnRightItemClickListener(onRightItemClickListener listener){
        mListener = listener;
    }

}
