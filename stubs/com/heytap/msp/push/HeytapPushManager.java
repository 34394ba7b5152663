// Stand-in for the OPPO (HeyTap) push SDK (not served by any registry): there is no push service to register
// with, so nothing is requested.
package com.heytap.msp.push;

public final class HeytapPushManager {

    private HeytapPushManager() {
    }

    public static void requestNotificationPermission() {
    }
}
