// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a small working pull-to-refresh / pull-to-load
// layout. Its content is the first child; the header slides in above it when the content is pulled down at its top,
// the footer below it when pulled up at its bottom. Releasing past the header (footer) height refreshes (loads more)
// until finishRefresh() (finishLoadMore()) is called.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.impl.RefreshContentWrapper;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import unnamed.OnRefreshListener;
import unnamed.RefreshContainer;
import unnamed.RefreshFooter;
import unnamed.RefreshHeader;
import unnamed.RefreshKernel;
import unnamed.RefreshLayout;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_MILLIS = 250;

    private static DefaultRefreshHeaderCreator defaultHeaderCreator;
    private static DefaultRefreshFooterCreator defaultFooterCreator;

    private final RefreshKernelImpl kernel = new RefreshKernelImpl(this);
    private final RefreshContentWrapper contentWrapper = new RefreshContentWrapper();
    private final int touchSlop;
    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private int offset;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        defaultHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        defaultFooterCreator = creator;
    }

    public void setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        addView(newHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        addView(newFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Whether to load more on its own at the end of the content: this layout only loads more when pulled up. */
    public void setEnableAutoLoadMore(boolean enabled) {
    }

    /** Whether the content may be pulled down to refresh. */
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    /** Whether the content may be pulled up to load more. */
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** Refreshes as if the content had been pulled down and released. */
    public void autoRefresh() {
        if (state != RefreshState.None || header == null || refreshListener == null) {
            return;
        }
        int headerHeight = header.getView().getMeasuredHeight();
        setState(RefreshState.Refreshing);
        animateOffsetTo(headerHeight);
        header.onStartAnimator(this, headerHeight, maxDrag(headerHeight));
        refreshListener.onRefresh(this);
    }

    @Override
    public void finishRefresh() {
        if (state == RefreshState.Refreshing) {
            int delay = header.onFinish(this, true);
            setState(RefreshState.RefreshFinish);
            postDelayed(() -> animateOffsetTo(0), delay);
        }
    }

    @Override
    public void finishLoadMore() {
        if (state == RefreshState.Loading) {
            int delay = footer.onFinish(this, true);
            setState(RefreshState.LoadFinish);
            postDelayed(() -> animateOffsetTo(0), delay);
        }
    }

    /** Finishes whichever of refresh and load-more is running. */
    public void closeHeaderOrFooter() {
        finishRefresh();
        finishLoadMore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header == null && defaultHeaderCreator != null) {
            setRefreshHeader(defaultHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (footer == null && defaultFooterCreator != null) {
            setRefreshFooter(defaultFooterCreator.createRefreshFooter(getContext(), this));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private View content() {
        if (content == null || content.getParent() != this) {
            content = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                    content = child;
                    break;
                }
            }
        }
        return content;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View body = content();
        if (body != null) {
            measureChild(body, widthMeasureSpec, heightMeasureSpec);
        }
        int edgeWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int edgeHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) {
            header.getView().measure(edgeWidthSpec, edgeHeightSpec);
        }
        if (footer != null) {
            footer.getView().measure(edgeWidthSpec, edgeHeightSpec);
        }
        setMeasuredDimension(resolveSize(body == null ? width : body.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(body == null ? height : body.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View body = content();
        if (body != null) {
            body.layout(0, 0, width, height);
        }
        if (header != null) {
            int headerHeight = header.getView().getMeasuredHeight();
            header.getView().layout(0, -headerHeight, width, 0);
            if (changed) {
                header.onInitialized(kernel, headerHeight, maxDrag(headerHeight));
            }
        }
        if (footer != null) {
            int footerHeight = footer.getView().getMeasuredHeight();
            footer.getView().layout(0, height, width, height + footerHeight);
            if (changed) {
                footer.onInitialized(kernel, footerHeight, maxDrag(footerHeight));
            }
        }
        applyOffset();
    }

    private static int maxDrag(int height) {
        return height * 2;
    }

    private boolean canStartDrag(float dy) {
        if (state != RefreshState.None) {
            return false;
        }
        View body = content();
        if (dy > touchSlop) {
            return header != null && refreshListener != null && enableRefresh && contentWrapper.canRefresh()
                    && (body == null || !body.canScrollVertically(-1));
        }
        if (dy < -touchSlop) {
            return footer != null && loadMoreListener != null && enableLoadMore && contentWrapper.canLoadMore()
                    && (body == null || !body.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canStartDrag(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && canStartDrag(dy)) {
                    dragging = true;
                }
                if (dragging) {
                    drag(dy * DRAG_RATE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void drag(float distance) {
        if (distance > 0 && header != null) {
            int headerHeight = header.getView().getMeasuredHeight();
            setOffset(Math.min(Math.round(distance), maxDrag(headerHeight)));
            setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            header.onMoving(true, headerHeight == 0 ? 0f : offset / (float) headerHeight, offset,
                    headerHeight, maxDrag(headerHeight));
        } else if (distance < 0 && footer != null) {
            int footerHeight = footer.getView().getMeasuredHeight();
            setOffset(-Math.min(Math.round(-distance), maxDrag(footerHeight)));
            setState(-offset >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            footer.onMoving(true, footerHeight == 0 ? 0f : -offset / (float) footerHeight, -offset,
                    footerHeight, maxDrag(footerHeight));
        } else {
            setOffset(0);
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            int headerHeight = header.getView().getMeasuredHeight();
            header.onReleased(this, headerHeight, maxDrag(headerHeight));
            setState(RefreshState.Refreshing);
            animateOffsetTo(headerHeight);
            header.onStartAnimator(this, headerHeight, maxDrag(headerHeight));
            refreshListener.onRefresh(this);
        } else if (state == RefreshState.ReleaseToLoad) {
            int footerHeight = footer.getView().getMeasuredHeight();
            footer.onReleased(this, footerHeight, maxDrag(footerHeight));
            setState(RefreshState.Loading);
            animateOffsetTo(-footerHeight);
            footer.onStartAnimator(this, footerHeight, maxDrag(footerHeight));
            loadMoreListener.onLoadMore(this);
        } else {
            animateOffsetTo(0);
        }
    }

    /** Slides the content to the offset; back at 0 the layout is idle again. */
    private void animateOffsetTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && target == 0) {
                    setState(RefreshState.None);
                }
            }
        });
        animator.start();
    }

    private void setOffset(int newOffset) {
        offset = newOffset;
        applyOffset();
    }

    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, oldState, newState);
        }
    }

    /** The layout's handle given to its header and footer. */
    public static final class RefreshKernelImpl implements RefreshKernel, RefreshContainer {

        private final SmartRefreshLayout layout;

        private RefreshKernelImpl(SmartRefreshLayout layout) {
            this.layout = layout;
        }

        /** The layout this handle belongs to. */
        public RefreshLayout getRefreshLayout() {
            return layout;
        }

        /** The wrapper of the layout's content, to be told what an app bar around the content allows. */
        public RefreshContentWrapper getContentWrapper() {
            return layout.contentWrapper;
        }
    }
}
