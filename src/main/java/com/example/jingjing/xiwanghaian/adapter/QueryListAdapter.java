/*
 * Binds the answers to one question into list rows: each row shows the responder's avatar, name
 * with a role badge, answer text, posting time, an optional line of study details, and an accept
 * button whose image and enabled state come from the answer's accept flag. Rows reuse inflated
 * views through a ViewHolder stored as the view's tag. Taps on the accept button go to the
 * listener registered with setOnAcceptClickListener, which must be set before any row is tapped.
 * addAll appends new answers to the same list the constructor received and refreshes the list.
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
import com.example.jingjing.xiwanghaian.bean.QueryListBean;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.List;

public class QueryListAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater layoutInflater;
    /**
     * Kept by reference, so addAll and the caller share and change one list.
     */
    public List<QueryListBean.DataBean.ListBean> dataList;
    public String questionId;
    /**
     * Set to true by the first bound row whose accept flag is "1" and never reset, so from then on
     * it holds for every row bound later, including rows recycled while scrolling.
     */
    private boolean resolve = false;
    /** The accept button of every row; QueryDetailActivity hides it when opened from the 最新 feed. */
    public int acceptVisibility = View.VISIBLE;

    public QueryListAdapter(Context context, List<QueryListBean.DataBean.ListBean> data, String id) {
        this.context = context;
        this.dataList = data;
        layoutInflater = LayoutInflater.from(context);
        questionId = id;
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
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_querydetali, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final QueryListBean.DataBean.ListBean listBean = dataList.get(position);
        String isAccept = listBean.getAccept();
        // Reapplied on every bind because a recycled row keeps whatever state its last binding
        // left.
        holder.tv_accept.setVisibility(acceptVisibility);

        // Both branches disable the button, with the accepted or the plain image; the check below
        // re-enables it only while no accepted row has been bound yet.
        if (isAccept.equals("1")) {
            resolve = true;
            holder.tv_accept.setBackgroundResource(R.mipmap.yicaina);
            holder.tv_accept.setEnabled(false);
        } else {
            holder.tv_accept.setBackgroundResource(R.mipmap.caina);
            holder.tv_accept.setEnabled(false);
        }
        // Example: rows with flags "0", "1", "0" bound in that order get the enabled cai image,
        // then the disabled yicaina image, then the disabled caina image, because resolve is
        // already true at the third row.
        if (!resolve) {
            holder.tv_accept.setBackgroundResource(R.mipmap.cai);
            holder.tv_accept.setEnabled(true);
        }

        holder.tv_content.setText(listBean.getContent());

        String nickName = listBean.getName();
        // A null or empty nickname is shown as "未命名".
        if (nickName != null && !nickName.equals("")) {
            holder.tv_name.setText(nickName);
        } else {
            holder.tv_name.setText("未命名");
        }
        // 标签
        String userTypeLabel = listBean.getUser_type();
        // user_type "1" and "2" each put a badge at the right of the name; setCompoundDrawables
        // uses the drawable's existing bounds, hence setBounds first, and any other value clears a
        // badge left by a recycled row.
        if (userTypeLabel.equals("1")) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.biaoqian_hangjia);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_name.setCompoundDrawables(null, null, drawable, null);
        } else if (userTypeLabel.equals("2")) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.biaoqian_qianbei);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_name.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.tv_name.setCompoundDrawables(null, null, null, null);
        }

        if (listBean.getAddTime() != null && !listBean.getAddTime().equals("")) {
            // addTime holds seconds; multiplying by 1000 gives the milliseconds SimpleDateFormat
            // expects, e.g. 90 becomes 90000. A non-numeric string makes parseLong throw.
            long time = Long.parseLong(listBean.getAddTime());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
            String dateString = formatter.format(time * 1000);
            holder.tv_addTime.setText(dateString);
        }

        if (listBean.getImage() != null && !listBean.getImage().equals("")) {
            // Without an image URL the default picture is set, so a recycled row does not keep the
            // previous avatar.
            Glide.with(context).load(listBean.getImage()).asBitmap().into(holder.iv_icon);
        } else {
            holder.iv_icon.setImageResource(R.mipmap.default_pic);
        }
        holder.tv_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comment id is read from dataList at click time, using the position captured
                // when this row was bound.
                acceptClickListener.OnAcceptClickListener(position, dataList.get(position).getCommentId());
            }
        });

        // 一行显示留学国家 学校 专业
        String study_abroad_country = listBean.getStudy_country();
        String school = listBean.getSchool();
        String field = listBean.getField();
        // The study line is only for user_type "2" and shows when at least one of country, school
        // or field is non-empty; the three are joined with single spaces in that order.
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

        return convertView;
    }

    class ViewHolder {
        private RoundedImageView iv_icon;
        private TextView tv_name;
        private TextView tv_content;
        private final TextView tv_addTime;
        private final TextView tv_accept;
        private final TextView tv_message;

        public ViewHolder(View itemView) {
            iv_icon = (RoundedImageView) itemView.findViewById(R.id.iv_touxiang);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_commentContent);
            tv_addTime = (TextView) itemView.findViewById(R.id.tv_comment_time);
            tv_accept = (TextView) itemView.findViewById(R.id.tv_accept);
            tv_message = (TextView) itemView.findViewById(R.id.tv_queryDetial_message);
        }
    }

    /**
     * Adds only items not already present according to the bean's equals, keeping the existing
     * order, then notifies the list so visible rows are bound again.
     */
    public void addAll(List<QueryListBean.DataBean.ListBean> collection) {
        for (QueryListBean.DataBean.ListBean listBean : collection) {
            if (!dataList.contains(listBean)) {
                dataList.add(listBean);
            }
        }
        notifyDataSetChanged();
    }

    public interface OnAcceptClickListener {
        void OnAcceptClickListener(int position, String commentId);
    }

    private OnAcceptClickListener acceptClickListener;

    public void setOnAcceptClickListener(OnAcceptClickListener acceptClickListener) {
        this.acceptClickListener = acceptClickListener;
    }

}
