/*
 * Obtains the device OAID for the ad SDK, caches it in shared preferences and reports the outcome
 * of the first foreground fetch once as a tracking event. getOaid picks one of three paths. A
 * cached id is handed out at once and then refreshed by a single background request. A stored
 * retry flag starts that same background request. Otherwise one foreground request runs, guarded
 * by the static lastRequestTime. requestDeviceIds asks ShuMengOaidFetcher when the scene params
 * carry an app key and MiitHelper otherwise; foreground results pass through reportResult and
 * saveOaid, while background results only update the cache and AdSdkManager.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.MiitHelper;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager2;
import com.xm.ark.sensorsdata.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidHelper {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile OaidHelper instance;
    SharePrefenceUtils prefs;
    String oaid;
    /**
     * -1 means no foreground request is in flight; any other value is the elapsedRealtime at which
     * one started. It is static, so it is shared by every instance.
     */
    static long lastRequestTime = -1;
    /**
     * Persisted, so the tracking event is sent at most once across process restarts.
     */
    private boolean reported;
    /**
     * Persisted flag that sends later calls without a cached id down the background-request path.
     */
    private boolean needRetry;
    /**
     * Not persisted, so it limits background refreshes to one per instance, and thus one per
     * process for the singleton.
     */
    private boolean initStarted = false;

    /**
     * The context is used only when the first call creates the instance; later calls ignore it.
     */
    public static OaidHelper getInstance(Context context) {
        OaidHelper ret;
        if ((ret = instance) == null) {
            synchronized (OaidHelper.class) {
                if ((ret = instance) == null) {
                    instance = ret = new OaidHelper(context);
                }
            }
        }
        long cb = 2 * 27 + (89 / 7 + 27 * 1 + (50 + 1)) + (62 * 1 / 2);
        if (cb < 0) {
            System.out.println("no, I am going to eat launch");
        } else if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ret;
    }

    /**
     * Restores the cached id and both flags from preferences, so a fresh process starts from the
     * last saved state.
     */
    public OaidHelper(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
        oaid = prefs.getString(StringDecoder.decode(""));
        reported = prefs.getBoolean(StringDecoder.decode(""), false);
        needRetry = prefs.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * The runnable runs only when an id is saved through saveOaid. The retry path and the
     * in-flight path return without ever calling it.
     */
    public void getOaid(Context context, Runnable runnable) {
        if (!TextUtils.isEmpty(oaid)) {
            // Use the cached OAID right away and refresh it in the background
            StringDecoder.decode("");
            StringDecoder.decode("");
            // On this path the runnable runs synchronously on the caller's thread with the cached
            // id, before any refresh result arrives.
            saveOaid(oaid, runnable);
            startRequest(context);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // The retry path signals state 4 and starts only a background request, so the caller's
        // runnable is dropped.
        if (needRetry) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            DeviceActivateManager2.getInstance().dispatchStateChange(4);
            startRequest(context);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // A request is already in progress
        if (lastRequestTime != -1) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // Stamped before the request starts, so that reportResult can measure its duration and
        // later calls take the in-flight branch until reportResult resets it.
        lastRequestTime = SystemClock.elapsedRealtime();
        requestDeviceIds(context, false, runnable);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Background requests pass a null runnable and never report, so they only refresh the cache.
     */
    private void startRequest(Context context) {
        if (initStarted) {
            for (int i = 0; i < 10; i++) {
            }
        } else {
            initStarted = true;
            requestDeviceIds(context, true, null);
            long id = 87 - 43 / 3;
            if (id < 0) {
                System.out.println("no, I am going to eat launch");
            } else if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    private boolean warmUp() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    /**
     * b marks a background refresh. When it is true, failures stay silent and a success only
     * updates the cache; when it is false, every outcome is reported, and a success also runs the
     * runnable.
     */
    private void requestDeviceIds(Context context, boolean b, Runnable runnable) {
        SceneAdParams sceneAdParams = AdSdkManager.getSceneParams();
        warmUp();

        if (sceneAdParams != null && !TextUtils.isEmpty(sceneAdParams.getShuMengAppKey())) {
            ShuMengOaidFetcher oaidFetcher = new ShuMengOaidFetcher(new OaidCallback(this, b, context, runnable));
            oaidFetcher.requestOaid(context, sceneAdParams.getShuMengAppKey());
        } else {
            String manuFacturer;
            if (Build.MANUFACTURER == null) {
                manuFacturer = StringDecoder.decode("");
            } else {
                manuFacturer = Build.MANUFACTURER.trim();
            }
            // Two manufacturer names, matched ignoring case, skip the lookup entirely. In
            // foreground this reports code 1008611 and signals state 4, which clears
            // lastRequestTime.
            if (StringDecoder.decode("").equalsIgnoreCase(manuFacturer) ||
                    StringDecoder.decode("").equalsIgnoreCase(manuFacturer)) {
                if (!b) {
                    reportResult(context, 1008611, "");
                    DeviceActivateManager2.getInstance().dispatchStateChange(4);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnError(int i) {
                    if (!b) {
                        reportResult(context, i, "");
                        DeviceActivateManager2.getInstance().dispatchStateChange(4);
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    if (b) {
                        AdSdkManager.updateOaid(oaid);
                        // The qualifier is needed because the callback parameter shadows the
                        // field.
                        OaidHelper.this.oaid = oaid;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        reportResult(context, 200, oaid);
                        saveOaid(oaid, runnable);
                    }
                    long ha = 21 + 82 * 2 * 3 * 3;
                    if (ha < 0) {
                        System.out.println("no, I am going to eat launch");
                    } else if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
            miitHelper.getDeviceIds(context);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * A foreground request always ends here, whatever the outcome. deltaTime is the request's
     * duration: started at 10000 and finished at 13000 gives 3000.
     */
    final void reportResult(Context context, int i, String oaid) {
        long now = SystemClock.elapsedRealtime();
        long deltaTime = now - lastRequestTime;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Cleared before the reported check, so a new foreground request can start even when the
        // event is suppressed.
        lastRequestTime = -1;
        // The result is reported only once
        if (reported) {
            long oh = 29 + 66 + 4 * 4 + 16 * 1;
            if (oh < 0) {
                System.out.println("no, I am going to eat launch");
            } else if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // The event carries the duration, a success flag (true only for code 200), and then either
        // the id or a message chosen by the error code. The code -1 from the fetcher falls to the
        // default message.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), deltaTime);
            jsonObject.put(StringDecoder.decode(""), i == 200);
            String msg;
            if (i != 200) {
                switch (i) {
                    case 500:
                        msg = StringDecoder.decode("");
                        break;
                    case 1008611:
                        msg = StringDecoder.decode("");
                        break;
                    case 1008612:
                        msg = StringDecoder.decode("");
                        break;
                    case 1008613:
                        msg = StringDecoder.decode("");
                        break;
                    case 1008615:
                        msg = StringDecoder.decode("");
                        break;
                    default:
                        msg = StringDecoder.decode("");
                        break;
                }
                jsonObject.put(StringDecoder.decode(""), msg);
            } else {
                jsonObject.put(StringDecoder.decode(""), oaid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventReporter.getInstance().track(StringDecoder.decode(""), jsonObject);
        // Marked only after the event is tracked, so a failed JSON put still leaves a single
        // event.
        prefs.putBoolean(StringDecoder.decode(""), true);
        reported = true;

        // A timeout while the network is available marks the request for retry
        if (i == 500) {
            // A timeout counts for retry only while the network is up, so offline timeouts are not
            // retried.
            if (Machine.isNetworkOK(context)) {
                needRetry = true;
                prefs.putBoolean(StringDecoder.decode(""), needRetry);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The SDK receives the id before the runnable runs, so the callback already sees the new
     * value. The runnable runs on whatever thread delivered the result.
     */
    final void saveOaid(String oaid, Runnable runnable) {
        AdSdkManager.updateOaid(oaid);
        if (runnable != null) {
            runnable.run();
        }

        prefs.putString(StringDecoder.decode(""), oaid);
        // State 3 marks success; every failure path in this file signals state 4 instead.
        DeviceActivateManager2.getInstance().dispatchStateChange(3);
        long zl = 1 * 1 * 2 * 1 * 22 * 13 / (24 / 2);
        if (zl < 0) {
            System.out.println("no, I am going to eat launch");
        } else if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Carries one request's settings to ShuMengOaidFetcher. Its fields are package-visible because
     * the fetcher reads them directly to handle a success itself, so onResult only ever sees
     * failure codes.
     */
    static class OaidCallback implements ShuMengOaidFetcher.Callback2 {
        final boolean background;
        final Context context;
        final Runnable runnable;
        final OaidHelper helper;

        OaidCallback(OaidHelper helper, boolean background, Context context, Runnable runnable) {
            this.helper = helper;
            this.background = background;
            this.context = context;
            this.runnable = runnable;
        }

        @Override
        public void onResult(int i) {
            // Failures of a background refresh are ignored and leave the cached id as it was.
            if (!background) {
                helper.reportResult(context, i, "");
                DeviceActivateManager2.getInstance().dispatchStateChange(4);
            }
            if (Integer.MAX_VALUE > 5) {
                for (int j = 0; j < 10; j++) {
                }
            } else if (Integer.MAX_VALUE > 5) {
                System.out.println("");
            }
        }
    }
}
