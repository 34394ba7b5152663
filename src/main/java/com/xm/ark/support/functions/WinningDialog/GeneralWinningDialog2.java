/*
 * Shows a full-screen reward dialog as an Activity. It reads a GeneralWinningDialogBean from the
 * launching intent, animates the reward amount and drives up to four ad slots: a reward video
 * behind the double button, a follow-up ad after that video, a flow ad in the bottom container and
 * an ad shown on closing. Ad callbacks decide when the close buttons, the double button and the
 * "view now" button appear, and calculateOpenSimulateClick gates several of those choices.
 * Doubling starts from the video's reward callback and goes through WinningDialogController or
 * doDoubleRequest, while EventBus handlers registered in onCreate and unregistered in onDestroy
 * apply results and close requests.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.utils.common.TextViewUtils2;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.EventReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.video_ad_transition.VideoAdTransitionController;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LogBuilder;

/**
 * 中奖弹窗
 */
public class GeneralWinningDialog2 extends BaseActivity implements View.OnClickListener {
    /**
     * 配置 键
     */
    public static final String CONFIG;

    public static final int DOUBLE_CODE = 10004;

    /**
     * Intent extra key for a Serializable GeneralWinningDialogBean, read only when the
     * CONFIG_STRING extra is absent.
     */
    public static final String CONFIG_JSON_OBJECT;

    /**
     * Intent extra key for the bean as a JSON string; onCreate checks it first and parses it with
     * fastjson.
     */
    public static final String CONFIG_STRING;

    static {
        // The key constants are assigned once here during class initialization, so they are fixed
        // before any instance reads its intent.
        StringDecoder.decode("");
        StringDecoder.decode("");
        CONFIG = StringDecoder.decode("");
        CONFIG_JSON_OBJECT = StringDecoder.decode("");
        CONFIG_STRING = StringDecoder.decode("");
    }

    /**
     * Shown only while a simulate click is active after the flow ad loads; its
     * DialogCloseClickListener then stands in for the hidden close buttons.
     */
    TextView viewNowButton;
    /**
     * 奖励 ticker
     */
    TickerView rewardTicker;
    /**
     * 双倍 按钮
     */
    private TextView doubleButton;

    /**
     * 倍数动画文字
     */
    private TextView multipleAnimText;
    /**
     * 悬浮底部广告布局
     */
    ViewGroup adContainer;
    /**
     * 中奖框布局
     */
    private RelativeLayout contentLayout;

    /**
     * Set in onCreate from the intent; onCreate finishes the activity when it stays null, so later
     * methods read it without null checks.
     */
    GeneralWinningDialogBean dialogBean;

    /**
     * Created during construction with the no-argument Handler constructor, so it posts to the
     * looper of the constructing thread; the countdown TimerTask uses it to touch views from the
     * timer thread.
     */
    private Handler uiHandler = new Handler();

    /**
     * Holds this activity; the event handlers cast it back to BaseActivity to hide the loading
     * dialog opened in onRewardFinish.
     */
    Context activityContext;

    /**
     * 关闭弹窗广告加载后是否开启模拟点击
     */
    boolean adLoaded;

    /**
     * 倍数按钮广告位
     */
    private AdWorker doubleAdWorker;

    /**
     * Created in loadAdAfterDouble once the double video is showing and shown when that video
     * closes; stays null when no follow-up position is configured.
     */
    AdWorker afterDoubleAdWorker;

    /**
     * 关闭弹窗广告
     */
    private AdWorker closeDialogAdWorker;

    /**
     * 信息流
     */
    AdWorker bannerAdWorker;

    /**
     * 用户金币信息
     */
    TextView userCoinInfoText;

    /**
     * Seconds left before a close button appears; starts at 3, is decremented by the timer task
     * and is never reset, so every scheduled countdown shares this one counter.
     */
    private int countdownSeconds = 3;

    /**
     * Taken from DoubleRequestSaver.peek near the end of onCreate; when present, the video's
     * reward completion doubles through it instead of the controller.
     */
    IGeneralDialogDoubleRequest doubleRequest;

    private View winningAnimView;

    private TextView rewardTipText;
    private TextView tipsText;
    /**
     * 外传广告位标识
     */
    private SceneAdPath adPath;
    /**
     * Created lazily on the first type-3 click of the more button and attached to the decor view
     * over the whole window.
     */
    private CommonRewardGiftView rewardGiftView;

    /**
     * 中间位置倒计时text
     */
    private TextView middleCountdownText;
    /**
     * 中间位置关闭按钮
     */
    ImageView middleCloseImage;
    ImageView closeImage;
    /**
     * 视频图标
     */
    private ImageView videoImage;

    /**
     * Gives each ad request the same ad path taken from the intent, or the default SceneAdPath
     * built in onCreate.
     */
    private void applyAdPath(SceneAdRequest request) {
        request.setAdPath(adPath);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 关闭按钮倒计时text
     */
    private TextView closeCountdownText;
    /**
     * One Timer per activity; it is cancelled when the countdown reaches zero, and a cancelled
     * java.util.Timer throws IllegalStateException on any later schedule call.
     */
    private Timer countdownTimer;
    /**
     * Set when the double video has loaded; the double button click checks it before showing the
     * video and toasts a no-ad message otherwise.
     */
    boolean doubleAdLoaded;
    /**
     * Set when the close ad has loaded; close and more-button clicks show that ad only when this
     * is true and finish the activity otherwise.
     */
    boolean closeAdLoaded;

    /**
     * Handles the outcome of the third-party double request started in onRewardFinish: what 1
     * applies the doubled amount and what 2 closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(ThirdPartyDataEvent data) {
        if (data == null) {
            return;
        }
        switch (data.getWhat()) {
            // Hides the loading dialog opened in onRewardFinish and shows the doubled amount: the
            // configured after-text when set, otherwise reward times multiple, so reward 50 with
            // multiple "2" shows 100. Integer.parseInt throws NumberFormatException when multiple
            // is not a whole number.
            case 1:
                ((BaseActivity) activityContext).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    rewardTicker.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int multiple = Integer.parseInt(dialogBean.getMultiple());
                    rewardTicker.setText(String.valueOf(dialogBean.getReward() * multiple));
                }
                break;
            case 2:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view lookup must follow setContentView; click listeners go on the two close
        // buttons, the double button and the more button.
        setContentView(R.layout.activity_general_winning_dialog_2);
        // Both load flags start false, so clicks before any ad callback fall back to finishing or
        // to the no-ad toast.
        doubleAdLoaded = false;
        closeAdLoaded = false;
        activityContext = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        rewardTicker = findViewById(R.id.sceneAdSdk_ticker_view);
        closeCountdownText = findViewById(R.id.sceneAdSdk_count_down_close);
        closeImage = findViewById(R.id.sceneAdSdk_close);
        closeImage.setOnClickListener(this);
        countdownTimer = new Timer();
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        videoImage = findViewById(R.id.iv_video);
        viewNowButton = findViewById(R.id.sceneAdSd_view_now_btn);
        doubleButton.setOnClickListener(this);
        multipleAnimText = findViewById(R.id.sceneAdSd_num_anim);
        adContainer = findViewById(R.id.xmSceneAdContainer);
        winningAnimView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        rewardTipText = findViewById(R.id.tv_reward_tip);
        tipsText = findViewById(R.id.tv_tips);
        middleCloseImage = findViewById(R.id.sceneAdSdk_close_middle);
        middleCloseImage.setOnClickListener(this);
        findViewById(R.id.sceneAdSd_more_btn).setOnClickListener(this);
        middleCountdownText = findViewById(R.id.sceneAdSdk_count_down_middle);
        // Registered before the bean is read, so the three @Subscribe handlers can fire from here
        // on; onDestroy unregisters.
        EventBus.getDefault().register(this);
        try {
            Intent intent = getIntent();
            String configString = CONFIG_STRING;
            // The JSON string extra wins over the Serializable one; with neither, a toast is shown
            // and dialogBean stays null, which finishes the activity below.
            if (intent.getStringExtra(configString) != null) {
                dialogBean = JSON.parseObject(intent.getStringExtra(configString), GeneralWinningDialogBean.class);
            } else {
                String configJsonObject = CONFIG_JSON_OBJECT;
                if (intent.getSerializableExtra(configJsonObject) != null) {
                    dialogBean = (GeneralWinningDialogBean) intent.getSerializableExtra(configJsonObject);
                } else {
                    ToastUtils.makeText(this, StringDecoder.decode(""), 1).show();
                }
            }
            // Without the parcelable ad path extra a fresh SceneAdPath is used. If an exception
            // escapes the reads above, the catch below swallows it and any field not yet assigned
            // keeps its default, so adPath can stay null.
            Parcelable adPathExtra = intent.getParcelableExtra(StringDecoder.decode(""));
            if (adPathExtra != null) {
                adPath = (SceneAdPath) adPathExtra;
            } else {
                adPath = new SceneAdPath();
            }
        } catch (Exception e) {
            // 解析失败时按无配置处理
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // Ends the dialog when no bean could be read; none of the setup below runs.
        if (dialogBean == null) {
            finish();
            return;
        }

        // Without a reward unit both unit views go through TextViewUtils2.replaceText; with one,
        // only the first unit view gets the configured text.
        if (dialogBean.getRewardUnit() == null) {
            TextView textView1 = findViewById(R.id.general_winning_unit1);
            TextViewUtils2.replaceText(textView1);
            TextView textView2 = findViewById(R.id.general_winning_unit2);
            TextViewUtils2.replaceText(textView2);
        } else {
            TextView textView1 = findViewById(R.id.general_winning_unit1);
            textView1.setText(dialogBean.getRewardUnit());
        }

        // Tips are rendered as HTML and only when non-empty.
        initRewardTips();


        if (dialogBean == null) {
            finish();
            return;
        }
        // Runs before any ad loads. With closeType 1 it starts the countdown, unless a simulate
        // click is active, in which case the close button is hidden and the flow ad callbacks
        // decide later.
        this.setupCloseCountdown(dialogBean.getCloseType(), false);


        dialogBean.getIsShowMoreBtn();
        dialogBean.getMoreBtnText();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        // The ticker first receives a placeholder built from a format pattern that includes the
        // value's character count, with false as the second argument, and then the real value, so
        // both strings share one length. The third-party before-text is used when present,
        // otherwise the numeric reward.
        if (dialogBean.getThirdPartyDoubleBefore() != null) {
            if (dialogBean.getThirdPartyDoubleBefore() != null) {
                rewardTicker.setText(String.format(StringDecoder.decode("") + dialogBean.getThirdPartyDoubleBefore().length() + StringDecoder.decode(""), 0), false);
                rewardTicker.setText(dialogBean.getThirdPartyDoubleBefore());
            }
        } else {
            String coin = String.valueOf(dialogBean.getReward());
            rewardTicker.setText(String.format(StringDecoder.decode("") + coin.length() + StringDecoder.decode(""), 0), false);
            rewardTicker.setText(coin);
        }

        // Runs after the ticker is set so a non-empty reward tip can swap the first unit view for
        // the second.
        initRewardTipText();

        // A value of 0 hides the bottom container and any other value shows it; the flow ad
        // callbacks can hide it again later.
        setAdContainerVisibility(dialogBean.getIsShowAd());

        // A reward of -1 hides the whole ticker row.
        if (dialogBean.getReward() == -1) {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        startWinningAnimation();

        // Reports a window impression only when the bean carries a window name.
        if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
            EventReporter.getInstance(getApplicationContext()).reportEvent(dialogBean.getWindowName());
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }


        // The double video is loaded only when the bean asks for a double button; the button keeps
        // its layout state until onAdLoaded calls updateDoubleButton.
        if (dialogBean != null && dialogBean.getIsShowDoubleBtn() == 1 && doubleAdWorker == null) {
            SceneAdRequest adRequet = new SceneAdRequest(dialogBean.getPosition());
            applyAdPath(adRequet);
            doubleAdWorker = new AdWorker(this, adRequet, null, new AdEventListener() {
                @Override
                public void onVideoFinish() {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");

                    StringDecoder.decode("");
                    // A show failure reveals the top close button only when no multiple tag is
                    // shown and no simulate click is active.
                    if (!dialogBean.isShowMultiple() && !calculateOpenSimulateClick()) {
                        closeImage.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdClosed() {
                    // The follow-up ad is created in onAdShowed, so it is shown here only if its
                    // position was configured.
                    if (afterDoubleAdWorker != null) {
                        afterDoubleAdWorker.show(GeneralWinningDialog2.this);
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Loads the follow-up ad while the video plays so it can be shown when the
                    // video closes.
                    loadAdAfterDouble(GeneralWinningDialog2.this);
                }

                @Override
                public void onAdLoaded() {
                    if (dialogBean != null) {
                        doubleAdLoaded = true;
                        // Passes the bean's flag, which is 1 on this path because the worker is
                        // only built when it equals 1, so the button and video icon become
                        // visible.
                        updateDoubleButton(GeneralWinningDialog2.this, dialogBean.getIsShowDoubleBtn());
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Same rule as a show failure, plus one case: with a simulate click active,
                    // the close button still appears when the bottom container holds no child
                    // view.
                    if (!dialogBean.isShowMultiple()) {
                        if (!calculateOpenSimulateClick()) {
                            closeImage.setVisibility(View.VISIBLE);
                        } else if (calculateOpenSimulateClick() && adContainer.getChildCount() < 1) {
                            closeImage.setVisibility(View.VISIBLE);
                        }
                    }
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdClicked() {
                    if (LogBuilder.compute("", "") < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Hides the double button and video icon so the reward cannot be doubled
                    // twice, then opens the loading dialog that the double result hides.
                    updateDoubleButton(GeneralWinningDialog2.this, 0);
                    ((BaseActivity) activityContext).showDialog();
                    // Three double paths in order of preference: the bean's third-party request
                    // JSON and the wheel coin request both go through WinningDialogController, and
                    // a saved doubleRequest goes through doDoubleRequest, which hides the loading
                    // dialog itself.
                    if (dialogBean.getRequestDoubleJsonString() != null) {
                        WinningDialogController.getIns(activityContext).thirdPartyDouble(dialogBean.getRequestDoubleJsonString());
                    } else {
                        if (doubleRequest != null) {
                            doDoubleRequest(GeneralWinningDialog2.this);
                        } else {
                            WinningDialogController.getIns(activityContext).requestWheelCoinDouble(dialogBean.getCoinDetailId(), dialogBean.getBusinessType(),
                                    dialogBean.getCoinDetailType());
                        }
                    }

                    // Same close-button rule as in onAdFailed, applied once the reward has been
                    // handled.
                    if (!dialogBean.isShowMultiple()) {
                        if (!calculateOpenSimulateClick()) {
                            closeImage.setVisibility(View.VISIBLE);
                        } else if (calculateOpenSimulateClick() && adContainer.getChildCount() < 1) {
                            closeImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            // Loading is asynchronous; every visibility decision for this slot happens in the
            // callbacks above.
            doubleAdWorker.load();
        } else {
            // With no double video, the top close button appears at once unless a multiple tag is
            // shown or a simulate click is active.
            if (!dialogBean.isShowMultiple() && !calculateOpenSimulateClick()) {
                closeImage.setVisibility(View.VISIBLE);
            }
        }


        // The flow ad renders into adContainer through AdWorkerParams and uses the bean's flow
        // position.
        if (dialogBean != null && dialogBean.getIsShowAd() == 1 && bannerAdWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(adContainer);
            SceneAdRequest adRequet = new SceneAdRequest(dialogBean.getFlowPosition());
            applyAdPath(adRequet);
            bannerAdWorker = new AdWorker(this, adRequet, adWorkerParams, new AdEventListener() {
                @Override
                public void onVideoFinish() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");

                    }
                }

                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");

                    StringDecoder.decode("");
                    // A failed show collapses the bottom container, as does a closed or failed
                    // load below.
                    setAdContainerVisibility(0);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");

                    StringDecoder.decode("");
                    setAdContainerVisibility(0);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdLoaded() {

                    // Skips display if the activity was destroyed while the ad was loading.
                    if (isDestory()) {

                        return;
                    }
                    if (bannerAdWorker != null) {
                        StringDecoder.decode("");

                        StringDecoder.decode("");
                        // Shows the loaded flow ad in the container handed over through
                        // AdWorkerParams.
                        bannerAdWorker.show(GeneralWinningDialog2.this, 14);
                    }

                    // While a simulate click is active both close buttons are hidden and the "view
                    // now" button becomes the way out through DialogCloseClickListener; otherwise
                    // that button stays hidden.
                    if (calculateOpenSimulateClick()) {
                        closeImage.setVisibility(View.GONE);
                        middleCloseImage.setVisibility(View.GONE);
                        viewNowButton.setVisibility(View.VISIBLE);
                        viewNowButton.setOnClickListener(new DialogCloseClickListener(GeneralWinningDialog2.this));
                    } else {
                        viewNowButton.setVisibility(View.GONE);
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    StringDecoder.decode("");

                    StringDecoder.decode("");
                    // After a failed load with a simulate click active, a countdown is forced: a
                    // middle close button gets the timed countdown, while a multiple tag shows the
                    // close button at once through the closeType -1 branch.
                    setAdContainerVisibility(0);

                    if (dialogBean.isDisplayMiddleCloseBtn() && calculateOpenSimulateClick()) {
                        setupCloseCountdown(1, true);
                    } else if (dialogBean.isShowMultiple() && calculateOpenSimulateClick()) {
                        setupCloseCountdown(-1, true);
                    }

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }

                }

                @Override
                public void onAdClicked() {
                    // Reports a click on the flow ad in the winning-dialog event stream.
                    trackWinningEvent(StringDecoder.decode(""));
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            });
            bannerAdWorker.load();

        } else {
            // Same forced-countdown rule as the flow ad's failure callback, applied when no flow
            // ad is requested.
            if (dialogBean.isDisplayMiddleCloseBtn() && calculateOpenSimulateClick()) {
                setupCloseCountdown(1, true);
            } else if (dialogBean.isShowMultiple() && calculateOpenSimulateClick()) {
                setupCloseCountdown(-1, true);

            }

        }

        // The close ad is loaded only when the bean names a close-dialog position.
        if (dialogBean != null && dialogBean.getCloseDialogPosition() != null) {
            SceneAdRequest adRequet = new SceneAdRequest(dialogBean.getCloseDialogPosition());
            applyAdPath(adRequet);
            closeDialogAdWorker = new AdWorker(this, adRequet, null, new AdEventListener() {
                @Override
                public void onVideoFinish() {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdShowFailed() {

                    StringDecoder.decode("");

                    StringDecoder.decode("");
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");

                    StringDecoder.decode("");
                    // Closing the close ad ends the dialog, since the content was hidden when that
                    // ad was shown.
                    finish();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");

                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdLoaded() {
                    // adLoaded keeps the simulate-click decision as it stood when this ad loaded;
                    // the type-3 more-button click requires both flags.
                    closeAdLoaded = true;
                    adLoaded = calculateOpenSimulateClick();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    if (67108864L > LogBuilder.compute("", "")) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            // Loaded right away so it can be ready when a close button or the more button is
            // tapped.
            closeDialogAdWorker.load();
        }


        // A positive delay hides the more button and posts delayedMoreBtnRunnable after that many
        // milliseconds; onDestroy removes it if it has not run.
        long delayShowMoreBtnTime = dialogBean.getDelayDisplayMoreBtnTime();
        if (delayShowMoreBtnTime > 0) {
            ViewUtils.hide(findViewById(R.id.sceneAdSd_more_btn));
            ThreadUtils.runInUIThreadDelayed(delayedMoreBtnRunnable, delayShowMoreBtnTime);
        }

        // 用户金币信息
        TextView coinUnit = findViewById(R.id.uset_coin_info_unit);
        // The unit label is filled from TextViewUtils2.resolveRewardUnit, independent of the
        // bean's reward unit.
        coinUnit.setText(String.format(StringDecoder.decode(""), TextViewUtils2.resolveRewardUnit()));
        userCoinInfoText = findViewById(R.id.user_coin_coin_info_num);

        // onRewardFinish reads this field to choose its double path, so it must be set before the
        // video's reward completes.
        doubleRequest = DoubleRequestSaver.peek();
        ICommonRequestListener cl = new ICommonRequestListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (userCoinInfoText != null && userInfoBean != null && userInfoBean.getUserCoin() != null) {
                    // Fills the coin line only when the response carries user coin data; the coin
                    // goes through Integer.valueOf, the balance is passed as is, and the formatted
                    // result is parsed as HTML.
                    Spanned endText = Html.fromHtml(String.format(StringDecoder.decode(""), Integer.valueOf(userInfoBean.getUserCoin().getCoin()), userInfoBean.getBalance()));
                    userCoinInfoText.setText(endText);
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // A failed request leaves the coin line as the layout defines it.
            @Override
            public void onFail(String s) {
            }
        };
        // The user info request is sent on every creation of the dialog.
        IUserService userService = ModuleService.getService(IUserService.class);
        userService.getUserInfoFromNet(cl);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void finish() {
        // Passing 0 and 0 to overridePendingTransition removes the exit animation.
        super.finish();
        overridePendingTransition(0, 0);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void initRewardTipText() {
        // A non-empty reward tip hides the first unit view, shows the second and fills the tip
        // text.
        if (!TextUtils.isEmpty(dialogBean.getRewardTip())) {
            findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
            findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
            rewardTipText.setVisibility(View.VISIBLE);
            rewardTipText.setText(dialogBean.getRewardTip());
        }
    }

    private void initRewardTips() {
        if (!TextUtils.isEmpty(dialogBean.getTips())) {
            if (tipsText != null) {
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText(Html.fromHtml(dialogBean.getTips()));
            }
        }
    }


    /**
     * Sweeps the shine view vertically from one parent height above its place to one parent height
     * below over 1200 ms; for a 600 px parent it moves from -600 px to +600 px, and setFillAfter
     * keeps it at the end position.
     */
    final void startWinningAnimation() {
        if (winningAnimView != null) {
            Animation winningAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_PARENT, -1f,
                    Animation.RELATIVE_TO_PARENT, 1f);
            winningAnim.setDuration(1200);
            winningAnim.setFillAfter(true);
            winningAnimView.startAnimation(winningAnim);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent event) {
        if (event == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        switch (event.getWhat()) {
            case 12:
                ((BaseActivity) activityContext).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    rewardTicker.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int multiple = Integer.parseInt(dialogBean.getMultiple());
                    rewardTicker.setText(String.valueOf(dialogBean.getReward() * multiple));
                }
                break;
            case 11:
                ((BaseActivity) activityContext).hideDialog();
                break;
            default:
                break;
        }
    }


    /**
     * True only for more-button jump type 3 with simulate-click data, when the current count is
     * past the start count and the excess is a multiple of the interval. With start 3 and interval
     * 2, count 5 gives 2 and true, count 6 gives 3 and false, count 3 gives 0 and false. An
     * interval of 0 makes every count above the start true, and testing it first keeps the modulo
     * from dividing by zero.
     */
    public boolean calculateOpenSimulateClick() {
        int moreBtnJumpType = dialogBean.getMoreBtnJumpType();
        if (moreBtnJumpType == 3) {//是否打开模拟点击
            if (dialogBean.getSimulateClick() != null) {//有模拟点击数据
                int times = dialogBean.getSimulateClick().getCurrentCount()
                        - dialogBean.getSimulateClick().getAfterHowMannyTimes();//当前次数 - 开始模拟点击的次数
                int numTimes = dialogBean.getSimulateClick().getEveryNumTimes();//每隔几次触发一次
                if (times > 0 && (numTimes == 0 || times % numTimes == 0)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * closeType 1 runs a countdown before a close button shows; any other value shows a close
     * button at once when the multiple tag is on and hides the top one otherwise. A normal call
     * with a simulate click active only hides the close button, and isForceOpenCountDown lets the
     * flow ad paths run the rest anyway.
     */
    final void setupCloseCountdown(final int closeType, final boolean isForceOpenCountDown) {
        boolean openSimulateClick = calculateOpenSimulateClick();
        if (openSimulateClick && !isForceOpenCountDown) {
            closeImage.setVisibility(View.GONE);
            return;
        }
        if (closeType == 1) {//有倒计时
            if (closeType == 1) {
                if (dialogBean.isDisplayMiddleCloseBtn()) {
                    closeImage.setVisibility(View.GONE);
                    middleCountdownText.setVisibility(View.VISIBLE);
                    middleCloseImage.setVisibility(View.GONE);
                    // The middle or top countdown text is chosen by isDisplayMiddleCloseBtn, and
                    // the same choice is repeated on every tick.
                    middleCountdownText.setText(String.format(StringDecoder.decode(""), countdownSeconds));
                } else {
                    closeCountdownText.setVisibility(View.VISIBLE);
                    closeImage.setVisibility(View.GONE);
                    closeCountdownText.setText(String.format(StringDecoder.decode(""), countdownSeconds));
                }
                TimerTask mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's thread; only the counter changes here and every view
                        // update is posted through uiHandler.
                        countdownSeconds--;
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // At zero or below the countdown text gives way to its close
                                // button and the timer is cancelled; starting from 3 that happens
                                // on the third tick, about three seconds after scheduling.
                                if (countdownSeconds <= 0) {
                                    if (dialogBean.isDisplayMiddleCloseBtn()) {
                                        middleCountdownText.setVisibility(View.GONE);
                                        middleCloseImage.setVisibility(View.VISIBLE);
                                    } else {
                                        closeCountdownText.setVisibility(View.GONE);
                                        closeImage.setVisibility(View.VISIBLE);
                                    }
                                    countdownTimer.cancel();
                                } else {
                                    if (dialogBean.isDisplayMiddleCloseBtn()) {
                                        middleCountdownText.setText(String.format(StringDecoder.decode(""), countdownSeconds));
                                    } else {
                                        closeCountdownText.setText(String.format(StringDecoder.decode(""), countdownSeconds));
                                    }
                                }
                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                            }
                        });
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                };

                // First tick after one second, then once per second.
                countdownTimer.schedule(mTimerTask, 1000, 1000);
            }
        } else {
            // The closeType -1 calls from the flow ad paths land here.
            if (dialogBean.isShowMultiple()) {
                if (dialogBean.isDisplayMiddleCloseBtn()) {
                    middleCountdownText.setVisibility(View.GONE);
                    middleCloseImage.setVisibility(View.VISIBLE);
                    closeImage.setVisibility(View.GONE);
                } else {
                    closeCountdownText.setVisibility(View.GONE);
                    closeImage.setVisibility(View.VISIBLE);
                }
            } else {
                closeImage.setVisibility(View.GONE);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int viewId = view.getId();
        // Either close button shows the close ad when it is configured and loaded, hiding the
        // dialog content behind it, and finishes otherwise; a launch request and a tracking event
        // follow in both cases.
        if (viewId == R.id.sceneAdSdk_close || viewId == R.id.sceneAdSdk_close_middle) {
            if (dialogBean.getCloseDialogPosition() != null && closeAdLoaded) {
                closeDialogAdWorker.show(this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
            LaunchHelper.handleLaunchRequest(this,
                    StringDecoder.decode(""));
            trackWinningEvent(StringDecoder.decode(""));
        } else if (viewId == R.id.sceneAdSd_more_btn) {
            // The more button's action depends on the bean's jump type; a type outside -1 to 4
            // does nothing beyond the click tracking at the end.
            int moreBtnJumpType = dialogBean.getMoreBtnJumpType();
            if (moreBtnJumpType == -1) {
                // Type -1 reports the more-button text with the source title and closes.
                String launchUri = dialogBean.getMoreBtnText();
                EventReporter.getInstance(this)
                        .reportDetailed(dialogBean.getFromTitle(),
                                StringDecoder.decode("") + launchUri,
                                "");
                finish();
            } else if (moreBtnJumpType == 1) {
                // Type 1 shows the close ad, with an optional toast from the bean, when it is
                // ready and leaves the content visible; without a ready ad it closes.
                if (dialogBean.getCloseDialogPosition() != null && closeAdLoaded && closeDialogAdWorker != null) {
                    closeDialogAdWorker.show(this);
                    String toastMsg = dialogBean.getCloseAdTip();
                    if (!TextUtils.isEmpty(toastMsg)) {
                        ToastUtils.showSingleToast(this, toastMsg);
                    }
                } else {
                    finish();
                }
                trackWinningEvent(StringDecoder.decode(""));
            } else if (moreBtnJumpType == 0) {
                String toast = dialogBean.getMoreBtnText();
                trackWinningEvent(StringDecoder.decode(""));

                EventReporter.getInstance(this)
                        .reportDetailed(dialogBean.getFromTitle(),
                                StringDecoder.decode("") + toast,
                                "");
                finish();
            } else if (moreBtnJumpType == 2) {
                finish();
            } else if (moreBtnJumpType == 3) {
                // Type 3 needs the close ad loaded and a simulate click active at load time; it
                // plays the gift animation, shows the close ad from the animation callback and
                // hides the content, and that ad's close then finishes the dialog.
                if (adLoaded && closeAdLoaded && closeDialogAdWorker != null) {
                    if (rewardGiftView == null) {
                        rewardGiftView = new CommonRewardGiftView(this);
                        // Added to the decor view so the gift animation covers the whole window,
                        // including the content hidden below.
                        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                        decorView.addView(rewardGiftView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    rewardGiftView.openGiftAnimation(() -> {
                        if (closeDialogAdWorker != null) {
                            closeDialogAdWorker.show(this);
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    });

                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            } else if (moreBtnJumpType == 4) {
                // Type 4 reports the more-button text, issues a launch request and closes.
                String toast = dialogBean.getMoreBtnText();
                EventReporter.getInstance(this)
                        .reportDetailed(dialogBean.getFromTitle(),
                                StringDecoder.decode("") + toast,
                                "");
                LaunchHelper.handleLaunchRequest(this,
                        StringDecoder.decode(""));
                finish();
            }
        } else if (viewId == R.id.sceneAdSd_double_btn) {
            trackWinningEvent(StringDecoder.decode(""));
            EventReporter.getInstance(this)
                    .reportDetailed(dialogBean.getFromTitle(),
                            StringDecoder.decode(""),
                            "");

            // The transition screen gets the extra coins the video adds, reward times (multiple
            // minus 1), so reward 100 with multiple "3" shows 200; Integer.valueOf throws
            // NumberFormatException for a non-numeric multiple. The video itself is shown from the
            // transition callback.
            if (doubleAdLoaded && doubleAdWorker != null) {
                VideoAdTransitionBean videoAdTransitionBean = new VideoAdTransitionBean();
                int extraMultiple = Integer.valueOf(dialogBean.getMultiple()).intValue() - 1;
                videoAdTransitionBean.setCoin(dialogBean.getReward() * extraMultiple);
                VideoAdTransitionController.getIns().showTransitionIfNeed(this,
                        videoAdTransitionBean,
                        () -> {
                            doubleAdWorker.show(this);
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        });
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        // Every click, whatever the branch, is passed to the Sensors Data click tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    // 上报中奖弹窗事件
    final void trackWinningEvent(String value) {
        // Each event carries the given value together with the reward, the coin source and the
        // source title, reported as one map.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put(StringDecoder.decode(""), value);
        paramMap.put(StringDecoder.decode(""),
                String.valueOf(dialogBean.getReward()));
        paramMap.put(StringDecoder.decode(""),
                dialogBean.getCoinFrom());
        paramMap.put(StringDecoder.decode(""),
                dialogBean.getFromTitle());
        EventReporter.getInstance(GeneralWinningDialog2.this).reportMap(StringDecoder.decode(""), paramMap);
    }

    /**
     * 0 hides the bottom ad container and any other value shows it; runOnUiThread runs the change
     * at once on the main thread and posts it from any other thread.
     */
    final void setAdContainerVisibility(final int isShowAd) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adContainer.setVisibility(isShowAd == 0 ? View.GONE : View.VISIBLE);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    protected void onDestroy() {
        // Posts a message to AdSdkManager, stops the countdown, destroys the three ad workers
        // created in onCreate, drops the saved double request, cancels the delayed more-button
        // task and unregisters from EventBus so no further event reaches this activity.
        super.onDestroy();
        foo();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (closeDialogAdWorker != null) {
            closeDialogAdWorker.destroy();
        }

        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
        }

        doubleRequest = null;
        ThreadUtils.removeFromUiThread(delayedMoreBtnRunnable);
        EventBus.getDefault().unregister(this);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Field initializers run during construction, before onCreate, so this runnable exists when
     * onCreate posts it.
     */
    private Runnable delayedMoreBtnRunnable = new DialogShowRunnable(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the dialog closes only through its buttons, ad callbacks or
        // events; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }

        boolean result = super.onKeyDown(keyCode, event);

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }


    /**
     * Sends a fixed message through AdSdkManager.postMessage; onDestroy calls it.
     */
    private void foo() {
        AdSdkManager.postMessage(StringDecoder.decode(""),
                StringDecoder.decode(""));
    }


    /**
     * Reveals the ad background view and plays its alpha animation from resources when that view
     * exists in the layout.
     */
    public void openFlowAdAnimation() {
        View adBgView = findViewById(R.id.sceneAdSd_ad_bg);
        if (adBgView != null) {
            adBgView.setVisibility(View.VISIBLE);
            Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
            adBgView.startAnimation(animAlpha);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        switch (event.getWhat()) {
            case 1: {
                if (event.getData().getIsShow() == 1 && closeDialogAdWorker != null) {
                    closeDialogAdWorker.show(this);
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
                break;
            }
            case 2: {
                finish();
                break;
            }
            default:
                break;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * 0 hides the double button and its video icon and any other value shows them. The text falls
     * back to a default when the bean has none, and with the multiple tag enabled the tag follows
     * the same visibility, shows the multiple and restarts its animation.
     */
    static void updateDoubleButton(GeneralWinningDialog2 activity2, int isShowDoubleBtn) {
        activity2.doubleButton.setVisibility(isShowDoubleBtn == 0 ? View.GONE : View.VISIBLE);
        activity2.videoImage.setVisibility(isShowDoubleBtn == 0 ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(activity2.dialogBean.getDoubleBtnText())) {
            activity2.doubleButton.setText(StringDecoder.decode(""));
        } else {
            activity2.doubleButton.setText(activity2.dialogBean.getDoubleBtnText());
        }

        if (activity2.dialogBean.isShowMultiple()) {
            activity2.multipleAnimText.setVisibility(isShowDoubleBtn == 0 ? View.GONE : View.VISIBLE);
            activity2.multipleAnimText.setText(String.format(StringDecoder.decode(""), activity2.dialogBean.getMultiple()));
            Animation animAlpha = AnimationUtils.loadAnimation(activity2, R.anim.sceneadsdk_double_btn_tag_anim);
            activity2.multipleAnimText.startAnimation(animAlpha);
        }
    }

    /**
     * Builds and loads a follow-up ad only for a non-empty after-double position; each call
     * replaces the previous worker.
     */
    static void loadAdAfterDouble(GeneralWinningDialog2 activity2) {
        if (activity2.dialogBean != null && !TextUtils.isEmpty(activity2.dialogBean.getAdPositionAfterDouble())
                ) {
            SceneAdRequest adRequet = new SceneAdRequest(activity2.dialogBean.getAdPositionAfterDouble());
            activity2.applyAdPath(adRequet);
            activity2.afterDoubleAdWorker = new AdWorker(activity2, adRequet);
            activity2.afterDoubleAdWorker.load();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Requires doubleRequest to be non-null, which onRewardFinish checks first. On success the
     * ticker shows the amount from the listener as is, not reward times multiple; on failure only
     * the loading dialog is hidden and the old reward stays.
     */
    static void doDoubleRequest(GeneralWinningDialog2 activity2) {
        activity2.doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onSuccess(int reward) {
                // A reply arriving after destruction is dropped without touching any view.
                if (activity2.isDestory()) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                activity2.hideDialog();
                if (activity2.rewardTicker != null) {
                    activity2.rewardTicker.setText(String.valueOf(reward));
                }
            }

            @Override
            public void onFail(String s) {
                activity2.hideDialog();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
