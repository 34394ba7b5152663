/*
 * Configures the Sensors Analytics SDK and offers small helpers for tracking events and for the
 * data-collection switch. init must run first, because it starts the SDK that every other method
 * reaches through SensorsDataAPI.sharedInstance(). It picks a server URL, sets once-only profile
 * fields and registers super properties for later events. It also installs a callback and a
 * listener that schedule delayed uploads, enables automatic start, end and screen-view tracking,
 * and uses reflection to swap the SDK's registered AOP entries for proxies. The data-collection
 * flag is kept both in a static field and in MMKV storage.
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.RequestParamBuilder;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.utils.DeviceUtils;
import com.obraren.tool.utils.MmkvUtils;
import com.obraren.tool.utils.FeatureToggle;
import com.obraren.tool.utils.ThreadUtils2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ProductRequester;
import unnamed.DeviceIdHelper;
import unnamed.AdConfigPrefs;
import unnamed.ChannelHelper;
import unnamed.ErrorMessages;

public class SensorsTracker {

    private static final String K_VIP_TYPE = StringDecoder.decode("");
    private static boolean dataCollectEnabled = true;
    private static final String prefKey = StringDecoder.decode("");
    private static final List<String> vipRegisterPages = new ArrayList<>();

    private static final Pattern pattern = Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);

    /**
     * Later calls replace the value under the same key, because registerSuperProperties merges
     * into the SDK's existing set; a JSON error is only printed.
     */
    public static void registerSuperProperty(String value) {
        try {
            JSONObject superProperty = new JSONObject();
            superProperty.put(K_VIP_TYPE, value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperty);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打点统一入口
     *
     * @param sensorsEvent   sensors对应的event
     * @param eventJsonObject 埋点参数
     */
    public static void track(String sensorsEvent, JSONObject eventJsonObject) {
        // Null or empty event names are dropped silently instead of reaching the SDK.
        if (TextUtils.isEmpty(sensorsEvent)) {
            return;
        }
        SensorsDataAPI.sharedInstance().track(sensorsEvent, eventJsonObject);
    }

    /**
     * Updates the in-memory flag and persists it; it does not itself switch the SDK's collection
     * on or off.
     */
    public static void setDataCollectEnabled(boolean dataCollectEnabled) {
        SensorsTracker.dataCollectEnabled = dataCollectEnabled;
        MmkvUtils.putBoolean(StringDecoder.decode(""), dataCollectEnabled);
    }

    public static void init(final Application application,
                            boolean isOpenDataCollect,
                            boolean debug) {
        String serverUrl;
        // The feature toggle alone chooses the server URL; both branches read it from the routed
        // sensors config provider.
        if (FeatureToggle.isNetworkMatch()) {
            serverUrl = ServiceRouter.getInstance().getSensorsConfigProvider().getMatchedServerUrl();
        } else {
            serverUrl = ServiceRouter.getInstance().getSensorsConfigProvider().getServerUrl();
        }

        SAConfigOptions options = new SAConfigOptions(serverUrl);
        options.enableHeatMap(true);
        options.enableLog(debug);
        // When collection is off, the SDK starts disabled and the device is not identified. When
        // it is on, identifyDevice both sets the device id and enables collection.
        if (!isOpenDataCollect) {
            options.disableDataCollect();
        }
        // Must come before every sharedInstance call below, since those calls rely on the SDK
        // having been started with these options.
        SensorsDataAPI.startWithConfigOptions(application, options);
        if (isOpenDataCollect) {
            identifyDevice(application);
        }

        String channelId = ChannelHelper.getChannelName(application);
        try {
            // 首次启动时设置一次用户属性
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), ServiceRouter.getInstance().getSensorsConfigProvider().getProductName());
            properties.put(StringDecoder.decode(""), channelId);
            properties.put(StringDecoder.decode(""), AppUtils.getAppName());
            // The stored flag defaults to true, so profileSetOnce runs on the first init. The flag
            // is then written as false, so the call is skipped on later inits unless storage is
            // cleared.
            boolean isFirstEvent = MmkvUtils.getBoolean(prefKey, true);
            if (isFirstEvent) {
                SensorsDataAPI.sharedInstance().profileSetOnce(properties);
                MmkvUtils.putBoolean(prefKey, false);
            }

            // Registered as super properties, these fields go with every event tracked afterwards.
            // The app version code appears both as a string and as a number, and one field is a
            // boolean saying whether RequestParamBuilder returned a non-empty string.
            JSONObject vipObj = new JSONObject();
            vipObj.put(StringDecoder.decode(""), ServiceRouter.getInstance().getSensorsConfigProvider().getProductName());
            vipObj.put(StringDecoder.decode(""), channelId);
            vipObj.put(StringDecoder.decode(""), !TextUtils.isEmpty(RequestParamBuilder.getEmptyString()));
            vipObj.put(StringDecoder.decode(""), ServiceRouter.getInstance().getAppConfigProvider().getPrdId());
            vipObj.put(StringDecoder.decode(""), AdConfigPrefs.getCachedValue());
            vipObj.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            vipObj.put(StringDecoder.decode(""), channelId);
            vipObj.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            vipObj.put(StringDecoder.decode(""), 310);
            vipObj.put(StringDecoder.decode(""), DeviceUtils.getOsVersion());

            SensorsDataAPI.sharedInstance().registerSuperProperties(vipObj);
        } catch (Exception e) {
        }

        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            /**
             * 事件入库回调
             * @param eventName 事件名称
             * @param properties 事件属性
             * @return true: 该事件入库会继续触发『addEventListener』回调
             *         false: 该事件入库不会触发『addEventListener』回调
             */
            @Override
            public boolean onTrackEvent(String eventName, JSONObject properties) {
                // For the two matched events, the day of year is compared with the stored one,
                // which is 0 when none is stored. For example, stored 0 and today 45 differ, so
                // the product request is sent, FlushTask2 is posted with delay 300 and 45 is
                // saved; later matching events on day 45 do nothing.
                if(eventName.equals(StringDecoder.decode(""))||eventName.equals(StringDecoder.decode(""))){
                    int todayDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);;
                    int lastDay = MmkvUtils.getInt(StringDecoder.decode(""),0);
                    if(todayDay != lastDay){
                        ProductRequester.getInstance(application).sendRequest();
                        ThreadUtils2.postWorkerDelayed(FlushTask2.INSTANCE,300);
                        MmkvUtils.putInteger(StringDecoder.decode(""),todayDay);
                    }
                }
                return true;
            }
        });


        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject event) {
                try {
                    // Reads the event name from the stored event JSON; a missing key throws
                    // JSONException, which is printed, and the event is otherwise ignored.
                    String eventName = event.getString(StringDecoder.decode(""));
                    if (eventName.equals(StringDecoder.decode(""))) {
                        // 指定事件入库后延迟上报
                        ThreadUtils2.postWorkerDelayed(FlushTask.INSTANCE,1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void identify() {
            }

            @Override
            public void login() {
            }

            @Override
            public void logout() {
            }

            @Override
            public void resetAnonymousId() {
            }
        });

        // Applies the debug flag to logging again on the started instance, matching the enableLog
        // option set before start.
        SensorsDataAPI.sharedInstance().enableLog(debug);

        try {
            // Only start, end and screen-view events are tracked automatically, and fragment
            // screen views are added separately; a failure in either call is printed and does not
            // stop init.
            List<SensorsDataAPI.AutoTrackEventType> types = new ArrayList<>();
            types.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            types.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            types.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(types);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }

        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));

        try {
            // A static no-argument method of the loaded class is invoked with a null receiver to
            // obtain the SDK instance, and a static field of a second class is read. Every value
            // in that field's map is then replaced by a SensorsAnalyticsProxy wrapping that
            // instance.
            Class<?> sensorsDataAnalyticsUtilClass = Class.forName(StringDecoder.decode(""));
            Method trackMethod = sensorsDataAnalyticsUtilClass.getDeclaredMethod(StringDecoder.decode(""), String.class, JSONObject.class);
            trackMethod.setAccessible(true);
            Method getMethod = sensorsDataAnalyticsUtilClass.getDeclaredMethod(StringDecoder.decode(""));
            Object methodResult = getMethod.invoke(null);
            Class<?> aopClass = Class.forName(StringDecoder.decode(""));
            Field field = aopClass.getDeclaredField(StringDecoder.decode(""));
            field.setAccessible(true);
            Object aopObject = field.get(null);
            if (aopObject instanceof Map) {
                Map aopMaps = (Map) aopObject;
                // 用代理替换各实例
                for (Object key : aopMaps.keySet()) {
                    aopMaps.put(key, new SensorsAnalyticsProxy((SensorsDataAPI) methodResult));
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                // For a static field the object argument is ignored, so this writes the same map
                // back to the field.
                field.set(aopObject, aopMaps);

                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } catch (Exception e) {
            // Any exception ends the step where it happens; values already replaced in the map
            // stay replaced.
            ErrorMessages.newBuilder("")
                    .append(StringDecoder.decode(""))
                    .append(e)
                    .toString();
        }
    }

    public static boolean isDataCollectEnabled() {
        // Reads the persisted flag, defaulting to true when nothing is stored, and refreshes the
        // static field from it before returning it.
        dataCollectEnabled = MmkvUtils.getBoolean(StringDecoder.decode(""),true);
        return dataCollectEnabled;
    }

    public static void identifyDevice(Context context) {
        // The id from DeviceIdHelper becomes the distinct id, and collection is then enabled even
        // if the SDK was started with collection disabled.
        SensorsDataAPI.sharedInstance().identify(DeviceIdHelper.getDeviceId(context));
        SensorsDataAPI.sharedInstance().enableDataCollect();
    }

}
