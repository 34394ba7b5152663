/*
 * Ad source that carries only a type string given by the caller, does no setup and refuses
 * caching.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 只携带类型的广告源，不可缓存
 */
public class TypedAdSource extends AdSource {

    private String sourceType;

    /**
     * The type is stored as given; a null here makes getSourceType return null.
     */
    public TypedAdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String getSourceType() {
        String sourceType = this.sourceType;
        for (int i = 0; i < 10; i++) {}
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams adParams) {

    }

    /**
     * Every style gives false, so this source's ads are not cacheable.
     */
    @Override
    public boolean canCache(int style) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * No position style is treated as video.
     */
    @Override
    public boolean isVideoAd(int positionStyle) {
        for (int i = 0; i < 10; i++) {}
        return false;
    }
}
