/*
 * Shows a sign-in reward dialog as a full-screen activity and manages the ads around it. onCreate
 * reads a QzxSignInDialogBean from the launching intent and picks one of three layouts: a
 * three-day sign-in view, a new-user view or a regular thirty-day view. It then starts up to three
 * AdWorker instances: a rewarded "double" ad, a banner and a close ad. When the rewarded ad
 * finishes, a request goes to SignInDialogController, and the reply comes back as a
 * SignInDataEvent on the EventBus, handled in handleEvent. A one-second Timer counts down before
 * the "more" button is allowed to close the screen, and onDestroy releases the ads, the timer and
 * the EventBus registration.
 */
package com.xm.ark.support.functions.qzxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.utils.common.TextViewUtils2;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.EventReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import unnamed.LogBuilder;

/**
 * An activity used as a dialog. Layout, click routing, ad callbacks and EventBus handling all
 * share the fields below, and most of them are only valid after onCreate has run.
 */
public class QzxSignInDialog extends BaseActivity implements View.OnClickListener {
    static {
        StringDecoder.decode("");
    }

    public static final String CONFIG = StringDecoder.decode("");
    /**
     * Intent extra key under which the launcher passes the serialized QzxSignInDialogBean; without
     * it the activity shows a toast and finishes.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");

    /**
     * Shows the reward amount; handleEvent overwrites it with the doubled value after a successful
     * double.
     */
    private TickerView rewardTicker;
    /**
     * Stays in whatever state the layout gives it until the double ad has loaded;
     * updateDoubleButton then shows or hides it.
     */
    private TextView doubleRewardButton;
    /**
     * Closes the dialog, but only once countdownSeconds has reached zero; until then the timer
     * task writes the remaining seconds into its text.
     */
    Button moreButton;
    /**
     * Container row that the banner callbacks hide when the banner fails, fails to show or is
     * closed.
     */
    LinearLayout adContainerLayout;
    /**
     * Null when the intent carried no bean, in which case onCreate calls finish and skips the
     * layout setup.
     */
    private QzxSignInDialogBean signInData;
    /**
     * Banner ad that is shown as soon as it loads, inside the view with id xmSceneAdContainer.
     */
    AdWorker bannerAdWorker;
    /**
     * Rewarded ad shared by the double button and the three-day sign button. It is only created
     * when the bean's isShowDouble is true.
     */
    private AdWorker doubleAdWorker;
    /**
     * Ad shown when the close button is pressed; its closed and show-failed callbacks finish the
     * activity.
     */
    private AdWorker closeAdWorker;
    private static final String doubleAdSlotId = StringDecoder.decode("");
    private static final String bannerAdSlotId = StringDecoder.decode("");

    /**
     * Set only by the double ad's onAdLoaded; both double-style buttons check it before showing
     * the ad and otherwise show a "no ad" toast.
     */
    boolean isDoubleAdReady;
    /**
     * Set when the close ad has loaded; while it is false the close button finishes the activity
     * directly.
     */
    boolean isCloseAdReady;
    Timer countdownTimer;
    /**
     * Starts at 4, and the timer fires first with no delay. The ticks run 3, 2, 1, 0, so the more
     * button works after about three seconds.
     */
    int countdownSeconds = 4;
    /**
     * Always this activity, set in onCreate; it is cast to BaseActivity to call showDialog and
     * hideDialog.
     */
    Context hostContext;
    /**
     * Created in onCreate on the main thread, so the Runnables the timer thread posts to it update
     * the button on the UI thread.
     */
    Handler uiHandler;
    /**
     * Comes from a Parcelable extra or defaults to a new SceneAdPath; applyAdPath copies it into
     * every ad request made here.
     */
    private SceneAdPath adPath;
    /**
     * Attaches the stored adPath to a request. It must be called after onCreate has set adPath,
     * which holds for all three ad requests built there.
     */
    private void applyAdPath(SceneAdRequest adRequest) {
        adRequest.setAdPath(adPath);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    /**
     * Hides the ad container when visibility is 0 and shows it for any other value. It goes
     * through runOnUiThread, so ad callbacks can call it without knowing which thread they are on.
     */
    static void setLayoutVisibility(QzxSignInDialog qzxSignInDialog,int visibility){
        qzxSignInDialog.runOnUiThread(new Runnable() {
            public void run() {
                qzxSignInDialog.adContainerLayout.setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
                for (int i=0;i<10;i++){

                }
            }
        });
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    /**
     * Toggles the double button and the three-day sign button together: 0 hides both, and any
     * other value shows both and resets the double button's text. Unlike setLayoutVisibility it
     * touches views directly, so it has to be called on the UI thread.
     */
    static void updateDoubleButton(QzxSignInDialog qzxSignInDialog, int visibility){
        qzxSignInDialog.doubleRewardButton.setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
        qzxSignInDialog.doubleRewardButton.setText(StringDecoder.decode(""));
        qzxSignInDialog.findViewById(R.id.sceneAdSd_activity_3daySignBtn)
                .setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }
    /**
     * Sends a statistics event through QzxSignInDialogController, but only for three-day sign-in
     * users or new users; regular users send nothing. Every caller passes an empty fromTitle
     * except onCreate, and a failure while building the JSON is swallowed, so reporting never
     * interrupts a click or the activity's start.
     */
    private void reportSignInStatistics(final String s, final String fromTitle) {
        // An empty fromTitle is replaced by a fixed default, so the ad id field is never blank.
        String adId = fromTitle.isEmpty() ? StringDecoder.decode("") : fromTitle;
        try {
            // The three-day case takes precedence. A user who is both new and on a three-day
            // streak gets only the three-day tag.
            if (this.signInData.getHasSign3DayWithDay() != 0 || this.signInData.getIsNewUser() == 1) {
                JSONObject jsonObject = new JSONObject();
                if (this.signInData.getHasSign3DayWithDay() != 0) {
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (this.signInData.getIsNewUser() == 1) {
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                // Only one event name also attaches the ad id; every other event sends just the
                // user-type tag.
                if (s.equals(StringDecoder.decode(""))) {
                    jsonObject.put(StringDecoder.decode(""), adId);
                }
                final QzxSignInDialogController instance = QzxSignInDialogController.getIns(this.hostContext);
                instance.requestQzxStatistics(s, jsonObject);
            }
        } catch (Exception ex) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Reports a reward event through EventReporter with the action s plus the reward, the coin
     * source and the title from signInData. The reward is turned into a string, so a reward of 50
     * is sent as "50". signInData must be non-null here.
     */
    final void reportRewardStatistics(final String s) {
        final HashMap localHashMap = new HashMap<>();
        localHashMap.put(StringDecoder.decode(""), s);
        localHashMap.put(StringDecoder.decode(""), String.valueOf(this.signInData.getReward()));
        localHashMap.put(StringDecoder.decode(""), this.signInData.getCoinFrom());
        localHashMap.put(StringDecoder.decode(""), this.signInData.getFromTitle());
        EventReporter.getInstance(this).reportMap(StringDecoder.decode(""), localHashMap);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Passing 0 and 0 to overridePendingTransition removes the exit animation, so the dialog
     * disappears at once.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(0, 0);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Receives the result of the double request made in onRewardFinish, on the main thread. Both
     * handled cases first hide the waiting dialog that onRewardFinish opened, and values other
     * than 1 and 2 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent signInDataEvent) {
        if (signInDataEvent == null) {
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        switch (signInDataEvent.getWhat()) {
            // For three-day users, a toast shows twice the reward (50 becomes 100) formatted with
            // the reward unit, and the button is removed so it cannot be used twice. Otherwise the
            // ticker shows the doubled value and the more button text changes.
            case 1: {
                ((BaseActivity) this.hostContext).hideDialog();
                if (this.signInData.getHasSign3DayWithDay() != 0) {
                    ToastUtils.makeText(this.hostContext, String.format(StringDecoder.decode(""),
                            this.signInData.getReward() * 2, TextViewUtils2.resolveRewardUnit()), 1).show();
                    this.findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                    break;
                }
                this.rewardTicker.setText(String.valueOf(this.signInData.getReward() * 2));
                this.moreButton.setText(StringDecoder.decode(""));
                break;
            }
            // Only three-day users get a toast, and the button is hidden again; for the other
            // layouts nothing changes apart from hiding the waiting dialog.
            case 2: {
                ((BaseActivity) this.hostContext).hideDialog();
                if (this.signInData.getHasSign3DayWithDay() != 0) {
                    ToastUtils.makeText(this.hostContext, StringDecoder.decode(""), 1).show();
                    this.findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                    break;
                }
                break;
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns s with the first match of a fixed pattern colored; a null or empty s gives an empty
     * SpannableString. Only the first match is styled, and if nothing matches the text comes back
     * unstyled.
     */
    public SpannableString highlightNumber(String s) {
        SpannableString spannableString;
        if (s == null || s.isEmpty()) {
            spannableString = new SpannableString("");
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return spannableString;
        }
        final Matcher matcher = Pattern.compile(StringDecoder.decode("")).matcher(s);
        spannableString = new SpannableString(s);
        if (matcher.find()) {
            final String group = matcher.group();
            // The span starts at the first occurrence of the matched text in s, computed with
            // indexOf rather than taken from the matcher's position.
            final int index = s.indexOf(group);
            // 18 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, so text inserted at the end of the range
            // would take the color while text inserted at its start would not.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), index, index + group.length(), 18);
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return spannableString;
    }

    /**
     * Routes every click by view id. Whichever branch runs, the click is passed to
     * SensorsDataAutoTrackHelper at the end.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        if (view.getId() == R.id.sceneAdSd_more_btn) {
            // Presses are ignored while the countdown is still running. finish runs before the
            // reward report, but signInData is still set at that point, so the report can read it.
            if (this.countdownSeconds <= 0) {
                this.reportSignInStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
                this.finish();
                this.reportRewardStatistics(StringDecoder.decode(""));
            }
        } else if (view.getId() == R.id.sceneAdSd_double_btn) {
            this.reportRewardStatistics(StringDecoder.decode(""));
            EventReporter.getInstance(this).reportDetailed(this.signInData.getFromTitle(), StringDecoder.decode(""), "");
            // Both flags must hold. The worker is null when showDouble is off, and the flag is
            // false until onAdLoaded has fired.
            if (this.isDoubleAdReady && this.doubleAdWorker != null) {
                this.doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, this.getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        } else if (view.getId() == R.id.sceneAdSd_activity_btn) {
            // Wraps the bean's jump URL in a nested JSON launch request and hands it to
            // LaunchHelper. If building it throws, no launch happens, but the report and finish
            // below still run.
            try {
                final String jumpUrl = this.signInData.getJumpUrl();
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode("") + jumpUrl);
                final JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject2.put(StringDecoder.decode(""), jsonObject);
                LaunchHelper.handleLaunchRequest(this.hostContext, jsonObject2.toString());
            } catch (Exception ex) {
            }
            this.reportSignInStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            this.finish();
        } else if (view.getId() == R.id.sceneAdSd_activity_3daySignBtn) {
            // Shows the same rewarded ad as the double button, so the same onRewardFinish and
            // postDouble path handles the three-day reward.
            if (this.isDoubleAdReady && this.doubleAdWorker != null) {
                this.doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, this.getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
            this.reportSignInStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (view.getId() == R.id.sceneAdSdk_close) {
            this.reportSignInStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            // When the close ad is ready, the activity stays open while it shows, and that
            // worker's onAdClosed or onAdShowFailed finishes it; otherwise it closes right away.
            if (this.isCloseAdReady && this.closeAdWorker != null) {
                this.closeAdWorker.show(this);
            } else {
                this.finish();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The order matters. The views are bound and the EventBus registered first, then the bean and
     * ad path are read, the layout is filled, the ads start loading, the countdown begins and the
     * open event is reported.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_qzx_sign_in_dialog);
        this.isDoubleAdReady = false;
        this.hostContext = this;
        this.rewardTicker = (TickerView) this.findViewById(R.id.sceneAdSdk_ticker_view);
        final Typeface fromAsset = Typeface.createFromAsset(this.getAssets(), StringDecoder.decode(""));
        this.rewardTicker.setTypeface(fromAsset);
        (this.doubleRewardButton = (TextView) this.findViewById(R.id.sceneAdSd_double_btn)).setOnClickListener((View.OnClickListener) this);
        this.findViewById(R.id.sceneAdSdk_close).setOnClickListener((View.OnClickListener) this);
        (this.moreButton = (Button) this.findViewById(R.id.sceneAdSd_more_btn)).setOnClickListener((View.OnClickListener) this);
        this.adContainerLayout = (LinearLayout) this.findViewById(R.id.sceneAdSdk_ad_linner_layout);
        TextViewUtils2.replaceText((TextView) this.findViewById(R.id.general_winning_unit1));
        // Registered before the data is checked; onDestroy unregisters, including when the bean
        // was missing and finish was called.
        EventBus.getDefault().register((Object) this);
        final Intent intent = this.getIntent();
        if (intent.getSerializableExtra(QzxSignInDialog.CONFIG_JSON_OBJECT) != null) {
            this.signInData = (QzxSignInDialogBean) intent.getSerializableExtra(QzxSignInDialog.CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), 1).show();
        }
        // A missing ad path extra falls back to an empty SceneAdPath, so applyAdPath never
        // receives null.
        final Parcelable parcelableExtra = intent.getParcelableExtra(StringDecoder.decode(""));
        if (parcelableExtra != null) {
            adPath = (SceneAdPath) parcelableExtra;
        } else {
            adPath = new SceneAdPath();
        }
        for (int m=0;m<10;m++){

        }

        // finish only requests closing and does not stop the method. The code after the layout
        // block still runs, and only the double ad request checks signInData again.
        if (this.signInData == null) {
            this.finish();
            if (Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        } else {
            final ImageView headImageView = (ImageView) this.findViewById(R.id.sceneadsdk_headImage);
            // The head image loads asynchronously; the callback sets the bitmap if the view exists
            // in the layout.
            ImageLoader.getInstance().loadImage(this.signInData.getHeadImage(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(final String s, final View view, final Bitmap bitmap) {
                    if (headImageView != null) {
                        headImageView.setImageBitmap(bitmap);
                    }
                    for (int k=0;k<10;k++){

                    }
                }
            });
            // The ticker is first set, without animation (the false argument), to 0 formatted with
            // a width built from the reward's digit count (3 for a reward of 150). The plain
            // setText then moves it to the real value, so both values have the same number of
            // characters.
            final String string = String.valueOf(this.signInData.getReward());
            final int length = string.length();
            rewardTicker.setText(String.format(StringDecoder.decode("") + length + StringDecoder.decode(""), new Object[]{0}), false);
            rewardTicker.setText(string);
            // A non-zero three-day day count selects the three-day layout, which also wires up its
            // button and makes the close button visible. Otherwise the thirty-day layout is shown.
            if (this.signInData.getHasSign3DayWithDay() != 0) {
                final View viewById = this.findViewById(R.id.sceneAdSd_activity_3daySignBtn);
                viewById.setOnClickListener((View.OnClickListener) this);
                this.findViewById(R.id.sceneadsdk_3daySign).setVisibility(View.VISIBLE);
                this.findViewById(R.id.sceneAdSdk_close).setVisibility(View.VISIBLE);
                final TextView textView = (TextView) this.findViewById(R.id.sceneadsdk_3daySign_sign);
                final TextView textView2 = (TextView) this.findViewById(R.id.sceneadsdk_3daySign_title);
                final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                final SpannableString spannableString = new SpannableString(String.format(StringDecoder.decode(""), this.signInData.getHasSign3DayWithDay()));
                // Colors exactly one character, at index 3 of the formatted day text.
                spannableString.setSpan(foregroundColorSpan, 3, 4, 18);
                textView.setText(spannableString);
                textView2.setText(this.signInData.getSign3DayTitle());
                final ImageView imageView = (ImageView) this.findViewById(R.id.sceneadsdk_reward_3daySignImage);
                // The image URL is the bean's format string filled in with the day count, so each
                // day can have its own image.
                ImageLoader.getInstance().loadImage(String.format(this.signInData.getSign3DayFormat(), this.signInData.getHasSign3DayWithDay()), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(final String s, final View view, final Bitmap bitmap) {
                        if (imageView != null) {
                            imageView.setImageBitmap(bitmap);
                              }
                        if (67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
            } else {
                this.findViewById(R.id.sceneadsdk_30daySign).setVisibility(View.VISIBLE);
                // New users see the new-user block and the activity button. Everyone else sees the
                // sign-in title, the highlighted tip text and the red pack count.
                if (this.signInData.getIsNewUser() == 1) {
                    this.findViewById(R.id.sceneadsdk_oldUser).setVisibility(View.GONE);
                    this.findViewById(R.id.sceneadsdk_newUser).setVisibility(View.VISIBLE);
                    final View viewById2 = this.findViewById(R.id.sceneAdSd_activity_btn);
                    viewById2.setOnClickListener((View.OnClickListener) this);
                    this.findViewById(R.id.sceneadsdk_newUserTag1).setVisibility(View.VISIBLE);
                    // This local variable shadows the ad container field but holds the ticker row;
                    // its top margin is set to 3 pixels for the new-user layout.
                    final LinearLayout adContainerLayout = (LinearLayout) this.findViewById(R.id.sceneAdSdk_ticker_linner_layout);
                    final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) adContainerLayout.getLayoutParams();
                    layoutParams.setMargins(0, 3, 0, 0);
                    adContainerLayout.setLayoutParams((ViewGroup.LayoutParams) layoutParams);
                    ((TextView) this.findViewById(R.id.sceneadsdk_newUser_rewardTitle)).setText(this.signInData.getRewardTitle());
                    final ImageView imageView2 = (ImageView) this.findViewById(R.id.sceneadsdk_reward_image);
                    ImageLoader.getInstance().loadImage(this.signInData.getRewardImageUrl(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(final String s, final View view, final Bitmap bitmap) {
                            if (imageView2 != null) {
                                imageView2.setImageBitmap(bitmap);
                            }
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }
                    });
                } else {
                    ((TextView) this.findViewById(R.id.sceneadsdk_signInTitle)).setText(this.signInData.getSignInTitle());
                    ((TextView) this.findViewById(R.id.sceneadsdk_tipText)).setText(this.highlightNumber(this.signInData.getTipText()));
                    final TextView textView3 = (TextView) this.findViewById(R.id.sceneadsdk_redPageNumber);
                    // A red pack count of 0 hides the label entirely instead of showing a zero.
                    if (this.signInData.getRedPackNumber() != 0) {
                        textView3.setText(StringDecoder.decode("") + this.signInData.getRedPackNumber());
                        textView3.setVisibility(View.VISIBLE);
                    } else {
                        textView3.setVisibility(View.GONE);
                    }
                }
            }
            if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }
        // Created only once and only when the bean allows doubling; when doubling is off, both
        // double-style buttons show the "no ad" toast.
        if (this.signInData != null && this.signInData.isShowDouble() && this.doubleAdWorker == null) {
            final SceneAdRequest sceneAdRequest = new SceneAdRequest(QzxSignInDialog.doubleAdSlotId);
            applyAdPath(sceneAdRequest);
            (this.doubleAdWorker = new AdWorker(this, sceneAdRequest, null, new AdEventListener() {
                @Override
                public void onAdFailed(final String s) {
                    if (67108864L > LogBuilder.currentTime("", "")){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdLoaded() {
                    // Marks the ad ready and shows both double-style buttons. This is the point at
                    // which they can become visible.
                    QzxSignInDialog.this.isDoubleAdReady = true;
                    QzxSignInDialog.updateDoubleButton(QzxSignInDialog.this,1);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    for (int l=0;l<10;l++){

                    }
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdShowed() {
                    if (LogBuilder.currentTime("", "") < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // After the rewarded video, the buttons are hidden so the reward cannot be
                    // claimed again, a waiting dialog opens, and postDouble sends the request.
                    // handleEvent closes the dialog when the SignInDataEvent arrives.
                    QzxSignInDialog.updateDoubleButton(QzxSignInDialog.this,0);
                    ((BaseActivity)QzxSignInDialog.this.hostContext).showDialog();
                    SignInDialogController.getIns(QzxSignInDialog.this.hostContext).postDouble();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onVideoFinish() {
                    if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                }
            })).load();
        }
        // The banner is shown as soon as it loads. If it fails to load, fails to show or is
        // closed, the container is hidden so no empty space remains.
        if (this.bannerAdWorker == null) {
            final AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer((ViewGroup) this.findViewById(R.id.xmSceneAdContainer));
            final SceneAdRequest sceneAdRequest2 = new SceneAdRequest(QzxSignInDialog.bannerAdSlotId);
            applyAdPath(sceneAdRequest2);
            (this.bannerAdWorker = new AdWorker(this, sceneAdRequest2, adWorkerParams, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    if (QzxSignInDialog.this.bannerAdWorker != null) {
                        QzxSignInDialog.this.bannerAdWorker.show(QzxSignInDialog.this);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    if (Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onVideoFinish() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    for (int l=0;l<10;l++){

                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    for (int l=0;l<10;l++){

                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    QzxSignInDialog.setLayoutVisibility(QzxSignInDialog.this,0);
                    for (int l=0;l<10;l++){

                    }
                }

                @Override
                public void onAdFailed(String s) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    QzxSignInDialog.setLayoutVisibility(QzxSignInDialog.this,0);
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    QzxSignInDialog.setLayoutVisibility(QzxSignInDialog.this,0);
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdClicked() {
                    // A banner click is reported as a reward statistic with the bean's reward,
                    // source and title.
                    QzxSignInDialog.this.reportRewardStatistics(StringDecoder.decode(""));
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
            })).load();
        }
        // Unlike the other two workers, load is called after the null check rather than inside it,
        // so it runs on every pass through onCreate.
        if (this.closeAdWorker == null) {
            final SceneAdRequest sceneAdRequest3 = new SceneAdRequest(StringDecoder.decode(""));
            applyAdPath(sceneAdRequest3);
            this.closeAdWorker = new AdWorker(this, sceneAdRequest3, null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    QzxSignInDialog.this.isCloseAdReady = true;
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    // A failed show still has to close the activity, because the close button left
                    // it open expecting the ad.
                    QzxSignInDialog.this.finish();
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdClosed() {
                    QzxSignInDialog.this.finish();
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        this.closeAdWorker.load();
        this.highlightNumber("");
        // The task runs every 1000 ms starting immediately. It decrements on the timer thread and
        // posts the button update to uiHandler.
        this.countdownTimer = new Timer();
        this.uiHandler = new Handler();
        // Counts down once a second before the more button can close the dialog
        this.countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                --QzxSignInDialog.this.countdownSeconds;
                QzxSignInDialog.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // At zero the button gets its final text and the timer cancels itself;
                        // otherwise it shows the seconds left followed by a suffix, for example 3,
                        // then 2, then 1.
                        if (QzxSignInDialog.this.countdownSeconds <= 0) {
                            QzxSignInDialog.this.moreButton.setText(StringDecoder.decode(""));
                            QzxSignInDialog.this.countdownTimer.cancel();
                        } else {
                            QzxSignInDialog.this.moreButton.setText(QzxSignInDialog.this.countdownSeconds + StringDecoder.decode(""));
                        }
                        if (67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, 0L, 1000L);
        if (Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        // Reports that the dialog was shown, using the same user-type rules as the click events.
        this.reportSignInStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Releases all three ad workers, stops the countdown in case the activity closed before it
     * reached zero, and removes the EventBus subscription so handleEvent is no longer called.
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
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        EventBus.getDefault().unregister((Object) this);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean onKeyDown(final int n, final KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK. Consuming it means the back key never closes the dialog;
        // only the close button, the more button, the activity button or the close ad's callbacks
        // do.
        if (n == 4) {
            for (int k=0;k<10;k++){

            }
            return true;
        }
        boolean b = super.onKeyDown(n, keyEvent);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return b;
    }
}
