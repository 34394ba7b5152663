// Stand-in for the Tongdun device-fingerprint SDK (not served by any registry): there is no fingerprint service,
// so no id is ever produced; the callback and onEvent report an empty one.
package cn.tongdun.android.shell;

import android.content.Context;

import cn.tongdun.android.shell.inter.FMCallback;

public final class FMAgent {

    private FMAgent() {
    }

    public static void init(Context context, TDOption option) {
        FMCallback callback = option.callback;
        if (callback != null) {
            callback.onEvent("");
        }
    }

    /** The fingerprint blackbox: none is available. */
    public static String onEvent(Context context) {
        return "";
    }

    public static final class Builder {

        private FMCallback callback;

        public Builder production(boolean production) {
            return this;
        }

        public Builder disableInstallPackageList() {
            return this;
        }

        public Builder disableSensor() {
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(callback);
        }
    }
}
