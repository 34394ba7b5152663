package unnamed;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.rn.io.utils.AnalyticsUtils;
import com.rn.io.utils.DevModeGuard;
import com.rn.io.utils.ResultCallback;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.DeviceActivateManager2;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;
import com.xm.ark.deviceActivate.PrejudgeResultListener;
import com.obraren.tool.bucket.AppContextHolder;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.FeatureToggle;
import com.obraren.tool.utils.RootChecker;
import com.obraren.tool.utils.ThreadUtils2;

import org.json.JSONObject;

public class AppBootstrap {

    private static Application appContext;
    private static AdManager adManager;
    private static boolean initialized = false;

    public static AdManager getAdManager() {
        return adManager;
    }

    static void handlePrejudgeResult(PrejudgeNatureBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.activityChannel)) {
            AdConfigPrefs.saveEnabledFlagTwo(true);
            AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            ThreadUtils2.postWorkerDelayed(FlagReportTask.INSTANCE, 5000);
            return;
        }


            AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode("") + bean.activityChannel + "" + bean.isNatureChannel);
            AdConfigPrefs.saveEnabledFlagTwo(bean.isNatureChannel);
            if (AppContextHolder.getInstance() == null || AppContextHolder.getInstance().shouldSkipActivation() || DeviceActivateManager.getInstance().isActivated(bean)) {
                AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode("") + bean.activityChannel + "" + bean.isNatureChannel);
                return;
            }
            if (bean.code != 200) {
                AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                ThreadUtils2.postWorkerDelayed(FlagReportTask.INSTANCE, 5000);
            } else {
                if (AdConfigPrefs.isStoredFlagTwo()) {
                    AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    AdSdkManager.setDefaultChannelEnabled(appContext, false);
                    AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    AdConfigPrefs.saveCachedValue(bean.activityChannel);
                    SensorsTracker.registerSuperProperty(bean.activityChannel);
                    AdConfigPrefs.saveFlagOne(true);
                    initAdSdk();
                    adManager.uploadReport(appContext, true, bean.activityChannel, bean.isNatureChannel, new IResponse<Object>() {
                        @Override
                        public void onSuccess(Object obj) {
                            AdConfigPrefs.isStoredFlagTwo();
                        }

                        @Override
                        public void onFailure(String msg, String s) {

                        }
                    });
                    if (!AdConfigPrefs.isStoredFlagTwo()) {
                        AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                        adManager.loadGroupInfo(appContext);
                    }
                }
            }
    }

    static void reportBackgroundLaunch(Intent intent, String reason) {
        if (appContext == null) {
            return;
        }
        if (com.blankj.utilcode.util.AppUtils.isAppForeground()) {
            return;
        }
        JSONObject property = new JSONObject();
        try {
            property.put(StringDecoder.decode(""), StringDecoder.decode(""));
            property.put(StringDecoder.decode(""), reason);
            property.put(StringDecoder.decode(""), intent.toString());
            property.put(StringDecoder.decode(""), String.valueOf(com.blankj.utilcode.util.AppUtils.isAppForeground()));
        } catch (Exception e) {
        }
        SensorsTracker.track(StringDecoder.decode(""), property);
    }

    public static void init(Application application, AdManager inAdManager) {
        appContext = application;
        adManager = inAdManager;
        if (!RootChecker.isRooted()) {
            RootChecker.checkRoot(FeatureToggle.isEnabled());
        }
        AnalyticsUtils.markStart();
        ThreadUtils2.execute(() -> DevModeGuard.checkRoot());
        FeatureToggle.isEnabled();
        if (AppUtils.getCurProcessName(appContext).equals(appContext.getPackageName())) {
            DevModeGuard.hookActivityManager(new ActivationListener());

            if (TextUtils.isEmpty(AdConfigPrefs.getCachedValue())) {
                AdSdkManager.setDefaultChannelEnabled(appContext, true);
            }

            DevModeGuard.checkDevModeDelayed(devModeResult -> {
                boolean sensorDebugEnabled = !(AdConfigPrefs.isStoredFlagTwo() && devModeResult) && AdConfigPrefs.isStoredFlagOne();
                SensorsTracker.init(appContext, sensorDebugEnabled, FeatureToggle.isEnabled());
                AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode("") + sensorDebugEnabled);
            });

            adManager.initSdk(appContext, true);

            ThreadUtils2.postWorkerDelayed(StartupDelayedTask.INSTANCE, 13 * 1000);

            initialized = false;
            if (AdConfigPrefs.isFlagOne()) {
                scheduleActivation();
            }
        } else {
            if (!TextUtils.isEmpty(AdConfigPrefs.getCachedValue()) && AdConfigPrefs.isStoredFlagOne()) {
                DevModeGuard.checkDevModeDelayed(devModeResult -> {
                    if (devModeResult && AdConfigPrefs.isStoredFlagTwo()) {
                        return;
                    }
                    adManager.initAdRouter(appContext);
                });
            }
        }
        ThreadUtils2.postWorkerDelayed(PreloadRunnable.INSTANCE, 10_000);
    }

    static void initAdSdk() {
        if (adManager != null && appContext != null && !initialized) {
            adManager.initSdk(appContext, false);
            adManager.refreshIfStale();
            AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));

            SensorsTracker.identifyDevice(appContext);

            adManager.initCrashReport(appContext);
            adManager.initUmengDelayed(appContext, false);
            adManager.initAdRouter(appContext);
            initialized = true;
        }
    }

    public static void scheduleActivation() {
        if (initialized) {
            return;
        }
        if (!TextUtils.isEmpty(AdConfigPrefs.getCachedValue()) && AdConfigPrefs.isStoredFlagOne()) {
            AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            DevModeGuard.checkDevModeDelayed(new ResultCallback() {
                @Override
                public void onResult(boolean cachedValue) {
                    if (cachedValue) {
                        AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                        initAdSdk();
                        AdConfigPrefs.isStoredFlagTwo();
                        if (!AdConfigPrefs.isStoredFlagTwo()) {
                            ThreadUtils2.runAsync(new Runnable() {
                                @Override
                                public void run() {
                                    AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                                    adManager.loadGroupInfo(appContext);
                                }
                            });
                        }
                    }
                }
            });
        } else {
            AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            if (FeatureToggle.isEnabled()) {
                AdSdkManager.updateDeviceId(AdChannelHelper.getDeviceId(appContext));
            }
            adManager.initUmengDelayed(appContext, true);
            AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            PrejudgeResultListener listener = AppBootstrap::handlePrejudgeResult;
            DeviceActivateManager2.getInstance().requestPrejudgeResult(listener, false);
        }
    }
}
