/*
 * Shows guide entries as rows with the author's avatar, nickname and role badge, study details for
 * user_type "2", content, comment count, like count and state, follow state and posting time. Each
 * row has a left pane that fills the row and a right pane whose width comes from the constructor.
 * Taps on the right pane, the follow button and the like label are forwarded to listeners set
 * through the three setters, and follow and like first require GlobalHelper.isLoggedIn(). Tapping
 * elsewhere on the row opens GonglueTableDetailActivity with the row's guideId. Rows reuse views
 * through a ViewHolder kept as the view's tag.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.GonglueTableDetailActivity;
import com.example.jingjing.xiwanghaian.bean.RouteBean;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.List;

public class RouteTableAdapter extends BaseAdapter {

    private List<RouteBean.DataBean.ListBean> list;
    private Context context;
    /**
     * isPraise, guideId and followedId are overwritten on every bind, so they hold the values of
     * the most recently bound row; the click handlers read listBean instead.
     */
    private boolean isPraise;
    private String guideId;
    private String followedId;
    private onRightItemClickListener mListener = null;
    /**
     * Width in pixels of each row's right pane, applied on every bind.
     */
    private int mRightWidth = 0;

    public RouteTableAdapter(Context context, List<RouteBean.DataBean.ListBean> list, int rightWidth) {
        this.context = context;
        this.list = list;
        mRightWidth = rightWidth;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gonglue_table, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Read back from the tag on both paths, so new and recycled views are treated alike.
        holder = (ViewHolder) convertView.getTag();
        // Set on every bind so a recycled row also gets the left pane filling the parent and the
        // right pane exactly mRightWidth wide, e.g. 200 px when 200 is passed in.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.item_left.setLayoutParams(lp1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.item_right.setLayoutParams(lp2);
        final RouteBean.DataBean.ListBean listBean = list.get(position);
        holder.tv_content.setText(listBean.getContent());
        String nickName = listBean.getNick();
        // A null or empty nickname is shown as "未命名".
        if (nickName != null && !nickName.equals("")) {
            holder.tv_nickname.setText(nickName);
        } else {
            holder.tv_nickname.setText("未命名");
        }

        String userTypeLabel = listBean.getUser_type();
        // user_type "1" and "2" put a badge right of the nickname, with bounds set because
        // setCompoundDrawables uses them; any other value clears a recycled row's badge.
        if (userTypeLabel.equals("1")) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.biaoqian_hangjia);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_nickname.setCompoundDrawables(null, null, drawable, null);

        } else if (userTypeLabel.equals("2")) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.biaoqian_qianbei);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_nickname.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.tv_nickname.setCompoundDrawables(null, null, null, null);
        }

        // 一行显示留学国家 学校 专业
        String study_abroad_country = listBean.getStudy_country();
        String school = listBean.getSchool();
        String field = listBean.getField();
        // The study line is only for user_type "2" and shows when at least one of country, school
        // or field is non-empty, joined with single spaces.
        if (userTypeLabel.equals("2")) {
            if ((study_abroad_country != null && !study_abroad_country.equals("")) || (field != null && !field.equals("")) || (school != null && !school.equals(""))) {
                holder.tv_message.setVisibility(View.VISIBLE);
                holder.tv_message.setText(study_abroad_country + " " + school + " " + field);
            } else {
                holder.tv_message.setVisibility(View.GONE);
            }
        } else {
            holder.tv_message.setVisibility(View.GONE);
        }

        holder.tv_comment.setText(listBean.getCommentNum());
        // The follow button image reflects whether the current user already follows this author.
        if (!listBean.isIsFollow()) {
            holder.btn_jiaguanzhu.setBackgroundResource(R.mipmap.jiaguanzhu);
        } else {
            holder.btn_jiaguanzhu.setBackgroundResource(R.mipmap.yiguanzhu);
        }
        isPraise = listBean.isIsPraise();

        // The like icon sits at the left of the like count and switches with the praise flag;
        // bounds are set for the same reason as the badge.
        if (!isPraise) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.like_nor);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_like.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.like_sel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_like.setCompoundDrawables(drawable, null, null, null);
        }
        holder.tv_like.setText(listBean.getPraise_num());

        // addTime is seconds, multiplied by 1000 for SimpleDateFormat; the pattern shows month and
        // day with 月 and 日 and the time, without the year.
        long data = Long.parseLong(listBean.getAddTime());
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm ");
        String dateString = formatter.format(data * 1000);
        holder.tv_time.setText(dateString);

        guideId = listBean.getGuideId();
        Log.i("TAG", "listBean.getGuideId()---->" + guideId);

        followedId = listBean.getUserId();

        String url = listBean.getUserAvatar();
        if (url != null && !url.equals("")) {
            // Picasso shows the default picture while loading and on failure; an empty URL sets it
            // directly so a recycled row drops its old avatar.
            Picasso.with(context).load(url).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(holder.iv_headview);
        } else {
            holder.iv_headview.setImageResource(R.mipmap.default_pic);
        }

        // A new handler is attached on every bind, capturing this row's listBean, so a recycled
        // view opens the guide it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GonglueTableDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("guideId", listBean.getGuideId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        holder.btn_jiaguanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the row position and the author's user id; it must be set
                // before a logged-in user taps the button.
                if (GlobalHelper.isLoggedIn()) {
                    focusClickListener.OnFocusClickListener(position, listBean.getUserId());
                } else {
                    Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (GlobalHelper.isLoggedIn()) {
                    // The listener receives the tapped label view and this row's guideId; it must
                    // be set before a logged-in user taps.
                    likeClickListener.OnLikeClickListener(view, listBean.getGuideId());
                } else {
                    Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
                }
            }
        });


        holder.item_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the follow and like listeners, this one is null-checked, so right-pane
                // taps do nothing when none is set.
                if (mListener != null) {
                    mListener.onRightItemClick(v, position, listBean.getGuideId());
                }

            }
        });


        return convertView;
    }

    class ViewHolder {
        private final TextView tv_content;
        private final TextView tv_nickname;
        private final TextView tv_comment;
        private final TextView tv_time;
        private final RoundedImageView iv_headview;
        private final Button  btn_jiaguanzhu;
        private final TextView tv_like;
        private final TextView tv_message;
        private final RelativeLayout item_right;
        private final LinearLayout item_left;

        public ViewHolder(View item) {
            tv_content = item.findViewById(R.id.tv_gongluetable_content);
            tv_nickname = item.findViewById(R.id.tv_gongluetable_nickName);
            tv_comment = item.findViewById(R.id.tv_gongluetable_comment);
            tv_time = item.findViewById(R.id.tv_gongluetable_time);
            iv_headview = item.findViewById(R.id.rv_gongluetable_headview);
            btn_jiaguanzhu = item.findViewById(R.id.btn_jiaguanzhu);
            tv_like = item.findViewById(R.id.tv_gongluetable_like);
            tv_message = item.findViewById(R.id.tv_location);
            item_right = item.findViewById(R.id.item_route_right);
            item_left = item.findViewById(R.id.item_route_left);
        }
    }

    /**
     * 更新UI的方法:多写一个方法在数据更新的时候
     * 传入新的数据 刷新UI的方法
     */
    public void addAll(Collection<? extends RouteBean.DataBean.ListBean> collection) {
        // Adds only items not already present according to the bean's equals, keeping existing
        // order, then notifies the list to rebind visible rows.
        for (RouteBean.DataBean.ListBean listBean : collection) {
            if (!list.contains(listBean)) {
                list.add(listBean);
            }
        }
        notifyDataSetChanged();
    }

    public interface OnFocusClickListener {
        /**
         * followedId is the user id of the row's author, taken from the bean when tapped.
         */
        void OnFocusClickListener(int position, String followedId);
    }
    private OnFocusClickListener focusClickListener;
    public void setOnFocusClickListener(OnFocusClickListener focusClickListener) {
        this.focusClickListener = focusClickListener;
    }

    public interface OnLikeClickListener {
        void OnLikeClickListener(View view, String guideId);
    }
    private OnLikeClickListener likeClickListener;
    public void setOnLikeClickListener(OnLikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    public interface onRightItemClickListener {
        void onRightItemClick(View v, int position, String guideId);
    }

    public void setOnRightItemClickListener(onRightItemClickListener listener) {
        this.mListener = listener;
    }

}
