// Stand-in for the Baidu mobile ads SDK, 9.x API (not served by any registry): init succeeds, every load request
// ends in the network's own no-ad/failure callback, posted on the main looper; no ads are ever served.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class ExpressInterstitialAd extends NoFillAd {

    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ExpressInterstitialListener target = listener;
        if (target != null) {
            postNoFill(() -> target.onNoAd(NO_AD, NO_AD_MSG));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void show(Activity activity) {
    }
}
