// Stand-in for the Baidu mobile ads SDK, 9.x API (not served by any registry): init succeeds, every load request
// ends in the network's own no-ad/failure callback, posted on the main looper; no ads are ever served.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public final class BDAdConfig {

    private BDAdConfig() {
    }

    public void init() {
    }

    public static final class Builder {

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
