/*
 * ListView whose rows scroll sideways to uncover a right-hand area of fixed width.
 * onInterceptTouchEvent records the touched row on down and takes over the gesture once a mostly
 * horizontal move passes the touch slop. onTouchEvent then cancels the list's own handling,
 * scrolls the row's content, and on release snaps the row open or shut. openRow tracks the single
 * open row, which closes when another row is touched or the adapter reports a change.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.jingjing.xiwanghaian.R;

/**
 * 左滑显示右侧按钮（如删除）的ListView。
 * 每行是一个横向布局：左边占满宽度，右边宽度为getRightViewWidth()；左滑超过一半时该行停在打开状态，
 * 同时只打开一行，点到别的行或数据变化时收起。
 */
public class SwipeListView extends ListView {

    /**
     * Width of the hidden right area in px, taken from a dimension resource; rows scroll between 0
     * and this value.
     */
    private final int rightViewWidth;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Row scroll at touch down, so dragging an already open row continues from its open position.
     */
    private int startScroll;
    private View touchedRow;
    private View openRow;
    private boolean swiping;
    /**
     * Whether the list has been sent a cancel during this gesture; the cancel is sent only once.
     */
    private boolean listCancelled;

    private final DataSetObserver closeOnChange = new DataSetObserver() {
        @Override
        public void onChanged() {
            closeOpenRow();
        }
    };

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightViewWidth = getResources().getDimensionPixelSize(R.dimen.swipelistview_right_width);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 右侧按钮的宽度（px）
     */
    public int getRightViewWidth() {
        return rightViewWidth;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves with the adapter, so a replaced adapter no longer closes rows here.
        if (getAdapter() != null) {
            getAdapter().unregisterDataSetObserver(closeOnChange);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(closeOnChange);
        }
    }

    private void closeOpenRow() {
        if (openRow != null) {
            // scrollTo moves the row's content back, hiding the right area again.
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            listCancelled = false;
            int position = pointToPosition((int) downX, (int) downY);
            // pointToPosition returns an adapter position, so subtracting the first visible
            // position turns it into a child index.
            touchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            // Touching any other row, or empty space, closes the open row first.
            if (openRow != touchedRow) {
                closeOpenRow();
            }
            startScroll = touchedRow == null ? 0 : touchedRow.getScrollX();
        } else if (startsSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean startsSwipe(MotionEvent ev) {
        if (!swiping && touchedRow != null && ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - downX);
            // Horizontal movement must exceed both the slop and the vertical movement, so diagonal
            // scrolling stays with the list.
            swiping = dx > touchSlop && dx > Math.abs(ev.getY() - downY);
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!startsSwipe(ev)) {
            return super.onTouchEvent(ev);
        }
        if (!listCancelled) {
            // 横向滑动不再当作点击或纵向滚动
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            listCancelled = true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Example: an open row with rightViewWidth 200 dragged 50 px to the right gives
                // 150; the result is clamped to 0..200.
                int x = (int) (startScroll + downX - ev.getX());
                touchedRow.scrollTo(Math.max(0, Math.min(rightViewWidth, x)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Scrolled past half the width, the row opens fully; otherwise it closes.
                boolean open = touchedRow.getScrollX() > rightViewWidth / 2;
                touchedRow.scrollTo(open ? rightViewWidth : 0, 0);
                openRow = open ? touchedRow : null;
                swiping = false;
                break;
            default:
                break;
        }
        return true;
    }
}
