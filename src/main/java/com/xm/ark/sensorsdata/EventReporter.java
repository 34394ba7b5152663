/*
 * Collects analytics events and user-profile updates, adds device, profile, network and date data
 * to track events, and passes them to SensorsDataReporter. Every public entry point goes through
 * dispatchEvent. While DeviceActivateManager reports deferral, dispatchEvent queues events in
 * pendingEvents; otherwise it sends them at once. refreshAndFlush(false) rebuilds the device info
 * and replays that queue. profileAccumulate only updates the stored profile, which later track
 * events pick up.
 */
package com.xm.ark.sensorsdata;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NetworkTypeHelper;
import unnamed.ProfileStore;
import unnamed.SessionDateStore;

public class EventReporter  {

    private static final String tag = StringDecoder.decode("");

    private static final String KEY_VERSION_CODE = StringDecoder.decode("") ;

    private static final String KEY_VERSION_NAME = StringDecoder.decode("") ;

    private static final String KEY_SYSTEM_PLATFORM = StringDecoder.decode("") ;

    private static final String KEY_SYSTEM_VERSION = StringDecoder.decode("") ;

    private static final String KEY_MANUFACTURER = StringDecoder.decode("") ;

    private static final String KEY_MACHINE_MODEL = StringDecoder.decode("") ;

    private static final String KEY_APP_VERSION = StringDecoder.decode("") ;

    private static final String KEY_ANDROID_ID = StringDecoder.decode("") ;

    private static final String KEY_SCREEN_WIDTH = StringDecoder.decode("") ;

    private static final String KEY_SCREEN_HEIGHT = StringDecoder.decode("") ;

    private final SessionDateStore sessionDateStore;
    private final ProfileStore profileStore;

    /**
     * Read from Machine in the constructor or in refreshAndFlush. It stays null while reporting is
     * deferred, and it is added to the device info only when non-empty.
     */
    private String androidId = null;
    /**
     * Read-only snapshot from buildDeviceInfo. It is null until first built and is replaced as a
     * whole on each refresh, never edited in place.
     */
    private Map<String, Object> deviceInfo;

    private class PendingEvent {

         EventType type;
         String eventName;
         JSONObject properties;

        public PendingEvent(EventType type, String eventName, JSONObject properties) {
            this.type = type;
            this.eventName = eventName;
            this.properties = properties;
        }

    }

    /**
     * Created on the first deferred event and locked on its own monitor. It holds events in
     * arrival order until refreshAndFlush replays them.
     */
    private List<PendingEvent> pendingEvents;

    private void dispatchEvent(EventType type, String eventName, JSONObject properties) {
        // 暂不可上报时先缓存事件，待 refreshAndFlush 补发
        if (DeviceActivateManager.getInstance().isReportingDeferred()) {
            if (pendingEvents == null) {
                pendingEvents = new ArrayList<>();
            }
            synchronized (pendingEvents) {
                pendingEvents.add(new PendingEvent(type, eventName, properties));
            }
            return;
        }

        try {
            if (type.isTrack()) {
                // Track properties are layered in this order: a copy of the device info, then the
                // stored profile, then the event's own properties. The profile is copied under the
                // profileStore lock so that profileAccumulate cannot change it mid-copy.
                JSONObject commonProperties = new JSONObject(deviceInfo);
                synchronized (profileStore) {
                    StatisticsDataAUtils.copyJson(profileStore.getProfile(), commonProperties);
                }
                StatisticsDataAUtils.copyJson(properties, commonProperties);
                final String networkTypeName = unnamed.NetworkTypeHelper.getNetworkTypeName(AdSdkManager.getApplication());
                // Stores a boolean from comparing the current network type name with one fixed
                // name, and then the name itself.
                commonProperties.put(StringDecoder.decode(""), networkTypeName.equals(StringDecoder.decode("")));
                commonProperties.put(StringDecoder.decode(""), networkTypeName);
                /**当前事件的时间*/
                long currentTimeMillis = System.currentTimeMillis();
                // True when the stored session date is empty or equals the current date formatted
                // the same way. AppLifecycleTracker sets that date when a session starts.
                commonProperties.put(StringDecoder.decode(""), isSameDate(currentTimeMillis));

                // If the merged properties contain this key and the device info has a value for
                // it, the device value is written over whatever the profile or event supplied.
                if (commonProperties.has(StringDecoder.decode(""))) {
                    if (deviceInfo.containsKey(StringDecoder.decode(""))) {
                        commonProperties.put(StringDecoder.decode(""), deviceInfo.get(StringDecoder.decode("")));
                    }
                }

                SensorsDataReporter.getInstance().reportEvent(eventName, commonProperties);
            } else if (type.isProfile()) {
                /**用户属性事件上报*/
                JSONObject jsonObject = new JSONObject();
                // Profile events skip the device info and the stored profile and copy only the
                // passed properties. PROFILE_SET goes to reportJson, PROFILE_SET_ONCE goes to
                // reportFlagged, and any other profile type sends nothing.
                StatisticsDataAUtils.copyJson(properties, jsonObject);

                if (type == EventType.PROFILE_SET) {
                    SensorsDataReporter.getInstance().reportJson(jsonObject);
                } else if (type == EventType.PROFILE_SET_ONCE) {
                    SensorsDataReporter.getInstance().reportFlagged(jsonObject);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one map of platform, SDK version, OS release, manufacturer, model, app version,
     * screen size and android id. If the SDK or app version lookup throws, it is skipped, so those
     * keys are absent and the rest of the map is still built.
     */
    private Map<String, Object> buildDeviceInfo() {
        Map<String, Object> deviceInfo = new HashMap<>();

        deviceInfo.put(KEY_SYSTEM_PLATFORM, StringDecoder.decode("")) ;

        // sdk版本
        try {
            IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
            deviceInfo.put(KEY_VERSION_NAME, sceneAdService.getSDKVersionName());
            deviceInfo.put(KEY_VERSION_CODE, sceneAdService.getSDKVersionCode());
        } catch (Exception e) {
        }
        // 系统版本
        String release = Build.VERSION.RELEASE;
        deviceInfo.put(KEY_SYSTEM_VERSION, release == null ? StringDecoder.decode("") : release);
        deviceInfo.put(KEY_MANUFACTURER, StatisticsDataAUtils.matchManufacturer());

        String model = Build.MODEL;
        // A null or empty model is replaced with a fixed value; otherwise surrounding whitespace
        // is trimmed.
        if (TextUtils.isEmpty(model)) {
            deviceInfo.put(KEY_MACHINE_MODEL, StringDecoder.decode(""));
        } else {
            deviceInfo.put(KEY_MACHINE_MODEL, model.trim());
        }
        // 版本号
        try {
            PackageInfo pi = AdSdkManager.getApplication().getPackageManager()
                    .getPackageInfo(AdSdkManager.getApplication().getPackageName(), 0);
            deviceInfo.put(KEY_APP_VERSION, pi.versionName);
        } catch (Exception e) {
            StringDecoder.decode("") ;
        }

        // Display metrics give the fallback size. The real size of the default display then
        // replaces it, and the rotation lets the helper methods choose which dimension is stored
        // as width and which as height.
        DisplayMetrics metrics = AdSdkManager.getApplication().getResources().getDisplayMetrics();
        int rawWidth = metrics.widthPixels;
        int rawHeight = metrics.heightPixels;

        try {
            WindowManager windowManager = (WindowManager) AdSdkManager.getApplication().getSystemService(StringDecoder.decode(""));
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();
            Point point = new Point();
            display.getRealSize(point);
            rawWidth = point.x ;
            rawHeight = point.y ;

            deviceInfo.put(KEY_SCREEN_WIDTH, StatisticsDataAUtils.pickValueUnlessZeroOrTwo(rotation, rawWidth, rawHeight));
            deviceInfo.put(KEY_SCREEN_HEIGHT, StatisticsDataAUtils.pickValue(rotation, rawWidth, rawHeight));
        } catch (Exception e) {
            deviceInfo.put(KEY_SCREEN_WIDTH, rawWidth);
            deviceInfo.put(KEY_SCREEN_HEIGHT, rawHeight);
        }

        // device id
        if (!TextUtils.isEmpty(androidId)) {
            deviceInfo.put(KEY_ANDROID_ID, androidId);
        }

        // Returned read-only because this one map is shared by every track event, and each event
        // copies it into its own JSONObject.
        return Collections.unmodifiableMap(deviceInfo);
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialisation
     * ensures it is built only once.
     */
    private static class InstanceHolder {
        private static final EventReporter INSTANCE = new EventReporter();
    }

    public static EventReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private EventReporter() {
        // When reporting is deferred, the android id and device info stay unset until
        // refreshAndFlush(false) fills them.
        if (!DeviceActivateManager.getInstance().isReportingDeferred()) {
            androidId = Machine.getDeviceAndroidId(AdSdkManager.getApplication());
            deviceInfo = buildDeviceInfo();
        }
        profileStore = new ProfileStore();
        sessionDateStore = new SessionDateStore();
    }

    private SimpleDateFormat mDateFormat;

    /**
     * 判断事件时间与记录的日期是否是同一天，同一天或未记录日期时返回true；
     */
    private boolean isSameDate(long currentTimeAppEvent) {
        String firstDate = sessionDateStore.getDate();
        if (TextUtils.isEmpty(firstDate)) {
            return true;
        }
        // The formatter is created on the first comparison that finds a stored date, then reused.
        if (mDateFormat == null) {
            mDateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        }
        return firstDate.equals(mDateFormat.format(currentTimeAppEvent));
    }

    /**
     * 用户如果设置了用户属性，就调用该方法
     *
     * @param properties 用户属性
     */
    public void profileSet(JSONObject properties) {
        dispatchEvent(EventType.PROFILE_SET, null, properties);
    }

    /**
     * Merges the properties into the stored profile and saves it without reporting anything. The
     * result is folded into every later track event.
     */
    public void profileAccumulate(JSONObject properties) {
        synchronized (profileStore) {
            JSONObject jsonObject = profileStore.getProfile();
            StatisticsDataAUtils.mergeJsonIgnoreCase(properties, jsonObject);
            profileStore.setProfile(jsonObject);
        }
    }

    /**
     * 进行初始化相关工作
     *
     * @param reportOnInvalidateOrFlushPending 为 false 时刷新设备信息并补发缓存的事件
     */
    public void refreshAndFlush(boolean reportOnInvalidateOrFlushPending) {
        // Passing true leaves everything unchanged and sends nothing.
        if (!reportOnInvalidateOrFlushPending) {
            androidId = Machine.getDeviceAndroidId(AdSdkManager.getApplication());
            deviceInfo = buildDeviceInfo();

            // Replays queued events in arrival order through dispatchEvent, which uses the freshly
            // rebuilt device info, then empties the queue while still holding its lock.
            if (pendingEvents != null) {
                synchronized (pendingEvents) {
                    for (PendingEvent pendingEvent : pendingEvents) {
                        dispatchEvent(pendingEvent.type, pendingEvent.eventName, pendingEvent.properties);
                    }
                    pendingEvents.clear();
                }

            }
        }
    }

    /**
     * 当某个事件需要上报时，就调用该方法
     *
     * @param eventName  事件名
     * @param properties 事件的属性，json 格式。
     */
    public void track(String eventName, JSONObject properties) {
        // Track events get the full property layering in dispatchEvent. Profile calls carry only
        // their own properties.
        dispatchEvent(EventType.TRACK, eventName, properties);
    }

}
