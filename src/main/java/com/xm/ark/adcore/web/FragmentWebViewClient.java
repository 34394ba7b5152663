/*
 * WebViewClient for a BaseWebViewFragment that lets WebViewUtils.handleUrl claim each navigation
 * first and loads every other URL inside the same web view. It clears the fragment's loadError
 * flag before each in-page load. The error callback reads the fragment URL and then defers to the
 * default handling.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavafen.callshow.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

class FragmentWebViewClient extends WebViewClient {

    final BaseWebViewFragment fragment;

    FragmentWebViewClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        String errorUrl = fragment.url;
        String overrideUrl = StringDecoder.decode("");
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {

        // handleUrl returns true for URLs it sends out of the page or deliberately ignores;
        // returning true here stops the WebView from navigating to them.
        if (WebViewUtils.handleUrl(fragment.getContext(), url)) {
            for (int i = 0; i < 10; i++) {}
            return true;
        }
        fragment.loadError = false;
        // Loading manually and returning true keeps navigation in this view; loadUrl2 reports the
        // same load to the Sensors analytics helper.
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        return true;
    }
}
