/*
 * Drives app launch through privacy consent, ad SDK setup, device activation, remote configuration
 * and finally a subclass callback. checkPrivacyAndInit must run first because it stores the
 * activity that later steps read. After setup the flow hands over to continueLaunch on the
 * LaunchActivity.LaunchFlowImpl subclass. checkPermissions leads to activateDevice, and
 * handleActivation either subscribes to activation status or, when no channel arrives, falls back
 * through fetchConfig, fetchRemoteFlag and navigateNext to onStatusChanged. Progress is kept in
 * AdConfigPrefs flags and the cached channel, so later launches can skip the consent dialog and
 * take other branches.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.rn.io.utils.AnalyticsUtils;
import com.rn.io.utils.AppInstallReporter;
import com.rn.io.utils.ReferrerTracker;
import com.quavafen.callshow.StringDecoder;
import com.quavafen.callshow.module.launch.LaunchActivity;
import com.quavafen.launch.R;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.DeviceActivateManager2;
import com.xm.ark.privacyAgreement.PrivacyActionListener;
import com.xm.ark.standard.StandardConfig;
import com.obraren.tool.bucket.AppContextHolder;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.MmkvUtils;
import com.obraren.tool.utils.ThreadUtils2;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class LaunchFlow {
    /**
     * Set by checkPrivacyAndInit and read by most later steps, which throw a NullPointerException
     * if it is still null.
     */
    private AppCompatActivity activity;

    /**
     * When flag two is not stored, DelayedLaunchTask is posted to the main thread one second
     * later; separately, if the ad manager exists, a report with the cached channel and flag two
     * is uploaded and the device is reported.
     */
    static void prepareAdManager(LaunchFlow flow) {
        if (!AdConfigPrefs.isStoredFlagTwo()) {
            ThreadUtils2.postMainDelayed(new DelayedLaunchTask(flow), 1000L);
        }
        // A null ad manager skips both reports, but the delayed task above has already been
        // posted.
        if (AppBootstrap.getAdManager() != null) {
            AppBootstrap.getAdManager().uploadReport(flow.activity.getApplicationContext(), false, AdConfigPrefs.getCachedValue(), AdConfigPrefs.isStoredFlagTwo(), new AdManagerCallback(flow));
            AppBootstrap.getAdManager().reportDevice(flow.activity.getApplicationContext());
        }
    }

    /**
     * When the cached channel is empty the privacy agreement is shown and setup waits for
     * onAccept; otherwise the same setup steps run at once without the dialog.
     */
    public void checkPrivacyAndInit(AppCompatActivity activity) {
        this.activity = activity;

        // 首次进入app
        if (!AdConfigPrefs.isStoredFlagThree()) {
            AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            AppBootstrap.scheduleActivation();
            AdConfigPrefs.saveFlagThree(true);
        }

        AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        if (TextUtils.isEmpty(AdConfigPrefs.getCachedValue())) {
            AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            PrivacyActionListener privacyListener = new PrivacyActionListener() {

                @Override
                public void onAccept() {
                    // On acceptance, consent and flag one are recorded, the ad SDK is initialized,
                    // the AuthResponseHandler is registered and the optional ad service is started
                    // before the referrer is tracked.
                    AdSdkManager.updatePrivacy(activity.getApplication(), false);
                    AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    AdConfigPrefs.saveFlagOne(true);
                    // 初始化广告
                    AppBootstrap.initAdSdk();
                    AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));

                    // 授权回调
                    AppBootstrap.getAdManager().reportResponse(new AuthResponseHandler(LaunchFlow.this));
                    if (ServiceRouter.getInstance().getAdService() != null) {
                        ServiceRouter.getInstance().getAdService().init(activity.getApplicationContext());
                    }
                    ReferrerTracker.trackReferrer(activity);
                    // continueLaunch is reached only when flag two is not stored; the cast
                    // requires this flow to be a LaunchActivity.LaunchFlowImpl, otherwise a
                    // ClassCastException is thrown.
                    if (!AdConfigPrefs.isStoredFlagTwo()) {
                        AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                        ((LaunchActivity.LaunchFlowImpl) LaunchFlow.this).continueLaunch();
                    }
                }

                @Override
                public void onReject(int i) {
                    // Only reject code 2 clears the cached channel, flag one and the tracker super
                    // property, which sends the next launch back through the agreement; every code
                    // is reported as its decimal string, so 2 becomes "2".
                    if (i == 2) {
                        // 重置渠道号以及 flagOne
                        AdConfigPrefs.saveCachedValue("");
                        AdConfigPrefs.saveFlagOne(false);
                        SensorsTracker.registerSuperProperty("");
                    }

                    AnalyticsUtils.reportEvent(StringDecoder.decode(""), i + "");
                }
            };
            DeviceActivateManager.getInstance().showPrivacyAgreement(activity, privacyListener);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            // 初始化广告
            AppBootstrap.initAdSdk();
            // Same setup as onAccept without the privacy update; here flag one is saved after
            // initAdSdk rather than before it.
            AdConfigPrefs.saveFlagOne(true);
            AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));

            // 授权回调
            AppBootstrap.getAdManager().reportResponse(new AuthResponseHandler(LaunchFlow.this));
            if (ServiceRouter.getInstance().getAdService() != null) {
                ServiceRouter.getInstance().getAdService().init(activity.getApplicationContext());
            }

            ReferrerTracker.trackReferrer(activity);
            if (!AdConfigPrefs.isStoredFlagTwo()) {
                AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                ((LaunchActivity.LaunchFlowImpl) this).continueLaunch();
            }
        }
    }

    /*
     * 远控配置信息
     */
    public void fetchConfig() {
        // Success and failure both continue to fetchRemoteFlag, so a failed config request does
        // not stop the chain.
        AppBootstrap.getAdManager().reportResponseAlt(new IResponse() {
            @Override
            public void onFailure(String errCode, String errMsg) {
                AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                fetchRemoteFlag();
            }

            @Override
            public void onSuccess(Object data) {
                // The cast throws if data is another type; a null payload or one without the key
                // leaves flag one as it was.
                JSONObject d = (JSONObject) data;
                if (d != null) {
                    if (d.containsKey(StringDecoder.decode("")))
                        AdConfigPrefs.setFlagOne(d.getBoolean(StringDecoder.decode("")));
                }
                AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode("") + AdConfigPrefs.isFlagOne());

                fetchRemoteFlag();
            }
        });
    }

    /*
     * 远程开关
     */
    public void fetchRemoteFlag() {
        AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        // With no ad manager neither callback runs, so navigateNext and onStatusChanged are not
        // reached from this path.
        if (AppBootstrap.getAdManager() != null) {
            AppBootstrap.getAdManager().requestReviewStatus(activity.getApplicationContext(), new IResponse() {
                @Override
                public void onFailure(String errCode, String errMsg) {
                    AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    navigateNext();
                }

                @Override
                public void onSuccess(Object data) {
                    Boolean flagTwo = (Boolean) data;
                    AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode("") + flagTwo);
                    // The review status result is stored with saveEnabledFlagOne, and navigateNext
                    // follows on both success and failure.
                    AdConfigPrefs.saveEnabledFlagOne(flagTwo);
                    navigateNext();
                }
            });
        }
    }

    /**
     * 设备激活
     */
    public void activateDevice() {
        AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));

        // Activation is started with the constant 1 and an AdHolder wrapping this flow; no result
        // is handled in this method.
        AdHolder adHolder = new AdHolder(this);
        DeviceActivateManager2.getInstance().activate(1, adHolder);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 检测权限
     */
    public void checkPermissions() {
        long lastTime = MmkvUtils.getLong(StringDecoder.decode(""));
        // 2*24*60*60*1000 is 172,800,000 ms, or 48 hours; a time stored 49 hours ago exceeds it.
        boolean timeWrong = System.currentTimeMillis() - lastTime > 2 * 24 * 60 * 60 * 1000L;
        // The guide appears only when that interval has passed and the device runs Android 9 (P)
        // or lower, so Android 10 and later always go straight to activation.
        if (timeWrong && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            AnalyticsUtils.reportStay(StringDecoder.decode(""), false);
            AppCompatActivity activity = this.activity;
            String tips = activity.getResources().getString(R.string.imei_permission_tips);
            PermissionGuideActivity.OnPermissionResult callback = new PermissionGuideActivity.OnPermissionResult() {
                @Override
                public void onResult(boolean isAllGranted, List<String> grantedList, List<String> unGrantedList) {

                    AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode("") + isAllGranted);
                    AnalyticsUtils.reportStay(StringDecoder.decode(""), isAllGranted);
                    // The timestamp is written here whatever isAllGranted is, so a denial still
                    // postpones the guide for 48 hours and activation continues either way.
                    MmkvUtils.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                    activateDevice();
                }
            };
            // The request list holds a single permission string, and the tip text comes from the
            // imei_permission_tips resource.
            PermissionGuideActivity.start(activity, tips, callback, new ArrayList<String>(Arrays.asList(StringDecoder.decode(""))));
            if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            // This path does not update the stored time, so it does not postpone the guide.
            AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            AnalyticsUtils.reportStay(StringDecoder.decode(""), false);
            activateDevice();
        }
    }

    public void navigateNext() {
        AppInstallReporter.fetchConfig(activity);
        // Enabled flag three picks the branch and is also the value onStatusChanged receives: true
        // turns on ad personalization, while false starts the VC service with the holder's params
        // and then prefetches.
        if (AdConfigPrefs.isEnabledFlagThree()) {
            AdSdkManager.setAdPersonalization(true);
            onStatusChanged(AdConfigPrefs.isEnabledFlagThree());
        } else {
            onStatusChanged(AdConfigPrefs.isEnabledFlagThree());
            ServiceRouter.getInstance().getVcService().start(AppContextHolder.getContext(), AppContextHolder.getInstance().getParams());
            ServiceRouter.getInstance().getVcService().prefetch();
        }
    }

    /**
     * 激活设备
     */
    public void handleActivation(DeviceActivateBean bean) {
        // A bean with a non-empty channel is stored and followed by a status subscription; a null
        // bean or an empty channel falls back to fetchConfig.
        if (bean != null && !TextUtils.isEmpty(bean.activityChannel)) {
            String channel = bean.activityChannel;
            // The event joins the activation channel, the channel from AdChannelHelper and the
            // nature flag into one string.
            AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode("") + channel + StringDecoder.decode("") + AdChannelHelper.getChannel(activity) + StringDecoder.decode("") + bean.isNatureChannel);

            // Saving the channel makes later checkPrivacyAndInit calls take the branch without the
            // dialog.
            AdConfigPrefs.saveCachedValue(channel);

            SensorsTracker.registerSuperProperty(channel);

            // isNatureChannel is stored with saveEnabledFlagTwo.
            AdConfigPrefs.saveEnabledFlagTwo(bean.isNatureChannel);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));

            OperationCallback operationCallback = new OperationCallback(this);

            if (!AdSdkManager.isInitializing() && !AdSdkManager.isInitialized()) {
                StringDecoder.decode("");
            }

            // Level 0 is set before registering; the status callback goes to the operation
            // package's DeviceActivateManager, not the one that shows the privacy agreement.
            StandardConfig.setLevel(0);

            com.xm.ark.deviceActivate.operation.DeviceActivateManager.getInstance().addStatusCallback(operationCallback);

            if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            // 没获取到渠道
            fetchConfig();

        }
    }

    /**
     * Called only from navigateNext, with the current value of enabled flag three.
     */
    public abstract void onStatusChanged(boolean success);
}
