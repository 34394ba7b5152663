/*
 * Resizes the first child of an activity's content frame to match the part of the window that is
 * still visible, rechecking after every layout pass. The constructor attaches a global layout
 * listener to that child, and the listener calls updateContentHeight. That method compares the
 * visible frame height with the last one seen and rewrites the child's layout params only when it
 * has changed. The listener stays attached until release is called.
 */
package com.xm.ark.adcore.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.xm.ark.utils.StatusBarUtil;

public class ContentHeightAdjuster {

    /**
     * The activity's android.R.id.content frame; its measured height is used as the full root
     * height.
     */
    private final FrameLayout content;
    /**
     * Child 0 of the content frame must already exist when the constructor runs, because the
     * result is dereferenced right away.
     */
    private View contentChild;
    /**
     * The child's own params object, edited in place, so a new height only takes effect after
     * requestLayout.
     */
    private FrameLayout.LayoutParams contentLayoutParams;
    /**
     * Starts at 0, so the first layout pass applies a height unless the visible height is also 0.
     */
    private int lastVisibleHeight;
    private
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public ContentHeightAdjuster(Activity activity) {
        content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentChild = content.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateContentHeight();
                int s = 12;
                int ss = 10;
                if (Math.floorDiv(s, ss) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                long ssm = 1024 * 1024 * 64;
                long se = System.currentTimeMillis();
                if (ssm > se) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentLayoutParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private void updateContentHeight() {
        Rect visibleRect = new Rect();
        contentChild.getWindowVisibleDisplayFrame(visibleRect);
        // For example, a frame with top 72 and bottom 1200 gives a visible height of 1128.
        int visibleHeight = visibleRect.bottom - visibleRect.top;

        long ssm = 1024 * 1024 * 64;
        long se = System.currentTimeMillis();
        if (ssm > se) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (visibleHeight != lastVisibleHeight) {
            int rootViewHeight = content.getMeasuredHeight();
            int heightDiff = rootViewHeight - visibleHeight;
            // A shrink of more than a quarter of the root height counts as a large cut. For
            // example, root 1920 and visible 1000 give a diff of 920, which is more than 480, so
            // the height becomes 1000 plus the status bar height. A smaller diff restores the full
            // root height.
            if (heightDiff > rootViewHeight / 4) {
                contentLayoutParams.height = rootViewHeight - heightDiff + StatusBarUtil.getStatusBarHeight(content.getResources());
            } else {
                contentLayoutParams.height = rootViewHeight;
            }
            // Needed because the params were changed in place, and the view does not re-measure
            // without it.
            contentChild.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
        int s = 12;
        int ss = 10;
        if (Math.floorDiv(s, ss) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * A second call does nothing, because layoutListener is set to null after it is removed.
     */
    public void release() {
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        long ssm = 1024 * 1024 * 64;
        long se = System.currentTimeMillis();
        if (ssm > se) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
