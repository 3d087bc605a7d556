/*
 * Base wheel view that keeps a list, a selected index and a pixel offset for the drag in progress.
 * onDraw lays out up to seven rows around the selected one, shifted by offset, and asks the
 * subclass to draw each. onTouchEvent moves offset and steps selected whenever offset passes half
 * a row; finishTouch then snaps back and reports any change. In loop mode indexOf wraps indices;
 * otherwise the wheel stops at the ends.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列的若干项，选中项在正中。上下拖动换项，松手停在最近的一项；
 * 点击上下的项直接选中。选中项变化时回调OnSelectedListener（setSelectedPosition不回调）。
 * 子类负责画每一项。
 */
public abstract class ScrollPickerView<T> extends View {

    /**
     * Rows in view; each row is a fifth of the view's height.
     */
    private static final int VISIBLE_ITEMS = 5;

    private List<T> data = new ArrayList<>();
    /**
     * Stays a valid index into data while data is non-empty; setData clamps it and
     * setSelectedPosition ignores bad values.
     */
    private int selected;
    /**
     * Pixels the rows are shifted from rest; kept within half a row during a drag and reset to 0
     * when the drag ends.
     */
    private float offset;
    private float lastY;
    private float downY;
    /**
     * Selection at touch down, compared at the end of the gesture to decide whether to notify the
     * listener.
     */
    private int downSelected;
    private boolean loop;
    private OnSelectedListener listener;

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        // An empty list gives 0 here, which getSelectedItem guards against.
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        offset = 0;
        invalidate();
    }

    public List<T> getData() {
        return data;
    }

    public void setSelectedPosition(int position) {
        // Out-of-range positions are ignored and the current selection stays.
        if (position >= 0 && position < data.size()) {
            selected = position;
            offset = 0;
            invalidate();
        }
    }

    public T getSelectedItem() {
        return data.isEmpty() ? null : data.get(selected);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 首尾相接循环滚动
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
        invalidate();
    }

    protected int getItemHeight() {
        return getHeight() / VISIBLE_ITEMS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is 40 dp per row, 200 dp in all; resolveSize uses it unless the parent fixes
        // a height, and an AT_MOST limit caps it.
        int defaultHeight = (int) (VISIBLE_ITEMS * 40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    /**
     * 第index项在data中的位置；不循环时超出范围返回-1
     */
    private int indexOf(int index) {
        int size = data.size();
        if (loop && size > 0) {
            // The double modulo keeps negatives in range: with 12 items, -1 gives 11 and 13 gives
            // 1.
            return ((index % size) + size) % size;
        }
        return index >= 0 && index < size ? index : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        if (itemHeight == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        // One extra row above and below the five visible ones means rows entering from an edge are
        // drawn during a drag; i runs from -3 to 3.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = indexOf(selected + i);
            if (index >= 0) {
                float y = centerY + i * itemHeight + offset;
                // distance is measured in row heights, so at rest the selected row gets 0 and its
                // neighbours get 1.
                drawItem(canvas, data.get(index), y, Math.abs(y - centerY) / itemHeight);
            }
        }
    }

    /**
     * 画一项。centerY是这一项的中线，distance是离正中的距离（以项高为单位，0为选中项）
     */
    protected abstract void drawItem(Canvas canvas, T item, float centerY, float distance);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        // At least 1, so the arithmetic below never divides by zero before layout.
        int itemHeight = Math.max(1, getItemHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The parent is told not to intercept, so a scrolling container does not take over
                // the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = downY = event.getY();
                downSelected = selected;
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down past half a row selects the previous item and moves offset back by
                // one row; without loop this stops at the first item.
                while (offset > itemHeight / 2f && (loop || selected > 0)) {
                    selected = indexOf(selected - 1);
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2f && (loop || selected < data.size() - 1)) {
                    selected = indexOf(selected + 1);
                    offset += itemHeight;
                }
                // Clamping to half a row holds the wheel at the ends when not looping and keeps
                // offset centred after each step.
                offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Movement of less than a quarter row counts as a tap.
                if (Math.abs(event.getY() - downY) < itemHeight / 4f) {
                    // 点击：选中点到的那一项
                    int step = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    // Example: with 80 px rows in a 400 px view, a tap at y 330 gives step
                    // round(130/80) = 2, selecting the item two below.
                    int index = indexOf(selected + step);
                    if (index >= 0) {
                        selected = index;
                    }
                }
                finishTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                finishTouch();
                break;
            default:
                break;
        }
        return true;
    }

    private void finishTouch() {
        // Resetting offset to 0 leaves the wheel resting on the selected item.
        offset = 0;
        invalidate();
        // The listener hears only about a real change from the selection at touch down.
        if (selected != downSelected && listener != null) {
            listener.onSelected(this, selected);
        }
    }

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);
    }
}
