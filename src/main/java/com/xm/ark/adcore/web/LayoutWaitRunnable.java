/*
 * Writes size values into a JSON parameter object and hands it to a WebView, but only after the
 * container has been laid out. If the container has a positive height, it adds that height in dp
 * and loads a URL built from the parameters. If not, it registers a WebViewLayoutListener on the
 * container, with the same listener, width, parameters, URL and views, to carry on after layout.
 * The container's tag holds the layout listener currently registered, so only one waits at a time.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the layout parameters into the WebView once the container has a height;
 * until then it waits for the container's next layout pass.
 */
public final class LayoutWaitRunnable implements Runnable {
    public final SceneSdkBaseWebInterface.WebAdListener listener;
    public final JSONObject params;
    public final int widthPx;
    public final ViewGroup container;
    public final String pageUrl;
    public final WebView webView;

    public LayoutWaitRunnable(SceneSdkBaseWebInterface.WebAdListener listener,
                              JSONObject params,
                              int widthPx,
                              ViewGroup container,
                              String pageUrl,
                              WebView webView) {
        this.listener = listener;
        this.params = params;
        this.widthPx = widthPx;
        this.container = container;
        this.pageUrl = pageUrl;
        this.webView = webView;
    }

    @Override
    public final void run() {
        SceneSdkBaseWebInterface.WebAdListener _this = listener;
        JSONObject params = this.params;
        int widthPx = this.widthPx;
        ViewGroup container = this.container;
        String pageUrl = this.pageUrl;
        WebView webView = this.webView;
        // A null listener throws here, before any parameter is written.
        Objects.requireNonNull(_this);

        // A JSONException from any put is swallowed; if it happens early, no URL is loaded and no
        // layout listener is registered.
        try {
            params.put(StringDecoder.decode(""), 9);
            // The width is converted from pixels to dp with PxUtils.px2dip before it is stored.
            params.put(StringDecoder.decode(""), PxUtils.px2dip(widthPx));
            int height = container.getHeight();
            // A height of zero or less means the container has not been measured yet, so loading
            // waits for a layout change.
            if (height <= 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                WebViewLayoutListener layoutChangeListener = new WebViewLayoutListener(_this, widthPx, params, pageUrl, webView, container);
                Object tag = container.getTag();
                // A listener left by an earlier wait is removed first, so repeated runs before
                // layout do not pile up listeners.
                if (tag instanceof View.OnLayoutChangeListener) {
                    container.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
                }
                container.setTag(layoutChangeListener);
                container.addOnLayoutChangeListener(layoutChangeListener);
            } else {
                // The height is converted to dp, in the same way as the width.
                params.put(StringDecoder.decode(""), PxUtils.px2dip(height));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (webView != null) {
                    // The serialized parameters are embedded in the URL string between two fixed
                    // parts.
                    String url = StringDecoder.decode("") + params.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    // The same URL is also reported to SensorsData's auto-track helper.
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        } catch (JSONException e) {
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
