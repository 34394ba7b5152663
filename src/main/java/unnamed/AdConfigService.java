/*
 * ARouter provider contract supplying the app key, user, channel and device ids, debug and enabled
 * flags, and an event callback.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdConfigService extends IProvider {
    String getAppKey();
    String getUserId();
    String getChannel();
    boolean isDebugMode();
    String getDeviceId();
    boolean isEnabled();
    AdEventCallback getConfig();
}
