/*
 * Shows a daily sign-in reward screen as an Activity and drives the ads around it. onCreate reads
 * a SignInDialogBean and an ad path from the launching Intent, renders the reward, the day count
 * and seven day markers, then creates three AdWorkers: a rewarded ad that doubles the reward, a
 * banner, and an ad shown on close. A Timer counts down before the close button works. EventBus
 * events posted elsewhere finish two flows: SignInDataEvent completes the doubling, and
 * SignInShowAdEvent decides whether the close ad plays before the Activity finishes.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.TextViewUtils2;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.EventReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import unnamed.LogBuilder;

/**
 * Registered with EventBus from onCreate until onDestroy. It can only be dismissed through its
 * buttons or the event handlers, because the back key is consumed.
 */
public class ZjtxSignInDialog extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys for the sign-in config. readIntentExtras checks CONFIG_STRING (a JSON
     * string) before CONFIG_JSON_OBJECT (a Serializable bean).
     */
    public static final String CONFIG = StringDecoder.decode("");
    public static final String TYPE = StringDecoder.decode("");
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");
    /**
     * Ad position keys that buildAdRequest wraps for the double-reward, banner and close
     * AdWorkers.
     */
    private static final String doubleAdKey = StringDecoder.decode("");
    private static final String bannerAdKey = StringDecoder.decode("");
    private static final String closeAdKey = StringDecoder.decode("");


    /**
     * Stays null when the Intent carries neither config extra. showSignInData then finishes the
     * Activity, and onCreate returns before any ad or timer is set up.
     */
    private SignInDialogBean signInData;
    private TextView doubleBtn;
    private TickerView tickerView;
    private ImageView headImage;
    private AdWorker doubleAdWorker;
    /**
     * Set only by the double worker's onAdLoaded. onClick shows the rewarded ad only when this is
     * true.
     */
    boolean doubleAdLoaded;
    /**
     * Set by the close worker's onAdLoaded. The close button asks the controller about the close
     * ad when this is true, and finishes directly when it is false.
     */
    boolean closeAdLoaded;
    Button moreBtn;
    private SceneAdPath adPath;
    AdWorker bannerAdWorker;
    private RelativeLayout contentLayout;
    LinearLayout adLayout;
    private AdWorker closeAdWorker;
    /**
     * Ticks every second to lower countdown. It is cancelled once countdown reaches zero, and
     * again in onDestroy.
     */
    Timer timer;
    // seconds left before the close button becomes active
    int countdown = 4;
    /**
     * Created on the main thread in onCreate, so runnables posted from the Timer thread update
     * moreBtn on the UI thread.
     */
    Handler handler;
    private View animView;
    /**
     * Always this Activity. The event handlers and ad callbacks cast it to BaseActivity to call
     * showDialog and hideDialog.
     */
    Context context;
    /**
     * Index 0 is a placeholder so that index i matches day i. showSignInData reads only entries 1
     * to 6; day 7 is looked up directly as an ImageView.
     */
    private int[] signPointIds = new int[]{0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3,
            R.id.sign_point4, R.id.sign_point5, R.id.sign_point6, R.id.sign_point7,
    };

    /**
     * Reads adPath, so it must run after readIntentExtras has set it. onCreate keeps that order.
     */
    private SceneAdRequest buildAdRequest(String key) {
        SceneAdRequest adRequest = new SceneAdRequest(key);
        adRequest.setAdPath(this.adPath);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adRequest;
    }

    /**
     * Fills the views from signInData. It must run after onCreate has looked up tickerView,
     * headImage and animView. With no data it finishes the Activity instead. Nothing here reads
     * the countdown or ad state.
     */
    private void showSignInData() {
        if (signInData == null) {
            finish();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // The ticker first gets a placeholder made from a format pattern built around the reward's
        // digit count, filled with 0. For a reward of 150 the length is 3. The real amount is set
        // right after. The digit counts match, so the placeholder has the same width as the real
        // value.
        String amountStr = String.valueOf(this.signInData.getReward());
        this.tickerView.setText(String.format(StringDecoder.decode("") +
                amountStr.length() + StringDecoder.decode(""), 0), false);
        this.tickerView.setText(amountStr);
        TextView rewardUnit = (TextView) findViewById(R.id.general_winning_unit1);
        // Uses the bean's unit when it has one; otherwise TextViewUtils2 supplies the text.
        if (this.signInData.getRewardUnit() != null) {
            rewardUnit.setText(this.signInData.getRewardUnit());
        } else {
            TextViewUtils2.replaceText(rewardUnit);
        }

        // The header image depends on showDouble(), the same flag that decides in onCreate whether
        // the double-reward ad is loaded.
        if (this.signInData.showDouble()) {
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign);
        }

        // On days 1 to 6 a coloured sentence is built. The spans use fixed character offsets (2 to
        // 3, 8 to 9, and from 10), so they only line up while the formatted text keeps those
        // positions. A rmb of "1.5" gets its span over characters 10 to 13.
        if (this.signInData.getSignDay() != 7) {
            TextView signInTxt = (TextView) findViewById(R.id.sceneadsdk_signInTxt);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            // A null rmb is replaced by a fallback string, and then the third span below is
            // skipped.
            String text = String.format(StringDecoder.decode(""), signInData.getSignDay(), 7, signInData.getRmb() == null ? StringDecoder.decode("") : signInData.getRmb());
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(redSpan, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(greenSpan, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (signInData.getRmb() != null) {
                ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                spannableString.setSpan(redSpan2, 10, 10 + signInData.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            signInTxt.setText(spannableString);
        } else {
            ((TextView) findViewById(R.id.sceneadsdk_signInTxt)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.sceneadsdk_signIn7Txt)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.sceneadsdk_signIn7subTxt)).setVisibility(View.VISIBLE);
            // On day 7 the progress sentence and the ticker row are hidden, and the two day-7
            // texts are shown instead.
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        }

        // Days 1 to 6 are lit when signDay is at least the day. For signDay 3, points 1 to 3 get
        // the light background and text colour, and points 4 to 6 keep the plain style.
        for (int i = 1; i <= 6; i++) {
            TextView textView = (TextView) findViewById(signPointIds[i]);
            textView.setText(String.valueOf(i));
            if (signInData.getSignDay() >= i) {
                textView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point_light);
                textView.setTextColor(Color.parseColor(StringDecoder.decode("")));
            } else {
                textView.setTextColor(Color.parseColor(StringDecoder.decode("")));
                textView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point);
            }
        }

        // The seventh point is an ImageView. A red-pack URL takes precedence over the local gift
        // images. Without a URL, day 7 shows the opened gift and other days show the closed one.
        final ImageView signPoint7 = (ImageView) findViewById(R.id.sign_point7);
        if (signInData.getRedPackUrl() != null) {
            // Loading is asynchronous; only a successful load replaces the image. No fallback
            // image is set on failure.
            ImageLoader.getInstance().loadImage(signInData.getRedPackUrl(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    if (signPoint7 != null) {
                        signPoint7.setImageBitmap(bitmap);
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        } else {
            if (signInData.getSignDay() == 7) {
                signPoint7.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift_open);
            } else {
                signPoint7.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift);
            }
        }

        // Slides animView vertically from one parent height above its place to one parent height
        // below over 1200 ms. setFillAfter keeps it at the end position.
        Animation tipAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        tipAnimation.setDuration(1200);
        tipAnimation.setFillAfter(true);
        animView.startAnimation(tipAnimation);
        // The window-name event is reported only when the bean carries a non-empty name.
        if (!TextUtils.isEmpty(this.signInData.getWindowName())) {
            EventReporter.getInstance(this.getApplicationContext()).reportEvent(this.signInData.getWindowName());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * A value of 0 hides the ad layout with GONE, and any other value shows it. The change runs
     * through runOnUiThread, so ad callbacks on any thread touch the view on the main thread.
     */
    static void setAdLayoutVisible(final ZjtxSignInDialog dialog, final int visible) {
        dialog.runOnUiThread(new Runnable() {
            public void run() {
                dialog.adLayout.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * A JSON string extra wins over a Serializable extra. fastjson maps the string onto
     * SignInDialogBean. With neither present, a toast is shown and signInData stays null. A
     * missing ad path falls back to a new empty SceneAdPath, so adPath is never null afterwards.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            this.signInData = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), SignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            this.signInData = (SignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        // The extra is cast to SceneAdPath. A Parcelable of another type would throw
        // ClassCastException here.
        Parcelable parcelable = intent.getParcelableExtra(StringDecoder.decode(""));
        if (parcelable != null) {
            this.adPath = (SceneAdPath) parcelable;
        } else {
            this.adPath = new SceneAdPath();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Sends a small JSON payload with the event name through QzxSignInDialogController. One
     * specific name adds an extra key. Any exception is swallowed, so a reporting error never
     * interrupts opening or closing the dialog.
     */
    private void reportStatistics(String name) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (name.equals(StringDecoder.decode(""))) {
                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(this.context).requestQzxStatistics(name, json);
        } catch (Exception e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reports a map with the event name, the reward, the coin source and the source title. It
     * dereferences signInData, so it must only be called once the bean is loaded.
     */
    final void trackEvent(String eventName) {
        HashMap<String,String> map = new HashMap<String,String>();
        map.put(StringDecoder.decode(""), eventName);
        map.put(StringDecoder.decode(""), String.valueOf(signInData.getReward()));
        map.put(StringDecoder.decode(""), signInData.getCoinFrom());
        map.put(StringDecoder.decode(""), signInData.getFromTitle());
        EventReporter.getInstance(this)
                .reportMap(StringDecoder.decode(""), map);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * A value of 0 hides the double button, and any other value shows it; the label is reset
     * either way. Unlike setAdLayoutVisible, this is not posted to the UI thread, so it runs on
     * whatever thread the ad callback uses.
     */
    static void setDoubleBtnState(ZjtxSignInDialog dialog, int visible) {
        dialog.doubleBtn.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
        dialog.doubleBtn.setText(StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * overridePendingTransition(0, 0) removes the exit animation on every path that finishes the
     * dialog.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Delivered on the main thread. What 1 means the doubled reward was credited: the loading
     * dialog opened in onRewardFinish is hidden, the ticker shows twice the reward (150 becomes
     * 300) and moreBtn gets a new label. What 2 only hides the loading dialog. Other values are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        switch (event.getWhat()) {
            case 1:
                ((BaseActivity) context).hideDialog();
                tickerView.setText(String.valueOf(signInData.getReward() * 2));
                moreBtn.setText(StringDecoder.decode(""));
                break;
            case 2:
                ((BaseActivity) context).hideDialog();
                break;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The close button does nothing until countdown reaches 0. If the close ad has loaded, the
     * controller is asked with argument 3, and the Activity stays open until showCloseAdEvent or
     * the close ad's onAdClosed calls finish. Otherwise it finishes at once. Both paths report the
     * close.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            if (this.countdown <= 0) {
                if (closeAdLoaded) {
                    SignInDialogController.getIns(this).hasShowCloseAd(3);
                } else {
                    finish();
                }
                reportStatistics(StringDecoder.decode(""));
                trackEvent(StringDecoder.decode(""));
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            trackEvent(StringDecoder.decode(""));
            EventReporter.getInstance(this)
                    .reportDetailed(this.signInData.getFromTitle(),
                            StringDecoder.decode(""), "");
            if (this.doubleAdLoaded) {
                if (this.doubleAdWorker != null) {
                    this.doubleAdWorker.show(this);
                } else {
                    ToastUtils.showSingleToast(this, this.getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(this, this.getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * The views are looked up before readIntentExtras and showSignInData because the latter writes
     * into them. EventBus is registered first so that events are received. If no data was
     * supplied, the method returns before any AdWorker or Timer is created, and onDestroy's null
     * checks cover that case.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_sign_in_dialog);
        this.doubleAdLoaded = false;
        this.closeAdLoaded = false;
        this.context = this;
        contentLayout = (RelativeLayout) findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        this.tickerView.setTypeface(typeFace);
        this.headImage = (ImageView) findViewById(R.id.sceneadsdk_headImage);
        this.doubleBtn = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        this.doubleBtn.setOnClickListener(this);
        this.moreBtn = (Button) findViewById(R.id.sceneAdSd_more_btn);
        this.moreBtn.setOnClickListener(this);
        this.adLayout = (LinearLayout) findViewById(R.id.sceneAdSdk_ad_linner_layout);
        this.animView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        readIntentExtras();
        showSignInData();
        if (signInData == null) {
            return;
        }

        // The rewarded ad is only set up when the bean allows doubling. The null check prevents a
        // second worker.
        if (signInData.showDouble() && this.doubleAdWorker == null) {
            doubleAdWorker = new AdWorker(this, buildAdRequest(doubleAdKey), null, new AdEventListener() {
                public void onAdClicked() {
                    String identity = StringDecoder.decode("");
                    String msg = StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                public void onAdFailed(String errorMsg) {
                    String identity = StringDecoder.decode("");
                    String msg = StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                // The double button becomes visible only after the rewarded ad is ready, so an
                // early tap cannot reach an unloaded ad.
                public void onAdLoaded() {
                    String identity = StringDecoder.decode("");
                    String msg = StringDecoder.decode("");
                    doubleAdLoaded = true;
                    ZjtxSignInDialog.setDoubleBtnState(ZjtxSignInDialog.this, 1);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                public void onAdShowFailed() {
                    if (67108864L > LogBuilder.measure("", "")) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                public void onAdShowed() {
                    if (LogBuilder.measure("", "") < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                // Hiding the button prevents a second doubling. The loading dialog shown here
                // stays up until handleEvent receives what 1 or 2 after postDouble.
                public void onRewardFinish() {
                    String identity = StringDecoder.decode("");
                    String msg = StringDecoder.decode("");
                    ZjtxSignInDialog.setDoubleBtnState(ZjtxSignInDialog.this, 0);
                    ((BaseActivity) context).showDialog();
                    SignInDialogController.getIns(context).postDouble();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                public void onVideoFinish() {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
            this.doubleAdWorker.load();
        }

        // The banner renders into the xmSceneAdContainer view passed through AdWorkerParams.
        if (this.bannerAdWorker == null) {
            AdWorkerParams workerParams = new AdWorkerParams();
            ViewGroup adContaner = (ViewGroup) findViewById(R.id.xmSceneAdContainer);
            workerParams.setBannerContainer(adContaner);
            this.bannerAdWorker = new AdWorker(this, buildAdRequest(bannerAdKey), workerParams, new AdEventListener() {
                public void onAdClicked() {
                    trackEvent(StringDecoder.decode(""));
                    if (LogBuilder.measure("", "") < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                // Closing, failing to load or failing to show the banner all collapse the ad
                // layout through setAdLayoutVisible(0).
                public void onAdClosed() {
                    String identity = StringDecoder.decode("");
                    String msg = StringDecoder.decode("");
                    ZjtxSignInDialog.setAdLayoutVisible(ZjtxSignInDialog.this, 0);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                public void onAdFailed(String errorMsg) {
                    String identity = StringDecoder.decode("");
                    String msg = StringDecoder.decode("");
                    ZjtxSignInDialog.setAdLayoutVisible(ZjtxSignInDialog.this, 0);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                // When the banner loads it is shown at once, and the background view behind it is
                // animated in.
                public void onAdLoaded() {
                    if (bannerAdWorker != null) {
                        bannerAdWorker.show(ZjtxSignInDialog.this);
                        openFlowAdAnimation();
                        String identity = StringDecoder.decode("");
                        String msg = StringDecoder.decode("");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                public void onAdShowFailed() {
                    String identity = StringDecoder.decode("");
                    String msg = StringDecoder.decode("");
                    ZjtxSignInDialog.setAdLayoutVisible(ZjtxSignInDialog.this, 0);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                public void onAdShowed() {
                    if (67108864L > LogBuilder.measure("", "")) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                public void onStimulateSuccess() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                public void onVideoFinish() {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
            this.bannerAdWorker.load();
        }

        // Created unconditionally. Whether it is used depends on closeAdLoaded and on the
        // SignInShowAdEvent reply.
        this.closeAdWorker = new AdWorker(this, buildAdRequest(closeAdKey), null, new AdEventListener() {
            public void onAdClicked() {
                if (LogBuilder.measure("", "") < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Dismissing the close ad finishes the dialog. This is the exit path after
            // showCloseAdEvent hid the content and showed the ad.
            public void onAdClosed() {
                String identity = StringDecoder.decode("");
                String msg = StringDecoder.decode("");
                ZjtxSignInDialog.this.finish();
                for (int i = 0; i < 10; ++i) {
                }
            }

            public void onAdFailed(String errorMsg) {
                String identity = StringDecoder.decode("");
                String msg = StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            public void onAdLoaded() {
                ZjtxSignInDialog.this.closeAdLoaded = true;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            public void onAdShowFailed() {
                String identity = StringDecoder.decode("");
                String msg = StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            public void onAdShowed() {
                if (67108864L > LogBuilder.measure("", "")) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            public void onStimulateSuccess() {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            public void onVideoFinish() {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        this.closeAdWorker.load();
        // The first tick runs with no delay, so countdown goes from 4 to 3 at once. It then
        // reaches 2, 1 and 0 at one-second intervals, so the close button unlocks after about 3
        // seconds. The decrement runs on the Timer thread, while the label update and cancel run
        // on the main thread through handler.
        this.timer = new Timer();
        this.handler = new Handler();
        TimerTask task = new TimerTask() {
            public void run() {
                --countdown;
                handler.post(new Runnable() {
                    public void run() {
                        if (countdown <= 0) {
                            moreBtn.setText(StringDecoder.decode(""));
                            timer.cancel();
                        } else {
                            moreBtn.setText(countdown + StringDecoder.decode(""));
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                });
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };
        this.timer.schedule(task, 0L, 1000L);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Reports that the dialog opened, once all ad workers and the timer are started.
        this.reportStatistics(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Releases all three AdWorkers, stops the timer and unregisters from EventBus. Each null check
     * covers the early return in onCreate, when no workers or timer exist.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.doubleAdWorker != null) {
            this.doubleAdWorker.destroy();
        }

        if (this.bannerAdWorker != null) {
            this.bannerAdWorker.destroy();
        }

        if (this.closeAdWorker != null) {
            this.closeAdWorker.destroy();
        }

        if (timer != null) {
            timer.cancel();
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The back key is consumed by returning true, so the user must use the countdown-gated close
     * button. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            for (int i = 0; i < 10; ++i) {
            }
            return true;
        } else {
            boolean defaultReturner = super.onKeyDown(keyCode, event);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return defaultReturner;
        }
    }


    /**
     * Called from the banner's onAdLoaded. It makes the ad background visible and plays the
     * bottom-in animation.
     */
    public void openFlowAdAnimation() {
        View flowBg = findViewById(R.id.sceneAdSd_ad_bg);
        flowBg.setVisibility(View.VISIBLE);
        Animation bottomIn = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        flowBg.startAnimation(bottomIn);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Delivered on the main thread. For what 1 with isShow equal to 1 and a close worker present,
     * the ad is shown and the content hidden; finish then comes from the ad's onAdClosed. For any
     * other isShow value, a missing worker, or what 2, it finishes immediately. Other values are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        switch (event.getWhat()) {
            case 1:
                if (event.getData().getIsShow() == 1) {
                    if (this.closeAdWorker != null) {
                        this.closeAdWorker.show(this);
                        contentLayout.setVisibility(View.INVISIBLE);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case 2:
                finish();
                break;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
