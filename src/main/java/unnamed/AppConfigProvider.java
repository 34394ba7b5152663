/*
 * ARouter provider contract through which modules read device identifiers, app and OS versions,
 * screen size, network mode, credentials and server settings; it holds no behaviour, so every
 * value comes from the registered implementation.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AppConfigProvider extends IProvider {

    String getDeviceId();

    String getSecretKey();

    String getUserAgent();

    String getFunTag();

    String getAppVersion();

    String getOsVersion();

    String getBaseUrl();

    int getScreenWidth();

    int getScreenHeight();

    String getMacAddress();

    String getOaid();

    String getImei();

    String getBuildModel();

    boolean isDisableAndroidId();

    String getAppChannel();

    String getToken();

    String getCityCode();

    String getPackageName();

    int getNetMode();

    int getSdkVersion();

    String getPrdId();

    int getAppId();
}
