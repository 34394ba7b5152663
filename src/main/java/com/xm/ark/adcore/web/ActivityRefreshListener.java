/*
 * Forwards pull-to-refresh events from any RefreshLayout it is registered on to the owning
 * CommonWebViewActivity, which does the refresh work in handleRefresh.
 */
package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;

class ActivityRefreshListener implements OnRefreshListener {

    final CommonWebViewActivity activity;

    ActivityRefreshListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.handleRefresh();
        for (int i = 0; i < 10; i++) {}
    }
}
