package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.core.IAdListener;

public final class NotifyAdClickTask implements Runnable {
    public final NativeAd nativeAd;

    public NotifyAdClickTask(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public final void run() {
        IAdListener mAdListener = nativeAd.mAdListener;
        if (mAdListener != null) {
            mAdListener.onAdClicked();
        }
    }
}
