/*
 * Binds comment records to list rows. Each row shows the content, a nickname, a badge chosen by
 * user type, a country/school/field line for type "2", a formatted post time and an avatar loaded
 * with Glide. Row views are inflated once and then reused through a ViewHolder kept in the view
 * tag. The adapter holds the caller's list object, and addAll appends comments it does not yet
 * contain before asking the list to redraw.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.GonglueCommentBean;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.List;

public class GonglueCommentAdapter extends BaseAdapter {

    /**
     * Caller's list, kept by reference; getCount and getView read it directly.
     */
    List<GonglueCommentBean.DataBean.CommentListBean> list;

    public Context context;

    public GonglueCommentAdapter(List<GonglueCommentBean.DataBean.CommentListBean> list, Context context) {
        this.list = list;
        this.context = context;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the root's XML layout attributes are not applied,
            // and the list view gives the row default layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_querydetali, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GonglueCommentBean.DataBean.CommentListBean  listBean = list.get(position);
        viewHolder.tv_content.setText(listBean.getContent());

        final String nickName = listBean.getNickName();//昵称

        if (nickName == null || nickName.equals("")) {
            viewHolder.tv_name.setText("未命名");
        } else {
            viewHolder.tv_name.setText(nickName);
        }

        String user_type = listBean.getUser_type();

        // user_type is read without a null check, so each comment must carry a type. "1" and "2"
        // pick different badges, and any other value clears a badge left on a recycled row.
        if (user_type.equals("1")) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.biaoqian_hangjia);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.tv_name.setCompoundDrawables(null, null, drawable, null);

        } else if (user_type.equals("2")) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.biaoqian_qianbei);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.tv_name.setCompoundDrawables(null, null, drawable, null);
        } else {
            viewHolder.tv_name.setCompoundDrawables(null, null, null, null);
        }
        final String study_country = listBean.getStudyCountry();//学习国家
        String school = listBean.getSchool();//学校
        String field = listBean.getField();//专业领域

        // The extra line shows only for type "2" when at least one of country, school or field is
        // non-empty, joined by spaces in that order. It is hidden with GONE otherwise.
        if (user_type.equals("2")) {
            if ((study_country != null && !study_country.equals("")) || ((field != null && !field.equals("")) || (school != null && !school.equals("")))) {
                viewHolder.tv_message.setVisibility(View.VISIBLE);
                viewHolder.tv_message.setText(study_country + " " + school + " " + field);
            } else {
                viewHolder.tv_message.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tv_message.setVisibility(View.GONE);
        }
        //时间
        if (listBean.getAddTime() != null && !listBean.getAddTime().equals("")) {
            // addTime holds seconds, and multiplying by 1000 gives the milliseconds that
            // SimpleDateFormat expects. For example, "1500000000" becomes 1500000000000. The
            // output is year-month-day hour:minute with a trailing space, in the device's default
            // time zone.
            long data = Long.parseLong(listBean.getAddTime());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
            String s = formatter.format(data * 1000);
            viewHolder.tv_addTime.setText(s);
        }



        String userLogo = listBean.getUserLogo();
        // An empty or missing logo shows the default picture. Otherwise Glide loads the logo as a
        // still bitmap and shows the default while loading and on error.
        if (userLogo==null || userLogo.equals("")){
            viewHolder.iv_icon.setImageResource(R.mipmap.default_pic);
        }else{
            Glide.with(context).load(userLogo).asBitmap().error(R.mipmap.default_pic).placeholder(R.mipmap.default_pic).into(viewHolder.iv_icon);
        }

        return convertView;
    }

    /**
     * Appends only comments that the list does not already contain, by the bean's equals, keeping
     * the existing order. It then redraws the list.
     */
    public void addAll(List<GonglueCommentBean.DataBean.CommentListBean> collection) {
        for (GonglueCommentBean.DataBean.CommentListBean dataBean : collection) {
            if (!list.contains(dataBean)) {
                list.add(dataBean);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Caches the five child views of an inflated comment row.
     */
    class ViewHolder {
        private RoundedImageView iv_icon;
        private TextView tv_name;
        private TextView tv_content;
        private final TextView tv_addTime;
        private final TextView tv_message;

        public ViewHolder(View itemView) {
            iv_icon = (RoundedImageView) itemView.findViewById(R.id.iv_touxiang);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_commentContent);
            tv_addTime = (TextView) itemView.findViewById(R.id.tv_comment_time);
            tv_message = (TextView) itemView.findViewById(R.id.tv_queryDetial_message);
        }
    }

}
