/*
 * Runnable that delivers a native ad's show failure to its listener, passing the error details
 * only when the listener is an IAdListener2.
 */
package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

public final class NotifyShowFailedTask implements Runnable {
    public final NativeAd nativeAd;
    public final ErrorInfo errorInfo;

    public NotifyShowFailedTask(NativeAd nativeAd, ErrorInfo errorInfo) {
        this.nativeAd = nativeAd;
        this.errorInfo = errorInfo;
    }

    @Override
    public final void run() {
        NativeAd ad = this.nativeAd;
        ErrorInfo errorInfo = this.errorInfo;
        // The listener is read when run executes, not when the task is built; if it is null
        // nothing is delivered.
        IAdListener mAdListener = ad.mAdListener;
        if (mAdListener != null) {
            if (mAdListener instanceof IAdListener2) {
                ((IAdListener2) mAdListener).onAdShowFailed(errorInfo);
            } else {
                mAdListener.onAdShowFailed();
            }
        }
    }
}
