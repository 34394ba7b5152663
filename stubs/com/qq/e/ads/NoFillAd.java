// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served by any registry): init succeeds, every load
// request ends in the network's own onNoAD/onError callback, posted on the main looper; no ads are ever served.
package com.qq.e.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Map;

/** What every ad object of this stand-in shares: it never holds an ad, so it has no price and no extra info. */
public abstract class NoFillAd {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected static void postNoFill(Runnable callback) {
        MAIN.post(callback);
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    public Map<String, Object> getExtraInfo() {
        return Collections.emptyMap();
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }
}
