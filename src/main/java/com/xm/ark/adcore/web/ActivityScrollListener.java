/*
 * Adapts ObservableWebView's scroll callback to the activity: each change, as new left/top and old
 * left/top offsets, is passed unchanged to CommonWebViewActivity.onScrollChanged.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.ad.view.ObservableWebView;

/**
 * Scroll listener used by {@link CommonWebViewActivity}.
 */
public final class ActivityScrollListener implements ObservableWebView.ScrollChangedCallback {
    public final CommonWebViewActivity activity;

    public ActivityScrollListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        activity.onScrollChanged(l, t, oldl, oldt);
    }
}
