/*
 * TextView that shows an amount as a currency sign, the amount and a per-month suffix, with the
 * sign and suffix at 60 percent size.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 租金：显示"¥1500/月"，金额大号，符号和单位小号。
 */
public class MoneyView extends TextView {

    public MoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMoneyText(String money) {
        SpannableStringBuilder text = new SpannableStringBuilder("¥").append(money).append("/月");
        text.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The last two characters are the "/月" suffix; for money "1500" the text has 7 characters
        // and this span covers 5 to 7.
        text.setSpan(new RelativeSizeSpan(0.6f), text.length() - 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
