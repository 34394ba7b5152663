/*
 * Converts app bar offset changes into top and bottom edge flags for the refresh content wrapper,
 * the only type the stored source is cast to.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final OffsetCallbackSource refreshHost;

    AppBarOffsetListener(OffsetCallbackSource source) {
        this.refreshHost = source;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean atUp = verticalOffset >= 0;
        // With a scroll range of 200, offset -200 gives 0 and sets atDown, while offset 0 sets
        // atUp.
        boolean atDown = verticalOffset + appBarLayout.getTotalScrollRange() <= 0;
        ((com.scwang.smartrefresh.layout.impl.RefreshContentWrapper) refreshHost).onCoordinatorUpdate(atUp, atDown);
    }
}
