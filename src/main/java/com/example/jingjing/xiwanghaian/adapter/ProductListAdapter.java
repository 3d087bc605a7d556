/*
 * Base for list screens whose rows show a cover image plus a title; subclasses only say how to
 * read those two fields from their bean type.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 产品列表（api/product/index 的公寓、名家专栏等）：每行显示封面和标题。
 * 列表由调用方持有，addAll 追加到同一个列表，所以调用方按位置取到的就是显示的那一行。
 */
abstract class ProductListAdapter<T> extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so addAll grows the caller's list too.
     */
    private List<T> list;

    ProductListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    abstract String getTitle(T bean);

    abstract String getImgUrl(T bean);

    /**
     * 追加一页数据并刷新
     */
    public void addAll(List<T> data) {
        // A null page adds nothing but still refreshes.
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A row is inflated only when there is no recycled view to reuse.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_product, viewGroup, false);
        }
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_product_image);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_product_title);
        T bean = list.get(position);
        tv_title.setText(getTitle(bean));
        String imgUrl = getImgUrl(bean);
        // A null or empty URL skips Picasso, which rejects an empty path, and shows blanksmall;
        // loaded images also show blanksmall while pending and on error.
        if (imgUrl != null && !imgUrl.equals("")) {
            Picasso.with(context).load(imgUrl).placeholder(R.mipmap.blanksmall).error(R.mipmap.blanksmall).into(iv_image);
        } else {
            iv_image.setImageResource(R.mipmap.blanksmall);
        }
        return view;
    }
}
