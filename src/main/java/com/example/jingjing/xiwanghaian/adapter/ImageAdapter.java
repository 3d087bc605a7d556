/*
 * Shows a list of image URLs as square cells in a grid of COLUMNS columns, each cell as wide as
 * the screen divided by COLUMNS, and stretches the parent grid to fit every row because the grid
 * sits inside a scrolling page.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.jingjing.xiwanghaian.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 商品详情里排在大图后面的图片，两列方格
 */

public class ImageAdapter extends BaseAdapter {

    private static final int COLUMNS = 2;
    private Context context;
    private ArrayList<String> imagePaths;

    public ImageAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cell side comes from screen width; for example, a 1080 px wide screen gives 540 px
        // cells.
        int size = context.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        // 网格在页面的 ScrollView 里只会按一行量高度，所以让它的高度放下所有行
        int height = (getCount() + COLUMNS - 1) / COLUMNS * size;
        // Rows round up: 5 images give (5 + 1) / 2 = 3 rows, and 3 × 540 = 1620 px; layout is
        // requested only when that height changes, not on every bind.
        if (parent.getLayoutParams().height != height) {
            parent.getLayoutParams().height = height;
            parent.requestLayout();
        }

        ImageView imageView = (ImageView) convertView;
        // New cells get row height size and center crop; recycled cells keep both.
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // blankpic shows while the image loads and also when it fails.
        Picasso.with(context).load(imagePaths.get(position)).error(R.mipmap.blankpic)
                .placeholder(R.mipmap.blankpic).into(imageView);
        return imageView;
    }
}
