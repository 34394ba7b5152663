/*
 * Bridges JavaScript in an H5 ad page to the SDK: the page can close its container or raise a
 * pending reward flag.
 */
package com.xm.ark.adcore.ad.loader.tuia;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.IBaseWebViewContainer;

import unnamed.NativeAdLoader2;

/**
 * JS与SDK交互类
 */
@Keep
public class TuiAHdWebInterface extends BaseWebInterface {

    public static final String NAME_INTERFACE = StringDecoder.decode("");

    /**
     * The container passed here is the one close later reaches through getContainer.
     */
    public TuiAHdWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        super(context, webView, container);
    }

    /**
     * 关闭H5广告页
     * Js调用
     */
    @JavascriptInterface
    public void close() {
        // The container may be absent, so close does nothing then instead of throwing.
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 触发奖励
     * Js调用
     *
     * @param rewardParams 奖励参数
     */
    @JavascriptInterface
    public void reward(String rewardParams) {
        // The reward parameters are not read; any call, even with null, just sets this static
        // flag, and Android runs JavascriptInterface calls on the WebView's bridge thread rather
        // than the main thread.
        NativeAdLoader2.rewardPending = true;
        StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
    }
}
