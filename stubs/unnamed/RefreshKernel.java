// Stand-in for part of SmartRefreshLayout 1.x's API (not served by any registry; the callers name it in the
// unnamed package): see com.scwang.smartrefresh.layout.SmartRefreshLayout.
package unnamed;

/** The layout's handle, given to a footer when it is set up. */
public interface RefreshKernel {
}
