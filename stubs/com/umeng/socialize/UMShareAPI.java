// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): configuration is accepted
// and kept nowhere; no platform is ever signed in or shared to.
package com.umeng.socialize;

import android.content.Context;

public final class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
    }
}
