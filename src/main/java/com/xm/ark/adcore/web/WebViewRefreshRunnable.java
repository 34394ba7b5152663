/*
 * Runnable that ends a pull-to-refresh on a SceneSdkWebView in the error state. It marks the view
 * as loaded and needing reload, completes the refresh, hides the web view and loading page, and
 * shows the error view.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

/**
 * Handles refresh completion for {@link SceneSdkWebView}.
 */
class WebViewRefreshRunnable implements Runnable {

    final SceneSdkWebView view;

    WebViewRefreshRunnable(SceneSdkWebView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.loaded = true;
        view.needsReload = true;
        if (view.pullToRefreshWebView != null) {
            view.pullToRefreshWebView.onRefreshComplete();
        }
        view.hideWebView();
        view.hideLoadingPage();
        view.showErrorView();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
