package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.BannerRenderer;

/**
 * 带大图/视频区域的信息流广告渲染，大图由 BannerRenderer 渲染到 getBannerContainer()
 */
public abstract class BaseFeedRender extends BaseNativeAdRender {

    private BannerRenderer bannerRender;

    public BaseFeedRender(Context context, ViewGroup container) {
        super(context, container);
    }

    protected abstract void initBannerRender();

    public BannerRenderer getBannerRender() {
        return bannerRender;
    }

    public void setBannerRender(BannerRenderer bannerRender) {
        this.bannerRender = bannerRender;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        super.setNativeDate(nativeAd);
        if (bannerRender == null) {
            initBannerRender();
        }
        if (bannerRender != null) {
            bannerRender.render(nativeAd);
        }
    }
}
