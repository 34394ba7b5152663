// Stand-in for part of SmartRefreshLayout 1.x's API (not served by any registry; the callers name it in the
// unnamed package): see com.scwang.smartrefresh.layout.SmartRefreshLayout.
package unnamed;

/** Told by a CoordinatorLayout's app bar whether the content may now be pulled down (refresh) or up (load more). */
public interface OffsetCallbackSource {
    void onCoordinatorUpdate(boolean enableRefresh, boolean enableLoadMore);
}
