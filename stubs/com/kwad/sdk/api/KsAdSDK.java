// Stand-in for the Kuaishou ad SDK (not served by any registry): init succeeds, every load request ends in the
// network's own onError callback, posted on the main looper; no ads are ever served.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {

    private static volatile KsLoadManager loadManager;

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig config) {
        loadManager = new KsLoadManager();
        return true;
    }

    public static void setPersonalRecommend(boolean enable) {
    }

    /** Null until the SDK has been initialised. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
