/*
 * Turns off nested scrolling on the SmartRefreshLayout behind the container when the root view is
 * a CoordinatorLayout. It then registers an AppBarOffsetListener, built from the offset source, on
 * each AppBarLayout that is a direct child of the root.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppBarScrollHelper {

    public static void bindAppBarListener(View rootView, RefreshContainer container, OffsetCallbackSource offsetSource) {
        try {
            if (rootView instanceof CoordinatorLayout) {
                // The container must be a SmartRefreshLayout.RefreshKernelImpl; any other type
                // throws here, the catch below swallows it, and nothing is bound.
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ((SmartRefreshLayout.RefreshKernelImpl) container).getRefreshLayout();
                refreshLayout.setNestedScrollingEnabled(false);
                ViewGroup group = (ViewGroup) rootView;
                // Only direct children are scanned, from the last index down to zero.
                for (int i = group.getChildCount(); --i >= 0; ) {
                    View child = group.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarOffsetListener(offsetSource));
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
