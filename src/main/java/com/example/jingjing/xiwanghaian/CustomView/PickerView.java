/*
 * Text wheel that adapts StringScrollPicker to a listener that receives the selected text instead
 * of a position.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 文字滚轮（悬赏金额选择），选中时回调选中的文字。
 */
public class PickerView extends StringScrollPicker {

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelected(int position) {
        // Goes through setSelectedPosition, so the listener is not called.
        setSelectedPosition(position);
    }

    public void setOnSelectListener(final onSelectListener listener) {
        setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                // The position is turned into its string through the current data list when the
                // wheel reports a change.
                listener.onSelect(getData().get(position));
            }
        });
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
