/*
 * Shows a stack of up to three cards from a list and lets the user drag the top one sideways.
 * fillData resets the position and calls showCards, which rebuilds all children starting from the
 * current index. onTouchEvent moves the topmost child, and a long enough drag calls vanish; when
 * its animation ends, current moves forward and the stack is rebuilt. The listener is told about
 * each newly shown card, each card that leaves and each tap on the top card.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 层叠的卡片：最上面一张可以左右拖动，拖过四分之一宽度松手就飞出去（消失），露出下一张；
 * 点击卡片回调onItemClick。
 */
public class CardSlidePanel extends FrameLayout {

    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;
    /**
     * Number of cards built at once; deeper cards are scaled down and shifted lower so the stack
     * looks layered.
     */
    private static final int STACK_SIZE = 3;

    private final int touchSlop;
    private List<CardDataItem> data = new ArrayList<>();
    /**
     * Index into data of the card on top; it only grows, by one per vanished card, until fillData
     * resets it.
     */
    private int current;
    private CardSwitchListener listener;
    /**
     * X of the last ACTION_DOWN, the origin for the drag distance.
     */
    private float downX;
    /**
     * True once the finger has moved beyond touchSlop horizontally in this gesture; on release it
     * decides between tap and drag.
     */
    private boolean dragging;

    public CardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        this.listener = listener;
    }

    public void fillData(List<CardDataItem> data) {
        // The list itself is kept, so changes made to it later show up on the next rebuild.
        this.data = data;
        current = 0;
        showCards();
    }

    private void showCards() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // Cards are added deepest first, so the current card is added last and sits on top of the
        // FrameLayout. Example: with current 4 and 5 items only index 4 is added; with 10 items it
        // adds 6, then 5, then 4.
        for (int i = Math.min(current + STACK_SIZE, data.size()) - 1; i >= current; i--) {
            View card = LayoutInflater.from(getContext()).inflate(R.layout.cardslidepanel_item, this, false);
            bind(card, data.get(i));
            int depth = i - current;
            // Depth 0 stays at full size; depth 2 is scaled to 0.9 and moved down 24 dp.
            card.setScaleX(1 - 0.05f * depth);
            card.setScaleY(1 - 0.05f * depth);
            card.setTranslationY(depth * 12 * density);
            addView(card);
        }
        // onShow fires only while a card remains; after the last card vanishes the panel is left
        // empty and no callback runs.
        if (current < data.size() && listener != null) {
            listener.onShow(current);
        }
    }

    private void bind(View card, CardDataItem item) {
        ImageView image = (ImageView) card.findViewById(R.id.cardslidepanel_image);
        Glide.with(getContext()).load(item.imagePath).placeholder(R.mipmap.default_pic).into(image);
        ((TextView) card.findViewById(R.id.cardslidepanel_title)).setText(item.title);
        ((TextView) card.findViewById(R.id.cardslidepanel_subheading)).setText(item.subHeading);
        ((TextView) card.findViewById(R.id.cardslidepanel_apply)).setText(item.applyNum + "人已报名");
        ((TextView) card.findViewById(R.id.cardslidepanel_like)).setText("♥ " + item.likeNum);
        ((TextView) card.findViewById(R.id.cardslidepanel_num)).setText("NO." + item.imageNum);
    }

    private View topCard() {
        // The last child is drawn on top, and showCards makes that the current card.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final View top = topCard();
        if (top == null) {
            // With no cards the event is refused, so touches pass to the views behind.
            return false;
        }
        // Measured from the last ACTION_DOWN; the down event itself does not use this value.
        float dx = event.getX() - downX;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    // Once the slop is passed, the parent is asked not to intercept, so a
                    // scrolling container does not take over the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    top.setTranslationX(dx);
                    // Tilt grows with distance: dragging the full width tilts the card 15 degrees.
                    top.setRotation(15 * dx / getWidth());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    if (listener != null) {
                        listener.onItemClick(top.findViewById(R.id.cardslidepanel_image), current);
                    }
                } else if (Math.abs(dx) > getWidth() / 4f) {
                    vanish(top, dx > 0 ? VANISH_TYPE_RIGHT : VANISH_TYPE_LEFT);
                } else {
                    top.animate().translationX(0).rotation(0).setDuration(200);
                }
                break;
            default:
                // Any other action, such as a cancel, springs the card back.
                top.animate().translationX(0).rotation(0).setDuration(200);
                break;
        }
        return true;
    }

    private void vanish(View top, final int type) {
        // The target is one and a half widths off screen, far enough for a rotated card to leave
        // the view completely.
        float to = (type == VANISH_TYPE_RIGHT ? 1.5f : -1.5f) * getWidth();
        top.animate().translationX(to).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Post-increment: the listener gets the index of the card that left, while
                // showCards builds from the next one.
                int index = current++;
                if (listener != null) {
                    listener.onCardVanish(index, type);
                }
                showCards();
            }
        });
    }

    public interface CardSwitchListener {
        void onShow(int index);

        void onCardVanish(int index, int type);

        void onItemClick(View cardImageView, int index);
    }
}
