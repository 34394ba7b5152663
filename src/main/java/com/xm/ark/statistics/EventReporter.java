/*
 * Builds JSON payloads for statistics events and routes them to reporting back ends. Generic
 * events pass through sendEvent, which either hands them to an EventUploader on a background
 * executor or, while the ad service reports the Android ID as disabled, holds them in an in-memory
 * queue that flushPending later replays. Ad request, load, failure and snapshot reports go
 * straight to StatsReporter or AdReporter and skip that queue, and UROI ad reports are built into
 * a UROILevel2 record. A one-shot extra value set statically is attached to the next
 * reportWithUpload payload.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdReporter;
import unnamed.SnapshotBuilder;
import unnamed.StatsReporter;
import unnamed.UROILevel2;
import unnamed.UroiReporter;

public class EventReporter {

    private static EventReporter instance;

    /**
     * Stored until the next reportWithUpload call that sees it non-empty; that call attaches it
     * once and clears it.
     */
    public static void setPendingExtra(String pendingExtra) {
        EventReporter.pendingExtra = pendingExtra;
    }

    private static volatile String pendingExtra;

    /**
     * Only the first call's context is used, and it is reduced to the application context so the
     * singleton keeps no activity reference; later callers' contexts are ignored.
     */
    public static EventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter(context);
                }
            }
        }
        return instance;
    }

    private class PendingEvent {
        String name;
        JSONObject data;

        public PendingEvent(String name, JSONObject data) {
            this.name = name;
            this.data = data;
        }
    }

    private Context appContext;
    private EventUploader uploader;
    private List<PendingEvent> pendingEvents;

    private EventReporter(Context context) {
        appContext = context.getApplicationContext();
        uploader = new EventUploader(appContext);
    }

    /**
     * Passes straight to StatsReporter; like the other ad-report methods it does not go through
     * the deferral queue in sendEvent.
     */
    public void reportAdRequest(SceneAdRequest request, String actionType, String resourceLabel, int isSelf, @Nullable Map<String, Object> requestMap, Map<String, Object> extra) {
        StatsReporter.getInstance(appContext).reportSceneAdClick(request, actionType, resourceLabel, isSelf, requestMap, extra);
    }

    public void reportEvent(String event) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), event);
            // A JSONException from put skips the send entirely.
            sendEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportPair(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), key);
            jsonObject.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even if a put failed, with whatever fields were added before the exception.
        sendEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * The caller's key is used directly as the event name and the map's entries become the payload
     * fields; any exception, not only JSON errors, drops the event.
     */
    public void reportMap(String key, Map<?, ?> source) {
        try {
            JSONObject jsonObject = new JSONObject(source);
            sendEvent(key, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportDetailed(String eventType, String event, String eventId) {
        // An empty or null event sends nothing; eventId and eventType are added only when
        // non-empty, so the payload carries one to three fields.
        if (TextUtils.isEmpty(event)) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), event);
            if (!TextUtils.isEmpty(eventId)) {
                data.put(StringDecoder.decode(""), eventId);
            }
            if (!TextUtils.isEmpty(eventType)) {
                data.put(StringDecoder.decode(""), eventType);
            }
            sendEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportAdEvent(String type, String eventType, String eventId, int isSelf, @Nullable Map<String, Object> extra) {
        StatsReporter.getInstance(appContext).reportEvent(type, eventType, eventId, isSelf, extra);
    }


    public void reportAdLoad(SceneAdRequest request, String actionType, String resourceType, int resourceId, @Nullable Map<String, Object> sessionMap, Map<String, Object> extra) {
        StatsReporter.getInstance(appContext).reportSceneAdShow(request, actionType, resourceType, resourceId, sessionMap, extra);
    }

    public void reportAdFailure(int id, String type, String request, String msg, String err) {
        StatsReporter.getInstance(appContext).reportTrackEvent(id, type, request, msg, err);
    }

    /**
     * Does nothing when passed true. Otherwise replays queued events through sendEvent in the
     * order they were queued, clears the queue, then asks AdReporter to flush.
     */
    public void flushPending(boolean disableAndroidId) {
        if (!disableAndroidId) {
            if (pendingEvents != null) {
                for (PendingEvent pendingEvent : pendingEvents) {
                    sendEvent(pendingEvent.name, pendingEvent.data);
                }
                pendingEvents.clear();
            }
            AdReporter.getInstance(appContext).flush();
        }
    }

    public void sendEvent(String eventName, JSONObject data) {
        // The service flag is read on every call, so each event is queued or uploaded according to
        // the flag at the moment it is sent.
        if (ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            if (pendingEvents == null) {
                pendingEvents = new ArrayList<>();
            }
            pendingEvents.add(new PendingEvent(eventName, data));
            return;
        }
        CommonCachedExecutors.execute(() -> uploader.cacheEvent(eventName, data));
    }

    public void reportActivityShown(String activityName, String container) {
        final JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), activityName);
            data.put(StringDecoder.decode(""), container);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent(StringDecoder.decode(""), data);
        // Because the container is added before it is verified, the membership check passes for
        // any non-empty name; only an empty or null container reaches the invalid branch.
        ActivityChecker.getInstance().addActivity(container);
        ActivityChecker.getInstance().verifyActivity(container);
    }


    public void reportWithUpload(String eventType) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), eventType);
            // Example: after setPendingExtra with a non-empty value, the next call adds it and
            // resets it to null, so a second call sends the event type alone.
            if (!TextUtils.isEmpty(pendingExtra)) {
                data.put(StringDecoder.decode(""), pendingExtra);
                pendingExtra = null;
            }
            //自己的sdk处理
            sendEvent(StringDecoder.decode(""), data);
            //外部3方统计
            ThirdPartyStatisticsHolder.getInstance().execUpload(appContext, StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * UROI 用户广告行为上报接口
     * @param exchange_a 广告价格，为空或 0 时按未知价格上报
     * @param exchange_b 以 MD5 形式上报
     */
    public void reportUroiAd(String type, @NonNull String layId, @NonNull UROIAdEnum.Operate operate,
                             @NonNull String adn, @Nullable Double exchange_a, @Nullable String exchange_b) {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        // Nothing is built or reported until the ad service reports the UROI SDK as initialized.
        if (!adService.hasCsjUroiSdkInit()) {
            return;
        }
        UROILevel2.Builder builder = new UROILevel2.Builder();
        builder.setLayId(layId);
        builder.setOperate(operate);
        UROIAdEnum.ADN a = UROIAdEnum.ADN.bytedance_pangle;
        // Three fixed network names map to their enum values; any other value, including null,
        // falls through to other.
        if (StringDecoder.decode("").equals(adn)) {
            a = UROIAdEnum.ADN.bytedance_pangle;
        } else if (StringDecoder.decode("").equals(adn)) {
            a = UROIAdEnum.ADN.gdt;
        } else if (StringDecoder.decode("").equals(adn)) {
            a = UROIAdEnum.ADN.baidu;
        } else {
            a = UROIAdEnum.ADN.other;
        }
        builder.setAdn(a);
        UROIAdEnum.Operate adShow = UROIAdEnum.Operate.ad_show;
        builder.setShown(operate == adShow);
        builder.setType(type);
        builder.setSdkVersion(String.valueOf(adService.getSDKVersionCode()));
        // The traffic id is the MD5 of exchange_b and stays unset when exchange_b is null or
        // empty.
        if (!TextUtils.isEmpty(exchange_b)) {
            builder.setTrafficId(Md5Utils.MD5Encode(exchange_b));
        }
        // Union type and price are set only for clicks and shows. A non-null, non-zero price such
        // as 12.5 gives waterfall_target with price "12.5"; null or 0 gives unknown_price and no
        // price.
        if (operate == UROIAdEnum.Operate.ad_click || operate == adShow) {
            if (exchange_a != null && exchange_a != 0) {
                builder.setUnionType(UROIAdEnum.UnionType.waterfall_target);
                builder.setPrice(String.valueOf(exchange_a));
            } else {
                builder.setUnionType(UROIAdEnum.UnionType.unknown_price);
            }
        }
        UroiReporter.report(builder.build());
    }

    /**
     * Builds a snapshot from a fresh SnapshotBuilder and uploads it through AdReporter at once,
     * bypassing the deferral queue.
     */
    public void reportSnapshot() {
        AdReporter.getInstance(appContext).uploadSnapshot(new SnapshotBuilder().build());
    }
}
