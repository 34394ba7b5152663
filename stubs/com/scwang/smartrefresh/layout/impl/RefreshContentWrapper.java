// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the layout's content wrapper, which keeps
// whether the content may be pulled down or up as an app bar around it reports.
package com.scwang.smartrefresh.layout.impl;

import unnamed.OffsetCallbackSource;

public class RefreshContentWrapper implements OffsetCallbackSource {

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;

    @Override
    public void onCoordinatorUpdate(boolean enableRefresh, boolean enableLoadMore) {
        this.enableRefresh = enableRefresh;
        this.enableLoadMore = enableLoadMore;
    }

    public boolean canRefresh() {
        return enableRefresh;
    }

    public boolean canLoadMore() {
        return enableLoadMore;
    }
}
