// Stand-in for the ShuMeng (shuzilm) device-id SDK (not served by any registry): there is no id service, so the
// listeners are told there is no id (an empty one), asynchronously as the callers expect.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
