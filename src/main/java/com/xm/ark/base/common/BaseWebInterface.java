package com.xm.ark.base.common;

import android.content.Context;
import android.webkit.WebView;

/**
 * 注入 WebView 的 JS 接口基类：持有页面所在的容器
 */
public abstract class BaseWebInterface {

    protected Context mContext;

    protected WebView mWebView;

    private final IBaseWebViewContainer mContainer;

    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        mContext = context;
        mWebView = webView;
        mContainer = container;
    }

    protected IBaseWebViewContainer getContainer() {
        return mContainer;
    }
}
