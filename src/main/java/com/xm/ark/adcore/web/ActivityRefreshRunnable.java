/*
 * Runnable that moves a CommonWebViewActivity into its error state when run. It clears the web
 * view error flag, marks the page as finished and loading, hides the web view, loading page and
 * loading dialog, and then shows the error view.
 */
package com.xm.ark.adcore.web;

import com.quavafen.callshow.StringDecoder;

/**
 * Resets the loading state of {@link CommonWebViewActivity}.
 */
class ActivityRefreshRunnable implements Runnable {

    final CommonWebViewActivity activity;

    ActivityRefreshRunnable(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The error flag is cleared only when it is set, so a later failure can set it again.
        if (activity.webViewError) {
            activity.webViewError = false;
            StringDecoder.decode("");
        }
        activity.pageLoadFinished = true;
        activity.urlLoading = true;
        CommonWebViewActivity.hideWebView(activity);
        activity.hideLoadingPage();
        activity.hideLoadingDialog();
        CommonWebViewActivity.showErrorView(activity);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
