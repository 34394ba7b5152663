/*
 * Shows a full-screen sign-in reward screen built from a SignInDialogBean that arrives in the
 * launching intent, either as a JSON string parsed with fastjson or as a serializable extra.
 * onCreate binds the views, reads the bean and ad path, derives sign3Count, and calls
 * bindRewardView, which lays out either the seven-day progress or the three-day layout. onCreate
 * then loads up to four AdWorker instances; their listeners set the loaded flags that onClick
 * checks before showing an ad. Results from SignInDialogController come back as EventBus events on
 * the main thread, and these update the ticker amount or finish the screen. onDestroy releases the
 * workers, cancels the countdown timer and unregisters the EventBus subscription that onCreate
 * made.
 */
package com.xm.ark.support.functions.signInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.utils.common.TextViewUtils2;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.EventReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity styled as a dialog. All ad listeners and timer tasks are static nested classes that
 * hold an explicit reference to this instance.
 */
public class SignInDialog extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys. onCreate reads CONFIG_STRING first and falls back to CONFIG_JSON_OBJECT
     * only when the string extra is absent.
     */
    public static final String CONFIG = StringDecoder.decode("");
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");
    /**
     * Ad position aliases. buildAdRequest turns each one into a SceneAdRequest for the matching
     * AdWorker created in onCreate.
     */
    private static final String doubleAdPosition = StringDecoder.decode("");
    private static final String bannerAdPosition = StringDecoder.decode("");
    private static final String closeAdPosition = StringDecoder.decode("");
    private static final String videoAdPosition = StringDecoder.decode("");
    /**
     * Index 0 is a placeholder so that signPointIds[i] is the view for day i. The loop in
     * bindRewardView reads indexes 1 to 6 only, and sign_point7 is handled separately as an
     * ImageView.
     */
    private int[] signPointIds = {0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4, R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};
    /**
     * Text points for days one and two of the three-day layout. Day three uses the image view
     * iv_sign_3day_point3 instead.
     */
    private int[] sign3PointIds = {R.id.tv_sign_3count_point1, R.id.tv_sign_3count_point2};
    //双倍广告加载成功
    boolean doubleAdLoaded;
    //关闭广告加载成功
    boolean closeAdLoaded;
    //视频广告加载成功
    boolean videoAdLoaded;
    /**
     * Set to this in onCreate. It is cast to BaseActivity for showDialog and hideDialog, and
     * passed to the controller singletons.
     */
    Context context;
    //头部的动画图片 奖励金额动画图片
    private TickerView tickerView;
    private ImageView headImage;
    //双倍
    private TextView doubleBtn;
    //双倍广告
    private AdWorker doubleAdWorker;
    private AdWorker closeAdWorker;
    //视频广告
    private AdWorker videoAdWorker;

    //小banner广告
    LinearLayout adContainer;
    //稍后领取
    Button moreBtn;
    //视频广告按钮
    TextView videoAdBtn;
    //banner广告
    AdWorker bannerAdWorker;

    private View winningAnimView;
    /**
     * Attached to every ad request by buildAdRequest. When the intent carries no path, a new empty
     * SceneAdPath is used.
     */
    private SceneAdPath adPath;

    /**
     * Stays null when the intent holds neither config extra; bindRewardView then finishes the
     * screen.
     */
    private SignInDialogBean signInBean;

    private RelativeLayout dialogContent;

    //稍后领取
    Timer countdownTimer;
    /**
     * Created on the main thread in bindRewardView so that CountdownTimerTask can hand each tick
     * back to the UI thread. It exists only in the seven-day layout.
     */
    Handler handler;
    /**
     * Seconds left before the later button accepts a tap. It starts at 4 and drops by one per
     * timer tick; onClick ignores that button while the value is above 0, unless sign3Count is 3.
     */
    int countdown = 0;
    /**
     * Parsed from the bean in onCreate. Values 1 to 3 select the three-day layout, and it stays 0
     * when parsing fails.
     */
    private int sign3Count = 0;

    /**
     * Sends a statistics code to QzxSignInDialogController with an extra JSON object. One extra
     * pair is always present, and a second is added only when the code matches one specific
     * constant. Any exception is swallowed so reporting can never break the dialog flow.
     */
    private void reportQzxStatistics(String code) {
        try {
            JSONObject extObj = new JSONObject();
            extObj.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (code.equals(StringDecoder.decode(""))) {
                extObj.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(code, extObj);
        } catch (Exception e) {
            // ignored
        }
    }
    /**
     * Fills the reward amount and chooses between the seven-day layout and the three-day layout.
     * If the bean is missing, it finishes immediately; onCreate checks for null again afterwards
     * and stops before loading ads.
     */
    private void bindRewardView() {
        if (signInBean == null) {
            finish();
            return;
        }
        String winningMoneyNum = String.valueOf(signInBean.getReward());
        // Builds a pattern that embeds the reward's digit count (3 for a reward of 150) and
        // formats 0 with it. That starting text is set without animation, then the real amount is
        // set, so the ticker animates from that starting text to the reward.
        String ticketText =  StringDecoder.decode("") + winningMoneyNum.length() + StringDecoder.decode("");
        tickerView.setText(String.format(ticketText, 0), false);
        tickerView.setText(winningMoneyNum);

        TextView winningUnit = findViewById(R.id.general_winning_unit1);
        if (signInBean.getRewardUnit() != null) {
            winningUnit.setText(signInBean.getRewardUnit());
        } else {
            TextViewUtils2.replaceText(winningUnit);
        }
        // Same test as isInThreeDayRange, inverted. A count of 0 or above 3 shows the seven-day
        // layout.
        if (sign3Count <= 0 || sign3Count > 3) {
            findViewById(R.id.sceneadsdk_signIn).setVisibility(View.VISIBLE);

            // The title image shows the success variant when the bean offers the double reward.
            if (signInBean.showDouble()) {
                headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign_success);
            } else {
                headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign);
            }

            TextView signInTxt = findViewById(R.id.sceneadsdk_signInTxt);
            // Days 1 to 6 use a message that includes the day count, the total of 7 and an
            // optional amount; day 7 uses a separate message.
            if (signInBean.getSignDay() != 7) {
                ForegroundColorSpan first = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                ForegroundColorSpan second = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));

                // The spans use fixed character offsets in the formatted text: 2 to 3 for the day
                // count and 8 to 9 for the total. If the pattern or the day width changes, these
                // offsets must change with it.
                SpannableString span = new SpannableString(String.format(Locale.CHINA,
                        StringDecoder.decode(""), signInBean.getSignDay(), 7,
                        signInBean.getRmb() == null ? StringDecoder.decode("") : StringDecoder.decode("") + signInBean.getRmb() + StringDecoder.decode("")));
                //给指定位置的字符添加颜色
                span.setSpan(first, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                span.setSpan(second, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                //给具体金额添加颜色
                if (signInBean.getRmb() != null) {
                    ForegroundColorSpan rmb = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                    // The amount span starts at offset 11 and covers the rmb text. For example,
                    // rmb "0.3" is colored from 11 to 14.
                    span.setSpan(rmb, 11, 11 + signInBean.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                signInTxt.setText(span);
            } else {
                ForegroundColorSpan first = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));

                // On day 7 a single character at offset 5 is colored.
                SpannableString span = new SpannableString(String.format(Locale.CHINA, StringDecoder.decode(""), 7));
                //给指定位置的字符添加颜色
                span.setSpan(first, 5, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                signInTxt.setText(span);
            }


            // Points 1 to 6 are numbered and lit when signDay is at least their index. For signDay
            // 3, points 1 to 3 are lit and points 4 to 6 are dim.
            for (int i = 1; i <= 6; i++) {
                TextView textView = (TextView) findViewById(signPointIds[i]);
                textView.setText(String.valueOf(i));
                if (signInBean.getSignDay() >= i) {
                    textView.setBackgroundResource(R.mipmap.sceneadsdk_signin_point_light);
                    textView.setTextColor(Color.parseColor(StringDecoder.decode("")));
                } else {
                    textView.setTextColor(Color.parseColor(StringDecoder.decode("")));
                    textView.setBackgroundResource(R.mipmap.sceneadsdk_signin_point);
                }
            }
            //显示红包或者宝箱的图片
            ImageView todayProgressIcon = findViewById(R.id.sign_point7);
            // Point 7 shows the remote red-pack image when a URL is given. Otherwise it shows the
            // open gift on day 7 and the closed gift before that.
            if (signInBean.getRedPackUrl() != null) {
                ImageLoader.getInstance().loadImage(signInBean.getRedPackUrl(), new RedPackIconLoadingListener(this, todayProgressIcon));
            } else if (signInBean.getSignDay() == 7) {
                todayProgressIcon.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift_open);
            } else {
                todayProgressIcon.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift);
            }

            //稍后领取按钮的倒计时
            countdown = 4;
            // The first tick runs at once and then every second. With countdown at 4, the later
            // button becomes active after four ticks, about three seconds.
            countdownTimer = new Timer();
            handler = new Handler();
            TimerTask task = new CountdownTimerTask(this);
            countdownTimer.schedule(task, 0, 1000);
        }else {
            // A count from 1 to 3 uses the three-day layout and skips the countdown, so the later
            // button responds to taps at once.
            showThreeCountSign();
        }
        //文字从上到下移动的动画展示
        Animation winningAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        // The view moves from one parent height above to one parent height below over 1.2 seconds.
        // fillAfter leaves it at the end position instead of snapping back.
        winningAnim.setDuration(1200);
        winningAnim.setFillAfter(true);
        winningAnimView.startAnimation(winningAnim);
        // A page-view event is reported only when the bean names a window.
        if (!TextUtils.isEmpty(signInBean.getWindowName())) {
            EventReporter.getInstance(getApplicationContext()).reportEvent(signInBean.getWindowName());
        }
    }

    /**
     * Does nothing outside the three-day range. Otherwise it sends a launch request built from a
     * pattern holding JSON with the count and both page names.
     */
    private void reportSignInEvent(String currentPageName, String targetPageName) {
        if (sign3Count > 0 && sign3Count <= 3) {
            JSONObject launchExtraInfoObj = new JSONObject();
            try {
                launchExtraInfoObj.put(StringDecoder.decode(""), sign3Count);
                launchExtraInfoObj.put(StringDecoder.decode(""), currentPageName);
                launchExtraInfoObj.put(StringDecoder.decode(""), targetPageName);
                LaunchHelper.handleLaunchRequest(this, String.format(StringDecoder.decode(""), launchExtraInfoObj.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static accessor used by DoubleAdListener. The three-day layout never shows the double
     * button; a state of 0 hides it, and any other value shows it.
     */
    static void setDoubleHintVisible(SignInDialog dialog, int state) {
        if (dialog.isInThreeDayRange()) {
            return;
        }
        dialog.doubleBtn.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        dialog.doubleBtn.setText(StringDecoder.decode(""));
    }

    /**
     * Shows the three-day layout: the title, the video button, the message, two text points and
     * the pulsing third-day reward.
     */
    private void showThreeCountSign() {
        reportSignInEvent(StringDecoder.decode(""), "");
        findViewById(R.id.sceneadsdk_signIn_3count).setVisibility(View.VISIBLE);
        headImage.setImageResource(sign3Count == 3 ? R.mipmap.sceneadsdk_signin_title_sign_success : R.mipmap.sceneadsdk_signin_title_sign);
        videoAdBtn.setVisibility(View.VISIBLE);
        // The reward unit comes from the SDK scene params when they exist and are not empty;
        // otherwise a fixed default is used.
        String rewardUnit = (AdSdkManager.getSceneParams() != null) ? AdSdkManager.getSceneParams().getRewardUnit() : StringDecoder.decode("");
        videoAdBtn.setText(String.format(StringDecoder.decode(""),  TextUtils.isEmpty(rewardUnit) ? StringDecoder.decode("") : rewardUnit));
        TextView text = findViewById(R.id.sceneadsdk_signInTxt);
        // On the third day the close button appears and the later button is relabelled. onClick
        // then launches a target and finishes instead of using the countdown.
        if (sign3Count == 3) {
            text.setText(Html.fromHtml(StringDecoder.decode("")));
            moreBtn.setText(StringDecoder.decode(""));
            View btn = findViewById(R.id.iv_dialog_close_btn);
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(this);
        } else {
            String textString = String.format(StringDecoder.decode(""), sign3Count);
            // Days one and two use a smaller font for the formatted HTML message that embeds the
            // count.
            text.setTextSize(13);
            text.setText(Html.fromHtml(textString));
        }

        // Point i+1 is lit when sign3Count is at least i+1. For example, a count of 1 lights the
        // first point only.
        for (int i = 0; i < sign3PointIds.length; i++) {
            TextView tv = (TextView) findViewById(sign3PointIds[i]);
            tv.setText(String.valueOf(i + 1));
            try {
                if (sign3Count >= i + 1) {
                    tv.setBackgroundResource(R.mipmap.scenesdk_signin_3day_signin_icon);
                    tv.setTextColor(Color.parseColor(StringDecoder.decode("")));
                } else {
                    tv.setBackgroundResource(R.mipmap.scenesdk_signin_3day_no_signin_icon);
                    tv.setTextColor(Color.parseColor(StringDecoder.decode("")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ImageView iv3reward = findViewById(R.id.iv_sign_3day_point3);
        // The third-day image switches to the opened red pack once the count reaches 3.
        iv3reward.setBackgroundResource(sign3Count == 3 ? R.mipmap.scenesdk_open_5rmb_redpack : R.mipmap.scenesdk_signin_5yuan_award);
        // Pulses between 0.9 and 1.2 times size around the view's centre, 300 ms each way,
        // reversing forever.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.9f, 1.2f,
                0.9f, 1.2f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        iv3reward.setAnimation(scaleAnimation);
    }

    /**
     * Reports the event name together with the reward, coinFrom and fromTitle from the bean, so
     * signInBean must be non-null.
     */
    final void trackEvent(String event) {
        HashMap map = new HashMap<>();
        map.put(StringDecoder.decode(""), event);
        map.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        map.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        map.put(StringDecoder.decode(""), signInBean.getFromTitle());
        EventReporter.getInstance(this).reportMap(StringDecoder.decode(""), map);
    }

    /**
     * Posts to the UI thread, so the change is applied there whatever thread the listener calls
     * from.
     */
    static void setAdContainerVisible(SignInDialog dialog, int state) {
        dialog.runOnUiThread(new AdContainerVisibilityRunnable(dialog, state));
    }

    private boolean isInThreeDayRange() {
        return sign3Count > 0 && sign3Count <= 3;
    }

    private SceneAdRequest buildAdRequest(String alias) {
        SceneAdRequest adRequest = new SceneAdRequest(alias);
        adRequest.setAdPath(adPath);
        return adRequest;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 removes the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With a count of 3, the later button launches a target and finishes. Otherwise it works
        // only after the countdown reaches 0. If the close ad is loaded, the controller is asked
        // whether to show it, and its answer arrives in showCloseAdEvent. If not, the screen
        // finishes at once.
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            if (sign3Count == 3) {
                reportSignInEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                LaunchHelper.handleLaunchRequest(this, StringDecoder.decode(""));
                finish();
            } else if (countdown <= 0) {
                if (closeAdLoaded) {
                    SignInDialogController.getIns(this).hasShowCloseAd(3);
                } else {
                    finish();
                }

                reportQzxStatistics(StringDecoder.decode(""));
                trackEvent(StringDecoder.decode(""));
                reportSignInEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }

        // Shows the double-reward ad only after DoubleAdListener has marked it loaded; otherwise a
        // no-ad tip is shown.
        if (v.getId() == R.id.sceneAdSd_double_btn) {
            trackEvent(StringDecoder.decode(""));
            EventReporter.getInstance(this).reportDetailed(signInBean.getFromTitle(), StringDecoder.decode(""), "");
            if (doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }

        // The video button is shown only in the three-day layout. A finished video makes
        // VideoAdListener request the three-times award.
        if (v.getId() == R.id.sceneAdSd_video_ad_btn) {
            trackEvent(StringDecoder.decode(""));
            EventReporter.getInstance(this).reportDetailed(signInBean.getFromTitle(), StringDecoder.decode(""), "");
            if (videoAdLoaded && videoAdWorker != null) {
                videoAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, StringDecoder.decode(""));
            }
            reportSignInEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // The close button is visible only when sign3Count is 3. It follows the same close-ad or
        // finish path as the later button.
        if (v.getId() == R.id.iv_dialog_close_btn) {
            if (closeAdLoaded) {
                SignInDialogController.getIns(this).hasShowCloseAd(3);
            } else {
                finish();
            }
            reportSignInEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // Every click is passed to Sensors tracking, whichever button was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_sign_in_dialog);

        // videoAdLoaded is not reset here; all three flags start false as field defaults.
        doubleAdLoaded = false;
        closeAdLoaded = false;
        context = this;
        dialogContent = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(typeface);
        headImage = findViewById(R.id.sceneadsdk_headImage);
        doubleBtn = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleBtn.setOnClickListener(this);
        moreBtn = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreBtn.setOnClickListener(this);

        videoAdBtn = (TextView) findViewById(R.id.sceneAdSd_video_ad_btn);
        videoAdBtn.setOnClickListener(this);
        adContainer = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        winningAnimView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        // Registered before the ad workers load, so events caused by their callbacks are received.
        // It is unregistered in onDestroy.
        EventBus.getDefault().register(SignInDialog.this);
        Intent intent = getIntent();
        // The JSON string extra takes precedence over the serializable bean.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), SignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (SignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }

        Parcelable path = intent.getParcelableExtra(StringDecoder.decode(""));
        if (path != null) {
            adPath = (SceneAdPath) path;
        } else {
            adPath = new SceneAdPath();
        }

        try {
            // A null bean or a non-numeric value throws, the exception is ignored, and sign3Count
            // stays 0.
            sign3Count = Integer.valueOf(signInBean.getSign3WithCount());
        } catch (Exception e) {
            // ignored
        }
        bindRewardView();
        // Stops here when the bean is missing, so no ad workers are created for a screen that is
        // already finishing.
        if (signInBean == null) {
            return;
        }
        // The double ad loads only outside the three-day range and only when the bean offers the
        // double reward.
        if (!isInThreeDayRange() && doubleAdWorker == null && signInBean.showDouble()) {
            doubleAdWorker = new AdWorker(this, buildAdRequest(doubleAdPosition), null, new DoubleAdListener(this));
            doubleAdWorker.load();
        }

        if (bannerAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            // The banner renders into xmSceneAdContainer.
            params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            bannerAdWorker = new AdWorker(this, buildAdRequest(bannerAdPosition),
                    params, new BannerAdListener(this));
            bannerAdWorker.load();
        }

        if (closeAdWorker == null) {
            closeAdWorker = new AdWorker(this, buildAdRequest(closeAdPosition), null, new CloseAdListener(this));
            closeAdWorker.load();
        }

        if (videoAdWorker == null) {
            videoAdWorker = new AdWorker(this, buildAdRequest(videoAdPosition), null, new VideoAdListener(this));
            videoAdWorker.load();
        }
        reportQzxStatistics(StringDecoder.decode(""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each worker is destroyed and nulled, so repeated teardown is skipped.
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
            doubleAdWorker = null;
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
            bannerAdWorker = null;
        }

        if (closeAdWorker != null) {
            closeAdWorker.destroy();
            closeAdWorker = null;
        }

        if (videoAdWorker != null) {
            videoAdWorker.destroy();
            videoAdWorker = null;
        }
        // Cancelling the timer stops CountdownTimerTask from posting ticks after the activity is
        // gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        EventBus.getDefault().unregister(SignInDialog.this);
    }

    /**
     * Handles controller results. What 1 means the double reward was granted: it hides the
     * progress dialog, shows twice the reward (150 becomes 300) and relabels the later button, but
     * is ignored in the three-day range. What 2 only hides the progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) {
            return;
        }
        int what = event.getWhat();
        switch (what) {
            case 1:
                if (isInThreeDayRange()) {
                    return;
                }
                //双倍奖励发放完成，更新奖励金额
                ((BaseActivity) context).hideDialog();
                tickerView.setText(String.valueOf(signInBean.getReward() * 2));
                moreBtn.setText(StringDecoder.decode(""));
                break;
            case 2:
                ((BaseActivity) context).hideDialog();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the screen closes only through its buttons or the close ad.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reveals and animates the ad background. BannerAdListener calls it after showing the banner.
     */
    public void openFlowAdAnimation() {
        View adBg = findViewById(R.id.sceneAdSd_ad_bg);
        adBg.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        adBg.startAnimation(animation);
    }

    /**
     * Shows the close ad and hides the dialog content only when the controller says to show it and
     * the ad is loaded. Closing that ad finishes the screen through CloseAdListener. Every other
     * case finishes immediately.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        int what = event.getWhat();
        if (what == 1) {
            if (event.getData().getIsShow() == 1 && closeAdLoaded) {
                if (closeAdWorker != null) {
                    closeAdWorker.show(this);
                    dialogContent.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * What 2 carries the award. On the third day it shows a toast with the coin count; otherwise
     * the ticker shows reward plus coins, for example 150 + 50 = 200. Missing data shows an error
     * toast. What 3 shows a fixed toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showJddAward(SignInJddDataEvent event) {
        if (event == null) {
            return;
        }
        int what = event.getWhat();
        if (what == 2) {
            SignInJddAwardBean data = event.getData();
            if (data == null) {
                ToastUtils.showSingleToast(SignInDialog.this, StringDecoder.decode(""));
                return;
            }
            int coinCount = data.getCoinCount();
            if (sign3Count == 3) {
                ToastUtils.showSingleToast(SignInDialog.this, String.format(StringDecoder.decode(""), coinCount));
            } else {
                tickerView.setText(String.valueOf(signInBean.getReward() + coinCount));
            }
        } else if (what == 3) {
            Toast.makeText(getApplicationContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Marks the video ad loaded. When the reward completes, it posts UI work and requests the
     * three-times award, whose result comes back as a SignInJddDataEvent.
     */
    static final class VideoAdListener extends AdEventListener {
        final SignInDialog dialog;

        VideoAdListener(SignInDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onAdLoaded() {
            (this.dialog).videoAdLoaded = true;
        }

        @Override
        public void onRewardFinish() {
            this.dialog.runOnUiThread(new RewardFinishUiRunnable(this));
            SignInDialogController.getIns(this.dialog.context).postJddSignInThreeTimesAward();
        }
    }

    /**
     * Runs on the Timer thread. The countdown is decremented there, then a tick runnable is posted
     * to the main-thread handler for UI work.
     */
    static final class CountdownTimerTask extends TimerTask {
        final SignInDialog dialog;

        CountdownTimerTask(SignInDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void run() {
            this.dialog.countdown = this.dialog.countdown - 1;
            this.dialog.handler.post(new CountdownTickRunnable(this));
        }
    }

    /**
     * Closing the close ad always finishes the dialog.
     */
    private static final class CloseAdListener extends AdEventListener {
        final SignInDialog dialog;

        CloseAdListener(SignInDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onAdClosed() {
            this.dialog.finish();
        }

        @Override
        public void onAdLoaded() {
            (this.dialog).closeAdLoaded = true;
        }
    }

    /**
     * On load, the banner is shown and the background is animated. On close, load failure or show
     * failure, the ad container is hidden.
     */
    private static final class BannerAdListener extends AdEventListener {
        final SignInDialog dialog;

        BannerAdListener(SignInDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onAdClicked() {
            this.dialog.trackEvent(StringDecoder.decode(""));
        }

        @Override
        public void onAdClosed() {
            SignInDialog.setAdContainerVisible(this.dialog, 0);
        }

        @Override
        public void onAdFailed(String msg) {
            SignInDialog.setAdContainerVisible(this.dialog, 0);
        }

        @Override
        public void onAdLoaded() {
            if (this.dialog.bannerAdWorker != null) {
                this.dialog.bannerAdWorker.show(this.dialog);
                this.dialog.openFlowAdAnimation();
            }
        }

        @Override
        public void onAdShowFailed() {
            SignInDialog.setAdContainerVisible(this.dialog, 0);
        }

        @Override
        public void onAdShowed() {
            // 无需处理
        }
    }

    /**
     * On load, it marks the double ad ready and shows the double button. On reward, it hides the
     * button, shows a progress dialog and asks the controller to post the double reward; the
     * result arrives in handleEvent as what 1.
     */
    private static final class DoubleAdListener extends AdEventListener {
        final SignInDialog dialog;

        DoubleAdListener(SignInDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onAdLoaded() {
            (this.dialog).doubleAdLoaded = true;
            SignInDialog.setDoubleHintVisible(this.dialog, 1);
        }

        @Override
        public void onRewardFinish() {
            SignInDialog.setDoubleHintVisible(this.dialog, 0);
            ((BaseActivity) this.dialog.context).showDialog();
            SignInDialogController.getIns(this.dialog.context).postDouble();
        }
    }

    private static final class RedPackIconLoadingListener extends SimpleImageLoadingListener {
        final ImageView imageView;

        /**
         * Only the target ImageView is kept; the dialog argument is not stored.
         */
        RedPackIconLoadingListener(SignInDialog dialog, ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            ImageView imageView = this.imageView;
            if (imageView != null)
                imageView.setImageBitmap(loadedImage);
        }
    }

    /**
     * Maps a state of 0 to GONE and any other value to VISIBLE for the banner container.
     */
    private static final class AdContainerVisibilityRunnable implements Runnable {
        final SignInDialog dialog;
        final int state;

        AdContainerVisibilityRunnable(SignInDialog dialog, int state) {
            this.dialog = dialog;
            this.state = state;
        }

        @Override
        public void run() {
            this.dialog.adContainer.setVisibility((this.state == 0) ? View.GONE : View.VISIBLE);
        }
    }
}
