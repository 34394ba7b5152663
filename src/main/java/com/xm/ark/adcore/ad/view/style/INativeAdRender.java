package com.xm.ark.adcore.ad.view.style;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 信息流广告渲染
 */
public interface INativeAdRender {

    void setNativeDate(NativeAd<?> nativeAd);

    ViewGroup getAdContainer();

    ViewGroup getBannerContainer();

    void setEnableDownloadGuide(boolean enableDownloadGuide);

    void setWrapHeight(boolean wrapHeight);

    void setDisplayMarquee(boolean displayMarquee);
}
