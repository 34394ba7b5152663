/*
 * WebViewClient that keeps the load state of a SceneSdkWebView and takes over its page
 * navigations. A page start clears needsReload and loadStarted. A main-frame error sets
 * needsReload, through the request-based callback on API 23 and up and the code-based callback
 * below that. Navigations that WebViewUtils.handleUrl does not claim are loaded by this client
 * with scene and common header data, either posted through the JS bridge or sent as request
 * headers, and then reported to the view's load listener.
 */
package com.xm.ark.adcore.web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

/**
 * WebView client used by {@link SceneSdkWebView}. It keeps the view's navigation
 * state in sync and loads navigations itself with scene and header data.
 */
class SceneWebViewClient extends WebViewClient {

    final SceneSdkWebView webView;

    SceneWebViewClient(SceneSdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A new page start clears any reload request left by an earlier failed load.
        webView.needsReload = false;
        Objects.requireNonNull(webView);
        webView.loadStarted = false;
        String logTag = webView.logTag;
        StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @TargetApi(23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Subresource errors are ignored; only a main-frame failure marks the view as needing
        // reload.
        if (request.isForMainFrame()) {
            webView.needsReload = true;
            String logTag = webView.logTag;
            StringDecoder.decode("");
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // On API 23 and up the request-based overload handles errors, so this older callback sets
        // the flag only below that level, and each failure is counted through one overload.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            webView.needsReload = true;
            String logTag = webView.logTag;
            StringDecoder.decode("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Pages with an invalid certificate are not loaded.
        handler.cancel();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // URLs claimed by WebViewUtils.handleUrl return true at once, so neither this client nor
        // the WebView loads them.
        if (WebViewUtils.handleUrl(webView.getContext(), url)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        Objects.requireNonNull(webView);
        webView.needsReload = false;
        // Any exception while building the data or loading is swallowed, and the method still
        // resets loadStarted, notifies the listener and returns true.
        try {
            JSONObject params = new JSONObject();
            HashMap<String, String> header = new HashMap<>();
            // Scene info (activity entrance and source) is added only when the view has an ad
            // path; it goes into the JSON params as an object and into the header map as its
            // string.
            if (webView.adPath != null) {
                JSONObject sceneInfo = new JSONObject();
                sceneInfo.put(StringDecoder.decode(""), webView.adPath.getActivityEntrance());
                sceneInfo.put(StringDecoder.decode(""), webView.adPath.getActivitySource());
                params.put(StringDecoder.decode(""), sceneInfo);
                header.put(StringDecoder.decode(""), sceneInfo.toString());
            }

            // With includePhead set, the common phead and AdSdkManager's request headers each go
            // into the params and, as strings, into the header map; buildRequestHeaders is called
            // once for each.
            if (webView.includePhead) {
                JSONObject phead = NetSeverUtils.getPheadJson(webView.getContext());
                params.put(StringDecoder.decode(""), phead);
                header.put(StringDecoder.decode(""), phead.toString());

                params.put(StringDecoder.decode(""), AdSdkManager.buildRequestHeaders());
                header.put(StringDecoder.decode(""), AdSdkManager.buildRequestHeaders().toString());
            }

            // The web view is hidden before the new load starts.
            webView.hideWebView();
            // useJsBridge picks how the data travels: WebViewUtils.postJson gets the JSON params,
            // otherwise the URL is loaded with the header map.
            if (webView.useJsBridge) {
                WebViewUtils.postJson(view, url, params);
            } else {
                String postData = params.toString();
                // When the params serialize to an empty string or equal a fixed value, the URL is
                // loaded without headers.
                if (TextUtils.isEmpty(postData) || postData.equals(StringDecoder.decode(""))) {
                    view.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url);
                } else {
                    view.loadUrl(url, header);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url, header);
                }
            }
        } catch (Exception jsonException) {
        }
        Objects.requireNonNull(webView);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        Objects.requireNonNull(webView);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // loadStarted is cleared whether or not the load above went through.
        webView.loadStarted = false;
        System.currentTimeMillis();
        Objects.requireNonNull(webView);
        for (int i = 0; i < 10; i++) {
        }
        // The listener hears of every navigation that gets this far, including those whose load
        // threw.
        if (webView.cusWebLoadListener != null) {
            webView.cusWebLoadListener.onUrlIntercepted(url);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returning true stops the WebView from loading the URL on its own; the only load is the
        // one started above, if any.
        return true;
    }

}
