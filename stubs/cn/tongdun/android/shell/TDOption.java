// Stand-in for the Tongdun device-fingerprint SDK (not served by any registry): there is no fingerprint service,
// so no id is ever produced; the callback and onEvent report an empty one.
package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

public final class TDOption {

    final FMCallback callback;

    TDOption(FMCallback callback) {
        this.callback = callback;
    }
}
