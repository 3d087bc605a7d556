/*
 * Binds a user's questions into swipeable rows made of a left content part that fills the row and
 * a right menu part whose pixel width comes from the constructor. getView sets the text, adds a
 * run of 216 px Picasso thumbnails, shows the comment count and the formatted post time, and
 * builds label chips at runtime. Tapping the row opens QueryDetailActivity with the question's
 * "id". Tapping the right part forwards the position and id to the listener registered with
 * setOnRightItemClickListener. addAll appends only entries the list lacks and doesn't notify, so
 * the caller follows it with notifyDataSetChanged.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.QueryDetailActivity;
import com.example.jingjing.xiwanghaian.bean.MyQuestionBean;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.List;

public class MyQuestionAdapter extends BaseAdapter {
    private Context context;
    private List<MyQuestionBean.DataBean.ListBean> list;
    //滑动的宽度
    private int mRightWidth = 0;

    /**
     * rightWidth is used unchanged as the pixel width of every row's right part.
     */
    public MyQuestionAdapter(Context context, List<MyQuestionBean.DataBean.ListBean> list, int rightWidth) {
        this.context=context;
        this.list=list;
        //右边可隐藏菜单的宽度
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.item_query_new,viewGroup, false);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder= (ViewHolder) view.getTag();
        //设置宽高
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The layout params are set again on every bind, so every row, fresh or recycled, gets a
        // left part as wide as the row and a right part exactly mRightWidth wide.
        holder.item_left.setLayoutParams(lp1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.item_right.setLayoutParams(lp2);

        // Declared final so both click listeners below can read this position's entry and id.
        final MyQuestionBean.DataBean.ListBean listBean = list.get(position);

        holder.tv_content.setText(listBean.getContent());
        Log.i("TAG", "listBean.getContent()----->"+listBean.getContent());

        final List<String> imagesList = listBean.getImages();

        // Old thumbnails are removed first: without this, a recycled row that showed 3 images,
        // rebound to an entry with 1 image, would show 4.
        holder.imageGroup.removeAllViews();
        if(imagesList!=null&&imagesList.size()>0){
            holder.imageGroup.setVisibility(View.VISIBLE);
            int imageSize=imagesList.size();
            final ImageView[] imageViews=new ImageView[imageSize];
            for (int i = 0; i < imageViews.length; i++) {
                ImageView imageView = new ImageView(context);
                // Each thumbnail takes 216 + 6 + 6 = 228 px of width, so an entry with n images
                // needs n × 228 px across.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(216,216);
                params.setMargins(6,20,6,20);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews[i] = imageView;
                Picasso.with(context).load(imagesList.get(i)).into(imageViews[i]);
                holder.imageGroup.addView(imageViews[i]);
            }
        }else {
            holder.imageGroup.setVisibility(View.GONE);
        }

        holder.tv_pinglun.setText(listBean.getCommentNum());

        // addTime holds whole seconds as a decimal string. For example, "1500000000" becomes
        // 1500000000000 ms before formatting in the device's default time zone. A non-numeric
        // string makes parseLong throw NumberFormatException.
        long time = Long.parseLong(listBean.getAddTime());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
        String s = formatter.format(1000 * time);
        holder.iv_time.setText(s);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, QueryDetailActivity.class);
                String id = listBean.getId();
                Log.i("TAG", "id"+id);
                Bundle bundle=new Bundle();
                bundle.putString("id",id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // The right part gets its own listener, so its taps go to mListener and don't open the
        // detail screen. When no listener is registered, a tap there does nothing.
        holder.item_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRightItemClick(v, position,listBean.getId());
                }
            }
        });
        //标签
        List<String> labels = listBean.getLabel();
        // An empty label list only hides the group; its old chips are cleared the next time a
        // non-empty list is bound.
        if(labels.size()==0){
            holder.labelsGroup.setVisibility(View.GONE);
        }else {
            holder.labelsGroup.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(20,0,0,0);
            holder.labelsGroup.removeAllViews();
            for (int i = 0; i < labels.size(); i++) {
                TextView textView = new TextView(context);
                textView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setPadding(25, 10, 25, 10);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(params);
                textView.setBackgroundResource(R.drawable.tips_shape);
                textView.setTextColor(context.getResources().getColor(R.color.colorHint));
                textView.setTextSize(12);
                textView.setText(labels.get(i));
                holder.labelsGroup.addView(textView);
            }
        }

        return view;
    }

    /**
     * List.contains decides duplicates using ListBean.equals, and each check scans the whole list,
     * so merging m items into n costs about n × m comparisons. The list is mutated in place and no
     * change notification is sent.
     */
    public void addAll(Collection<? extends MyQuestionBean.DataBean.ListBean> collection) {
        for (MyQuestionBean.DataBean.ListBean e : collection) {
            if (!list.contains(e)) {
                list.add(e);
            }
        }
    }
    class ViewHolder{
        private final LinearLayout item_left;
        private final RelativeLayout item_right;
        TextView tv_content;
        TextView iv_time;
        TextView tv_pinglun;
        private final LinearLayout imageGroup;
        private final LinearLayout labelsGroup;

        public ViewHolder(View item){
            item_left=item.findViewById(R.id.item_left);
            item_right=item.findViewById(R.id.item_right);
            tv_content=item.findViewById(R.id.tv_query_content);
            iv_time=item.findViewById(R.id.iv_time);
            tv_pinglun=item.findViewById(R.id.tv_pinglun);
            imageGroup=item.findViewById(R.id.ll_imageGroup);
            labelsGroup=item.findViewById(R.id.ll_item_labels_add);
        }
    }
    //点击响应的接口
    public interface onRightItemClickListener {
        void onRightItemClick(View v, int position,String id);
    }
    /**
     * Stays null until setOnRightItemClickListener is called; the right-part click handler checks
     * for null before using it.
     */
    private onRightItemClickListener mListener = null;
    public void setOnRightItemClickListener(onRightItemClickListener listener){
        mListener = listener;
    }
}
