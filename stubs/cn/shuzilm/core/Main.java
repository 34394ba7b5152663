// Stand-in for the ShuMeng (shuzilm) device-id SDK (not served by any registry): there is no id service, so the
// listeners are told there is no id (an empty one), asynchronously as the callers expect.
package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Main {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Main() {
    }

    public static void init(Context context, String appKey) {
    }

    public static void setConfig(String key, String value) {
    }

    public static void getQueryID(Context context, String channel, String message, int option, Listener listener) {
        MAIN.post(() -> listener.handler(""));
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        MAIN.post(() -> listener.handler(""));
    }
}
