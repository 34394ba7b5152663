/*
 * Click listener that reloads a SceneSdkWebView's page through loadPage and then reports the
 * clicked view to the Sensors analytics tracker.
 */
package com.xm.ark.adcore.web;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class WebViewClickListener implements View.OnClickListener {
    public final SceneSdkWebView webView;

    public WebViewClickListener(SceneSdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onClick(View view) {
        this.webView.loadPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
