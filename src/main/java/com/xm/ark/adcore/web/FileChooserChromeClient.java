package com.xm.ark.adcore.web;

import android.webkit.WebView;

/**
 * {@link CommonWebViewActivity} 的 chrome client：更新进度条，加载完时显示网页或出错页面
 */
class FileChooserChromeClient extends FileChooserHost {

    final CommonWebViewActivity activity;

    FileChooserChromeClient(CommonWebViewActivity activity, FileChooserCallback callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        CommonWebViewActivity.updateProgress(activity, newProgress);
        if (newProgress < 100) {
            return;
        }
        activity.urlLoading = true;
        activity.hideLoadingPage();
        if (activity.webViewError) {
            activity.pageLoadFinished = true;
            CommonWebViewActivity.hideWebView(activity);
            CommonWebViewActivity.showErrorView(activity);
        } else {
            CommonWebViewActivity.showWebView(activity);
        }
        if (activity.mainHandler != null && activity.timeoutRunnable != null) {
            activity.mainHandler.removeCallbacks(activity.timeoutRunnable);
        }
    }
}
