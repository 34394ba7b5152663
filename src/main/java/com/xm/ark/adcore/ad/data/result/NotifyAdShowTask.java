package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.core.IAdListener;

public final class NotifyAdShowTask implements Runnable {
    public final NativeAd nativeAd;

    public NotifyAdShowTask(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public final void run() {
        IAdListener mAdListener = nativeAd.mAdListener;
        if (mAdListener != null) {
            mAdListener.onAdShowed();
        }
    }
}
