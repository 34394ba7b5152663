package com.xm.ark.base.services;

import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.IWxLoginCallback;

import org.json.JSONObject;

import java.util.List;

/**
 * 广告 SDK 主模块服务：SDK 参数、设备信息与环境
 */
public interface IModuleSceneAdService extends IModuleService {

    void launch(Context context, String launchJson);

    String getCdId();

    boolean isTest();

    String getCurChannel();

    String getActivityChannel();

    String getStartFrom();

    String getDeviceId();

    int getNetMode();

    int getSDKVersionCode();

    String getSDKVersionName();

    boolean isOnlyPreInit();

    IWxLoginCallback getWxLoginCallback();

    int getAppPversionCode();

    String getPrdId();

    boolean hasCsjUroiSdkInit();

    int getAppVersionCode();

    String getMidInfoDeviceId();

    boolean isSceneAdParamEmpty();

    String getOaId();

    JSONObject getRequestHeader();

    Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass();

    void trackEvent(String eventName, JSONObject param);

    void trackError(JSONObject errorInfo);

    boolean isDebug();

    String getAk();

    String getSk();

    String getShumeiDeviceId();

    boolean isDisableAndroidId();

    String getAgreementPageUrl();

    String getPolicyPageUrl();

    List<String> getFilterUploadEventList();

    boolean onlySpecialGroupUploadStatistics();

    boolean isUseLocalAndroid();
}
