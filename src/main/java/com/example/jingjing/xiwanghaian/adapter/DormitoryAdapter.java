/*
 * Shows homestay listings as rows with a title, a picture and a price prefixed with the yuan sign.
 * Clicking a row opens HomestayDetailActivity, passing the item's id as "homestayId" and the type
 * "dormitory". Rows are recycled through a holder kept in the tag, and a null data list counts as
 * zero rows.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.HomestayDetailActivity;
import com.example.jingjing.xiwanghaian.bean.DormitoryBean;

import java.util.List;

/**
 * 民宿列表
 */

public class DormitoryAdapter extends BaseAdapter {

    private Context context;
    private List<DormitoryBean.DataBean.DataListBean> dataList;
    private String rentType;
    private String house;

    public DormitoryAdapter(Context context, List<DormitoryBean.DataBean.DataListBean> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are never asked for a position in
        // it.
        return dataList != null?dataList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list offers none to recycle, and its holder is cached in
        // the tag.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_dormitory, parent, false);

            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final DormitoryBean.DataBean.DataListBean dataBean = dataList.get(position);

        String title = dataBean.getTitle();
        holder.tv_title.setText(title);

        String imgUrl = dataBean.getImgUrl();
        // A null or empty URL skips the load and shows the blank picture, the placeholder and
        // error image of a real load, in place of what a recycled row showed.
        if(imgUrl != null && !imgUrl.equals("")){
            Glide
                    .with(context)
                    .load(imgUrl)
                    .asBitmap()
                    .error(R.mipmap.blankpic)
                    .placeholder(R.mipmap.blankpic)
                    .into(holder.iv_image);
        }else {
            Glide.clear(holder.iv_image);
            holder.iv_image.setImageResource(R.mipmap.blankpic);
        }

        String rentMoney = dataBean.getRentMoney();
        // String concatenation turns a null rent into the text "¥null".
        holder.tv_price.setText("¥"+rentMoney);

        // The listener is replaced on each bind so a click opens the item now shown in the row,
        // not one the recycled row showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomestayDetailActivity.class);
                String homestayId = dataBean.getId();
                Bundle bundle = new Bundle();
                bundle.putString("homestayId", homestayId);
                // The fixed type "dormitory" goes with the id so the detail screen receives both
                // extras in one bundle.
                bundle.putString("type", "dormitory");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches the title, price and image views, looked up once when the row is inflated.
     */
    class ViewHolder{
        private final TextView tv_title;
        private final TextView tv_price;
        private final ImageView iv_image;

        public ViewHolder(View item){
            tv_title = (TextView) item.findViewById(R.id.tv_dormitory_title);
            tv_price = (TextView) item.findViewById(R.id.tv_dormitory_price);
            iv_image = (ImageView) item.findViewById(R.id.iv_dormitory_image);
        }
    }
}
