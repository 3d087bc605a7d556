/*
 * Binds guide-author records to list rows. getView inflates item_gonglue only when no recycled row
 * is offered, and keeps the row's child views in a ViewHolder stored as the view's tag. It then
 * fills the avatar, intro and nickname, a badge chosen by user type, and, for type "2", a line
 * built from education, school and profession. Tapping a row opens MessageActivity with that
 * record's userId. The adapter keeps the caller's list object, and addAll appends to it and
 * triggers the redraw itself.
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
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.MessageActivity;
import com.example.jingjing.xiwanghaian.bean.GonglueBean;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 攻略列表中的adapter
 */
public class GonglueAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load resources and images, and start MessageActivity when a row is
     * tapped.
     */
    private Context context;
    /**
     * Same list object the caller passed, kept by reference, so getCount and getView read whatever
     * it holds now.
     */
    private List<GonglueBean.DataBeanX.DataBean> list;

    public GonglueAdapter(Context context, ArrayList<GonglueBean.DataBeanX.DataBean> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view keeps its old content, so every widget below is set again on each call
        // rather than only after inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gonglue, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();

        final GonglueBean.DataBeanX.DataBean dataBean = list.get(position);

        //头像
        String avatar = dataBean.getAvatar();
        // A missing or whitespace-only avatar shows the default picture directly. Otherwise
        // Picasso decodes the image at 80x80 and shows the default while loading and on failure.
        if (avatar == null || "".equals(avatar.trim())) {
            holder.headview.setImageResource(R.mipmap.default_pic);
        } else {
            Picasso.with(context).load(avatar).resize(80, 80).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(holder.headview);
        }
        //个人简介
        String introduce = dataBean.getIntroduce();
        // Unlike the avatar check, this one does not trim, so an intro made only of spaces is
        // displayed as is.
        if (introduce == null || "".equals(introduce)) {
            holder.intro.setText("这个家伙很懒 什么都没有说");
        } else {
            holder.intro.setText(introduce);
        }
        holder.intro.setTextColor(context.getResources().getColor(R.color.colorGrey));

        //昵称
        String nickName = dataBean.getNickName();
        if (nickName == null || "".equals(nickName)) {
            holder.nickName.setText("未命名");
        } else {
            holder.nickName.setText(nickName);
        }
        holder.nickName.setTextColor(context.getResources().getColor(R.color.colorName));


        //用户类型，决定昵称后显示的标签
        final String user_type = dataBean.getUser_type();
        // Type "1" and type "2" each put a different badge to the right of the nickname, and any
        // other non-null type clears the badge.
        if (user_type != null) {
            if (user_type.equals("1")) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.biaoqian_hangjia);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the
                // drawable is first sized to its minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.nickName.setCompoundDrawables(null, null, drawable, null);

            } else if (user_type.equals("2")) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.biaoqian_qianbei);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.nickName.setCompoundDrawables(null, null, drawable, null);
            } else {
                holder.nickName.setCompoundDrawables(null, null, null, null);
            }

        }
        String profession = dataBean.getProfession();//职业
        String school = dataBean.getSchool();//学校
        String education = dataBean.getEducation();//学历
        // The line shows only for type "2" when at least one of education, school or profession is
        // non-empty, joined by single spaces in that order. Every other case uses GONE, so the
        // line takes no space.
        if ("2".equals(user_type)) {
            if ((education != null && !education.equals("")) || ((profession != null && !profession.equals("")) || (school != null && !school.equals("")))) {
                holder.location.setVisibility(View.VISIBLE);
                holder.location.setText(education + " " + school + " " + profession);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.location);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.location.setCompoundDrawables(drawable, null, null, null);
            } else {
                holder.location.setVisibility(View.GONE);
            }
        } else {
            holder.location.setVisibility(View.GONE);
        }
        // A fresh listener is attached on every bind, so a recycled row opens the record it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userId", dataBean.getUserId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Appends only the records that the list does not already contain, judged by the bean's
     * equals, so existing positions are kept. It then notifies the view to redraw. Each contains
     * call scans the whole list.
     */
    public void addAll(Collection<? extends GonglueBean.DataBeanX.DataBean> collection) {
        for (GonglueBean.DataBeanX.DataBean dataBean : collection) {
            if (!list.contains(dataBean)) {
                list.add(dataBean);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Child views found once per inflated row, so later binds skip findViewById.
     */
    class ViewHolder {
        private final RoundedImageView headview;
        private final TextView nickName;
        private final TextView intro;
        private final TextView location;

        public ViewHolder(View item) {
            headview = (RoundedImageView) item.findViewById(R.id.rv_gonglue_son_headview);
            nickName = (TextView) item.findViewById(R.id.tv_gonglue_son_nickName);
            intro = (TextView) item.findViewById(R.id.tv_gonglue_son_intro);
            location = (TextView) item.findViewById(R.id.tv_gonglue_son_location);
        }
    }
}
