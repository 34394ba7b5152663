// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a small working pull-to-refresh / pull-to-load
// layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import unnamed.RefreshHeader;
import unnamed.RefreshLayout;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
