package com.xm.ark.adcore.web;

import android.webkit.WebView;

import com.xm.ark.adcore.utils.common.ViewUtils;

/**
 * {@link SceneSdkWebView} 的 chrome client：加载完时显示网页或出错页面
 */
class WebChromeClientImpl extends FileChooserHost {

    final SceneSdkWebView view;

    WebChromeClientImpl(SceneSdkWebView view, FileChooserCallback callback) {
        super(callback);
        this.view = view;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        if (view.cusWebLoadListener != null) {
            view.cusWebLoadListener.onProgress(newProgress);
        }
        if (newProgress < 100) {
            return;
        }
        view.loadStarted = true;
        view.hideLoadingPage();
        if (view.needsReload) {
            view.hideWebView();
            view.showErrorView();
        } else {
            ViewUtils.show(view.webView);
            view.showPullToRefresh();
            if (view.loadListener != null) {
                view.loadListener.onLoaded();
            }
        }
        if (view.handler != null && view.timeoutRunnable != null) {
            view.handler.removeCallbacks(view.timeoutRunnable);
        }
        if (view.cusWebLoadListener != null) {
            view.cusWebLoadListener.onComplete();
        }
    }
}
