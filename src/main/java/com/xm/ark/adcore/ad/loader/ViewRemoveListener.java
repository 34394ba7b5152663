/*
 * Removal callback that unregisters the loader's native ad data from its view once the observed
 * view is removed.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.view.ObservableRemoveView.RemoveCallback;

public final class ViewRemoveListener implements RemoveCallback
{
    public final AdLoader loader;

    @Override
    public final void onRemove() {
        loader.nativeAdData.unRegisterView();
    }

    public ViewRemoveListener(AdLoader adLoader) {
        loader = adLoader;
    }
}
