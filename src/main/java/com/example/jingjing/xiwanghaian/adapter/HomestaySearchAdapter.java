/*
 * Shows homestay search results, each with cover, title, address and rent, and opens
 * HomestayDetailActivity on a tap. The detail screen gets the result's id and, when the hosting
 * activity was started with searchType "2", a type of "dormitory" as well. Views are reused
 * through a holder kept in each row's tag.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.app.Activity;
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
import com.example.jingjing.xiwanghaian.bean.HomestaySearchBean;

import java.util.List;

public class HomestaySearchAdapter extends BaseAdapter{
    private Context context;
    private List<HomestaySearchBean.DataBean.DataListBean> data;

    public HomestaySearchAdapter(Context context, List<HomestaySearchBean.DataBean.DataListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing and does not ask for items or
        // views.
        return data==null?0:data.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_search, parent,false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        final HomestaySearchBean.DataBean.DataListBean dataBean = data.get(position);

        String imgUrl = dataBean.getImgUrl();
        // With no image URL the row clears any Glide request still pending on the recycled view
        // before showing the blank picture.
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
        holder.tv_address.setText(address);
        String title = dataBean.getTitle();
        holder.tv_titlle.setText(title);
        String price = dataBean.getRentMoney();
        // The price has no period suffix here, e.g. rentMoney "800" is shown as "¥800".
        holder.tv_price.setText("¥"+price);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,HomestayDetailActivity.class);

                String id = dataBean.getId();
                Bundle bundle = new Bundle();
                // The detail screen receives the id under the key "homestayId"; results of the
                // student-apartment search (searchType "2") open it as an apartment.
                bundle.putString("homestayId",id);
                // The context must be an Activity for this cast, and its intent is read at tap
                // time; putting the literal first means a missing extra just fails the test.
                if ("2".equals(((Activity) context).getIntent().getStringExtra("searchType"))) {
                    bundle.putString("type", "dormitory");
                }
                intent.putExtras(bundle);

                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        private final ImageView iv_image;
        private final TextView tv_titlle;
        private final TextView tv_address;
        private final TextView tv_price;


        /**
         * Looks up the four views once per inflated row.
         */
        public ViewHolder(View item){
            iv_image = (ImageView)item.findViewById(R.id.iv_homestay_result_cover);
            tv_titlle = (TextView)item.findViewById(R.id.tv_homestay_result_title);
            tv_address = (TextView) item.findViewById(R.id.tv_homestay_result_address);
            tv_price = (TextView) item.findViewById(R.id.tv_homestay_result_price);
        }
    }
}
