/*
 * Serves the scene-ad module interface by forwarding each query to the static state held by
 * AdSdkManager. Values come from its scene params, device-id info, channel and mode flags, from
 * the DeviceIdManager and DeviceActivateManager singletons, and from the cached global config.
 * Events and errors are handed to AdStatisticsReporter. Several getters dereference
 * getSceneParams() with no check, so scene params must be set before they are called;
 * isSceneAdParamEmpty tells callers whether they are.
 */
package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.ErrorSrcStatisticsBean;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.debug.PropertyFileStore;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.List;

import org.json.JSONObject;

import unnamed.AdStatisticsReporter;
import unnamed.DeviceIdManager;

/**
 * description ：场景化广告模块 Service 实现类
 */
@Keep
public class SceneAdModuleService extends BaseModuleService implements IModuleSceneAdService {

    /**
     * Builds a display string from a decoded prefix, then each element followed by a decoded
     * separator, then a decoded suffix. A null or empty list yields only the prefix and suffix.
     */
    private String toListString(List<?> list) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        if (list != null && list.size() > 0) {
            for (Object item : list) {
                sb.append(item).append(StringDecoder.decode(""));
            }
        }
        sb.append(StringDecoder.decode(""));
        return sb.toString();
    }

    @Override
    public void launch(Context context, String launchJson) {
        // Passes the raw launch JSON to LaunchHelper unparsed, with the caller's context.
        LaunchHelper.handleLaunchRequest(context, launchJson);
    }

    @Override
    public void init(Application application) {
        // Performs only the base-class initialisation.
        super.init(application);
    }

    @Override
    public String getCdId() {
        return AdSdkManager.getDeviceIdInfo().getCdid();
    }

    @Override
    public boolean isTest() {
        return AdSdkManager.isNetModeAllowed();
    }

    @Override
    public String getCurChannel() {
        return AdSdkManager.getChannelName();
    }

    @Override
    public String getActivityChannel() {
        return AdSdkManager.getActivityChannel();
    }

    @Override
    public String getStartFrom() {
        return AdSdkManager.getSceneId();
    }

    @Override
    public String getDeviceId() {
        Application application = AdSdkManager.getApplication();
        // Prefers the device id from AdSdkManager's device-id info.
        String deviceId = AdSdkManager.getDeviceIdInfo().getDeviceid();
        //允许 Android Id ？
        if (TextUtils.isEmpty(deviceId)) {
            // A null or empty device id falls back to the Android ID read through Machine.
            // getMidInfoDeviceId below returns the same source with no fallback.
            deviceId = Machine.getAndroidId(application);
        }
        return deviceId;
    }

    @Override
    public int getNetMode() {
        return AdSdkManager.getNetMode();
    }

    @Override
    public int getSDKVersionCode() {
        return 22947;
    }

    @Override
    public String getSDKVersionName() {
        return StringDecoder.decode("");
    }

    @Override
    public boolean isOnlyPreInit() {
        // Reports whether AdSdkManager is still initialising.
        return AdSdkManager.isInitializing();
    }

    @Override
    public IWxLoginCallback getWxLoginCallback() {
        AdSdkManager.getWxLoginCallback();
        return null;
    }

    @Override
    public int getAppPversionCode() {
        // Throws NullPointerException when scene params are unset.
        return AdSdkManager.getSceneParams().getAppPversionCode();
    }

    @Override
    public String getPrdId() {
        return AdSdkManager.getProductId();
    }

    @Override
    public boolean hasCsjUroiSdkInit() {
        int value = AdSdkManager.DEFAULT_VALUE;
        return false;
    }

    @Override
    public int getAppVersionCode() {
        Context context = AdSdkManager.getApplication();
        // 调试模式下，若调试配置中有大于 0 的值，则返回它，否则走默认逻辑
        if (isDebug()) {
            // Only in debug mode, a value from the debug property store can override the installed
            // version code.
            String versionCode = PropertyFileStore.getInstance().getProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            // A value that is not numeric makes Integer.parseInt throw NumberFormatException. A
            // value of 0 or below falls through: "5" returns 5, while "0" or "-1" returns the
            // package's real version code.
            if (versionCode != null && Integer.parseInt(versionCode) > 0) {
                return Integer.parseInt(versionCode);
            }
        }
        return AppUtils.getAppVersionCode(context, context.getPackageName());
    }

    @Override
    public String getMidInfoDeviceId() {
        String deviceId = AdSdkManager.getDeviceIdInfo().getDeviceid();
        return deviceId;
    }

    @Override
    public boolean isSceneAdParamEmpty() {
        // True when scene params are null, the case in which getAppPversionCode,
        // getThirdPartyStatisticsClass and the page-URL getters would throw.
        return AdSdkManager.getSceneParams() == null;
    }

    @Override
    public String getOaId() {
        String oaid = AdSdkManager.getDeviceIdInfo().getOaid();
        return oaid;
    }

    @Override
    public JSONObject getRequestHeader() {
        JSONObject requestHeader = AdSdkManager.buildRequestHeaders();
        return requestHeader;
    }

    @Override
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return AdSdkManager.getSceneParams().getThirdPartyStatisticsClass();
    }

    @Override
    public void trackEvent(String eventName, JSONObject param) {
        AdStatisticsReporter.reportEvent(eventName, param);
    }

    @Override
    public void trackError(JSONObject errorInfo) {
        // Fills an error bean with a fixed decoded error type. The result info and source come
        // from errorInfo via optString, so a missing key becomes an empty string. errorInfo itself
        // must not be null.
        ErrorSrcStatisticsBean errorSrcStatisticsBean = new ErrorSrcStatisticsBean();
        errorSrcStatisticsBean.errorType = StringDecoder.decode("");
        errorSrcStatisticsBean.resultInfo = errorInfo.optString(StringDecoder.decode(""));
        errorSrcStatisticsBean.errorSrc = errorInfo.optString(StringDecoder.decode(""));
        AdStatisticsReporter.reportBeanJson(errorSrcStatisticsBean);
    }

    @Override
    public boolean isDebug() {
        return AdSdkManager.isDebugMode();
    }

    @Override
    public String getAk() {
        // Guarded, unlike most scene-param getters: returns null when scene params are unset.
        // getSk below behaves the same.
        return AdSdkManager.getSceneParams() != null ? AdSdkManager.getSceneParams().getMustangAppKey() : null;
    }

    @Override
    public String getSk() {
        return AdSdkManager.getSceneParams() != null ? AdSdkManager.getSceneParams().getMustangSecurityKey() : null;
    }

    @Override
    public String getShumeiDeviceId() {
        // This id comes from the DeviceIdManager singleton, separate from AdSdkManager's device-id
        // info used by getDeviceId.
        String shumeiDeviceId = DeviceIdManager.getInstance().getDeviceId();
        return shumeiDeviceId;
    }

    @Override
    public boolean isDisableAndroidId() {
        return DeviceActivateManager.getInstance().isAndroidIdDisabled();
    }

    @Override
    public String getAgreementPageUrl() {
        return AdSdkManager.getSceneParams().getAgreementPageUrl();
    }

    @Override
    public String getPolicyPageUrl() {
        return AdSdkManager.getSceneParams().getPolicyPageUrl();
    }

    /**
     * 获取过滤上报事件的名称
     */
    @Override
    public List<String> getFilterUploadEventList() {
        // Reads the cached global config on every call.
        GlobalConfigBean globalConfigBean = AdConfigCache.loadGlobalConfig();
        List<String> eventList = null;
        // With no config loaded the result stays null, not an empty list.
        if (globalConfigBean == null) {
            StringDecoder.decode("");
        } else {
            // Returns the config's own list field as is.
            eventList = globalConfigBean.filterUploadEventList;
            StringDecoder.decode("");
            toListString(eventList);
        }
        return eventList;
    }

    @Override
    public boolean onlySpecialGroupUploadStatistics() {
        // Loads the cached global config afresh rather than reusing the one read by
        // getFilterUploadEventList.
        GlobalConfigBean globalConfigBean = AdConfigCache.loadGlobalConfig();
        if (globalConfigBean == null) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode(globalConfigBean.onlySpecialGroupUploadStatistics == 1
                    ? ""
                    : "");
            StringDecoder.decode("");
        }

        // True only when a config exists and its flag equals exactly 1. Zero, 2 or a missing
        // config all give false.
        return globalConfigBean != null && globalConfigBean.onlySpecialGroupUploadStatistics == 1;
    }

    @Override
    public boolean isUseLocalAndroid() {
        // Requires scene params, like the other unguarded getters.
        return AdSdkManager.getSceneParams().isUseLocalAndroid();
    }
}
