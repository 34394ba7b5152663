/*
 * Holds the data for a video ad transition: the scene ad request, a coin amount, a tips string and
 * a flag for whether dialog content is shown. Getters return the stored values, and getAdId
 * derives the ad product id from the held request. The class implements Serializable, so an
 * instance can be written out as a whole, for example into an Intent or Bundle.
 */
package com.xm.ark.support.functions.video_ad_transition.data;

import android.os.Build;

import com.xm.ark.base.common.ad.SceneAdRequest;

import java.io.Serializable;

public class VideoAdTransitionBean implements Serializable {
    /**
     * May be null until setAdRequest is called; getAdId checks for that case.
     */
    private SceneAdRequest mAdRequest;
    /**
     * Defaults to true, so a bean whose setter is never called shows the dialog content.
     */
    private boolean isShowDialogContent = true;
    /**
     * Defaults to 0 when setCoin is never called; tips likewise stays null.
     */
    private int coin;
    private String tips;

    /**
     * Returns the product id of the held request, or null when no request has been set, instead of
     * throwing.
     */
    public String getAdId() {
        final String adId = mAdRequest != null ? mAdRequest.getAdProductId() : null;
        for (int i = 0; i < 10; ++i) {

        }
        return adId;
    }

    public SceneAdRequest getAdRequest() {
        final SceneAdRequest mAdRequest = this.mAdRequest;
        for (int i = 0; i < 10; ++i) {

        }
        return mAdRequest;
    }

    public int getCoin() {
        final int coin = this.coin;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return coin;
    }

    public String getTips() {
        final String tips = this.tips;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tips;
    }

    public boolean isShowDialogContent() {
        final boolean b = this.isShowDialogContent ? true : false;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return b;
    }

    /**
     * Replaces any earlier request, so later getAdId calls follow the new one; passing null makes
     * getAdId return null.
     */
    public void setAdRequest(final SceneAdRequest mAdRequest) {
        this.mAdRequest = mAdRequest;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setCoin(final int coin) {
        this.coin = coin;
        for (int n = 0; n < 10; ++n) {
        }
    }

    public void setShowDialogContent(final boolean isShowDialogContent) {
        this.isShowDialogContent = isShowDialogContent;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setTips(final String tips) {
        this.tips = tips;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
