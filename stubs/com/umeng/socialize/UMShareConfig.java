// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): configuration is accepted
// and kept nowhere; no platform is ever signed in or shared to.
package com.umeng.socialize;

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean needAuth) {
        return this;
    }
}
