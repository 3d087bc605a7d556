/*
 * Turns a list of questions into feed rows showing the question text, square thumbnails of its
 * images, the comment count, the posting time and a row of tag labels. Image and label views are
 * created in code on every bind inside LinearLayouts held by a ViewHolder, after the old children
 * are removed so a recycled row never keeps the previous question's views. Tapping a row opens
 * QueryDetailActivity for that question; tapping an image goes to the optional listener from
 * setOnImageViewClickListener with the image index and the question. addAll appends only questions
 * not already in the list.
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
import com.example.jingjing.xiwanghaian.bean.QueryBean;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class QueryListViewAdapter extends BaseAdapter {
    /**
     * The ArrayList passed to the constructor is kept by reference, so addAll changes the caller's
     * list as well.
     */
    private List<QueryBean.DataBean.ListBean> list;
    private Context context;

    public QueryListViewAdapter(Context context, ArrayList<QueryBean.DataBean.ListBean> listBeen) {
        this.context = context;
        this.list = listBeen;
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_query_new, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Read back from the tag on both paths, so a freshly inflated view and a recycled one are
        // handled the same way.
        holder= (ViewHolder) convertView.getTag();
        final QueryBean.DataBean.ListBean listBean = list.get(position);
        holder.tv_content.setText(listBean.getContent());

        List<String> imageUrlList = list.get(position).getImages();
        //清空holder.imageGroup
        holder.imageGroup.removeAllViews();
        // Centering the group lets a row with fewer images sit in the middle of the row.
        holder.imageGroup.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView[] imageViews;
        if (imageUrlList != null && imageUrlList.size() > 0) {
            holder.imageGroup.setVisibility(View.VISIBLE);
            imageViews = new ImageView[imageUrlList.size()];
            for (int i = 0; i < imageViews.length; i++) {
                ImageView imageView = new ImageView(context);
                // Each thumbnail is a square of a third of the screen width minus 60 px, e.g. a
                // 1080 px screen gives (1080 - 60) / 3 = 340 px.
                int width = context.getResources().getDisplayMetrics().widthPixels - 60;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3, width / 3);
                // Only the second image (index 1) gets 6 px side margins, which spaces three
                // images apart; every image gets a 20 px bottom margin.
                if (i == 1) {
                    params.setMargins(6, 0, 6, 20);
                } else {
                    params.setMargins(0, 0, 0, 20);
                }
                imageView.setLayoutParams(params);
                // FIT_XY stretches each picture to fill the square without keeping its aspect
                // ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews[i] = imageView;
                Picasso.with(context).load(imageUrlList.get(i)).into(imageViews[i]);
                holder.imageGroup.addView(imageViews[i]);
                // Copied into a final local so the click handler reports the index this image had
                // when bound.
                final int finalI = i;
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is optional; without one, image taps do nothing.
                        if (imageViewClickListener != null) {
                            imageViewClickListener.OnImageViewClickListener(view, finalI, listBean);
                        }
                    }
                });
            }
        } else {
            holder.imageGroup.setVisibility(View.GONE);
        }
        holder.tv_pinglun.setText(listBean.getCommentNum());
        // addTime must parse as a number of seconds; it is multiplied by 1000 for
        // SimpleDateFormat.
        long time=Long.parseLong(listBean.getAddTime());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
        String dateString = formatter.format(time*1000);
        holder.iv_time.setText(dateString);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QueryDetailActivity.class);
                String questionId = listBean.getId();
                Bundle bundle=new Bundle();
                // The detail screen gets "Visibility" set to true and the question's "id" in the
                // extras bundle.
                bundle.putBoolean("Visibility",true);
                bundle.putString("id",questionId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        //标签
        List<String> labelsList = listBean.getLabel();
        // An empty label list hides the group; otherwise old labels are removed first so only this
        // question's labels appear. getLabel must not return null here.
        if (labelsList.size() == 0) {
            holder.labelsGroup.setVisibility(View.GONE);
        } else {
            holder.labelsGroup.setVisibility(View.VISIBLE);
            // 将显示标签的LinearLayout清空
            holder.labelsGroup.removeAllViews();
            for (int i = 0; i < labelsList.size(); i++) {
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.setMargins(0, 0, 20, 0);
                //实例化一个TextView
                TextView textView = new TextView(context);
                textView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setPadding(25, 10, 25, 10);
                textView.setGravity(Gravity.CENTER);
                // This replaces the wrap-content params set above, adding the 20 px right gap
                // between labels.
                textView.setLayoutParams(layoutParams1);
                textView.setBackgroundResource(R.drawable.tips_shape);
                textView.setTextColor(context.getResources().getColor(R.color.colorHint));
                textView.setTextSize(12);
                textView.setText(labelsList.get(i));
                holder.labelsGroup.addView(textView);
            }
        }
        return convertView;
    }

    /**
     * 更新UI的方法:多写一个方法在数据更新的时候
     * 传入新的数据 刷新UI的方法
     */
    public void addAll(Collection<? extends QueryBean.DataBean.ListBean> collection) {
        // Adds only items not already present according to the bean's equals, keeping existing
        // order, then notifies the list to rebind visible rows.
        for (QueryBean.DataBean.ListBean listBean : collection) {
            if (!list.contains(listBean)) {
                list.add(listBean);
            }
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_content;
        TextView iv_time;
        TextView tv_pinglun;
        private final LinearLayout imageGroup;
        private final LinearLayout labelsGroup;

        public ViewHolder(View item) {
            tv_content = (TextView)item.findViewById(R.id.tv_query_content);
            iv_time = (TextView) item.findViewById(R.id.iv_time);
            tv_pinglun = (TextView) item.findViewById(R.id.tv_pinglun);
            imageGroup = (LinearLayout) item.findViewById(R.id.ll_imageGroup);
            labelsGroup=(LinearLayout)item.findViewById(R.id.ll_item_labels_add);
        }
    }

    /**
     * position here is the index of the tapped image within the question's image list, not the row
     * position.
     */
    public interface OnImageViewClickListener {
        void OnImageViewClickListener(View view, int position, QueryBean.DataBean.ListBean listBean);
    }

    private OnImageViewClickListener imageViewClickListener;


    public void setOnImageViewClickListener(OnImageViewClickListener imageViewClickListener) {
        this.imageViewClickListener = imageViewClickListener;
    }

}
