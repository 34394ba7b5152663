/*
 * Holds per-request options for an ad worker: a custom native render factory, ad scene, banner
 * container, marquee and draw-video button styling, video tips, two cache flags and a JSON object
 * of event data. Most values are plain fields written by a setter and read back unchanged by the
 * matching getter, with no validation or defaults beyond Java's own. Only the event data has
 * behaviour. markFromAdNotice creates it lazily and adds a flag to it. setEventDataJsonObject
 * merges into an existing object instead of replacing it. resetEventDataJsonObject drops it so the
 * next writer starts fresh.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.view.ViewGroup;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.view.style.INativeAdRenderFactory;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告的扩展配置参数
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class AdWorkerParams {
    // Optional; stays null unless a caller supplies a custom style factory.
    private INativeAdRenderFactory cusStyleRenderFactory;

    // Off unless explicitly enabled.
    private boolean shouldShowTTSplashAnim = false;
    private String adScene;

    private ViewGroup bannerContainer;
    private boolean disPlayMarquee;

    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;

    private String videoTips;
    // Explicitly false, like the other flags; cleared only by calling setForceCache(false).
    private boolean forceCache = false;
    // Defaults to false; exposed through isUseCache and setUseCache.
    private boolean isUseCache;

    // Null until markFromAdNotice or setEventDataJsonObject supplies one, and null again after
    // resetEventDataJsonObject, so readers must handle null.
    private JSONObject eventDataJsonObject;

    public String getAdScene() {
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adScene;
    }

    public ViewGroup getBannerContainer() {
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return bannerContainer;
    }

    public INativeAdRenderFactory getCusStyleRenderFactory() {
        for (int a = 0; a<10; a++ ) {
        }
        return cusStyleRenderFactory;
    }

    public int[] getDrawVideoBtnColors() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return drawVideoBtnTextColor;
    }

    public String getVideoTips() {
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return videoTips;
    }

    public boolean isDisPlayMarquee() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return disPlayMarquee;
    }

    public boolean isForceCache() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return forceCache;
    }

    public boolean isShouldShowTTSplashAnim() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return shouldShowTTSplashAnim;
    }

    public boolean isUseCache() {
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isUseCache;
    }

    // Creates the event object on first use, then stores a true flag in it under a decoded key.
    // Repeated calls reuse the same object and overwrite the same entry.
    public void markFromAdNotice() {
        if (eventDataJsonObject == null) {
            eventDataJsonObject = new JSONObject();
        }
        try {
            eventDataJsonObject.put(StringDecoder.decode(""), true);
        } catch (JSONException e) {
            // A JSONException is only printed, so the flag is then missing while the method still
            // returns normally.
            e.printStackTrace();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    // Returns the held object itself, possibly null; changes made by the caller show up in later
    // reads.
    public JSONObject getEventDataJsonObject() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return eventDataJsonObject;
    }

    // Only the reference is dropped; an object already handed out by getEventDataJsonObject keeps
    // its entries.
    public void resetEventDataJsonObject() {
        this.eventDataJsonObject = null;
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setCusStyleRenderFactory(INativeAdRenderFactory cusStyleRenderFactory) {
        this.cusStyleRenderFactory = cusStyleRenderFactory;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setDisPlayMarquee(boolean disPlayMarquee) {
        this.disPlayMarquee = disPlayMarquee;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // Stores the caller's array reference, so later edits to that array change what
    // getDrawVideoBtnColors returns.
    public void setDrawVideoBtnColors(int[] colors) {
        this.drawVideoBtnColors = colors;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setDrawVideoBtnTextColor(int drawVideoBtnTextColor) {
        this.drawVideoBtnTextColor = drawVideoBtnTextColor;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        // With nothing held yet, the argument itself is adopted, including null. Example: after
        // resetEventDataJsonObject, passing x makes getEventDataJsonObject return x.
        if (this.eventDataJsonObject == null) {
            this.eventDataJsonObject = eventDataJsonObject;
        }else {
            // Once an object is held, the argument is not stored. It is passed to
            // StatisticsDataAUtils.copyJson first and the held object second, so the held
            // reference stays the same. For example, after markFromAdNotice, the object created
            // there remains the one returned.
            StatisticsDataAUtils.copyJson(eventDataJsonObject,this.eventDataJsonObject);
        }
        for (int a = 0; a<10; a++ ) {
        }
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setShouldShowTTSplashAnim(boolean shouldShowTTSplashAnim) {
        this.shouldShowTTSplashAnim = shouldShowTTSplashAnim;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setUseCache(boolean useCache) {
        isUseCache = useCache;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
