/*
 * Layout listener for an ad container. Once the container is laid out taller than 50 pixels, it
 * writes that height in dp into the ad's JSON parameters and sends them to the web page by loading
 * a script string built around the JSON. After that it removes the OnLayoutChangeListener kept in
 * the container's tag and clears the tag. Callbacks arriving after the owning web interface is
 * marked destroyed are ignored.
 */
package com.xm.ark.adcore.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quavafen.callshow.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import org.json.JSONException;
import org.json.JSONObject;

class WebViewLayoutListener implements View.OnLayoutChangeListener {
    final SceneSdkBaseWebInterface.WebAdListener owner;
    final int position;
    final JSONObject params;
    final String url;
    final WebView webView;
    final ViewGroup container;

    WebViewLayoutListener(SceneSdkBaseWebInterface.WebAdListener outer, int position, JSONObject params_, String url, WebView webView, ViewGroup container)
    {
        this.owner = outer;
        this.position = position;
        this.params = params_;
        this.url = url;
        this.webView = webView;
        this.container = container;
    }

    @Override
    public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8)
    {
        // owner.outer is the SceneSdkBaseWebInterface; once its isDestory flag is set nothing is
        // sent and the listener stays attached.
        if (this.owner.outer.isDestory) {
            if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return;
        }
        int height = view.getHeight();
        // position must be positive and the height above 50 px; for example a 40 px height from an
        // early layout pass is skipped and the listener waits for the next change.
        if (this.position > 0 && height > 50) {
            try {
                // px2dip converts the pixel height to dp before it is stored, so the page receives
                // density-independent units.
                this.params.put(StringDecoder.decode(""), PxUtils.px2dip(height));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (this.webView != null) {
                    String jsScript = StringDecoder.decode("") + this.params.toString() + StringDecoder.decode("");
                    this.webView.loadUrl(jsScript);
                    SensorsDataAutoTrackHelper.loadUrl2(this.webView, jsScript);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Removal runs only after a qualifying height was seen, even if the JSON put failed
            // and nothing was sent.
            Object tag = this.container.getTag();
            if (tag instanceof View.OnLayoutChangeListener) {
                this.container.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
                this.container.setTag(null);
            }
        }
        if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }
}
