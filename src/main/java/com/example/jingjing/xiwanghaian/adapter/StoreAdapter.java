/*
 * Drives a RecyclerView of stores framed by one extra row above and one below the data: position 0
 * is a type 1 image row, the last position is a type 2 footer, and each position between is a type
 * 3 store card for dataList.get(position - 1). getItemViewType picks the type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills only store cards. Each card is tagged
 * with its bean so onClick can pass it to the listener. updateList appends a page of beans and
 * redraws the whole list.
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

public class StoreAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * Package-private and held by reference from the constructor; updateList appends to it in
     * place.
     */
    List<StoreBean.DataBean> dataList;
    private Context context;
    private boolean hasMore = true;
    private boolean fadeTips = false;

    public StoreAdapter(Context context, List<StoreBean.DataBean> dataList) {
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
     * Only store cards are wired to this listener; the image and footer rows get no click
     * handling.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType only yields 1, 2 or 3, so one of these cases always matches.
        switch (viewType) {
            case 1 :
                //inflate a layout
                View itemView1 = LayoutInflater.from(context).inflate(R.layout.layout_iamge, parent, false);

                //create a ViewHolder
                viewHolder = new ShowImageViewHolder(itemView1);
                break;
            case 2:
                //inflate a layout
                View itemView2 = LayoutInflater.from(context).inflate(R.layout.foot_view, parent, false);
                //create a ViewHolder
                viewHolder = new ShowFootHolder(itemView2);
                break;
            case 3:
                //inflate a layout
                View itemView3 = LayoutInflater.from(context).inflate(R.layout.item_store, parent, false);
                // 这个对象将事件传递到适配器外的类，在适配器类中 包含一个接口onItemClickListener。
                itemView3.setOnClickListener(this);
                //create a ViewHolder
                viewHolder = new ShowPagerItemViewHolder(itemView3);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows of types 1 and 2 have fixed layouts and need no binding.
        switch (getItemViewType(position)) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                ShowPagerItemViewHolder viewHolder = (ShowPagerItemViewHolder) holder;
                setShowPageView(position, viewHolder);
                // The adapter position is shifted by one for the image row, e.g. position 1 tags
                // dataList.get(0).
                viewHolder.itemView.setTag(dataList.get(position-1));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v,(StoreBean.DataBean)v.getTag());
        }
    }

    /**
     * 数据填充
     * @param position 索引值
     * @param viewHolder 子类ViewHolder
     */
    private void setShowPageView(int position, ShowPagerItemViewHolder viewHolder) {
        // 店铺图片
        String imgUrl = dataList.get(position - 1).getImgUrl();
        // position is the adapter position, so every lookup in this method subtracts one to skip
        // the image row; it is only called for type 3 rows, where position is at least 1.
        if (imgUrl != null && !imgUrl.equals("")) {
            Picasso.with(context).load(imgUrl).placeholder(R.mipmap.blankpic)
                    .error(R.mipmap.blankpic)
                    .into(viewHolder.iv_image);
        } else if (viewHolder.iv_image != null){
            viewHolder.iv_image.setImageResource(R.mipmap.blankpic);
        }

        //店铺地区
        String countryName = dataList.get(position - 1).getCountryName();
        String provinceName = dataList.get(position - 1).getProvinceName();
        String cityName = dataList.get(position - 1).getCityName();

        // The parts are joined with single spaces and no null checks, so a missing part appears as
        // the word null.
        viewHolder.tv_laoction.setText(countryName+" "+provinceName+" "+cityName);

        //店铺名称
        String title = dataList.get(position - 1).getTitle();
        if (title != null && !title.equals("")) {
            viewHolder.tv_summary.setText(title);
        }

        String goodsPrice = dataList.get(position -1).getGoodsPrice();
         String pricetype=dataList.get(position-1).getPricetype();
        // Price text comes from three cases: no price shows ¥0.00; a price without a type code
        // shows ¥ right before the number; otherwise the code 0 to 9 picks the prefix, e.g. code 2
        // with price 15 gives "US$ 15".
        if (goodsPrice != null && !goodsPrice.equals("")) {
            if (pricetype != null && !pricetype.equals("")) {
                // Codes 0 and 1 both give the ¥ prefix; a code outside 0 to 9 matches no case and
                // leaves the price view's text as it was.
                switch (pricetype) {
                    case "0":
                        viewHolder.tv_price.setText("¥ "+goodsPrice);
                        break;
                    case "1":
                        viewHolder.tv_price.setText("¥ "+goodsPrice);
                        break;
                    case "2":
                        viewHolder.tv_price.setText("US$ "+goodsPrice);
                        Log.i("TAG", "zhixingle------>");
                        break;
                    case "3":
                        viewHolder.tv_price.setText("€ "+goodsPrice);
                        break;
                    case "4":
                        viewHolder.tv_price.setText("￡" +" "+goodsPrice);
                        break;
                    case "5":
                        viewHolder.tv_price.setText("₩ "+goodsPrice);
                        break;
                    case "6":
                        viewHolder.tv_price.setText("JP$" + " " + goodsPrice);
                        break;
                    case "7":
                        viewHolder.tv_price.setText("CA$" + " " + goodsPrice);
                        break;
                    case "8":
                        viewHolder.tv_price.setText("SG$" + " " + goodsPrice);
                        break;
                    case "9":
                        viewHolder.tv_price.setText("AU$" + " " + goodsPrice);
                        break;
                }
            } else {
            Log.i("TAG", "zhixingle------>2");
            viewHolder.tv_price.setText("¥" + goodsPrice);
        } }else {
            Log.i("TAG", "zhixingle------>3");
            viewHolder.tv_price.setText("¥" + "0.00");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with three beans: the count is 5, position 0 gives 1, position 4 gives 2, and
        // positions 1 to 3 give 3. With an empty list the count is 2 and only the image and footer
        // rows exist.
        return position == 0 ? 1 : position == getItemCount() - 1 ? 2 : 3;
    }

    @Override
    public int getItemCount() {
        // Two more than the data size, for the image row and the footer; dataList must not be
        // null.
        return dataList.size() + 2;
    }
    /**
     * Appends rather than replaces, so callers pass only the newly loaded page; the hasMore
     * argument is stored in the field of the same name.
     */
    public void updateList(List<StoreBean.DataBean> newDatas, boolean hasMore) {
        if (newDatas != null) {
            dataList.addAll(newDatas);
        }
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    /**获取列表中真正的尾部位置
     * @return
     */
    public int getRealLastPosition() {
        // Equals the footer's position, i.e. dataList.size() + 1.
        return getItemCount() - 1;
    }

    /********************** ViewHolder类 **********************/
    //滚动图图片的ViewHolder
    class ShowImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * The image row binds nothing, so this holder keeps no view references.
         */
        public ShowImageViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Looks up the four views of item_store once, so later binds avoid repeated findViewById
     * calls.
     */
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

    /****************** 加载更多FootView ***********************/
    class ShowFootHolder extends RecyclerView.ViewHolder {

        /**
         * The footer is shown exactly as inflated and keeps no view references.
         */
        public ShowFootHolder(View itemView) {
            super(itemView);
        }
    }
}
