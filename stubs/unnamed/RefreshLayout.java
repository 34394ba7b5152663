// Stand-in for part of SmartRefreshLayout 1.x's API (not served by any registry; the callers name it in the
// unnamed package): see com.scwang.smartrefresh.layout.SmartRefreshLayout.
package unnamed;

public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();
}
