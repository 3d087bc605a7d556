/*
 * Binds a list of course entries into ListView rows and reuses each inflated row through a
 * ViewHolder kept in the view's tag. For each position, getView fills in the nickname (with a
 * fallback), a circular Glide avatar, the title and a trailing badge chosen by the entry's
 * userType. Tapping a row opens ClassDetailActivity with the entry's id under "lessonId". The
 * constructor keeps the caller's list reference rather than a copy, so later changes to that list
 * show up after the caller calls notifyDataSetChanged.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.ClassDetailActivity;
import com.example.jingjing.xiwanghaian.bean.MineCourseBean;
import com.example.jingjing.xiwanghaian.utils.GlideCircleTransform;

import java.util.List;

public class MineCourseAdapter extends BaseAdapter {
    private Context context;
    /**
     * Package-private list shared with the caller; getCount, getItem and getView all index
     * straight into it, so a position is valid only while it is below data.size().
     */
    List<MineCourseBean.DataBean> data;
    public MineCourseAdapter(Context context,List<MineCourseBean.DataBean> data) {

        this.context=context;
        this.data=data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so a row's id changes whenever items before it are added or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
            // A layout is inflated only when the list has no recycled row to give. The holder is
            // built once per inflated row and cached in the tag, so later binds skip findViewById.
            if(view==null){
                view= LayoutInflater.from(context).inflate(R.layout.item_listview_course,viewGroup,false);
                view.setTag(new ViewHolder(view));
            }
            ViewHolder holder= (ViewHolder) view.getTag();
        // Declared final so the click listener below can capture the entry bound to this position.
        final MineCourseBean.DataBean dataBean = data.get(i);

            String nickName = dataBean.getNickName();
            // Null and empty names both get the fixed fallback text, so a recycled row never keeps
            // the previous entry's name.
            if(nickName!=null&&!nickName.equals("")){
                holder.nickName.setText(nickName);
            }else {
                holder.nickName.setText("未命名");
            }

            String userLogo = dataBean.getUserLogo();
            // The avatar is cropped to a circle, and the default picture shows while it loads;
            // with no URL the default picture is set directly, once the recycled row's own load is cancelled.
            if(userLogo!=null&&!userLogo.equals("")){
                Glide.with(context).load(userLogo).asBitmap().transform(new GlideCircleTransform(context)).placeholder(R.mipmap.default_pic)
                        .into(holder.userLogo);
            }else {
                Glide.clear(holder.userLogo);
                holder.userLogo.setImageResource(R.mipmap.default_pic);
            }

            String title = dataBean.getTitle();
            holder.title.setText(title);

        String userType = dataBean.getUserType();
        // setCompoundDrawables draws a drawable only within its own bounds, so each badge's bounds
        // are first set to its minimum size. Types other than "1" and "2" clear the right drawable
        // so that a recycled row drops its old badge.
        if(userType.equals("1")){
            Drawable drawable= context.getResources().getDrawable(R.mipmap.biaoqian_hangjia);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.nickName.setCompoundDrawables(null, null,drawable,null);
        }else if(userType.equals("2")){
            Drawable drawable= context.getResources().getDrawable(R.mipmap.biaoqian_qianbei);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.nickName.setCompoundDrawables(null, null,drawable,null);
        }else {
            holder.nickName.setCompoundDrawables(null, null, null, null);
        }

            // A new listener replaces the recycled row's listener on every bind, so a tap always
            // opens the entry currently shown.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, ClassDetailActivity.class);
                    String lessonId = dataBean.getId();
                    Bundle bundle=new Bundle();
                    bundle.putString("lessonId",lessonId);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        return view;
    }
    /**
     * Inner holder whose three view ids must all exist in item_listview_course; it is created only
     * in getView.
     */
    class ViewHolder{
        private final ImageView userLogo;
        private final TextView nickName;
        private final TextView title;

        public ViewHolder(View item){
            userLogo=item.findViewById(R.id.iv_course_apply_userLogo);
            nickName=item.findViewById(R.id.tv_course_apply_nickName);
            title=item.findViewById(R.id.tv_course_apply_title);
        }
    }
}
