// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served by any registry): init succeeds, every load
// request ends in the network's own onNoAD/onError callback, posted on the main looper; no ads are ever served.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();
}
