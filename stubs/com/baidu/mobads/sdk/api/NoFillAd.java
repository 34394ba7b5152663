// Stand-in for the Baidu mobile ads SDK, 9.x API (not served by any registry): init succeeds, every load request
// ends in the network's own no-ad/failure callback, posted on the main looper; no ads are ever served.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/** What every ad object of this stand-in shares: it never holds an ad, so it has no price. */
abstract class NoFillAd {

    /** Error code and message of a request that got no ad. */
    static final int NO_AD = 200000;
    static final String NO_AD_MSG = "no ad";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static void postNoFill(Runnable callback) {
        MAIN.post(callback);
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String winEcpm, Map<String, Object> info) {
    }
}
