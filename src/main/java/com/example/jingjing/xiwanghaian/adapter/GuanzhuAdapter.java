/*
 * Binds a list of followed users to list rows, each showing a nickname with "未命名" as fallback, a
 * tag icon picked from the user type, and a circular Glide avatar. A tap on the row's follow label
 * goes to the registered listener with the row position and user id. Rows are reused through a
 * holder kept in each view's tag. addAll appends entries not already present and then redraws the
 * list.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.MineGuanzhuBean;
import com.example.jingjing.xiwanghaian.utils.GlideCircleTransform;

import java.util.Collection;
import java.util.List;

public class GuanzhuAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so addAll grows the caller's list too; getCount and getView read it
     * directly.
     */
    private List<MineGuanzhuBean.DataBean> list;
    /**
     * Overwritten by every getView call, so it holds the id of whichever row was bound last rather
     * than of any clicked row.
     */
    private String followedId;

    public GuanzhuAdapter(Context context, List<MineGuanzhuBean.DataBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and searched for its views; a recycled row takes the holder
        // stored in its tag.
        if(null == convertView){
            holder=new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_guanzhu,null);
            holder.headView = (ImageView)convertView.findViewById(R.id.iv_guanzhu_image);
            holder.nickName = (TextView)convertView.findViewById(R.id.tv_guanzhu_textView);
            holder.yiguanzhu = (TextView)convertView.findViewById(R.id.tv_yiguanzhu);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        final MineGuanzhuBean.DataBean dataBean = list.get(position);
        followedId = dataBean.getUserId();
        String nickName = dataBean.getNickName();
        if( null==nickName || nickName.equals("")){
            holder.nickName.setText("未命名");
        }else {
            holder.nickName.setText(dataBean.getNickName());
        }
        //昵称颜色
        holder.nickName.setTextColor(context.getResources().getColor(R.color.colorPrice));
        //判断身份，设置标签
        String user_type = dataBean.getUserType();
        // Type "1" and "2" each get a tag icon to the right of the nickname, and any other type
        // clears it so a recycled row keeps no earlier icon. setBounds is needed because
        // setCompoundDrawables draws with the bounds as given, so an unbounded drawable would take
        // no space.
        if(user_type.equals("1")){
            Drawable drawable= context.getResources().getDrawable(R.mipmap.biaoqian_hangjia);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.nickName.setCompoundDrawables(null, null, drawable, null);
        }else if(user_type.equals("2")){
            Drawable drawable= context.getResources().getDrawable(R.mipmap.biaoqian_qianbei);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.nickName.setCompoundDrawables(null, null, drawable, null);
        }else {
            holder.nickName.setCompoundDrawables(null, null, null, null);
        }
        if(null==dataBean.getUserLogo() || dataBean.getUserLogo().equals("")){
            // 复用的行不留上一个用户的头像
            Glide.clear(holder.headView);
            holder.headView.setImageResource(R.mipmap.default_pic);
        }else {
            String imgUrl = dataBean.getUserLogo();
            Glide.with(context).load(imgUrl)
                    .asBitmap()
                    .transform(new GlideCircleTransform(context))
                    .placeholder(R.mipmap.default_pic)
                    .error(R.mipmap.default_pic)
                    .into(holder.headView);
        }
        // The listener is set on each bind and captures this row's position and bean, so a
        // recycled view reports the row it now shows.
        holder.yiguanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusClickListener.OnFocusClickListener(position,dataBean.getUserId());
            }
        });
        return convertView;
    }

    /**
     * Each incoming item is checked with contains, which relies on DataBean.equals, so what counts
     * as a duplicate depends on that class; the check scans the whole list for each item. The list
     * is redrawn once after the loop, even if nothing was added.
     */
    public void addAll(Collection<? extends MineGuanzhuBean.DataBean> collection) {
        for (MineGuanzhuBean.DataBean dataBean : collection) {
            if (!list.contains(dataBean)) {
                list.add(dataBean);
            }
        }
        notifyDataSetChanged();
    }

    class ViewHolder{
        private ImageView headView;
        private TextView nickName;
        private TextView yiguanzhu;
    }

    /**
     * Field and setter take GonglueTableAdapter.OnFocusClickListener, so callers register that
     * interface, not the one nested below.
     */
    private GonglueTableAdapter.OnFocusClickListener focusClickListener;
    public void setOnFocusClickListener(GonglueTableAdapter.OnFocusClickListener focusClickListener){
        this.focusClickListener = focusClickListener;
    }

    public interface OnFocusClickListener {
        void OnFocusClickListener(int position,String fId);
    }

}
