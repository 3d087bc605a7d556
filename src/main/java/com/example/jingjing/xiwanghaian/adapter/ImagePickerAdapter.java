/*
 * Keeps its own copy of the selected images and renders them as a grid, with a trailing camera
 * cell while fewer than maxImgCount are selected. setImages replaces the whole copy and refreshes,
 * getImages hands out a fresh copy, and every click goes through one listener with either the
 * image index or IMAGE_ITEM_ADD.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的网格，末尾跟一个"添加"格（未选满maxImgCount时）。
 * 点图片回调它的位置，点"添加"格回调位置-1。
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {

    /**
     * Negative, so it can never clash with a real image index.
     */
    private static final int IMAGE_ITEM_ADD = -1;

    private final Context context;
    private final int maxImgCount;
    private final ArrayList<ImageItem> images = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.context = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setImages(List<ImageItem> data) {
        // A null list clears the grid instead of failing.
        images.clear();
        if (data != null) {
            images.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 已选的图片（不含"添加"格）
     */
    public List<ImageItem> getImages() {
        return new ArrayList<>(images);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * With maxImgCount 9, 8 images give 9 cells and 9 images give exactly 9, with no add cell.
     */
    private boolean hasAddCell() {
        return images.size() < maxImgCount;
    }

    @Override
    public int getItemCount() {
        return images.size() + (hasAddCell() ? 1 : 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.imagepickeradapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int clickPosition;
        // Index images.size() exists only while the add cell is shown, and it is always the last
        // cell.
        if (position == images.size()) {
            clickPosition = IMAGE_ITEM_ADD;
            // Cancels any Glide load still aimed at this recycled view, so a late image cannot
            // replace the camera icon.
            Glide.clear(holder.image);
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            holder.image.setImageResource(R.mipmap.camera);
        } else {
            clickPosition = position;
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Images load from the local file path, with default_image shown while loading.
            Glide.with(context).load(new File(images.get(position).path)).placeholder(R.mipmap.default_image).into(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener set after binding still
                // receives clicks.
                if (listener != null) {
                    listener.onItemClick(v, clickPosition);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.imagepickeradapter_image);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
