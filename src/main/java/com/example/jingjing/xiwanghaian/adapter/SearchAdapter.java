/*
 * Shows search results as a RecyclerView list of store cards, one per StoreBean.DataBean, each
 * with a Picasso-loaded image, a location line, a title and a ¥ price. onCreateViewHolder inflates
 * item_store and registers the adapter itself as the click listener. onBindViewHolder fills the
 * views and tags the row with its bean, and onClick reads that tag back to hand the bean to the
 * listener set through setOnItemClickListener. updateList replaces the list contents and redraws.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.StoreBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows map one to one onto dataList positions, with no header or footer row.
 */
public class SearchAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<StoreBean.DataBean> dataList;
    private Context context;

    public SearchAdapter(Context context, List<StoreBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    //为recycleview的Item设置点击事件
    private OnRecyclerViewItemClickListener onItemClickListener;
    //定义接口，并创建回调方法
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, StoreBean.DataBean data);
    }
    /**
     * Optional; while it is null, row clicks are ignored.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_store, parent, false);
        // 这个对象将事件传递到适配器外的类，在适配器类中 包含一个接口onItemClickListener。
        itemView.setOnClickListener(this);
        // viewType is not read, so every row gets the same layout even though getItemViewType
        // returns a distinct value per position.
        return new ShowPagerItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShowPagerItemViewHolder viewHolder = (ShowPagerItemViewHolder) holder;
        setShowPageView(position, viewHolder);
        // The tag is set on every bind, so after a holder is recycled a click reports the bean it
        // now shows, not the one it was created for.
        viewHolder.itemView.setTag(dataList.get(position));
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // Relies on the tag from onBindViewHolder; the cast holds because only
            // StoreBean.DataBean objects are stored there.
            onItemClickListener.onItemClick(v, (StoreBean.DataBean)v.getTag());
        }
    }

    /**
     * 数据填充
     * @param position 索引值
     * @param viewHolder 子类ViewHolder
     */
    private void setShowPageView(int position, ShowPagerItemViewHolder viewHolder) {
        // 店铺图片
        String imgUrl = dataList.get(position).getImgUrl();
        // A null or empty URL skips Picasso and shows the blank picture directly; with a URL the
        // same picture serves as placeholder and error image.
        if (imgUrl != null && !imgUrl.equals("")) {
            Picasso.with(context).load(imgUrl).placeholder(R.mipmap.blankpic)
                    .error(R.mipmap.blankpic)
                    .into(viewHolder.iv_image);
        } else if (viewHolder.iv_image != null){
            viewHolder.iv_image.setImageResource(R.mipmap.blankpic);
        }

        //店铺地区
        String countryName = dataList.get(position).getCountryName();
        String provinceName = dataList.get(position).getProvinceName();
        String cityName = dataList.get(position).getCityName();

        // The three parts are joined with single spaces and no null checks, so Java string
        // concatenation writes a missing part as the word null.
        viewHolder.tv_laoction.setText(countryName+" "+provinceName+" "+cityName);

        //店铺名称
        String title = dataList.get(position).getTitle();
        if (title != null && !title.equals("")) {
            viewHolder.tv_summary.setText(title);
            Log.i("TAG","title"+title);
        }
        String goodsPrice = dataList.get(position).getGoodsPrice();
        if (goodsPrice != null && !goodsPrice.equals("")) {
            // The ¥ prefix has no space, e.g. a price of 12.50 shows as ¥12.50.
            viewHolder.tv_price.setText("¥"+goodsPrice);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the same position index.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return dataList == null ? 0 : dataList.size();
    }
    public void updateList(List<StoreBean.DataBean> newDatas) {
        // A null argument keeps the current rows but still triggers a full redraw.
        if (newDatas != null) {
            dataList.clear();
            dataList.addAll(newDatas);
        }
        notifyDataSetChanged();
    }

    /********************** ViewHolder类 **********************/

    class ShowPagerItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_summary;
        public TextView tv_laoction;
        public ImageView iv_image;
        public TextView tv_price;
        public ShowPagerItemViewHolder(View itemView) {
            super(itemView);
            tv_summary = (TextView)itemView.findViewById(R.id.tv_store_summary);
            tv_laoction = (TextView)itemView.findViewById(R.id.tv_store_loaction);
            iv_image = (ImageView)itemView.findViewById(R.id.iv_store_image);
            tv_price = (TextView) itemView.findViewById(R.id.tv_store_price);
        }
    }
}
