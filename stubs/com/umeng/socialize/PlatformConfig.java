// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): configuration is accepted
// and kept nowhere; no platform is ever signed in or shared to.
package com.umeng.socialize;

public final class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }
}
