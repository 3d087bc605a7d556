/*
 * Extends ListView with a header you pull down and a footer that loads more rows. The footer loads
 * when it is tapped or when scrolling stops on the last row. While the list is at the top,
 * onTouchEvent grows the header's content height as the finger drags. On release the header either
 * settles at headerHeight and calls onRefresh, or animates closed. The refreshing and loading
 * flags block overlapping requests until the caller calls stopRefresh or stopLoadMore. The list is
 * its own scroll listener and forwards scroll events to any listener set from outside.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 头部（下拉刷新）在构造时加入，是第0行，所以点击的position要减1；底部（加载更多）在setAdapter时加入，
 * 滚动到底或点击底部时回调onLoadMore。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Drag damping: the header grows by the finger distance divided by this, so a 90 px drag adds
     * 50 px.
     */
    private static final float PULL_RATE = 1.8f;

    private final View headerContent;
    private final TextView headerHint;
    private final ProgressBar headerProgress;
    /**
     * Pull distance past which a release starts a refresh, and the height the header holds while
     * refreshing.
     */
    private final int headerHeight;
    private final View footerView;
    private final View footerContent;
    private final TextView footerHint;
    private final ProgressBar footerProgress;

    private IXListViewListener listener;
    private OnScrollListener userScrollListener;
    /**
     * -1 means no gesture is being tracked; every event other than DOWN and MOVE resets it.
     */
    private float lastY = -1;
    private boolean refreshing;
    private boolean loading;
    private boolean pullLoadEnable;
    /**
     * Becomes true once the footer row is added and stays true even after removeFootview.
     */
    private boolean footerAdded;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View header = inflater.inflate(R.layout.xlistview_header, this, false);
        headerContent = header.findViewById(R.id.xlistview_header_content);
        headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint);
        headerProgress = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.xlistview_header_height);
        // Added before any adapter, so the header is always row 0 of the list.
        addHeaderView(header);

        footerView = inflater.inflate(R.layout.xlistview_footer, this, false);
        footerContent = footerView.findViewById(R.id.xlistview_footer_content);
        footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
        footerContent.setVisibility(GONE);
        footerContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // This registers on super because this class overrides setOnScrollListener to only store
        // an outside listener; without this call, bottom detection would never run.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added once, before the adapter is attached. It is not selectable, so taps
        // reach footerContent's own click listener rather than the list's item click.
        if (!footerAdded) {
            addFooterView(footerView, null, false);
            footerAdded = true;
        }
        super.setAdapter(adapter);
    }

    /**
     * 是否可以上拉加载更多
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerContent.setVisibility(enable ? VISIBLE : GONE);
        // Clearing loading lets a later enable start a new load without waiting for stopLoadMore.
        if (!enable) {
            loading = false;
        }
    }

    /**
     * 没有更多数据时去掉底部
     */
    public void removeFootview() {
        pullLoadEnable = false;
        loading = false;
        // footerAdded stays true, so a later setAdapter does not add the footer back.
        removeFooterView(footerView);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /**
     * 其他监听（如FloatingActionButton）也能收到滚动事件
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        userScrollListener = l;
    }

    /**
     * Must follow onRefresh: until it runs, refreshing stays true, which blocks both pulling and
     * loading more. Does nothing if no refresh is in progress.
     */
    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            headerProgress.setVisibility(GONE);
            headerHint.setText("下拉刷新");
            animateHeaderTo(0);
        }
    }

    /**
     * Must follow onLoadMore; until then startLoadMore ignores every trigger.
     */
    public void stopLoadMore() {
        if (loading) {
            loading = false;
            footerProgress.setVisibility(GONE);
            footerHint.setText("查看更多");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a gesture whose DOWN never reached this method, so the first MOVE gives a zero
        // delta instead of one measured from -1.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int visible = headerContent.getLayoutParams().height;
                // Pulls only while row 0 is showing. Pulling down opens the header; once it is
                // open, moving up shrinks it, clamped at 0. Returning true keeps the list from
                // scrolling meanwhile.
                if (!refreshing && getFirstVisiblePosition() == 0 && (visible > 0 || deltaY > 0)) {
                    setHeaderHeight((int) Math.max(0, visible + deltaY / PULL_RATE));
                    headerHint.setText(visible > headerHeight ? "松开刷新数据" : "下拉刷新");
                    return true;
                }
                break;
            // UP, CANCEL and every other action end the gesture. Example with headerHeight 60: a
            // release at 75 animates the header to 60 and calls onRefresh. A release at 40, or
            // with no listener set, animates it back to 0.
            default:
                lastY = -1;
                if (!refreshing && headerContent.getLayoutParams().height > 0) {
                    if (headerContent.getLayoutParams().height > headerHeight && listener != null) {
                        refreshing = true;
                        headerProgress.setVisibility(VISIBLE);
                        headerHint.setText("正在加载...");
                        animateHeaderTo(headerHeight);
                        listener.onRefresh();
                    } else {
                        animateHeaderTo(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
        lp.height = height;
        headerContent.setLayoutParams(lp);
    }

    private void animateHeaderTo(int height) {
        // Animates from the current height over 200 ms, resizing the header on each frame.
        ValueAnimator animator = ValueAnimator.ofInt(headerContent.getLayoutParams().height, height);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void startLoadMore() {
        // One load at a time, never during a refresh, and only with a listener and loading
        // enabled.
        if (pullLoadEnable && !loading && !refreshing && listener != null) {
            loading = true;
            footerProgress.setVisibility(VISIBLE);
            footerHint.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    /**
     * getCount includes the header and footer rows, so with one of each an empty adapter gives 2
     * and nothing loads. While the footer is attached, a last visible position equal to getCount -
     * 1 means the footer is on screen.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停在最后一行（底部）且有数据时加载更多
        if (scrollState == SCROLL_STATE_IDLE && footerAdded
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * onRefresh fires when the header is released past headerHeight; onLoadMore fires from a
     * footer tap or an idle stop at the bottom. Each must be answered with stopRefresh or
     * stopLoadMore.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
