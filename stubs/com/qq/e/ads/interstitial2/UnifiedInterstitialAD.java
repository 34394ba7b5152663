// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served by any registry): init succeeds, every load
// request ends in the network's own onNoAD/onError callback, posted on the main looper; no ads are ever served.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.NoFillAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedInterstitialAD extends NoFillAd {

    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> loadParams, String token) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
    }

    public void loadFullScreenAD() {
        postNoFill(() -> listener.onNoAD(AdError.noAd()));
    }

    public void showFullScreenAD(Activity activity) {
    }

    public void destroy() {
    }
}
