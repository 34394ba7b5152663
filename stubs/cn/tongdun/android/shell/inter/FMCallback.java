// Stand-in for the Tongdun device-fingerprint SDK (not served by any registry): there is no fingerprint service,
// so no id is ever produced; the callback and onEvent report an empty one.
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
