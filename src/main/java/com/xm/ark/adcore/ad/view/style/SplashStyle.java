package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 开屏(原生)广告样式
 */
public class SplashStyle extends DefaultNativeAdRender {

    public SplashStyle(Context context, ViewGroup container) {
        super(context, container);
    }

    public void destroy() {
        if (nativeAd != null) {
            nativeAd.unRegisterView();
            nativeAd = null;
        }
        onCloseClick();
    }
}
