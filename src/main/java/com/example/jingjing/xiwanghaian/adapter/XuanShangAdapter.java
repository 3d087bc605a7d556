/*
 * Lists reward questions (XuanShangBean.DataBean.ListBean) in a ListView, each row showing solved
 * state, text, a strip of image thumbnails, comment count, posting time, amount and label chips.
 * getView reuses convertView with a ViewHolder tag and rebuilds the thumbnail and label children
 * on every bind. Tapping a thumbnail reports its index and bean to the OnImageViewClickListener,
 * while tapping elsewhere on the row opens QueryDetailActivity for that bean's id. addAll appends
 * more beans and redraws.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.QueryDetailActivity;
import com.example.jingjing.xiwanghaian.bean.XuanShangBean;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class XuanShangAdapter extends BaseAdapter {
    private Context context;
    private List<XuanShangBean.DataBean.ListBean> list;
    private OnImageViewClickListener imageViewClickListener;

    public XuanShangAdapter(Context context, ArrayList<XuanShangBean.DataBean.ListBean> dataList) {
        this.context = context;
        // The caller's list is kept itself, not copied, so addAll grows it as well.
        this.list = dataList;
    }

    /**
     * While unset, thumbnail taps call nothing.
     */
    public void setOnImageViewClickListener(OnImageViewClickListener listener) {
        this.imageViewClickListener = listener;
    }

    public interface OnImageViewClickListener {
        void OnImageViewClickListener(View view, int position, XuanShangBean.DataBean.ListBean item);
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_query_reward, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Read in both branches, so a freshly inflated view gets the holder just stored in its
        // tag.
        holder = (ViewHolder) convertView.getTag();
        final XuanShangBean.DataBean.ListBean listBean = list.get(position);
        String status = listBean.getStatus().trim();
        // Status is trimmed before comparing; a value other than "0" or "1" leaves the text from
        // the row's previous bind.
        if (status.equals("0")) {
            holder.tv_resolve.setText("未解决");
        } else if (status.equals("1")) {
            holder.tv_resolve.setText("已解决");
        }
        holder.tv_content.setText(listBean.getContent());

        final List<String> imagesList = listBean.getImages();
        // Thumbnails are added on every bind, so those from a recycled row are removed first.
        holder.imageGroup.removeAllViews();
        if (imagesList != null && imagesList.size() > 0) {
            holder.imageGroup.setVisibility(View.VISIBLE);
            ImageView[] imageView = new ImageView[imagesList.size()];
            for (int i = 0 ; i < imageView.length ; i++) {
                imageView[i] = new ImageView(context);
                int width = context.getResources().getDisplayMetrics().widthPixels - 60;
                // Each thumbnail is a square a third of the screen width minus 60 px, e.g. a 1080
                // px screen gives 1020 / 3 = 340 px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((width / 3), (width) / 3);

                // Only the second image gets 6 px side margins, spacing it from its neighbours;
                // every image gets a 20 px bottom margin.
                if(i==1){
                    params.setMargins(6,0,6,20);
                }else {
                    params.setMargins(0,0,0,20);
                }

                imageView[i].setLayoutParams(params);
                imageView[i].setScaleType(ImageView.ScaleType.FIT_XY);
                // A final copy of the loop index lets the click handler report which thumbnail was
                // tapped.
                final int finalI = i;
                Picasso.with(context).load(imagesList.get(i)).into(imageView[i]);
                holder.imageGroup.addView(imageView[i]);
                imageView[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageViewClickListener != null) {
                            imageViewClickListener.OnImageViewClickListener(v, finalI, listBean);
                        }
                    }
                });
            }
        } else {
            holder.imageGroup.setVisibility(View.GONE);
        }

        holder.tv_pinglun.setText(listBean.getCommentNum());
        // addTime holds epoch seconds as text and is scaled by 1000 to milliseconds before
        // formatting; non-numeric text makes Long.parseLong throw.
        long addTime = Long.parseLong(listBean.getAddTime());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
        String s = formatter.format(addTime * 1000L);
        holder.iv_time.setText(s);
        holder.tv_reward.setText(listBean.getAmount());
        // A new listener is set on each bind so it captures the bean the row now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QueryDetailActivity.class);
                String id = listBean.getId();
                Bundle bundle = new Bundle();
                // The detail screen receives the bean's id and a Visibility flag of false in its
                // extras.
                bundle.putBoolean("Visibility", false);
                bundle.putString("id", id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        List<String> labels = listBean.getLabel();
        // No labels hides the group; otherwise its chips are cleared and rebuilt from the list.
        if (labels == null || labels.size()==0){
            holder.labelsGroup.setVisibility(View.GONE);
        }else {
            holder.labelsGroup.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(20, 0, 0, 0);
            holder.labelsGroup.removeAllViews();
            for (int i = 0; i < labels.size(); i++) {
                TextView tv = new TextView(context);
                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setPadding(25, 10, 25, 10);
                tv.setGravity(Gravity.CENTER);
                // Replaces the params set just above; all chips share this one LayoutParams with a
                // 20 px left margin.
                tv.setLayoutParams(layoutParams);
                tv.setBackgroundResource(R.drawable.tips_shape);
                tv.setTextColor(context.getResources().getColor(R.color.colorHint));
                // setTextSize(float) takes the size in sp units.
                tv.setTextSize(12);
                tv.setText(labels.get(i));
                holder.labelsGroup.addView(tv);
            }
        }
        return convertView;
    }

    public void addAll(Collection<? extends XuanShangBean.DataBean.ListBean> collection) {
        // Appends every element with no duplicate check.
        list.addAll(collection);
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_content;
        TextView iv_time;
        TextView tv_pinglun;
        TextView tv_reward;
        private final LinearLayout imageGroup;
        private final TextView tv_resolve;
        private final LinearLayout labelsGroup;

        public ViewHolder(View item) {
            tv_content = (TextView) item.findViewById(R.id.tv_reward_content);
            iv_time = (TextView) item.findViewById(R.id.iv_reward_time);
            tv_pinglun = (TextView) item.findViewById(R.id.tv_reward_pinglun);
            tv_reward = (TextView) item.findViewById(R.id.tv_reward);
            imageGroup = (LinearLayout) item.findViewById(R.id.ll_reward_imageGroup);
            tv_resolve = (TextView) item.findViewById(R.id.tv_resolve);
            labelsGroup = (LinearLayout) item.findViewById(R.id.ll_reward_labels_add);
        }
    }
}
