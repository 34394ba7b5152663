// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served by any registry): init succeeds, every load
// request ends in the network's own onNoAD/onError callback, posted on the main looper; no ads are ever served.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {

    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener, java.util.Map<?, ?> params, String token) {
        super(activity);
        this.listener = listener;
    }

    /** Never holds an ad: the request ends in the network's no-ad callback on the main looper. */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(AdError.noAd()));
    }

    public int getECPM() {
        return -1;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }

    public void destroy() {
    }
}
