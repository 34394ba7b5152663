// Stand-in for the Baidu mobile ads SDK, 9.x API (not served by any registry): init succeeds, every load request
// ends in the network's own no-ad/failure callback, posted on the main looper; no ads are ever served.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.view.View;

import java.util.Map;

public interface ExpressResponse {

    boolean isAdAvailable();

    View getExpressAdView();

    int getStyleType();

    void bindInteractionActivity(Activity activity);

    void setInteractionListener(ExpressInteractionListener listener);

    void render();

    String getECPMLevel();

    void biddingSuccess(String ecpm);

    void biddingFail(String winEcpm, Map<String, Object> info);

    interface ExpressInteractionListener {
        void onAdExposed();

        void onAdClick();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
