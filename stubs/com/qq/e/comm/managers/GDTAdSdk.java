// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served by any registry): init succeeds, every load
// request ends in the network's own onNoAD/onError callback, posted on the main looper; no ads are ever served.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {

    private static final GDTAdManager AD_MANAGER = new GDTAdManager();

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
    }

    public static GDTAdManager getGDTAdManger() {
        return AD_MANAGER;
    }
}
