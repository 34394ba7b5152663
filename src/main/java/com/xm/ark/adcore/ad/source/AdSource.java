/*
 * Abstract base for ad sources: subclasses give a source type and an init routine and report
 * readiness through a volatile flag that initSucceed and initFailed set and isReady reads.
 */
package com.xm.ark.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 广告源
 * 定义 广告源 对外抽象接口 <br/>
 */
public abstract class AdSource {

    /**
     * Volatile so a ready state set on an init thread is seen by threads that call isReady.
     */
    private volatile boolean ready;
    protected boolean needHandleActivityStart = true;

    public abstract String getSourceType();

    /**
     * By default the real type is the declared type; setRealSourceType does nothing here, so only
     * subclasses that override both can make them differ.
     */
    public String getRealSourceType() {
        return getSourceType();
    }

    public void setRealSourceType(String realSourceType) {
    }

    /**
     * 初始化广告源
     */
    public abstract void init(Context context, SceneAdParams adParams);

    @Deprecated
    public boolean canCache(int style) {
        return true;
    }

    public void initSucceed() {
        this.ready = true;
    }

    /**
     * Protected, unlike initSucceed, so only the package and subclasses can mark a source not
     * ready.
     */
    protected void initFailed() {
        this.ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    @Deprecated
    public boolean isVideoAd(int positionStyle) {
        return false;
    }

    public void initWhenActivityStart(Activity activity) {
        // Default implementation; doesn't do anything.
    }

    public int getVersionCode() {
        return 0;
    }

    public String getVersionName() {
        // Null by default; callers must handle a source with no version name.
        return null;
    }

    public void personalEnable(boolean enable) {
        getSourceType();
        StringDecoder.decode("");
    }
}
