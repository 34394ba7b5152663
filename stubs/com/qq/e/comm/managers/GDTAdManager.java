// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served by any registry): init succeeds, every load
// request ends in the network's own onNoAD/onError callback, posted on the main looper; no ads are ever served.
package com.qq.e.comm.managers;

import java.util.Map;

public final class GDTAdManager {

    GDTAdManager() {
    }

    /** There is no SDK to issue a buyer id: the id is empty. */
    public String getBuyerId(Map<String, Object> params) {
        return "";
    }
}
