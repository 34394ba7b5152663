/*
 * Startup screen that loads one ad into its banner container, shows it when asked, and tells a
 * FinishCallback when the screen should end. An int state field tracks the ad's lifecycle, and
 * pendingShow records a show request that arrives while the ad is still loading. The listener
 * callbacks and a 15-second timeout move the state forward, and most of them end in finishStartup.
 * Callers set the callback first, then call loadAd or requestAd, then showAd.
 */
package com.quavafen.callshow.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.augusandroid.server.ctscite.R;
import com.rn.io.utils.AnalyticsUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.ThreadUtils2;
import callshow.common.util.EventReporter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfigPrefs;
import unnamed.DeviceFlags;

public class StartupView extends RelativeLayout {
    /**
     * Stays null until loadAd creates it, and at most one worker is created per view.
     */
    private AdWorker adWorker;
    private FinishCallback finishCallback;
    private long startTime;

    public StartupView(Context context) {
        super(context);
        initView();
    }

    /**
     * Ends the startup screen: stops the pending timeout so it can't fire later, releases the ad,
     * then calls onFinish if a callback is set.
     */
    private void finishStartup() {
        ThreadUtils2.cancelCallback(this.timeoutRunnable);
        StringDecoder.decode("");
        destroyAd();
        FinishCallback finishCallback2 = this.finishCallback;
        if (finishCallback2 != null) {
            finishCallback2.onFinish();
        }
    }

    /**
     * Lets the anonymous listener forward the shown event to the callback's show method.
     */
    static  void notifyShown(StartupView startupView) {
        FinishCallback finishCallback2 = startupView.finishCallback;
        if (finishCallback2 != null) {
            finishCallback2.show();
        }
    }

    /**
     * Skips workers that were already destroyed, so the timeout and the finish path can both call
     * this.
     */
    private void destroyAd() {
        AdWorker adWorker2 = this.adWorker;
        if (adWorker2 != null) {
            if (!adWorker2.isDestroy()) {
                this.adWorker.destroy();
            }
        }
    }

    private FrameLayout bannerContainer;
    public void loadAd() {
        StringDecoder.decode("");
        // Returning here leaves state at -1, so a later showAd falls into its last branch and
        // finishes at once.
        if (AdConfigPrefs.isEnabledFlagThree() || AdConfigPrefs.isStoredFlagTwo()) {
            return;
        }
        this.startTime = System.currentTimeMillis();
        // Once a load has started, state is no longer -1, so repeated calls don't start a second
        // load.
        if (this.state == -1 && this.adWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(bannerContainer);
            this.adWorker = new AdWorker((Activity) getContext(), new SceneAdRequest(StringDecoder.decode("")), params, new AdEventListener() {

                @Override // com.xm.ark.adcore.ad.listener.AdEventListener
                public void onAdLoaded() {
                    AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    AdSdkManager.loadAds();
                    StartupView.this.state = 1;
                    ThreadUtils2.cancelCallback(StartupView.this.timeoutRunnable);
                    System.currentTimeMillis();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // The flag is checked again here, so a flag that is set while the ad loads
                    // still skips showing it.
                    if (StartupView.this.pendingShow && AdConfigPrefs.isEnabledFlagThree()) {
                        AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                        StartupView.this.finishStartup();
                    } else if (StartupView.this.pendingShow && StartupView.this.adWorker != null && !StartupView.this.adWorker.isDestroy()) {
                        StartupView.this.adWorker.show((Activity) StartupView.this.getContext());
                    } else if (StartupView.this.pendingShow) {
                        StartupView.this.finishStartup();
                    }
                }

                @Override // com.xm.ark.adcore.ad.listener.AdEventListener
                public void onAdFailed(String string) {
                    AdSdkManager.loadAds();
                    AnalyticsUtils.reportEvent(StringDecoder.decode(""), string);
                    StringDecoder.decode("");
                    String.format(StringDecoder.decode(""), string);
                    // Without a pending show, the screen stays open, and showAd later sees state 3
                    // and finishes.
                    StartupView.this.state = 3;
                    if (StartupView.this.pendingShow) {
                        StartupView.this.finishStartup();
                    }
                }

                @Override // com.xm.ark.adcore.ad.listener.AdEventListener
                public void onAdShowed() {
                    EventReporter.record(StringDecoder.decode(""), true);
                    AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    StartupView.this.state = 2;
                    StartupView.notifyShown(StartupView.this);
                }

                @Override // com.xm.ark.adcore.ad.listener.AdEventListener
                public void onAdClosed() {
                    StringDecoder.decode("");
                    // Closing, a failed show and a finished video each end the screen.
                    StartupView.this.state = 6;
                    StartupView.this.finishStartup();
                }

                @Override // com.xm.ark.adcore.ad.listener.AdEventListener
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StartupView.this.state = 4;
                    StartupView.this.finishStartup();
                }

                @Override // com.xm.ark.adcore.ad.listener.AdEventListener
                public void onVideoFinish() {
                    StringDecoder.decode("");
                    StartupView.this.state = 5;
                    StartupView.this.finishStartup();
                }
            });
            this.adWorker.load();
            this.state = 0;
            StringDecoder.decode("");
            // If neither a load result nor a finish arrives within 15000 ms, timeoutRunnable gives
            // up on the ad.
            ThreadUtils2.postMainDelayed(this.timeoutRunnable, 15000L);
        }
    }

    /**
     * Device not ready: the screen ends without an ad. Otherwise state decides what happens: 1
     * shows now, 0 defers the show until onAdLoaded, and every other value (-1, or 2 to 6) ends
     * the screen.
     */
    public void showAd() {
        if (!DeviceFlags.isDeviceReady()) {
            AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            finishStartup();
            return;
        }
        AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        int i = this.state;
        if (i == 1) {
            this.adWorker.show((Activity) getContext());
        } else if (i == 0) {
            this.pendingShow = true;
        } else {
            finishStartup();
        }
    }

    protected void initView() {
        // Inflates into this view itself, and setting it clickable keeps touches from reaching the
        // views behind it.
        LayoutInflater.from(getContext()).inflate(R.layout.lpjq, this, true);
        setClickable(true);
        // loadAd passes this container to the worker as the place where the banner is drawn.
        bannerContainer = findViewById(com.xm.ark.support.R.id.ad_container);
    }

    /**
     * Sets pendingShow before loading, so the ad is shown as soon as onAdLoaded runs, with no
     * separate showAd call.
     */
    public void requestAd() {
        this.pendingShow = true;
        loadAd();
    }

    public void setFinishCallback(FinishCallback finishCallback2) {
        this.finishCallback = finishCallback2;
    }

    public StartupView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public StartupView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView();
    }

    /**
     * onFinish means the startup screen should close, and show means the ad is now visible.
     */
    public interface FinishCallback {
        void onFinish();

        void show();
    }

    /**
     * Source-only names for the values written to state, and they are not checked by the compiler.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface State {
        static final int CLOSE = 6;
        static final int LOADED = 1;
        static final int LOADING = 0;
        static final int LOAD_FAILED = 3;
        static final int NO_INIT = -1;
        static final int SHOWING = 2;
        static final int SHOW_FAIL = 4;
        static final int VIDEO_FINISHED = 5;
    }

    /**
     * Volatile because the listener callbacks and the timeout write these fields, and showAd reads
     * them.
     */
    private volatile int state = -1;
    private volatile boolean pendingShow = false;
    // Gives up on the ad after the load timeout and ends the startup screen if a show is pending.
    private Runnable timeoutRunnable = () -> {
        AnalyticsUtils.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        JSONObject jSONObject = new JSONObject();
        try {
            // Records the same 15000 ms delay that loadAd uses to post this runnable.
            jSONObject.put(StringDecoder.decode(""), 15000);
            SensorsTracker.track(StringDecoder.decode(""), jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Destroying the worker here means a load that arrives late takes the finish path in
        // onAdLoaded instead of showing.
        StartupView.this.destroyAd();
        StartupView.this.state = 3;
        if (StartupView.this.pendingShow) {
            StartupView.this.finishStartup();
        }
    };
}
