/*
 * Fills a ranking ListView from HongrenBean entries, one item_listview_thisweek row per entry.
 * Each row shows an avatar, a nickname with a badge chosen by user type, two text fields and a
 * rank marker. Rows are recycled through a ViewHolder kept in the view's tag. Each getView call
 * resets every view state it touches (badge, rank text, flower visibility, image), so nothing from
 * a reused row's earlier entry leaks through. addAll appends a further batch to the backing list
 * and asks the ListView to redraw.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.HongrenBean;
import com.example.jingjing.xiwanghaian.utils.GlideCircleTransform;

import java.util.Collection;
import java.util.List;

public class BangAdapter extends BaseAdapter{
    private Context                            context;
    /**
     * The caller's own list, not a copy; addAll grows this same list, so the caller sees the added
     * entries too.
     */
    private List<HongrenBean.DataBeanX.DataBean> list;
    private int i = 1;

    public BangAdapter(Context context, List<HongrenBean.DataBeanX.DataBean> list) {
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
    public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_thisweek,parent,false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        HongrenBean.DataBeanX.DataBean dataBean = list.get(position);

        holder.tv_adoptCount.setText(dataBean.getAdoptCount());
        holder.tv_answer.setText(dataBean.getAnswer());
        String nickName = dataBean.getNickName();
        if (nickName != null && !"".equals(nickName)) {
            holder.tv_nckName.setText(nickName);
        } else {
            holder.tv_nckName.setText("未命名");
        }
        // Types "1" and "2" each get their own badge to the right of the name. Any other value
        // clears all compound drawables, so a recycled row loses its old badge. setBounds is
        // required because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws
        // nothing for a drawable whose bounds are empty.
        String user_type = dataBean.getUser_type();
        if (user_type.equals("1")) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.biaoqian_hangjia);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tv_nckName.setCompoundDrawables(null,null,drawable,null);
        } else if (user_type.equals("2")) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.biaoqian_qianbei);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tv_nckName.setCompoundDrawables(null,null,drawable,null);
        } else {
            holder.tv_nckName.setCompoundDrawables(null,null,null,null);
        }
        // Positions 0 to 2 are the top three: they show rank 1 to 3 and the flower. Later rows
        // show no rank and hide the flower but keep its space, since INVISIBLE is used rather
        // than GONE.
        if (position <= 2) {
            // Position 0 reads "1" and position 2 reads "3"; from position 3 on, the text is
            // emptied so a recycled top row doesn't keep its number.
            holder.tv_sort.setText(""+ (position+1));
            holder.iv_flower.setVisibility(android.view.View.VISIBLE);
        }else {
            holder.tv_sort.setText("");
            holder.iv_flower.setVisibility(android.view.View.INVISIBLE);
        }
        // A URL is loaded by Glide as a bitmap cropped to a circle, with default_pic as the
        // placeholder. With no URL, Glide.clear first cancels any request still bound to this
        // recycled ImageView, so a late result can't replace the default image set next.
        if (dataBean.getAvatar() != null && !"".equals(dataBean.getAvatar())) {
            Glide.with(context).load(dataBean.getAvatar()).asBitmap().transform(new GlideCircleTransform(context)).placeholder(R.mipmap.default_pic).into(holder.iv_image);
        } else {
            Glide.clear(holder.iv_image);
            holder.iv_image.setImageResource(R.mipmap.default_pic);
        }
        return convertView;
    }

    /**
     * Appends without any duplicate check, then notifyDataSetChanged makes the ListView call
     * getView again for the rows it shows.
     */
    public void addAll(Collection<? extends HongrenBean.DataBeanX.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Six views found once when a row is inflated and reused through the view's tag on every later
     * bind.
     */
    class ViewHolder{
        private final ImageView iv_image;
        private final TextView  tv_nckName;
        private final TextView  tv_adoptCount;
        private final TextView  tv_answer;
        private final TextView  tv_sort;
        private final ImageView iv_flower;

        public ViewHolder(android.view.View item) {
            this.iv_image = ((ImageView)item.findViewById(R.id.iv_bang_image));
            this.tv_nckName = ((TextView)item.findViewById(R.id.tv_bang_nickName));
            this.tv_adoptCount = ((TextView)item.findViewById(R.id.tv_bang_adoptCount));
            this.tv_answer = ((TextView)item.findViewById(R.id.tv_bang_answer));
            this.tv_sort = ((TextView)item.findViewById(R.id.tv_flower_sort));
            this.iv_flower = ((ImageView)item.findViewById(R.id.iv_flower));
        }
    }
}
