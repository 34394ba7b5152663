/*
 * Static facade that sets up an advertising SDK and exposes its shared state. init, which may be
 * preceded by initOnCreate, stores the Application and SceneAdParams in static fields and runs
 * initSdkModules once for the shared modules. It then starts device-identifier and risk-control
 * lookups and finally sets the initialized flag. Most other methods read the static sceneParams,
 * deviceIdInfo and application fields, so before setup some return defaults, some do nothing and
 * checkInitialized throws. A two-slot CountDownGate joins the asynchronous cdid lookup and the
 * auto-login response, so that a background task can upload a changed cdid. A channel applied
 * before init is parked and replayed at its end.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import cn.shuzilm.core.Main;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.sdk.engine.AIDParams;
import com.sdk.engine.RiskControlEngine;
import com.quavafen.callshow.StringDecoder;
import com.quavafen.callshow.application.part.AppInfoProvider;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.xm.ark.adcore.ad.controller.AdConfigRequester;
import com.xm.ark.adcore.ad.loader.PreLoadManager;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.core.managers.ForegroundMonitor;
import com.xm.ark.adcore.core.managers.GlobalConfigEventHandler;
import com.xm.ark.adcore.global.IProcess;
import com.xm.ark.adcore.oaid.OaidHelper;
import com.xm.ark.adcore.utils.common.CountDownGate;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.sdk.SceneStatusUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.debug.LogConfigStore;
import com.xm.ark.debug.PropertyFileStore;
import com.xm.ark.debug.check.DebugCheckRunner;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.DeviceActivateManager2;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.privacyAgreement.AssetPrivacyWriter;
import com.xm.ark.sensorsdata.AppLifecycleTracker;
import com.xm.ark.sensorsdata.EventReporter;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.standard.PermissionHelper;
import com.obraren.tool.network.RequestParamBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdPreloadManager;
import unnamed.ChannelReader;
import unnamed.DebugFlags;
import unnamed.DeviceFingerprintHelper;
import unnamed.DeviceFlags;
import unnamed.DeviceIdManager;
import unnamed.EventMessage;
import unnamed.FileDownloadHelper;
import unnamed.InstallTracker;
import unnamed.LogScheduler;
import unnamed.ProcessInitializer;
import unnamed.ResultCallback2;
import unnamed.StringPair;
import unnamed.TextConverter;
import unnamed.VideoContentObserver;

/**
 * Keeps all of its state in static fields, so each process that loads it has exactly one copy; the
 * flags are plain non-volatile booleans, matching the main-thread use that init declares.
 */
public class AdSdkManager {

    /**
     * Becomes true only near the end of init; loadAds, applyChannel, launchSceneActivity,
     * getInnerBuyService and checkInitialized all branch on it.
     */
    private static boolean initialized = false;

    /**
     * Assigned by init, initOnCreate, initDeviceActivation, setDefaultChannelEnabled and
     * updatePrivacy; getApplication falls back to Utils.getApp() while this is still null.
     */
    private static Application application;

    /**
     * Created once in init; the auto-login success and the initOaid callback use it only when it
     * is non-null, so they do nothing with it until init has reached that step.
     */
    private static UuidBinder adEngine;

    /**
     * Per-process cache filled lazily by fetchProcessName; an empty or null result is looked up
     * again on the next call.
     */
    private static String processName;

    private static SceneAdParams sceneParams;

    private static String sceneId;

    public static final int DEFAULT_VALUE = 0;

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     *  是否在初始化中
     */
    private static boolean initInProgress = false;
    /**
     *  获取是否在初始化中
     */
    public static boolean isInitializing() {
        // True from initOnCreate until init finishes, which lets trackEvent2 report events during
        // that window.
        return initInProgress;
    }

    /**
     * A single mutable instance updated in place by updateCdid, updateOaid and updateDeviceId;
     * each of them returns this same object, so every caller sees later changes.
     */
    private static MdidInfo deviceIdInfo = new MdidInfo();

    /**
     * Holds the last channel passed to applyChannel before init; a newer call overwrites it, and
     * init replays it once and then clears it.
     */
    private static String pendingChannel = null;

    public static void setAdPersonalization(boolean isAllow) {
        AuditModeController.getInstance().applyAuditState(isAllow);
    }

    /**
     * Throws through checkInitialized before init, then runs the login handler supplied in the
     * params, which must therefore be set.
     */
    public static void requestLogin() {
        checkInitialized();
        sceneParams.getGotoLoginHandler().execute();
    }

    /**
     * A net mode of 1 means not allowed; because getNetMode returns 1 while no params are stored,
     * this is false before init or initOnCreate.
     */
    public static boolean isNetModeAllowed() {
        return AdSdkManager.getNetMode() != 1;
    }

    public static String getChannelName() {
        return getChannel(application);
    }

    /**
     * Created with a count of 2. The auto-login success marks it with 1 and the device-identifier
     * callback marks it with 2, while a background task in init waits on it for at most 20
     * seconds.
     */
    private static final CountDownGate initLatch = new CountDownGate(2);
    /**
     * 获取当前版本的渠道号
     * @param context 上下文
     * @return 当前版本的渠道号
     */
    public static String getChannel(Context context) {
        // Resolution order: the params channel first; then, in debug mode, a value from the
        // property file that replaces even a non-empty params channel; then ChannelReader if the
        // result is still empty. For example, with a params channel of "" and debug off, the value
        // comes from ChannelReader.
        String channel = null;
        if (null != sceneParams) {
            channel = sceneParams.getChannel();
        }

        // With a null context neither the file override nor ChannelReader is consulted, so only
        // the params channel or the default can come out.
        if (null != context) {
            // debug 模式下优先使用文件中的渠道号代替, 方便调试.
            if (isDebugMode()) {
                String channelFromFile = PropertyFileStore.getInstance().getProperty(StringDecoder.decode(""), null);
                if (channelFromFile != null) {
                    channel = channelFromFile;
                }
            }

            if (TextUtils.isEmpty(channel)) {
                channel = ChannelReader.getChannel(context);
            }
        }

        // An empty result after every fallback returns a fixed default instead of null or an empty
        // string.
        if (TextUtils.isEmpty(channel)) {
            return StringDecoder.decode("");
        }
        return channel;
    }

    public static boolean isDebugMode() {
        // False until params are stored, so debug-only paths stay off before init or initOnCreate.
        return sceneParams != null && sceneParams.isDebug();
    }

    public static SceneAdParams getSceneParams() {
        return sceneParams;
    }

    public static MdidInfo getDeviceIdInfo() {
        return deviceIdInfo;
    }

    /**
     * Stores only the application and starts activation; it does not set sceneParams, so getters
     * that depend on the params still return their defaults afterwards.
     */
    public static void initDeviceActivation(Application application, boolean isDebug, boolean isAllowedReport) {
        AdSdkManager.application = application;
        DeviceActivateManager.getInstance().initActivate(isDebug, isAllowedReport);
    }

    public static void initWithDefaults(Application application, boolean isDebug) {
        initDeviceActivation(application, isDebug, true);
    }

    public interface Task{
        public void execute();
    }


    @Deprecated
    public static void legacyInit() {
        StringDecoder.decode("");
    }

    /**
     * Full SDK setup, meant to run once on the main thread. It stores the params, records the
     * first-run time, starts the cdid lookup and then, in processes that are allowed, initializes
     * the modules, the risk control, the image loader and the ad sources. Only after that is
     * initialized set, followed by the main-process extras, the optional game kit, the replay of a
     * pending channel and the debug checks.
     */
    @MainThread
    public static void init(Application application, SceneAdParams params) {
        // A repeated call returns here; initOnCreate does not set this flag, so init still runs in
        // full after it.
        if (isInitialized()) {
            return;
        }
        // In debug mode a non-empty channel must be a decimal integer. For example, "abc" makes
        // parseInt throw NumberFormatException, which aborts init before any state has been
        // stored.
        if (params.isDebug()) {
            String channel = params.getChannel();
            if (!TextUtils.isEmpty(channel)) {
                Integer.parseInt(channel);
            }
        }

        Utils.init(application);
        // Set before the process check below, because getProcessName reads this field to resolve
        // the current process.
        AdSdkManager.application = application;
        LogUtils.setDebug(params.isDebug());

        sceneParams = params;
        BaseApplicationProxy.init(application);

        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(application, StringDecoder.decode(""));
        //初始化的时间赋值
        long if_first_run_time = sharePrefenceUtils.getLong(StringDecoder.decode(""));
        // Writes the current time only when nothing positive is stored yet, so later runs keep the
        // first recorded time.
        if(if_first_run_time <= 0){
            sharePrefenceUtils.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        }


        long tread_time = SystemClock.currentThreadTimeMillis();

        Application context = AdSdkManager.application;
        String shuMengAppKey = params.getShuMengAppKey();

        // Without an app key the listener is told of failure with a null id, and the lookup, the
        // gate mark with 2 and the cdid upload task are all skipped.
        if (TextUtils.isEmpty(shuMengAppKey)) {
            ResultCallback2 shumengInitListener = params.getShumengInitListener();
            if (shumengInitListener != null) {
                shumengInitListener.onResult(false, null);
            }
            StringDecoder.decode("");
        } else {
            // The previously saved cdid is read now so the background task can tell whether the
            // newly obtained one differs from it.
            String cdid = new SharePrefenceUtils(context, StringDecoder.decode("")).getString(StringDecoder.decode(""));
            Main.init(context, shuMengAppKey);
            Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
            Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
            Main.getQueryID(context, params.getActivityChannel(), null, 1, id -> {
                // 终端标识为空或全为 0 时视为获取失败
                boolean isZero = TextUtils.isEmpty(id) || id.trim().replace("0", "").length() == 0;
                StringDecoder.decode("");
                StringDecoder.decode("");

                if (isZero) {
                    //请求数盟终端标识失败
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    updateCdid(null);
                } else {
                    //请求数盟终端标识成功
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    updateCdid(id);
                }
                // Marked only after deviceIdInfo has been updated, so the waiting task reads the
                // new value; on failure the cdid has been set to null first.
                initLatch.markDone(2);

                ResultCallback2 shumengInitListener = params.getShumengInitListener();
                if (shumengInitListener != null) {
                    // On failure the listener receives the cdid from deviceIdInfo, which
                    // updateCdid(null) has just cleared.
                    shumengInitListener.onResult(!isZero, getDeviceIdInfo().getCdid());
                }
            });

            // Runs off the main thread; a timeout or any exception while waiting is swallowed and
            // the check below proceeds with whatever cdid is present by then.
            CommonCachedExecutors.execute(() -> {
                try {
                    initLatch.awaitDone(20L, TimeUnit.SECONDS);
                } catch (Exception e) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                // Uploads only when a cdid exists and differs from the saved one; an unchanged or
                // missing cdid sends nothing.
                if (deviceIdInfo == null || TextUtils.isEmpty(deviceIdInfo.getCdid())) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    String currentCdid = deviceIdInfo.getCdid();
                    if (!currentCdid.equals(cdid)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        PrefSaveListener prefSaveListener = new PrefSaveListener(context, currentCdid);
                        ModuleService.getService(IUserService.class).updateUserCdid(currentCdid, prefSaveListener, ErrorLogListener.INSTANCE);
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }
            });
        }

        // Blocked processes stop here, but only after the identifier lookup above has already been
        // started, so it still runs in them.
        if (!isAllowedProcess()) {
            return;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        // Applies only on API level 28 and above. Each reflective step has its own try, so a
        // missing class or member prints a stack trace and init continues.
        if (sdkInt >= Build.VERSION_CODES.P) {

            try {
                final Class<?> mClass = Class.forName(StringDecoder.decode(""));
                Constructor<?> mConstructor = mClass.getDeclaredConstructor(String.class);
                mConstructor.setAccessible(true);

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Class<?> targetClass = Class.forName(StringDecoder.decode(""));
                Method instanceMethod = targetClass.getDeclaredMethod(StringDecoder.decode(""));
                instanceMethod.setAccessible(true);
                Object object = instanceMethod.invoke(null);

                Field flagField = targetClass.getDeclaredField(StringDecoder.decode(""));
                flagField.setAccessible(true);
                flagField.setBoolean(object, true);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        DeviceActivateManager2.getInstance().loadConfig();
        Machine.initUserAgent(AdSdkManager.application);
        // initOnCreate sets initInProgress before it runs initSdkModules, so this skips a second
        // module setup; without initOnCreate the flag is false and the modules are set up here.
        if (!initInProgress) {
            initSdkModules();
        }

        AdConfigManager.getInstance().prepare();

        // Created at most once, because the auto-login and OAID callbacks hold on to this same
        // instance.
        if (adEngine == null) {
            adEngine = new UuidBinder();
        }
        UuidBinder binder = adEngine;
        Application app = AdSdkManager.application;

        if (app != null) {
            // Risk control is set up only when enabled in the params; an init status of 0 is the
            // only case that goes on to fetchUuid.
            if (params.isEnableAidRiskManagement()) {
                OaidParamsProvider options = new OaidParamsProvider(binder);
                AIDParams aidParams = new AIDParams();
                aidParams.setIDParams(options);
                int engineStatus = RiskControlEngine.init(app, aidParams);

                if (engineStatus == 0) {
                    StringDecoder.decode("");
                    binder.fetchUuid(params);
                } else {
                    StringDecoder.decode("");
                }
            } else {
                StringDecoder.decode("");
            }
        }

        ImageOptionUtils.initImageLoaderConfig(AdSdkManager.application);
        AdSourceManager.initInstance(params);

        // Set before the channel replay below, because applyChannel would otherwise park the
        // channel again instead of applying it.
        initialized = true;
        initInProgress = false;
        // Main process only: the launch event, foreground monitoring, the optional modules on a
        // worker thread and the device fingerprint.
        if (isMainProcess(AdSdkManager.application)) {
            com.xm.ark.statistics.EventReporter.getInstance(application);
            JSONObject launchProperties = new JSONObject();
            try {
                launchProperties.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (JSONException launchException) {
                launchException.printStackTrace();
            }
            ModuleService.getService(IModuleSceneAdService.class).trackEvent(StringDecoder.decode(""), launchProperties);
            ForegroundMonitor.register();

            // 以下初始化内容异步执行，不阻塞SDK初始化
            ThreadUtils.runInGlobalWorkThread(()->{
                initOptionalModules(application);
            });

            DeviceFingerprintHelper.init(AdSdkManager.application);

        }
        // A negative value keeps the preload manager's default expiry, while 0 and above are
        // passed through; for example, 30 sets 30 minutes.
        if (params.getMaxAdCacheMinute() >= 0) {
            AdPreloadManager.getInstance().setExpireMinutes(params.getMaxAdCacheMinute());
        }
        if(!TextUtils.isEmpty(params.getCsjGameAppId())){
            StringDecoder.decode("");
            String packageName= AdSdkManager.application.getPackageName();

            String processPrefix=new StringBuilder().append(packageName).append(StringDecoder.decode("")).toString();
            String currProcessName=getProcessName();
            boolean isTargetProcess=false;

            // Matches the main process or any process whose name starts with the package name plus
            // the decoded suffix; other processes skip the kit.
            if (currProcessName.equals(packageName)||currProcessName.startsWith(processPrefix)) {
                isTargetProcess=true;
            }
            if(!isTargetProcess) {
                StringDecoder.decode("");
            }else {
                StringDecoder.decode("");
                ProcessInitializer kit = null;
                // The kit class is loaded by name; if it is missing or cannot be instantiated, kit
                // stays null and its init is skipped.
                try {
                    Class<?> clz = Class.forName(StringDecoder.decode(""));
                    kit = (ProcessInitializer)clz.newInstance();
                } catch (Exception ignore) {
                    StringDecoder.decode("");
                }
                if(null!=kit){
                    kit.init(AdSdkManager.application);
                }
            }
        }else{
            StringDecoder.decode("");
        }

        // Applies a channel that applyChannel parked before init, then clears it so that it is not
        // replayed again.
        if (!TextUtils.isEmpty(pendingChannel)) {
            applyChannel(pendingChannel);
            pendingChannel = null;
        }
        InstallTracker.getInstance().resume();

        if (isDebugMode()) {
            DebugCheckRunner.create().check(application);
        }

        new VideoContentObserver().registerObserver(application);
    }


    /**
     * Runs on the global worker thread from init, in this order: OAID, the phone-state permission,
     * auto-login, the device-id manager and finally the log scheduler.
     */
    static void initOptionalModules(Application application){
        // Checks the flag first, because initOaid throws IllegalStateException when OAID is not
        // requested.
        if(null!=sceneParams&&sceneParams.isNeedInitOaid()){
            initOaid();
        }

        if(null!=sceneParams&&sceneParams.isNeedRequestIMEI()){
            if(!sceneParams.isNeedRequestIMEI()) {
                throw new IllegalStateException(StringDecoder.decode(""));
            }else{
                PermissionHelper.getInstance().ensurePermission(AdSdkManager.application);
            }
        }

        // Runs auto-login whenever params exist; autoLogin itself returns early in review mode.
        if(null!=sceneParams) {
            autoLogin();
        }

        if(null!=sceneParams&&!TextUtils.isEmpty(sceneParams.getShumeiAppId())) {
            DeviceIdManager.getInstance().initialize(application,sceneParams.getShumeiAppId());
        }
        LogScheduler.start();
    }



    /**
     * Returns an empty string rather than null while no params are stored.
     */
    public static String getProductId() {
        SceneAdParams params = sceneParams;
        if (params != null){
            return params.getPrdid();
        }
        return "";
    }

    /**
     * Before init, or when no implementation is registered, an EmptyService is returned, so this
     * method never returns null.
     */
    public static FunctionInnerBuy getInnerBuyService() {
        if (initialized) {
            IInnerBuyService service = ModuleService
                    .getService(IInnerBuyService.class);
            if (service != null) {
                return service;
            }
        }
        return new IInnerBuyService.EmptyService();
    }

    private static void checkInitialized() {
        if (!initialized) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
    }
    public static Activity getTopActivity() {
        return UsageTimeTracker.getForegroundActivity();
    }

    public static Application getApplication() {
        if (application == null) {
            return Utils.getApp();
        }
        return application;
    }

    /**
     * Changes the shared deviceIdInfo in place; passing null clears the cdid, and the init
     * background task then skips the upload.
     */
    public static MdidInfo updateCdid(String cdId) {
        AdSdkManager.deviceIdInfo.setCdid(cdId);
        return AdSdkManager.deviceIdInfo;
    }

    public static MdidInfo updateOaid(String oAid) {
        AdSdkManager.deviceIdInfo.setOaid(oAid);
        return AdSdkManager.deviceIdInfo;
    }

    public static MdidInfo updateDeviceId(String deviceId) {
        AdSdkManager.deviceIdInfo.setDeviceid(deviceId);
        return AdSdkManager.deviceIdInfo;
    }

    public static void launchWithChannel(Context mContext, String channel) {
        LaunchHelper.handleLaunchRequest(mContext, channel);
    }


    /**
     * Does nothing in review mode. The success path binds the id on adEngine and marks the gate
     * with 1; the error path does not mark it, so the init task waits until its timeout.
     */
    private static void autoLogin() {
        if (DeviceActivateManager.getInstance().isReviewMode()) {
            return;
        }

        /**
         *  用户的信息初始化
         */
        ModuleService.getService(IUserService.class)
                .loginByAdHead(new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // The cast requires the response to be a WxUserLoginResult; any other type
                        // throws ClassCastException inside the listener.
                        WxUserLoginResult userInfo = (WxUserLoginResult) response;
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        userInfo.toString();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        userInfo.toString();
                        if (adEngine != null) {
                            adEngine.bindAid();
                        }
                        AdSdkManager.initLatch.markDone(1);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        error.getMessage();
                    }
                });
    }



    /**
     * Codes 5, 6, 7, 10, 10029 and 10030 are dropped without being reported; any other code, for
     * example 11, is passed to reportCustomizeEvent together with its info.
     */
    public static void reportError(int errorCode, String info) {
        boolean ignored = errorCode == 5 || errorCode == 6 ||
                errorCode == 7 ||
                errorCode == 10 ||
                errorCode == 10029 ||
                errorCode == 10030;

        if (ignored) {
            return;
        }
        DeviceActivateManager2.getInstance().reportCustomizeEvent(errorCode, info);
    }


    /**
     * Returns 1, which isNetModeAllowed treats as not allowed, while no params are stored.
     */
    public static int getNetMode() {
        if (sceneParams == null) {
            return 1;
        }
        return sceneParams.getNetMode();
    }



    public static void activateDevice(Activity mActivity) {
        DeviceActivateManager.getInstance().activate(mActivity);
    }

    public static boolean isReviewMode() {
        return DeviceActivateManager.getInstance().isReviewMode();
    }

    public static void setSceneId(String sceneId) {
        AdSdkManager.sceneId = sceneId;
    }

    public static String getSceneId() {
        return AdSdkManager.sceneId;
    }


    public static void loginWithWechat(Context context, IWxCallback wxCallback) {
        ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(context, 1, wxCallback);
    }

    public static void loginWithAlipay(Activity activity, IAliCallback aliCallback) {

        ModuleService.getService(IAliSdkService.class).callAliLoginAuthorize(activity, true, aliCallback);
    }

    /**
     * Always returns null.
     */
    public static IWxLoginCallback getWxLoginCallback() {
        return null;
    }

    /**
     * Requires sceneParams to be set by init or initOnCreate before it is called; the same holds
     * for getWxAppId and hasUserIdentify.
     */
    public static String getUserIdentify() {

        return sceneParams.getUserIdentify();
    }

    //获取微信appid
    public static String getWxAppId() {
        return sceneParams.getWxAppId();
    }

    public static boolean hasUserIdentify() {

        return !TextUtils.isEmpty(sceneParams.getUserIdentify());
    }

    public static String transformText(String text) {
        return TextConverter.convert(text);
    }

    /**
     * Does nothing before init; afterwards it asks the preload manager to load ads.
     */
    public static void loadAds() {
        if (!isInitialized()) {
            StringDecoder.decode("");
            return;
        }
        PreLoadManager.getInstance().requestPreLoad();
    }

    /**
     * With a header handler, the header comes from its headerParams and the two android-id fields
     * are added only if absent; without one, a header is built from the product id, a constant and
     * both encodings. An empty android id gives "" instead of an encrypted value.
     */
    public static JSONObject buildRequestHeaders() {
        SceneAdParams params = sceneParams;
        String emptyValue = "";
        if (params != null && params.getRequestHeaderHandler() != null) {
            // Requires the request header handler to be an AppInfoProvider, because its
            // headerParams field is read directly.
            JSONObject header = RequestParamBuilder.buildPayload(((AppInfoProvider) sceneParams.getRequestHeaderHandler()).headerParams);
            String androidId = Machine.getAndroidId(application);
            try {
                if (!header.has(StringDecoder.decode(""))) {
                    String value = !TextUtils.isEmpty(androidId) ? EncodeUtils.encryptPayload(androidId) : "";
                    header.put(StringDecoder.decode(""), value);
                }
                if (!header.has(StringDecoder.decode(""))) {
                    String value = !TextUtils.isEmpty(androidId) ? AESUtils.encrypt(androidId) : emptyValue;
                    header.put(StringDecoder.decode(""), value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return header;
        }
        JSONObject header = new JSONObject();
        try {
            String androidId = Machine.getAndroidId(application);
            header.put(StringDecoder.decode(""), getProductId());
            header.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // The nested try keeps the product-id entries even when encryption fails.
            try {
                String encrypted = !TextUtils.isEmpty(androidId) ? AESUtils.encrypt(androidId) : "";
                header.put(StringDecoder.decode(""), encrypted);
                String encoded = !TextUtils.isEmpty(androidId) ? EncodeUtils.encryptPayload(androidId) : emptyValue;
                header.put(StringDecoder.decode(""), encoded);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return header;
    }

    /**
     * Precondition: the params must request OAID, otherwise this throws. When the OAID is
     * available it refreshes the uuid, but only once init has created adEngine.
     */
    public static void initOaid() {
        if(!sceneParams.isNeedInitOaid()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        OaidHelper.getInstance(application).getOaid(application, new Runnable() {
            @Override
            public void run() {
                if(adEngine != null){
                    adEngine.fetchUuid(sceneParams);
                }
            }
        });
    }

    /**
     * 获取当前进程名
     */
    public static String getProcessName() {
        return fetchProcessName(application);
    }



    /**
     * 返回当前进程名
     *
     * @param context 上下文
     * @return 进程名
     */
    public static String fetchProcessName(Context context) {
        // Computed once per process and reused afterwards; isMainProcess and isAllowedProcess both
        // depend on this cached value.
        if (TextUtils.isEmpty(processName)) {
            // 获取进程的名字
            processName = com.xm.ark.base.utils.device.AppUtils.getCurProcessName(context);
        }
        return processName;
    }

    @Deprecated
    public static boolean isLegacyMode() {
        return false;
    }

    /**
     * 提前初始化公共模块，主进程中再初始化 oaid 并自动登录
     *
     * @param application :Application
     * @param params :SceneAdParams
     */
    public static void initOnCreate(Application application, SceneAdParams params) {
        // Set before the process check, because isAllowedProcess resolves the process name through
        // this field.
        AdSdkManager.application = application;
        if (!isAllowedProcess()) {
            return;
        }
        sceneParams = params;
        LogUtils.setDebug(params.isDebug());
        BaseApplicationProxy.init(application);

        DeviceActivateManager2.getInstance().loadConfig();
        if (!DeviceFlags.isUserAgentDisabled()) {
            Machine.initUserAgent(AdSdkManager.application);
        }
        // Marks initialization as in progress so that init skips initSdkModules, and
        // isInitializing reports true until init completes.
        if (!initialized) {
            initInProgress = true;
            initSdkModules();
        }

        // Non-main processes stop after the shared modules; OAID and auto-login run only in the
        // main process.
        if (!isMainProcess(AdSdkManager.application)) {

            return;
        }


        // OAID also needs the device flag to allow it; the flag is checked as well, so initOaid's
        // exception is not triggered.
        if (params.isNeedInitOaid() && !DeviceFlags.isOaidDisabled()) {
            initOaid();
        }
        autoLogin();
    }

    /**
     * 初始化一些公用模块
     */
    private static void initSdkModules() {
        // Requires sceneParams to be set, because the log config and the privacy category are read
        // from it. It sets up MMKV, the module services, logging, tracking, event handling and the
        // ad config, in that order.
        Utils.init(application);

        MMKV.initialize(application);
        if (isDebugMode()) {
            MMKV.setLogLevel(MMKVLogLevel.LevelDebug);
        }
        ModuleService.init(application);


        LogConfigE[] enableLogs = sceneParams.getLogConfig();
        // Without a log config in the params, the configurations enabled in LogConfigStore are
        // used instead.
        if (enableLogs == null) {
            enableLogs = LogConfigStore.getEnabledConfigs();
            LogManagement.getInstance().initEnableLog(enableLogs);
        } else {
            LogManagement.getInstance().initEnableLog(enableLogs);
        }
        boolean mainProcess = isMainProcess(application);
        // The usage tracker is registered only in the main process; getTopActivity reads its
        // foreground activity, which other processes therefore never have.
        if (mainProcess) {
            UsageTimeTracker tracker = new UsageTimeTracker(sceneParams);
            application.registerActivityLifecycleCallbacks(tracker);
        }
       com.xm.ark.statistics.EventReporter.getInstance(application).reportSnapshot();

        // Inner tracking needs both the main process and the params flag; it sets the profile
        // properties and then accumulates the version and SDK-level properties.
        if (mainProcess && sceneParams != null && sceneParams.isEnableInnerTrack()) {
            application.registerActivityLifecycleCallbacks(new AppLifecycleTracker());
            int defaultMode = StatisticsDataAUtils.DEFAULT_MODE;
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(""), getProductId());
                properties.put(StringDecoder.decode(""), getChannelName());
                properties.put(StringDecoder.decode(""), AppUtils.getAppName());
                EventReporter.getInstance().profileSet(properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject properties = new JSONObject();
            try {
                properties.put(StringDecoder.decode(""), getProductId());
                properties.put(StringDecoder.decode(""), getProductId());
                properties.put(StringDecoder.decode(""), getChannelName());
                properties.put(StringDecoder.decode(""), getChannelName());
                properties.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                properties.put(StringDecoder.decode(""), android.os.Build.VERSION.SDK_INT);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventReporter.getInstance().profileAccumulate(properties);
        }
        if (null != sceneParams) {
            DebugFlags.debug = sceneParams.isDebug();
            AuditModeController.getInstance().setFlags(sceneParams.getFlags());
        }

        FileDownloadHelper.setAppContext(application.getApplicationContext());

        // Registers a new GlobalConfigEventHandler on the default EventBus each time this method
        // runs.
        EventBus.getDefault().register(new GlobalConfigEventHandler());
        AdConfigManager.getInstance().init();

        String categoryId = sceneParams.getPrivacyCategory();
        // The privacy assets are written in the background only while privacy has not been agreed
        // and a category is configured.
        if (!DeviceActivateManager.getInstance().isPrivacyAgreed()) {
            if (!TextUtils.isEmpty(categoryId)) {
                CommonCachedExecutors.execute(new AssetPrivacyWriter(categoryId));
            }

        }
    }

    /**
     * 当前进程是否不在黑名单之内
     */
    private static boolean isAllowedProcess() {
        // The process name is normalized with replaceAll before the block-list lookup; a null name
        // or any exception counts as allowed.
        try {
            String processName = getProcessName();
            if (processName != null) {
                processName = processName.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
                if (IProcess.blockedPackageNames.contains(processName)) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }




    /**
     * Compares the cached process name with the package name, so secondary processes named with a
     * ":" suffix are not main.
     */
    public static boolean isMainProcess(Context context) {
        return TextUtils.equals(getProcessName(), context.getPackageName());
    }

    /**
     * Before init the channel is parked and the last call wins; after init an empty channel is
     * ignored, and otherwise it becomes the activity channel and a config request is sent for it.
     */
    public static void applyChannel(String channel) {
        if (!isInitialized()) {
            pendingChannel = channel;
            return;
        }
        checkInitialized();
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        if (sceneParams != null) {
            sceneParams.setActivityChannel(channel);
        }
        AdConfigRequester.getInstance(application).requestConfig(channel);
    }

    /**
     * Accepts events during the window between initOnCreate and init as well as after init; before
     * both, the event is dropped.
     */
    public static void trackEvent2(String eventId, JSONObject properties) {
        if (isInitializing() || isInitialized()) {
            EventReporter.getInstance().track(eventId, properties);
        } else {
            StringDecoder.decode("");
        }
    }


    /**
     * Does nothing before init; otherwise it builds a launch JSON holding a URL from host2 and the
     * app name and hands it to LaunchHelper.
     */
    public static void launchSceneActivity(Activity activity) {
        if (!isInitialized()) {
            StringDecoder.decode("");
            return;
        }
        try {
            //唤起参数
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            JSONObject paramsObject = new JSONObject();
            paramsObject.put(StringDecoder.decode(""), NetSeverUtils.getHost2() + StringDecoder.decode("") + AppUtils.getAppName());
            paramsObject.put(StringDecoder.decode(""), true);
            object.put(StringDecoder.decode(""), paramsObject);
            LaunchHelper.handleLaunchRequest(activity, object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * An empty activity channel falls back to getChannel only when defaultChannelEnabled is set;
     * without params the result is "".
     */
    public static String getActivityChannel() {

        if (sceneParams != null) {
            String activityChannel = sceneParams.getActivityChannel();
            if (TextUtils.isEmpty(activityChannel) && defaultChannelEnabled) {
                return getChannel(application);
            }
            return activityChannel;
        }
        return "";
    }

    /**
     * Off by default, so an unset activity channel stays empty until setDefaultChannelEnabled
     * turns this on.
     */
    private static boolean defaultChannelEnabled = false;

    /**
     * 没有活动渠道时是否以默认渠道代替
     */
    public static void setDefaultChannelEnabled(Application application, boolean enabled) {
        AdSdkManager.application = application;
        defaultChannelEnabled = enabled;
    }

    /**
     * 更新隐私授权状态
     */
    public static void updatePrivacy(Application application, boolean isReviewMode) {
        // The review-mode flag is inverted before it is passed to cancelDeviceActivation.
        AdSdkManager.application = application;
        DeviceActivateManager.getInstance().cancelDeviceActivation(!isReviewMode, true);
    }

    public static boolean isDeviceActivated() {
        return DeviceActivateManager2.getInstance().isActivated();
    }

    /**
     * 初始化完成前暂不刷新广告配置
     */
    public static boolean shouldDeferConfigUpdate() {
        // True until init finishes, including the window after initOnCreate.
        return !isInitialized();
    }

    /**
     * Returns null rather than an empty string while no params are stored.
     */
    public static String getMustangAppId() {
        return sceneParams != null ? sceneParams.getMustangAppKey() : null;
    }



    public static LogoutUiStyle getLogoutStyle() {
        SceneAdParams params = sceneParams;
        // Without params the default style is used; with params, InfoClear is chosen only when no
        // login module exists.
        if (params == null) {
            return LogoutUiStyle.Default;
        }
        if (!params.isExistsLoginModule()) {
            return LogoutUiStyle.InfoClear;
        } else {
            return LogoutUiStyle.Default;
        }
    }

    public static void postMessage(String tag, String message) {
        // The tag and message travel together as a StringPair inside an EventMessage on the
        // default EventBus.
        EventBus.getDefault().post(new EventMessage(0, new StringPair(tag, message)));
    }


    public static String getCommonStatus(Context context) {
        return SceneStatusUtils.getCommonStatusJson(context);
    }
}
