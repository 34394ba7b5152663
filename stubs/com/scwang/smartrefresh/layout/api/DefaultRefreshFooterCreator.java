// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a small working pull-to-refresh / pull-to-load
// layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import unnamed.RefreshFooter;
import unnamed.RefreshLayout;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
