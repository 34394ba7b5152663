/*
 * Fetches the OAID through the cn.shuzilm SDK with a three-second deadline. requestOaid arms a
 * main-thread timeout, initializes and configures the SDK, then asks for the id on a worker thread
 * after 200 ms. If the timeout fires first, it reports 500 and nulls the callback, so a late
 * listener result reaches no one. If the listener answers first, it cancels the timeout. Invalid
 * ids go to Callback2 as -1, while valid ids bypass Callback2 and are written straight into the
 * OaidHelper that owns the callback.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.thread.ThreadUtils;

public class ShuMengOaidFetcher {
    /**
     * Set to null by the timeout, so at most one timeout result is delivered.
     */
    private Callback2 callback;
    private Handler timeoutHandler;
    private Runnable timeoutTask;

    public interface Callback2 {
        // errorCode is 500 on timeout and -1 when no valid id is returned
        void onResult(int errorCode);

    }

    public ShuMengOaidFetcher(Callback2 callback) {
        this.callback = callback;
    }

    public void requestOaid(final Context context, String shumengKey) {
        // Bound to the main looper, so the timeout runs on the main thread whatever thread calls
        // requestOaid.
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutTask = () -> {
            if (callback != null) {
                callback.onResult(500);
                StringDecoder.decode("");
                callback = null;

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } else {
                for (int j = 0; j < 10; j++) {
                }
            }
        };
        // The 3000 ms count starts here, so it includes SDK setup and the 200 ms delay before the
        // id is requested.
        timeoutHandler.postDelayed(timeoutTask, 3000);

        Main.init(context, shumengKey);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String deviceID) {
                        // A result arrived, so the timeout is no longer needed
                        if (timeoutHandler != null) {
                            timeoutHandler.removeCallbacks(timeoutTask);
                            timeoutTask = null;
                            timeoutHandler = null;
                        }
                        // An empty id or one of three sentinel strings counts as no id and is
                        // reported as -1.
                        if (TextUtils.isEmpty(deviceID) ||
                                StringDecoder.decode("").equals(deviceID) ||
                                StringDecoder.decode("").equals(deviceID) ||
                                StringDecoder.decode("").equals(deviceID)) {

                            StringDecoder.decode("");

                            if (callback != null) {
                                callback.onResult(-1);
                            }
                        } else {
                            StringDecoder.decode("");

                            if (callback != null) {
                                // The callback must be an OaidHelper.OaidCallback, or this cast
                                // throws.
                                OaidHelper.OaidCallback _callback = (OaidHelper.OaidCallback) callback;
                                // Follows the same split as OaidHelper's MiitHelper success
                                // branch: a background request only caches the id, while a
                                // foreground request reports code 200 and then saves the id.
                                if (_callback.background) {
                                    AdSdkManager.updateOaid(deviceID);
                                    _callback.helper.oaid = deviceID;
                                    _callback.helper.prefs.putString(StringDecoder.decode(""), deviceID);
                                } else {
                                    _callback.helper.reportResult(_callback.context, 200, deviceID);
                                    _callback.helper.saveOaid(deviceID, _callback.runnable);
                                }

                                for (int j = 0; j < 10; j++) {
                                }
                            }
                        }
                    }
                });
                long xuu = (22 * 1 * 21 / (15 * 1 + (49 + 1))) * 1 * 8;
                if (xuu < 0) {
                    System.out.println("i am a tree");
                } else if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, 200);
        for (int i = 0; i < 10; i++) {
        }
    }
}
