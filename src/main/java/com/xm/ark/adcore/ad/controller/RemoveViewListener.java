/*
 * Forwards a view-removal notification to an optional inner callback. With a null inner callback,
 * onRemove does nothing, and any Exception the inner callback throws stays inside onRemove.
 */
package com.xm.ark.adcore.ad.controller;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

public final class RemoveViewListener implements ObservableRemoveView.RemoveCallback {

    public final ObservableRemoveView.RemoveCallback removeListener;

    public RemoveViewListener(ObservableRemoveView.RemoveCallback removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public final void onRemove() {
        ObservableRemoveView.RemoveCallback callback = removeListener;
        if (callback != null) {
            try {
                callback.onRemove();
            } catch (Exception e) {
                // errors from the wrapped callback are ignored
            }
        }
    }
}
