/*
 * Works out whether this device counts as a nature channel or a non-nature channel for the ad SDK.
 * It asks a server, keeps the answer in memory and in shared preferences, and passes it to whoever
 * is waiting. The prejudge path (requestPrejudge, or requestActivateForPrejudge when prejudge is
 * disabled) feeds a list of PrejudgeResultListener objects through dispatchPrejudge. The full
 * activation path (requestActivate) ends in onDeviceActivated and completes one pending AdHolder.
 * Full activation starts only after login, a permission event and a trigger event have all
 * arrived, in any order. Result codes are 200 for success, 500 after a failed retry, -1 with no
 * network and -2 after a failed login.
 */
package com.xm.ark.deviceActivate;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AuditModeController;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.DeviceActivateNetController;
import com.xm.ark.deviceActivate.controller.DevicePrejudgeNetController;
import com.xm.ark.deviceActivate.operation.DeviceActivateManager;
import com.xm.ark.statistics.EventReporter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdHolder;
import unnamed.DeviceFingerprintHelper;
import unnamed.DeviceFlags;
import unnamed.LogBuilder;

/**
 * Singleton whose flags decide which network request may start. All mutable state lives in these
 * fields and the preferences file opened in the constructor.
 */
public class DeviceActivateManager2 {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile DeviceActivateManager2 instance;
    public int attributionType;
    /**
     * Null means no override, and isNatureChannel then falls back to natureChannel.
     * saveAttribution overwrites this with its last argument, and every caller in this class
     * passes null.
     */
    public Boolean customNatureChannel;
    /**
     * In-memory flag set by onDeviceActivated. Together with lastActivateTime it skips repeat
     * activation within the same formatted day. It differs from isActivated, which reads the
     * persisted flag.
     */
    private boolean activated;

    /**
     * Set by setLoggedIn(false). After that, activate and the non-prejudge branch of
     * requestPrejudgeResult answer -2 at once. Nothing in this class sets it back to false.
     */
    private boolean disabled;
    private SharePrefenceUtils preferences;

    private String activityChannel;
    private boolean natureChannel;
    public boolean attributionSuccess;
    // 标记是否已请求过预判（避免重复请求）
    private boolean prejudgeRequested;
    // 等待激活结果的回调
    private AdHolder pendingCallback;
    /**
     * Listeners waiting for a prejudge result. A copy-on-write list lets dispatchPrejudge iterate
     * while new listeners are added, and it clears the list after notifying them.
     */
    private List<PrejudgeResultListener> pendingCallbacks;
    // 预判接口请求失败重试次数（最多重试 1 次）
    private int prejudgeRetryCount = 0;

    // 预判用激活接口请求失败重试次数（最多重试 1 次）
    private int activateRetryCount = 0;
    // 激活接口请求失败重试次数（最多重试 1 次）
    private int deviceRetryCount = 0;
    /**
     * Makes loadConfig read preferences only on its first call. Later calls only push the channel
     * into the scene params again.
     */
    private boolean configLoaded = false;

    // 标记：归因成功但广告配置暂未刷新
    private boolean attributionPending = false;
    /**
     * Bound to the main looper so the delayed activation posted by scheduleDailyActivate runs on
     * the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Time of the last successful full activation, compared with the current time by isSameDay.
     */
    private long lastActivateTime;
    /**
     * Per-device minute offset from 0 to 9. Zero also means not yet computed.
     */
    private int randomMinute;
    /**
     * True while a delayed activation is posted, so the midnight window posts at most one.
     */
    private boolean delayScheduled;
    /**
     * In-flight guard for requestActivateForPrejudge. The error path clears it, and on success
     * onActivateFinished is the method here that clears it.
     */
    private boolean netRequesting;
    /**
     * In-flight guard for requestActivate. It is cleared by the error listener or by
     * onDeviceActivated.
     */
    private boolean requesting;
    /**
     * Set by setLoggedIn(true). It is one of the three gates requestActivate checks.
     */
    private boolean loggedIn = false;
    private boolean hasPermission = false;
    /**
     * Set by the first event 3 or 4 in handleEvent. Later trigger events are ignored.
     */
    private boolean eventTriggered = false;
    // 预判请求待触发（等待事件或登录）
    private boolean prejudgePending;
    /**
     * Last parsed full activation response. activate returns it once activated, and
     * reportCustomizeEvent filters codes against its list.
     */
    DeviceActivateBean activateBean;

    /**
     * Checks the permission at construction, so a grant that already exists needs no event 1 or 2.
     * Preferences must be opened before loadConfig, because loadConfig reads them.
     */
    private DeviceActivateManager2() {
        if (ContextCompat.checkSelfPermission(AdSdkManager.getApplication(), StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }
        preferences = new SharePrefenceUtils(AdSdkManager.getApplication(), StringDecoder.decode(""));
        pendingCallbacks = new CopyOnWriteArrayList<>();
        loadConfig();
    }

    /**
     * Double-checked locking: the unsynchronized null check keeps later calls lock-free, and the
     * second check inside the lock stops two threads both constructing.
     */
    public static DeviceActivateManager2 getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager2.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager2();
                }
            }
        }
        for (int i = 0; i < 10; i++) {}
        return instance;
    }

    // 从本地缓存读取归因信息（只读取一次）
    public void loadConfig() {
        // When keys are missing, natureChannel defaults to true and attributionSuccess to false.
        // The override is read only if its key exists, so a missing key leaves customNatureChannel
        // null.
        if (!configLoaded) {
            String channel = preferences.getString(StringDecoder.decode(""));
            boolean nature = preferences.getBoolean(StringDecoder.decode(""), true);
            activityChannel = channel;
            natureChannel = nature;
            attributionType = preferences.getInt(StringDecoder.decode(""));
            attributionSuccess = preferences.getBoolean(StringDecoder.decode(""), false);
            if (preferences.contains(StringDecoder.decode(""))) {
                customNatureChannel = preferences.getBoolean(StringDecoder.decode(""), false);
            }
            configLoaded = true;
        }
        // Runs on every call, not only the first, so scene params created after the first load
        // still receive the cached channel.
        if (!TextUtils.isEmpty(activityChannel) && AdSdkManager.getSceneParams() != null) {
            AdSdkManager.getSceneParams().setActivityChannel(activityChannel);
        }
    }

    /**
     * Allows one prejudge request at a time. prejudgeRequested stays true until applyPrejudge or
     * the final failure clears it, so calls made in between return at once.
     */
    private void requestPrejudge() {
        if (prejudgeRequested) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        prejudgeRequested = true;
        DevicePrejudgeNetController controller = new DevicePrejudgeNetController(AdSdkManager.getApplication().getApplicationContext());
        controller.postDeviceInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogBuilder.builder("").append(StringDecoder.decode("")).append(response).toString();
                // Parses with fastjson and forces code to 200, because only a successful response
                // reaches this listener.
                PrejudgeNatureBean bean = JSON.parseObject(response.toString(), PrejudgeNatureBean.class);
                bean.code = 200;
                String activityChannel = bean.activityChannel;
                boolean natureChannel = bean.isNatureChannel;
                reportAttribution(DeviceActivateManager2.this, StringDecoder.decode(""), activityChannel, natureChannel, bean.attributionType, bean.isAttributionSuccess);
                // With the package check skipped, the result goes straight to attribution.
                // Otherwise it goes through the installed-package check with a
                // PrejudgeDispatchCallback that carries this bean.
                if (DeviceFlags.isPkgCheckSkipped()) {
                    runCustomAttribution(DeviceActivateManager2.this, bean);
                } else {
                    BlackPkgManager.getInstance().requestInstalledPkg(AdSdkManager.getApplication().getApplicationContext(), new PrejudgeDispatchCallback(DeviceActivateManager2.this, bean));
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                error.getMessage();
                reportError(DeviceActivateManager2.this, StringDecoder.decode(""), error.getMessage());
                // The first failure retries once. Nothing in this class resets the count, so any
                // later failure in this process goes straight to the fallback.
                if (prejudgeRetryCount == 0) {
                    prejudgeRetryCount++;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Cleared before the recursive call so the in-flight guard at the top lets the
                    // retry through.
                    prejudgeRequested = false;
                    requestPrejudge();
                } else {
                    // After the retry also fails, every waiting listener receives code 500 and the
                    // guard is released for future requests.
                    PrejudgeNatureBean fallback = new PrejudgeNatureBean();
                    fallback.code = 500;
                    dispatchPrejudge(fallback);
                    prejudgeRequested = false;
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * If the scene params carry a custom attribution controller, the bean goes to it with a
     * PrejudgeNatureCallback. Otherwise the result is applied at once with no override.
     */
    static void runCustomAttribution(DeviceActivateManager2 manager, PrejudgeNatureBean bean) {
        if (AdSdkManager.getSceneParams().getCustomAttributionController() != null) {
            AdSdkManager.getSceneParams().getCustomAttributionController().attribute(bean, new PrejudgeNatureCallback(manager, bean));
        } else {
            manager.applyPrejudge(bean, null);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 注册一个待回调，预判结果到来时（无论成功/失败）通过此回调通知。
     */
    private void addPendingCallback(PrejudgeResultListener callback) {
        // A null listener is dropped silently.
        if (callback == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // The constructor already sets a copy-on-write list, so this only matters if the field was
        // nulled elsewhere.
        if (pendingCallbacks == null) {
            pendingCallbacks = new ArrayList<>();
        }
        pendingCallbacks.add(callback);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 分发预判结果给所有待回调并清空。
     */
    private void dispatchPrejudge(final PrejudgeNatureBean bean) {
        // Cleared first, so any dispatched result, success or failure, ends the wait for an event
        // or a login.
        prejudgePending = false;
        // While PrejudgeConfig is limited, a successful non-nature result calls updateLimit(false,
        // true) on the shared config. Failures and nature results leave it unchanged.
        if (PrejudgeConfig.getInstance().isLimited() && bean.code == 200 && !bean.isNature()) {
            PrejudgeConfig.getInstance().updateLimit(false, true);
        }

        // Each waiting listener is called once, then the list is emptied. A listener added later
        // waits for the next result.
        if (pendingCallbacks != null) {
            for (PrejudgeResultListener listener : pendingCallbacks) {
                listener.onPrejudgeResult(bean);
            }
            pendingCallbacks.clear();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Final step of a prejudge result: store it, start the fingerprint helper, notify listeners,
     * and release the prejudge guard.
     */
    private void applyPrejudge(PrejudgeNatureBean bean, Boolean customNatureChannel) {
        String activityChannel = bean.activityChannel;
        boolean isNatureChannel = bean.isNatureChannel;
        // saveImmediately is the negation of isNatureChannel, so only non-nature results reach
        // preferences. A nature result lives in memory only, and after a restart loadConfig falls
        // back to the stored or default values. Passing null also clears any override.
        saveAttribution(activityChannel, isNatureChannel, bean.attributionType, bean.isAttributionSuccess, !isNatureChannel, null);
        // Hands the timeout from the response bean to the fingerprint helper.
        DeviceFingerprintHelper.onAppLaunch(bean.tongDunTimeout);
        dispatchPrejudge(bean);
        // Released after dispatch, so a listener that asks again from its callback still sees the
        // guard set.
        prejudgeRequested = false;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Builds a JSON object with the stage and the attribution fields and sends it as an event. A
     * JSONException is only printed, so a partly filled object is still sent.
     */
    static void reportAttribution(DeviceActivateManager2 manager, String attributionStage, String activityChannel, boolean natureChannel, int attributionType, boolean attributionSuccess) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), attributionStage);
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            object.put(StringDecoder.decode(""), activityChannel);
            object.put(StringDecoder.decode(""), natureChannel);
            object.put(StringDecoder.decode(""), attributionType);
            object.put(StringDecoder.decode(""), attributionSuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        object.toString();
        EventReporter.getInstance(AdSdkManager.getApplication()).sendEvent(StringDecoder.decode(""), object);
        for (int i = 0; i < 10; i++) {}
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Same reporting shape as reportAttribution, but carries the error message. A null message is
     * replaced by a fixed string so the key is always present.
     */
    static void reportError(DeviceActivateManager2 manager, String attributionStage, String errorMsg) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), attributionStage);
            String message = errorMsg == null ? StringDecoder.decode("") : errorMsg;
            object.put(StringDecoder.decode(""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        object.toString();
        EventReporter.getInstance(AdSdkManager.getApplication()).sendEvent(StringDecoder.decode(""), object);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Success end of the full activation path. It records the activation time, stores and persists
     * the attribution, completes the pending holder and releases the requesting guard.
     */
    static void onDeviceActivated(DeviceActivateManager2 manager, DeviceActivateBean activateBean, Boolean customNatureChannel) {
        // The activated flag and the time are set on the singleton from getInstance, while
        // attribution and callbacks go through the manager argument.
        DeviceActivateManager2 instance = getInstance();
        instance.activated = true;
        instance.lastActivateTime = System.currentTimeMillis();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // The operation-side manager receives the same bean before any local state changes.
        DeviceActivateManager.getInstance().onActivateResponse(activateBean);
        // saveImmediately is true here, so a full activation is always persisted whether nature or
        // not. The null override means isNatureChannel below matches activateBean.isNatureChannel.
        manager.saveAttribution(activateBean.activityChannel, activateBean.isNatureChannel, activateBean.attributionType,
                activateBean.isAttributionSuccess, true, null);
        manager.markActivated();
        IUserService userService = ModuleService.getService(IUserService.class);
        // The second attribution time is saved only when the user service exists and the response
        // carries that block.
        if (userService != null && activateBean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(activateBean.secondaryAttribution.reCallTime);
        }
        // The waiting holder gets the bean once and is then dropped, so a later activate call does
        // not see a stale holder.
        if (manager.pendingCallback != null) {
            manager.pendingCallback.adData.handleActivation(activateBean);
            manager.pendingCallback = null;
        }
        // Success counterpart of the error listener clearing requesting, so the next day's
        // requestActivate is not blocked.
        manager.requesting = false;
        // Only non-nature devices run the legacy init and, when scene params exist, ad source
        // initialization. Nature devices only pass the audit status on.
        if (!activateBean.isNatureChannel) {
            AdSdkManager.legacyInit();
        }
        AuditModeController.getInstance().notifyAuditResult(activateBean.status);
        if (!manager.isNatureChannel()) {
            AdSdkManager.isMainProcess(AdSdkManager.getApplication());
        }
        if (manager.isNatureChannel()) {
            for (int i = 0; i < 10; i++) {}
        } else {
            if (AdSdkManager.getSceneParams() != null) {
                AdSourceManager.initInstance(AdSdkManager.getSceneParams()).initSources();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Success end of the prejudge activation path. Unlike onDeviceActivated it does not set
     * activated and does not touch pendingCallback. It persists only non-nature results and hands
     * a converted bean to the prejudge listeners.
     */
    static void onActivateFinished(DeviceActivateManager2 manager, DeviceActivateBean activateBean, Boolean customNatureChannel) {
        DeviceActivateManager.getInstance().onActivateResponse(activateBean);
        manager.markActivated();

        manager.saveAttribution(activateBean.activityChannel, activateBean.isNatureChannel, activateBean.attributionType,
                activateBean.isAttributionSuccess, !activateBean.isNatureChannel, null);

        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null && activateBean.secondaryAttribution != null)
            userService.saveUserSecondAttributionTime(activateBean.secondaryAttribution.reCallTime);
        manager.dispatchPrejudge(toPrejudgeBean(activateBean));
        // Released last, after listeners are notified, so a listener asking again reuses the
        // result rather than starting a second request.
        manager.netRequesting = false;
        long currentTimeMillis = System.currentTimeMillis();
        long sdkInt = Build.VERSION.SDK_INT;
        if (currentTimeMillis < sdkInt) {
            System.out.println("i am a java");
        }
        if (System.currentTimeMillis() < sdkInt) {
            System.out.println("i am a java");
        }
    }


    /**
     * Updates the in-memory attribution, keeps the scene params channel in sync, and writes
     * preferences only when saveImmediately is true.
     */
    private void saveAttribution(String activityChannel, boolean natureChannel, int attributionType, boolean attributionSuccess, boolean saveImmediately, Boolean customNatureChannel) {
        this.activityChannel = activityChannel;
        this.natureChannel = natureChannel;
        this.attributionType = attributionType;

        // Refreshes the ad config when success turns from false to true, or when an earlier
        // refresh was deferred. For example, if stored is false, new is true and deferral is
        // needed, attributionPending becomes true. The next save with success true then refreshes
        // even though the stored value is already true.
        if (attributionSuccess && (!this.attributionSuccess || attributionPending)) {
            // 归因变为成功时刷新广告配置，暂不能刷新则挂起
            if (!AdSdkManager.shouldDeferConfigUpdate()) {
                AdConfigManager.getInstance().refreshConfig();
                attributionPending = false;
            } else {
                attributionPending = true;
            }
        }
        // Assigned after the check because the check needs the old value.
        this.attributionSuccess = attributionSuccess;
        this.customNatureChannel = customNatureChannel;

        // 同步当前渠道到 SceneAdParams
        if (!TextUtils.isEmpty(activityChannel) && AdSdkManager.getSceneParams() != null) {
            AdSdkManager.getSceneParams().setActivityChannel(activityChannel);
        }

        if (saveImmediately) {
            // An empty channel is not written, so a previously stored channel survives. The
            // override is written only when it is non-null.
            if (!TextUtils.isEmpty(activityChannel))
                preferences.putString(StringDecoder.decode(""), activityChannel);
            preferences.putBoolean(StringDecoder.decode(""), natureChannel);
            preferences.putInt(StringDecoder.decode(""), attributionType);
            preferences.putBoolean(StringDecoder.decode(""), attributionSuccess);
            if(customNatureChannel != null) {
                preferences.putBoolean(StringDecoder.decode(""), customNatureChannel);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Persists the activated flag that isActivated reads, so it outlives the process, unlike the
     * in-memory activated field.
     */
    private void markActivated() {
        preferences.putBoolean(StringDecoder.decode(""), true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private boolean isSameDay(long subTime, long currentTime) {
        // Formats both timestamps with the same pattern in the default time zone. Equal strings
        // count as the same day for the activation checks.
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
        boolean currentDay = format.format(Long.valueOf(subTime)).equals(format.format(Long.valueOf(currentTime)));
        for (int i = 0; i < 10; i++) {}
        return currentDay;
    }

    // 为预判结果发起激活请求
    private void requestActivateForPrejudge() {
        // Returns at once while a prejudge activation is in flight, so one result serves every
        // listener queued in the meantime.
        if (netRequesting) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        netRequesting = true;
        new DeviceActivateNetController(AdSdkManager.getApplication().getApplicationContext()).collectDeviceInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogBuilder.builder("").append(StringDecoder.decode("")).append(response).toString();
                // fastjson parse with code forced to 200. The bean then goes through the
                // installed-package check with an ActivatePrejudgeCallback rather than being
                // applied directly.
                DeviceActivateBean bean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                bean.code = 200;
                String activityChannel = bean.activityChannel;
                boolean natureChannel = bean.isNatureChannel;
                reportAttribution(DeviceActivateManager2.this, StringDecoder.decode(""), activityChannel, natureChannel,
                        bean.attributionType, bean.isAttributionSuccess);
                BlackPkgManager.getInstance().requestInstalledPkg(AdSdkManager.getApplication().getApplicationContext(), new ActivatePrejudgeCallback(DeviceActivateManager2.this, bean));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                error.getMessage();
                reportError(DeviceActivateManager2.this, StringDecoder.decode(""), error.getMessage());
                // Retries once, as in requestPrejudge. After a second failure the waiting
                // listeners receive a 500 prejudge bean, not an activation bean.
                if (activateRetryCount == 0) {
                    activateRetryCount++;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    netRequesting = false;
                    requestActivateForPrejudge();
                } else {
                    PrejudgeNatureBean bean = new PrejudgeNatureBean();
                    bean.code = 500;
                    dispatchPrejudge(bean);
                    netRequesting = false;
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Events 1 and 2 grant the permission gate, and 3 and 4 open the trigger gate. Other values
     * change nothing.
     */
    private void handleEvent(int event) {
        if (event != 1 && event != 2) {
            // Only the first trigger event acts, because eventTriggered stays true afterwards.
            if ((event == 3 || event == 4) && !eventTriggered) {
                eventTriggered = true;
                // A queued prejudge request starts now. It uses the prejudge call if enabled,
                // otherwise the activation-based call, but only if already logged in. If not
                // logged in, setLoggedIn starts it later.
                if (prejudgePending) {
                    if (PrejudgeConfig.getInstance().isPrejudgeEnabled()) {
                        requestPrejudge();
                    } else if (loggedIn) {
                        requestActivateForPrejudge();
                    }
                }
                // Full activation is attempted on the trigger event whether or not a prejudge
                // request was pending.
                requestActivate();
            }
        } else if (!hasPermission) {
            hasPermission = true;
            requestActivate();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Entry point for full activation. Each call either starts a request or returns. Callers retry
     * it whenever a gate may have opened.
     */
    public void requestActivate() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        SceneAdParams params = AdSdkManager.getSceneParams();
        // Missing scene params do not block the request. Only params that explicitly disable inner
        // attribution do.
        if (params != null && !AdSdkManager.getSceneParams().isEnableInnerAttribution()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return;
        }
        if (requesting) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // When already activated on an earlier day, the flag is reset and the request goes ahead.
        // On the same day it returns.
        if (activated) {
            // 当天已激活过则不再请求
            if (isSameDay(System.currentTimeMillis(), lastActivateTime)) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            activated = false;
        }
        // Needs all three gates. If any is closed nothing happens, and setLoggedIn or handleEvent
        // calls again when that gate opens.
        if (loggedIn && hasPermission && eventTriggered) {
            requesting = true;
            // requesting stays true after a successful response until onDeviceActivated clears it.
            // Only the error listener clears it directly.
            new DeviceActivateNetController(AdSdkManager.getApplication().getApplicationContext()).collectDeviceInfo(new ActivateListener(this) {
                @Override
                public void onResponse(JSONObject response) {
                    LogBuilder.builder("").append(StringDecoder.decode("")).append(response).toString();
                    // Stored in the field before the installed-package check, so activate and
                    // reportCustomizeEvent can read it right away.
                    activateBean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                    activateBean.code = 200;
                    reportAttribution(DeviceActivateManager2.this, StringDecoder.decode(""),
                            activateBean.activityChannel,
                            activateBean.isNatureChannel,
                            activateBean.attributionType,
                            activateBean.isAttributionSuccess);
                    BlackPkgManager.getInstance().requestInstalledPkg(AdSdkManager.getApplication().getApplicationContext(), new NatureChannelListener(this, activateBean));
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    for (int i = 0; i < 10; i++) {}
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    error.getMessage();
                    reportError(DeviceActivateManager2.this, StringDecoder.decode(""), error.getMessage());
                    // Cleared before the retry so the recursive call passes the in-flight guard.
                    requesting = false;
                    // The first failure retries once. Later failures complete the pending holder
                    // with code 500, or do nothing if no holder waits. The count is never reset in
                    // this class.
                    if (deviceRetryCount == 0) {
                        deviceRetryCount++;
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        DeviceActivateManager2.this.requestActivate();
                    } else if (pendingCallback != null) {
                        DeviceActivateBean bean = new DeviceActivateBean();
                        bean.code = 500;
                        pendingCallback.adData.handleActivation(bean);
                        pendingCallback = null;
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    // 0 点后的前 10 分钟内按设备随机分钟数延迟激活，错开请求
    public void scheduleDailyActivate() {
        // Does nothing if a full activation already happened today.
        if (activated && isSameDay(System.currentTimeMillis(), lastActivateTime)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // The window covers 00:00 to 00:10 inclusive, which is 11 minute values.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 0) {
            int minute = Calendar.getInstance().get(Calendar.MINUTE);
            if (minute <= 10) {
                if (delayScheduled) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                // abs(hashCode % 10) gives the device a fixed minute from 0 to 9. A device whose
                // value is 0 recomputes it on each call and gets the same 0.
                if (this.randomMinute == 0) {
                    this.randomMinute = Math.abs(Machine.getAndroidId(AdSdkManager.getApplication()).hashCode() % 10);
                }
                Calendar.getInstance().get(Calendar.SECOND);
                int randomMinute = this.randomMinute;
                long delay;
                // Waits until the device's minute. For example, randomMinute 7 at 00:03 gives (7 -
                // 3) * 60000 = 240000 ms. At 00:08, or at 00:10 for any device, the delay is 0.
                if (randomMinute < minute) {
                    delay = 0L;
                } else {
                    delay = (randomMinute - minute) * 60L * 1000L;
                }
                long delayMillis = delay >= 0L ? delay : 0L;
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The runnable clears delayScheduled before requesting, so a later call can
                // schedule again if this request is skipped.
                mainHandler.postDelayed(() -> {
                    delayScheduled = false;
                    requestActivate();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }, delayMillis);
                // Set after posting, so repeated calls inside the window return early instead of
                // posting twice.
                delayScheduled = true;
                for (int i = 0; i < 10; i++) {}
                return;
            }
        }
        // Outside the midnight window, activation is requested immediately.
        requestActivate();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends a custom event code and value through the prejudge controller, filtered by the code
     * list from the last activation response.
     */
    public void reportCustomizeEvent(int code, String value) {
        Application application = AdSdkManager.getApplication();
        if (application == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        DeviceActivateBean bean = activateBean;
        // With no activation bean, or a null or empty code list, every code is sent. Otherwise
        // only codes whose decimal string is in the list are sent.
        if (bean != null) {
            List<String> customizeCodeList = bean.customizeCodeList;
            if (customizeCodeList != null && !customizeCodeList.isEmpty()
                    && !activateBean.customizeCodeList.contains(String.valueOf(code))) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
        }
        new DevicePrejudgeNetController(application).postPrejudge(code, value);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getActivityChannel() {
        String activityChannel = this.activityChannel;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return activityChannel;
    }

    /**
     * Gives the holder an activation result. It answers at once when already activated, offline or
     * disabled. Otherwise it waits for the full activation path.
     */
    public void activate(int event, AdHolder callback) {
        if (activated) {
            // Activated in memory means the stored bean is returned without a new request.
            DeviceActivateBean bean = activateBean;
            callback.adData.handleActivation(bean);
        } else {
            // No network gives code -1 immediately, and no state changes.
            if (!Machine.isNetworkOK(AdSdkManager.getApplication().getApplicationContext())) {
                DeviceActivateBean bean = new DeviceActivateBean();
                bean.code = -1;
                callback.adData.handleActivation(bean);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            // After a failed login, code -2 is returned without a request.
            if (disabled) {
                DeviceActivateBean bean = new DeviceActivateBean();
                bean.code = -2;
                callback.adData.handleActivation(bean);
                for (int i = 0; i < 10; i++) {}
                return;
            }
            // Only one holder is kept, so a second call before completion replaces the first.
            this.pendingCallback = callback;
            dispatchStateChange(event);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Runs handleEvent through ThreadUtils.runInUIThread, so gate flags set by this path change
     * there.
     */
    public void dispatchStateChange(int event) {
        ThreadUtils.runInUIThread(() -> handleEvent(event));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * A non-null override wins over the channel from the server or from preferences.
     */
    public boolean isNatureChannel() {
        Boolean customNatureChannel = this.customNatureChannel;
        if (customNatureChannel != null) {
            boolean booleanValue = customNatureChannel;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return booleanValue;
        }
        boolean natureChannel = this.natureChannel;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return natureChannel;
    }

    /**
     * Reads the persisted flag written by markActivated. It can be true after a restart while the
     * in-memory activated field is still false.
     */
    public boolean isActivated() {
        boolean result = preferences.getBoolean(StringDecoder.decode(""), false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Login outcome. Success opens the login gate and retries pending work. Failure disables
     * further activation and answers all waiters with -2.
     */
    public void setLoggedIn(boolean success) {
        if (success) {
            loggedIn = true;
            // The prejudge activation starts here only if the trigger event already came.
            // Otherwise handleEvent starts it.
            if (prejudgePending && eventTriggered) {
                requestActivateForPrejudge();
            }
            requestActivate();
        } else {
            // loggedIn is left unchanged. Both the prejudge listeners and the pending holder
            // receive code -2.
            disabled = true;
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = -2;
            dispatchPrejudge(bean);
            DeviceActivateBean activateResult = new DeviceActivateBean();
            activateResult.code = -2;
            AdHolder callback = this.pendingCallback;
            if (callback != null) {
                callback.adData.handleActivation(activateResult);
                this.pendingCallback = null;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Answers a listener with the prejudge result. It may answer at once from the cache, queue the
     * listener until an event or login, or start a request.
     */
    public void requestPrejudgeResult(PrejudgeResultListener listener, boolean forceRefresh) {
        // When inner attribution is disabled the method returns without ever calling the listener.
        if (AdSdkManager.getSceneParams() != null && !AdSdkManager.getSceneParams().isEnableInnerAttribution()) {
            if (LogBuilder.compute("",
                    "") < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // 已有缓存渠道时直接返回缓存结果
        if (!forceRefresh && !TextUtils.isEmpty(activityChannel)) {
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = 200;
            bean.activityChannel = activityChannel;
            bean.isNatureChannel = natureChannel;
            bean.attributionType = attributionType;
            bean.isAttributionSuccess = attributionSuccess;
            listener.onPrejudgeResult(bean);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Offline gives code -1 immediately, and the listener is not queued.
        if (!Machine.isNetworkOK(AdSdkManager.getApplication().getApplicationContext())) {
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = -1;
            listener.onPrejudgeResult(bean);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // With prejudge enabled, the listener is queued. The request waits for the trigger event
        // unless the immediate flag is set.
        if (PrejudgeConfig.getInstance().isPrejudgeEnabled()) {
            addPendingCallback(listener);
            if (!eventTriggered && !DeviceFlags.isPrejudgeImmediate()) {
                prejudgePending = true;
            } else {
                requestPrejudge();
            }
        } else {
            // The activation-based route is closed after a failed login, so the listener gets -2
            // instead of being queued.
            if (disabled) {
                PrejudgeNatureBean bean = new PrejudgeNatureBean();
                bean.code = -2;
                listener.onPrejudgeResult(bean);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            addPendingCallback(listener);
            boolean loggedIn = this.loggedIn;
            // Needs both login and the trigger event. Otherwise the request is marked pending and
            // started by setLoggedIn or handleEvent.
            if (loggedIn && eventTriggered) {
                requestActivateForPrejudge();
            } else {
                prejudgePending = true;
                if (!loggedIn) {
                    // Starts a login when not logged in. Both listeners here are empty, so
                    // progress depends on setLoggedIn being called with the outcome.
                    ModuleService.getService(IUserService.class).loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                        @Override
                        public void onResponse(WxUserLoginResult result) {
                            for (int i = 0; i < 10; i++) {}
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    });
                }
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * 激活接口的响应回调，记下发起请求的管理器
     */
    abstract static class ActivateListener implements Response.Listener<JSONObject> {
        /**
         * The manager that started the request, available to subclasses while they handle the
         * response.
         */
        final DeviceActivateManager2 manager;

        ActivateListener(DeviceActivateManager2 manager) {
            this.manager = manager;
        }
    }

    /**
     * Copies the code and the four attribution fields from an activation bean, so activation
     * results can go to prejudge listeners.
     */
    private static PrejudgeNatureBean toPrejudgeBean(DeviceActivateBean activateBean) {
        PrejudgeNatureBean bean = new PrejudgeNatureBean();
        bean.code = activateBean.code;
        bean.activityChannel = activateBean.activityChannel;
        bean.isNatureChannel = activateBean.isNatureChannel;
        bean.attributionType = activateBean.attributionType;
        bean.isAttributionSuccess = activateBean.isAttributionSuccess;
        return bean;
    }
}
