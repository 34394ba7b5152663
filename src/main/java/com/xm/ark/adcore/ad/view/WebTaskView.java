package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 网页阶段性任务：用户在页面上活动（滑动、点击）时任务进度前进
 */
public class WebTaskView extends FrameLayout {

    private static final int MAX_PROGRESS = 100;
    private static final long TICK_MILLIS = 100L;

    private final ProgressBar progressBar;
    private long activeUntil;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (SystemClock.uptimeMillis() < activeUntil && progressBar.getProgress() < MAX_PROGRESS) {
                progressBar.incrementProgressBy(1);
            }
            if (progressBar.getProgress() < MAX_PROGRESS) {
                postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public WebTaskView(Context context) {
        this(context, null);
    }

    public WebTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(MAX_PROGRESS);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 任务进度在接下来的这段时间里前进
     */
    public void setDelay(long millis) {
        activeUntil = SystemClock.uptimeMillis() + millis;
        removeCallbacks(tick);
        post(tick);
    }

    /**
     * 新页面：任务从头开始
     */
    public void refresh() {
        progressBar.setProgress(0);
        activeUntil = 0;
    }

    public void release() {
        removeCallbacks(tick);
    }
}
