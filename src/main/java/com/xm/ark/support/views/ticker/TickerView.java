package com.xm.ark.support.views.ticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 数字滚动显示：新数字从旧数字逐步滚动到目标值，非数字文本直接显示
 */
public class TickerView extends AppCompatTextView {
    private static final long ANIMATION_DURATION = 350;

    private ValueAnimator animator;

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String text) {
        setText(text, true);
    }

    public void setText(String text, boolean animate) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        long from;
        long to;
        try {
            from = Long.parseLong(String.valueOf(getText()));
            to = Long.parseLong(text);
        } catch (NumberFormatException e) {
            super.setText(text);
            return;
        }
        if (!animate || from == to) {
            super.setText(text);
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            if (fraction >= 1f) {
                TickerView.super.setText(text);
            } else {
                TickerView.super.setText(String.valueOf(from + Math.round((to - from) * (double) fraction)));
            }
        });
        animator.start();
    }
}
