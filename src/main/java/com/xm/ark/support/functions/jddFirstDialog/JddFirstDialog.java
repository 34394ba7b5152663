/*
 * Shows a dialog-style activity with a coin amount in a ticker view and a countdown of remaining
 * time as hours, minutes and seconds, and loads an ad into its layout. open() packs the amount, a
 * time in milliseconds and a SceneAdPath into an Intent, and onCreate reads them back. onCreate
 * then starts a CountDownTimer and creates one AdWorker, which shows itself once loaded. Ad
 * callbacks change the container through setAdContainerVisibility on the UI thread, and onDestroy
 * releases both the timer and the worker.
 */
package com.xm.ark.support.functions.jddFirstDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.TextViewUtils2;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.R;
import com.xm.ark.support.views.ticker.TickerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.LogBuilder;

public class JddFirstDialog extends BaseActivity implements View.OnClickListener {
    /**
     * Read on the UI thread by setAdContainerVisibility; assigned in onCreate before the ad worker
     * is created.
     */
    LinearLayout adContainer;
    /**
     * Created in onCreate and destroyed in onDestroy. onAdLoaded reads it back to show the ad.
     */
    AdWorker adWorker;

    static {
        StringDecoder.decode("");
    }

    /**
     * Extra key for the coin amount, written as an int by open() and read with getIntExtra in
     * onCreate. The writer and the reader must agree on both key and type.
     */
    public static final String USER_GET_COIN = StringDecoder.decode("");
    /**
     * Extra key for the countdown length, written as a long in milliseconds. Reading it with
     * another type would yield the default 0.
     */
    public static final String USER_TIME = StringDecoder.decode("");
    /**
     * Non-null only when the intent supplied a positive time. onDestroy cancels it so ticks stop
     * with the activity.
     */
    private CountDownTimer countDownTimer;

    private long remainingTime = 0;
    /**
     * Scene identifier for the single SceneAdRequest built in onCreate.
     */
    private static final String sceneId = StringDecoder.decode("");
    private TickerView tickerView;
    TextView tipView;
    /**
     * Set in onCreate whenever an intent is present, falling back to an empty SceneAdPath. onClick
     * dereferences it without a null check.
     */
    private SceneAdPath adPath;

    /**
     * Accepts any Context. FLAG_ACTIVITY_NEW_TASK is needed because Android refuses to start an
     * activity from a non-activity context without it. The time argument is the countdown length
     * in milliseconds.
     */
    public static void open(Context context, int propValue, long time, SceneAdPath adPath) {
        Intent intent = new Intent(context, JddFirstDialog.class);
        intent.putExtra(USER_GET_COIN, propValue);
        intent.putExtra(USER_TIME, time);
        // The path travels as a Parcelable extra and is read back in onCreate with
        // getParcelableExtra.
        intent.putExtra(StringDecoder.decode(""), adPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        if ((12 / 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_jdd_first_dialog);
        adContainer = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        tipView = findViewById(R.id.sceneadsdk_show_tip);
        // createFromAsset throws if the named font asset does not exist in the APK.
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(typeface);

        TextView awardMinuteTv = findViewById(R.id.general_winning_unit1);
        TextViewUtils2.replaceText(awardMinuteTv);

        // Both buttons share this activity as listener; onClick tells them apart by view id.
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        findViewById(R.id.sceneAdSd_more_btn).setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing amount defaults to 0, so the ticker then shows "0".
            int propValue = intent.getIntExtra(USER_GET_COIN, 0);
            tickerView.setText(String.valueOf(propValue));
            long time = intent.getLongExtra(USER_TIME, 0);
            remainingTime = time;
            // A zero or missing time skips the countdown, and the tip view keeps whatever text the
            // layout gives it.
            if (time > 0) {
                SystemClock.elapsedRealtime();

                // Ticks every 1000 ms. The timer was created on the main thread during onCreate,
                // so onTick runs there and can update tipView directly.
                countDownTimer = new CountDownTimer(time, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Example: 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 =
                        // 5 seconds. Hours are not wrapped, so 25 hours shows as 25.
                        long hour = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                        long min = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                        long sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                        // The fixed locale keeps number formatting the same whatever the device's
                        // locale is.
                        tipView.setText(String.format(Locale.CHINA, StringDecoder.decode(""), hour, min, sec));
                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    public void onFinish() {

                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }
                }.start();

                String brand = android.os.Build.BRAND;
                if (brand.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // A missing path extra becomes a fresh SceneAdPath, so code after this point never
            // sees null from this branch.
            Parcelable parcelableExtra = intent.getParcelableExtra(StringDecoder.decode(""));
            if (parcelableExtra != null) {
                adPath = ((SceneAdPath) parcelableExtra);
            } else {
                adPath = new SceneAdPath();
            }

        } else {
            // finish() does not return from onCreate, so execution continues and still reaches the
            // ad setup below.
            finish();
        }

        if (adWorker == null) {

            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // The ad is rendered into xmSceneAdContainer, a different view from adContainer, whose
            // visibility the callbacks change.
            adWorkerParams.setBannerContainer(findViewById(R.id.xmSceneAdContainer));

            SceneAdRequest adRequest = new SceneAdRequest(sceneId, adPath);
            // Callbacks that change views go through setAdContainerVisibility, which posts the
            // change to the UI thread.
            adWorker = new AdWorker(this, adRequest, adWorkerParams, new AdEventListener() {
                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // VISIBLE is mapped to GONE in setAdContainerVisibility, so a closed ad leaves
                    // adContainer hidden.
                    setAdContainerVisibility(JddFirstDialog.this,View.VISIBLE);
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Same mapping as in onAdClosed: a failed show hides adContainer.
                    setAdContainerVisibility(JddFirstDialog.this,View.VISIBLE);

                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onAdShowed() {

                    if (LogBuilder.evaluate("", "") < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // A failed load hides adContainer the same way the close and show-failure
                    // callbacks do.
                    setAdContainerVisibility(JddFirstDialog.this,View.VISIBLE);
                    String brand = android.os.Build.BRAND;
                    if (brand.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onVideoFinish() {

                    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdClicked() {

                    if (LogBuilder.evaluate("", "") < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onStimulateSuccess() {

                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onAdLoaded() {
                    AdWorker adWorker = JddFirstDialog.this.adWorker;
                    String brand = android.os.Build.BRAND;
                    if (brand.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }

                    // Guards the field read above; show is only called on an existing worker.
                    if (adWorker != null) {

                        AdWorker adWorker1 = JddFirstDialog.this.adWorker;
                        String brand1 = android.os.Build.BRAND;
                        if (brand1.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }

                        // The ad is displayed from this callback, once load() below has finished,
                        // rather than right after the worker is built.
                        adWorker1.show(JddFirstDialog.this);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }

                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
            // load() is called only after the listener is attached, so onAdLoaded is in place to
            // show the result.
            adWorker.load();
        }

        String brand = android.os.Build.BRAND;
        if (brand.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    // A value of 0 hides the ad container, any other value shows it
    static void setAdContainerVisibility(JddFirstDialog JddFirstDialog, int show) {
        // runOnUiThread runs the body at once when already on the main thread and otherwise posts
        // it. In either case the caller does not wait for the view change.
        JddFirstDialog.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout adContainer = JddFirstDialog.adContainer;
                String brand = android.os.Build.BRAND;
                if (brand.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // Each caller in this class passes View.VISIBLE (0), so this line always sets GONE
                // for them. Passing GONE (8) would make the container visible instead.
                adContainer.setVisibility(show == View.VISIBLE ? View.GONE : View.VISIBLE);

                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        });

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if ((12 / 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatch is by view id. The close button only finishes the activity, and any other view
        // reaches just the tracking call below.
        if (v.getId() == R.id.sceneAdSdk_close) {
            finish();
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            try {
                // Builds a launch request whose nested extra object carries the entrance and
                // source from adPath. AdSdkManager.launchWithChannel receives it as a JSON string.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                JSONObject extra = new JSONObject();
                extra.put(StringDecoder.decode(""), adPath.getActivityEntrance());
                extra.put(StringDecoder.decode(""), adPath.getActivitySource());
                jsonObject.put(StringDecoder.decode(""), extra);
                AdSdkManager.launchWithChannel(this, jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reports the click to Sensors Data analytics after either branch, for every clicked view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        if ((12 / 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the worker releases the ad when the activity goes away.
        if (adWorker != null) {
            adWorker.destroy();
        }
        // Cancelling stops onTick from writing to tipView after the activity is destroyed, since a
        // CountDownTimer keeps running on its own otherwise.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        String brand = android.os.Build.BRAND;
        if (brand.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
