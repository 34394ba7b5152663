/*
 * Drives a CommonWebViewActivity from WebView callbacks by reading its settings (extraTitle,
 * sendPhead, extraParams, useDsBridgeCall) and writing its state flags (webViewError,
 * pageLoadFinished). onPageStarted clears the error flag and hides the web view, and the error
 * callbacks set the flag. onPageFinished may load a follow-up URL built from extraTitle and the
 * SDK request headers. shouldOverrideUrlLoading either lets WebViewUtils.handleUrl take the link
 * or loads it in this view, through dsbridge or with extra HTTP headers. Each callback except the
 * SSL one refreshes the activity's back button.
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
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.LogBuilder;

class CommonWebViewClient extends WebViewClient {

    /**
     * The activity whose fields every callback reads and writes; fixed at construction.
     */
    final CommonWebViewActivity activity;

    CommonWebViewClient(CommonWebViewActivity c) {
        activity = c;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Only when the activity has an extra title is a second URL built from the request headers
        // and that title. It is loaded into the same view, so onPageStarted runs again and hides
        // the view once more.
        if (!TextUtils.isEmpty(activity.extraTitle)) {
            String extraStatistic = LogBuilder.build(StringDecoder.decode("")
                    + AdSdkManager.buildRequestHeaders().toString().replace(StringDecoder.decode(""), StringDecoder.decode(""))
                    + StringDecoder.decode("")).append(StringDecoder.decode("")).toString();

            String newUrl = LogBuilder.build(extraStatistic).append(StringDecoder.decode("")).append(activity.extraTitle).append(StringDecoder.decode("")).toString();

            newUrl = LogBuilder.build(newUrl).append(StringDecoder.decode("")).toString();

            newUrl = LogBuilder.build(newUrl).append(StringDecoder.decode("")).toString();

            newUrl = StringDecoder.decode("") + newUrl;
            view.loadUrl(newUrl);
            SensorsDataAutoTrackHelper.loadUrl2(view, newUrl);
        }
        // Runs after every finished page, whether or not a follow-up URL was loaded.
        activity.updateBackButtonVisibility();
        StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Each new load starts with no error and as not finished, so flags left by the previous
        // page do not carry over.
        activity.webViewError = false;
        CommonWebViewActivity.hideWebView(activity);
        activity.pageLoadFinished = false;
        activity.updateBackButtonVisibility();
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.updateBackButtonVisibility();
        StringDecoder.decode("");

        // On M and later the request-based overload sets the flag, so this older callback sets it
        // only on earlier devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            activity.webViewError = true;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load, so a page whose certificate fails is never shown.
        handler.cancel();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        activity.updateBackButtonVisibility();
        StringDecoder.decode("");

        // Only a failure of the main document marks the page as failed; errors on images, scripts
        // or other subresources leave the flag as it is.
        if (request.isForMainFrame()) {
            activity.webViewError = true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.updateBackButtonVisibility();
        StringDecoder.decode("");
        // The activity is told about every URL before it decides whether the link is handled
        // elsewhere.
        CommonWebViewActivity.onTaskPageFinished(activity, view, url);
        // 针对一些特殊跳转地址进行处理
        boolean handled = WebViewUtils.handleUrl(activity, url);
        int i = 0;
        // A URL taken by handleUrl is not loaded here, and returning true keeps the WebView from
        // loading it either.
        if (handled) {
            for (; i < 10; i++) {}
            return true;
        }
        CommonWebViewActivity.hideWebView(activity);
        activity.webViewError = false;
        try {
            JSONObject extra = new JSONObject();
            HashMap<String, String> additionalHttpHeaders = new HashMap<>();  // 用于webview直接加载url
            // The phead JSON, with the logout style added, goes into extra as an object and into
            // the headers map as text; the request headers are added the same way.
            if (activity.sendPhead) {
                // 加上phead
                JSONObject phead = NetSeverUtils.getPheadJson(activity.getApplicationContext());
                phead.put(StringDecoder.decode(""), AdSdkManager.getLogoutStyle().toString());
                extra.put(StringDecoder.decode(""), phead);
                additionalHttpHeaders.put(StringDecoder.decode(""), phead.toString());

                extra.put(StringDecoder.decode(""), AdSdkManager.buildRequestHeaders());
                additionalHttpHeaders.put(StringDecoder.decode(""), AdSdkManager.buildRequestHeaders().toString());

                StringDecoder.decode("");
                additionalHttpHeaders.get(StringDecoder.decode(""));
            }
            // Each key of extraParams is copied into extra and replaces any same-named key set
            // above. For example, with sendPhead off and extraParams {"a":1}, extra becomes
            // {"a":1} while the headers map stays empty.
            if(activity.extraParams != null && !TextUtils.isEmpty(activity.extraParams)){
                // 请求url，包含请求参数的情况，如果包含，需要处理下请求参数
                JSONObject extraParams = new JSONObject(activity.extraParams);
                Iterator<String> keys = extraParams.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object vaue = extraParams.get(key);
                    extra.put(key,vaue);
                }

            }


            // With dsbridge the merged extra is posted to the URL; otherwise only the headers map
            // travels with the request, so keys that come from extraParams reach the page only in
            // the dsbridge path.
            if (activity.useDsBridgeCall) {
                WebViewUtils.postJson(view, url, extra); // dsbridge
            } else {
                String additionJsonString = extra.toString();
                if (TextUtils.isEmpty(additionJsonString) || additionJsonString.equals(StringDecoder.decode(""))) {
                    view.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url);
                } else {
                    // 埋点，上报带了额外的头文件
                    view.loadUrl(url, additionalHttpHeaders);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url, additionalHttpHeaders);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        Objects.requireNonNull(activity);
        for (int j = 0; j < 10; j++) {}
        Objects.requireNonNull(activity);
        for (int j = 0; j < 10; j++) {}
        // Reached for every URL that handleUrl did not take, so the new page counts as loading.
        activity.pageLoadFinished = false;
        System.currentTimeMillis();
        Objects.requireNonNull(activity);
        for (; i < 10; i++) {}
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Always true: the WebView never follows a link by itself, and every navigation goes
        // through the code above.
        return true;
    }
}
