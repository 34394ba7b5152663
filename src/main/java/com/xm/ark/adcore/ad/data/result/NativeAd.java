/*
 * Abstract wrapper around one ad network's native ad object of type T: subclasses supply the text,
 * image and type getters, while the base keeps the listener, an optional render and a main-looper
 * handler. Show, click and show-failure events are posted to the UI thread as task objects that
 * read the listener when they run. Views are registered either by one view, which registers now
 * and again after 200 ms, or by a list of click views, which cancels that pending retry and
 * registers only once.
 */
package com.xm.ark.adcore.ad.data.result;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NativeAd<T> {
    protected T mNativeAdObj;
    protected IAdListener mAdListener;
    protected INativeAdRender render;
    protected Handler handler;
    protected static final String DEFAULT_BTN_TEXT = com.quavafen.callshow.StringDecoder.decode("");
    protected List<String> mImageUrlList;
    /**
     * Guards the list overload of registerView so doRegister with click views runs at most once
     * per ad.
     */
    private boolean hasCallRegisterNew;

    protected ViewGroup getAdTagVG(ViewGroup viewGroup) {
        return null;
    }

    protected int getRenderTagKey() {
        return R.id.tag_native_render;
    }

    public abstract String getTitle();

    public abstract String getBtnText();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract String getSource();

    public abstract List<String> getImageUrlList();

    public abstract void unRegisterView();

    @Nullable
    public IAdListener getAdListener() {
        return mAdListener;
    }

    /**
     * Builds a snapshot of the getters' current values; org.json drops a key whose value is null,
     * so a source returning a null description, such as HudongNativeAd, yields an object without
     * that key.
     */
    public JSONObject toJSONData() {
        JSONObject pairs = new JSONObject();
        // Any JSONException is swallowed, leaving only the pairs put before it.
        try {
            pairs.put(com.quavafen.callshow.StringDecoder.decode(""), this.getTitle());
            pairs.put(com.quavafen.callshow.StringDecoder.decode(""), this.getDescription());
            pairs.put(com.quavafen.callshow.StringDecoder.decode(""), this.getIconUrl());
            pairs.put(com.quavafen.callshow.StringDecoder.decode(""), this.getImageUrlList());
            pairs.put(com.quavafen.callshow.StringDecoder.decode(""), this.getBtnText());
        } catch (JSONException e) {
        }
        return pairs;
    }

    public abstract View getAdvancedView();

    public String getAdTagUrl() {
        return null;
    }

    @DrawableRes
    public abstract int getAdTag();

    public abstract boolean isIsApp();

    public String getDownloadUrl() {
        return null;
    }

    public String getPackageName() {
        return null;
    }

    public abstract String getSourceType();

    public NativeAd(T nativeAd, @Nullable IAdListener adListener) {
        this.mNativeAdObj = nativeAd;
        setAdListener(adListener);
        // Tied to the main looper, so the delayed register task runs on the main thread and
        // removeCallbacksAndMessages in the list overload can cancel it.
        this.handler = new Handler(Looper.getMainLooper());
        this.hasCallRegisterNew = false;
    }

    public void notifyAdShow() {
        ThreadUtils.runInUIThread(new NotifyAdShowTask(this), false);
    }

    public void notifyAdClick() {
        ThreadUtils.runInUIThread(new NotifyAdClickTask(this), false);
    }

    public void notifyAdShowFailed(ErrorInfo errorInfo) {
        ThreadUtils.runInUIThread(new NotifyShowFailedTask(this, errorInfo), false);
    }

    public void registerView(@NonNull final ViewGroup adContainer, @NonNull View adView) {
        doRegister(adContainer, adView);
        //延迟一段时间后再注册一次
        this.handler.postDelayed(new DelayedRegisterTask(this,adView,adContainer), 200L);
    }

    public void registerView(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // Clears every pending callback on this handler, including a retry posted by the
        // single-view overload less than 200 ms earlier.
        this.handler.removeCallbacksAndMessages(null);
        if (!this.hasCallRegisterNew) {
            this.hasCallRegisterNew = true;
            doRegister(container, clickViews);
        } else {
            com.quavafen.callshow.StringDecoder.decode("");
        }
    }

    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {

    }

    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {

    }

    public void setAdListener(IAdListener adListener) {
        this.mAdListener = adListener;
    }

    public void setRender(INativeAdRender render) {
        this.render = render;
    }

}
