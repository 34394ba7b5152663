/*
 * Base for banner renderers, giving a default width-to-height ratio of about 16:9 and a settable
 * ratio.
 */
package com.xm.ark.adcore.ad.view.banner_render;

public abstract class BaseBannerRender implements BannerRenderer {

    public static final float DEFAULT_RATIO = 1.7777778F;

    float ratio;// 宽高比,宽：高

    public void setRatio(float r){
        ratio = r;
    }

}
