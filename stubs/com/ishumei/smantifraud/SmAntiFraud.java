// Stand-in for the ShuMei anti-fraud SDK (not served by any registry): there is no risk service, so no device id
// is ever produced; getDeviceId reports an empty one and the server-id callback reports an error.
package com.ishumei.smantifraud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public final class SmAntiFraud {

    /** Error code reported when no server id can be obtained. */
    private static final int NO_SERVICE = -1;

    private SmAntiFraud() {
    }

    public static void create(Context context, SmOption option) {
    }

    public static String getDeviceId() {
        return "";
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(NO_SERVICE));
    }

    public static class SmOption {

        public void setOrganization(String organization) {
        }

        public void setAppId(String appId) {
        }

        public void setPublicKey(String publicKey) {
        }

        public void setNotCollect(Set<String> notCollect) {
        }
    }

    public interface IServerSmidCallback {
        void onSuccess(String serverId);

        void onError(int code);
    }
}
