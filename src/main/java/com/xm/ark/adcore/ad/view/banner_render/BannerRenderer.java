/*
 * Contract for renderers that fill a banner view from a native ad.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import com.xm.ark.adcore.ad.data.result.NativeAd;

public interface BannerRenderer {

    void render(NativeAd<?> ad);

}
