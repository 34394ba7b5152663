/*
 * Runnable that ends a pull-to-refresh on a BaseWebViewFragment in the error state. It sets both
 * refreshing and networkError, so in FragmentChromeClient the next 100% progress only clears
 * refreshing, and the one after that takes the error path. It also completes the refresh, shows
 * the error view and keeps the loading page visible.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.view.View;

/**
 * Refresh completion callback for {@link BaseWebViewFragment}.
 */
class FragmentRefreshRunnable implements Runnable {

    final BaseWebViewFragment fragment;

    FragmentRefreshRunnable(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshing = true;
        fragment.networkError = true;
        if (fragment.pullToRefreshWebView != null) {
            fragment.pullToRefreshWebView.onRefreshComplete();
        }
        fragment.showErrorView();
        fragment.hideLoadingPage();
        if (fragment.loadingPage != null && fragment.loadingPage.getVisibility() != View.VISIBLE) {
            fragment.loadingPage.setVisibility(View.VISIBLE);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
