/*
 * Shared footer factory for the SmartRefresh layout. It hands each layout that asks a new
 * CallShowRefreshFooter built on the given context.
 */
package unnamed;

import android.content.Context;

import com.quavafen.callmodule.ui.view.CallShowRefreshFooter;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;

public final class DefaultInstanceHolder implements DefaultRefreshFooterCreator {
    public static final DefaultInstanceHolder instance = new DefaultInstanceHolder();

    /**
     * The constructor is private, so the static instance is the only instance.
     */
    private DefaultInstanceHolder() {
        // EMPTY
    }

    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        return new CallShowRefreshFooter(context);
    }
}
