/*
 * Ad source with no setup step that marks itself ready as soon as it is built and allows caching
 * for every style.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 无初始化功能的广告源
 *
 */
public class InitializedAdSource extends AdSource {

    /**
     * Calling initSucceed here sets the ready flag at construction, so isReady is true without
     * init; a later initFailed from a subclass could still clear it.
     */
    public InitializedAdSource() {
        this.initSucceed();
    }

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams adParams) {

    }

    @Override
    public boolean isVideoAd(int positionStyle) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    /**
     * Unlike AlwaysReadyAdSource and TypedAdSource, this source returns true for every style.
     */
    @Override
    public boolean canCache(int style) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }
}
