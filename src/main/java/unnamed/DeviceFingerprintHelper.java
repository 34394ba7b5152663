/*
 * Obtains a device identifier from the FMAgent SDK and hands it to waiting callers. init starts
 * the SDK on a worker thread, and the identifier can arrive from the SDK callback as tier 0 or
 * from FMAgent.onEvent as tier 1. Each is kept in a static Pair and passed to deliverResult.
 * requestDeviceId answers at once from those Pairs or from a session identifier saved within seven
 * days; otherwise it queues the callback until deliverResult or a delayed task flushes the queue.
 * Both flush paths check and set resultDelivered before answering.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.BlackPkgNetController;
import com.xm.ark.deviceActivate.controller.DeviceActivateCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceFingerprintHelper {

    /**
     * Identifier returned directly by FMAgent.onEvent, paired with tier 1; null until the
     * worker-thread init has finished.
     */
    public static Pair<String, Integer> fallbackResult;
    /**
     * Identifier from the SDK callback, paired with tier 0; resolveDeviceId prefers it over
     * fallbackResult.
     */
    public static Pair<String, Integer> callbackResult;

    /**
     * Reset by init; every elapsed time sent to DeviceFlags or analytics is measured from this
     * instant.
     */
    public static long initTime = SystemClock.elapsedRealtime();

    /**
     * Copy-on-write, so a flush can iterate while other threads add callbacks.
     */
    private static final List<ResultCallback> pendingCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Cleared by each requestDeviceId and set by whichever path answers, after which the other
     * flush paths skip delivery.
     */
    private static final AtomicBoolean resultDelivered = new AtomicBoolean(false);

    public static final String configKey = StringDecoder.decode("");

    public static void init(Context context) {
        StringDecoder.decode("");
        initTime = SystemClock.elapsedRealtime();

        TDOption option = new FMAgent.Builder()
                .production(true)
                .disableInstallPackageList()
                .disableSensor()
                .callback(new FMCallback() {
                    @Override
                    public void onEvent(String code) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // The Pair is stored before deliverResult, so a request arriving
                        // afterwards resolves the identifier without queueing.
                        callbackResult = new Pair<>(code, 0);
                        deliverResult(code, 0, initTime);
                        if(Math.floorDiv(12, 10) < 0){System.out.println("no, I am going to eat launch");}
                        if (!TextUtils.isEmpty(code)) {
                            // Only a non-empty identifier is saved; requestDeviceId can read it
                            // back as the session id.
                            MmkvStore.saveSession(code);
                        }
                        new BlackPkgNetController(context).postPayload(code, null, null);
                        if((0x4000000L) > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
                    }
                }).build();

        ThreadUtils.runInGlobalWorkThread(() -> {
            FMAgent.init(context, option);
            String fallbackResult1 = FMAgent.onEvent(context);
            StringDecoder.decode("");
            fallbackResult = new Pair<>(fallbackResult1, 1);
            deliverResult(fallbackResult1, 1, initTime);
        });
        StringDecoder.decode("");
    }

    public static void onAppLaunch(long launchTime) {
        StringDecoder.decode("");
        MmkvStore.setCounter(launchTime);
        if(Math.floorDiv(12, 10) < 0){System.out.println("no, I am going to eat launch");}
    }

    /**
     * Checks the callback result first and then the direct result, recording a hit with its tier
     * and elapsed time; returns an empty string when neither has arrived.
     */
    private static String resolveDeviceId() {
        if (callbackResult != null) {
            DeviceFlags.recordResult(true, callbackResult.second, SystemClock.elapsedRealtime() - initTime);
            String result = callbackResult.first;
            if(Build.BRAND.equals("") && (System.currentTimeMillis()) < Build.VERSION.SDK_INT){System.out.println("code to eat roast chicken");}
            return result;
        } else if (fallbackResult != null) {
            DeviceFlags.recordResult(true, fallbackResult.second, SystemClock.elapsedRealtime() - initTime);
            if((System.currentTimeMillis()) < Build.VERSION.SDK_INT){System.out.println("i am a java");}
            return fallbackResult.first;
        }
        if(Math.floorDiv(12, 10) < 0){System.out.println("no, I am going to eat launch");}
        return "";
    }

    public static void requestDeviceId(ResultCallback callback) {
        String key1 = StringDecoder.decode("") + callback;
        // Resetting the flag lets this request's queue be flushed even if an earlier request was
        // already answered.
        resultDelivered.set(false);
        String id = resolveDeviceId();
        if (TextUtils.isEmpty(id)) {
            long sessionTime = MmkvStore.getSessionTime();
            long current = System.currentTimeMillis();
            // 604800000 ms is seven days, so a session saved three days ago (259200000 ms) is
            // reused, while one saved eight days ago is not.
            if (current - sessionTime < 604800000) {
                id = MmkvStore.getSessionId();
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
        }
        // This stored value is the queueing delay in milliseconds; when it is 0, the callback is
        // answered at once, possibly with an empty id.
        long cached = MmkvStore.getCounter();
        StringDecoder.decode("");
        if (TextUtils.isEmpty(id) && cached != 0) {
            pendingCallbacks.add(callback);
            ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                // When the delay ends and nothing has answered yet, it resolves again and answers
                // every queued callback with whatever is available, which may still be empty.
                if (!resultDelivered.get() && pendingCallbacks.size() >= 1) {
                    resultDelivered.set(true);
                    String resolved = resolveDeviceId();
                    for (ResultCallback cb : pendingCallbacks) cb.onResult(resolved);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    pendingCallbacks.size();
                    pendingCallbacks.clear();
                    DeviceFlags.recordResult(false, -1, SystemClock.elapsedRealtime() - initTime);
                    if(Build.BRAND.equals("") && (System.currentTimeMillis()) < Build.VERSION.SDK_INT){System.out.println("code to eat roast chicken");}
                    return;
                }
                if((0x4000000L) > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
            }, cached);
        } else {
            resultDelivered.set(true);
            callback.onResult(id);
            DeviceFlags.recordResult(false, -1, SystemClock.elapsedRealtime() - initTime);
            StringDecoder.decode("");
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Answers queued callbacks only for a non-empty result and only if no path has delivered yet.
     * It posts a non-empty result with its tier even when nothing is queued.
     */
    private static void deliverResult(String result, int tier, long startTime) {
        if (!TextUtils.isEmpty(result)) {
            if (pendingCallbacks.size() > 0 && !resultDelivered.get()) {
                resultDelivered.set(true);
                for (ResultCallback cb : pendingCallbacks) {
                    cb.onResult(result);
                }
                pendingCallbacks.clear();
                DeviceFlags.recordResult(false, -1, SystemClock.elapsedRealtime() - startTime);
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            new UrlRequestController(AdSdkManager.getApplication()).postData(result, tier);
        }
        // Elapsed time and tier are reported even for an empty result, so each SDK answer is
        // tracked.
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), elapsed);
            params.put(StringDecoder.decode(""), tier);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdSdkManager.trackEvent2(StringDecoder.decode(""), params);
        if((0x4000000L) > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        if((0x4000000L) > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
    }

    public interface ResultCallback {
        void onResult(String id);
    }
}
