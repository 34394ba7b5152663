package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 按广告样式创建信息流广告渲染
 */
public class NativeAdLayFactory {

    public static INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup container, NativeAd<?> nativeAd) {
        return new DefaultNativeAdRender(context, container);
    }

    public static IInteractionAdRender getInteractionAdRender(int adStyle, Context context, ViewGroup container) {
        return new DefaultNativeAdRender(context, container);
    }
}
