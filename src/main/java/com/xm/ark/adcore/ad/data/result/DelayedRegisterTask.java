package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

public final class DelayedRegisterTask implements Runnable {
    public final NativeAd nativeAd;
    public final View adView;
    public final ViewGroup adContainer;

    public DelayedRegisterTask(NativeAd nativeAd, View adView, ViewGroup adContainer) {
        this.nativeAd = nativeAd;
        this.adView = adView;
        this.adContainer = adContainer;
    }

    @Override
    public final void run() {
        nativeAd.doRegister(adContainer, adView);
    }
}
