package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;

/**
 * {@link SceneSdkWebView} 下拉刷新：加载失败时重新加载，否则通知网页
 */
class PullRefreshListener implements OnRefreshListener {

    final SceneSdkWebView view;

    PullRefreshListener(SceneSdkWebView view) {
        this.view = view;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        view.loadOrRetry();
    }
}
