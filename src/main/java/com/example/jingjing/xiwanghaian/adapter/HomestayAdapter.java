/*
 * Shows homestay listings in a list, one row per bean with a cover picture, title, address and
 * monthly rent, and opens HomestayDetailActivity with the listing's id when a row is tapped. Each
 * inflated row gets a holder that looks its views up once, stored in the row's tag and reused when
 * the list recycles the row.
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
import com.example.jingjing.xiwanghaian.bean.HomestayBean;

import java.util.List;

public class HomestayAdapter extends BaseAdapter{

    private Context context;
    private List<HomestayBean.DataBean> data;

    public HomestayAdapter(Context context, List<HomestayBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //先缓存，节省内存:使用Holder的缓存方式
        if (convertView==null){
            // Inflating against the parent with attachToRoot false keeps the layout params of the
            // row's root while leaving the list to add the view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_homestay, parent,false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        final HomestayBean.DataBean dataBean = data.get(position);
        String imgUrl = dataBean.getImgUrl();
        // A row with no image URL cancels any Glide load still pending on the recycled view, so an
        // earlier picture cannot arrive later, and shows the blank picture.
        if(imgUrl ==null || imgUrl.equals("")){
            Glide.clear(holder.iv_image);
            holder.iv_image.setImageResource(R.mipmap.blankpic);
        }else {
            Glide.with(context).load(imgUrl)
                    .asBitmap()
                     .error(R.mipmap.blankpic)
                    .placeholder(R.mipmap.blankpic)
                    .into(holder.iv_image);
        }
        String address = dataBean.getAddress();
        String price = dataBean.getRentMoney();
        String title = dataBean.getTitle();

        holder.tv_title.setText(title);
        holder.tv_des.setText(address);
        // Rent is shown as a monthly price, e.g. rentMoney "1500" becomes "¥1500/月".
        holder.tv_price.setText("¥"+price+"/月");

        // The whole row is clickable; the handler captures this position's bean and is set again
        // on each getView call.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,HomestayDetailActivity.class);

                String id = dataBean.getId();
                Bundle bundle = new Bundle();
                // The listing id travels to the detail screen under the key "homestayId".
                bundle.putString("homestayId",id);
                intent.putExtras(bundle);

                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        private final ImageView iv_image;
        private final TextView tv_des;
        private final TextView tv_price;
        private final TextView tv_title;

        public ViewHolder(View item){
            iv_image = (ImageView)item.findViewById(R.id.iv_homestay_image);
            tv_des = (TextView)item.findViewById(R.id.tv_homestay_des);
            tv_price = (TextView) item.findViewById(R.id.tv_homestay_price);
            tv_title = (TextView) item.findViewById(R.id.tv_homestay_title);

        }
    }

}
