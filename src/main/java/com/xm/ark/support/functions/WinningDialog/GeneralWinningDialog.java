/*
 * Shows a reward popup as a full-screen activity whose content and behaviour come from a
 * GeneralWinningDialogBean passed in the launching intent. onCreate parses the bean, then lays out
 * the reward ticker, close button or countdown, new-user tag, title image and more button from its
 * fields. It then starts loading a double-reward video ad, a feed ad into the banner container and
 * a close-dialog ad. Ad callbacks set the doubleAdReady and closeAdReady flags, which onClick
 * checks before showing an ad; when an ad is not ready, a click finishes the page or shows a
 * toast. After the double ad grants its reward, the doubled amount is requested by one of three
 * routes, and the result comes back through a listener or through the EventBus handlers at the
 * end, which update the ticker or close the page.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.view.AdaptationImageView;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.utils.common.TextViewUtils2;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.EventReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.wechatTask.WechatTaskController;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 通用中奖弹窗
 */
public class GeneralWinningDialog extends BaseActivity implements View.OnClickListener {

    public static final int DOUBLE_CODE = 0x002714;
    /**
     * Compared with the bean's title-image field: an equal value shows the layout's own title
     * image, and any other non-null value is loaded as an image URI.
     */
    private static final String noTitleImageTag = StringDecoder.decode("");
    public static final String CONFIG = StringDecoder.decode("");
    /**
     * Intent extra key for a serializable bean; onCreate reads it only when the JSON text extra
     * under CONFIG_STRING is absent.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    /**
     * Intent extra key for the bean as JSON text; onCreate checks it first and parses it with
     * fastjson.
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");

    /**
     * Set only by the double ad's onAdLoaded; until then, tapping the double button shows the
     * no-ad toast instead of an ad.
     */
    boolean doubleAdReady;
    /**
     * Set when the close ad loads; the close button and more-button types 1 and 3 show the close
     * ad only when this is true.
     */
    boolean closeAdReady;
    /**
     * Result of calculateOpenSimulateClick, computed once the close ad has loaded; more-button
     * type 3 needs both this and closeAdReady for the gift-animation path.
     */
    boolean simulateClickReady; //更多按钮模拟点击是否可用

    ImageView closeButton;
    TextView countDownCloseText;
    /**
     * Seconds left before the close button appears when close type is 1; the timer thread
     * decrements it, and the main thread reads it through handler.
     */
    int countdownSeconds = 3;
    Timer countDownTimer;
    /**
     * Created with the activity on the main thread, so it posts timer ticks back to the UI thread
     * where the views may be touched.
     */
    Handler handler = new Handler();
    /**
     * Shows the reward amount; onCreate animates it to the initial reward, and the doubling
     * handlers overwrite it with the doubled value.
     */
    TickerView tickerView;
    private RelativeLayout contentLayout;
    private ImageView newUserTag;
    /**
     * Always this activity; the event handlers cast it to BaseActivity to hide the loading dialog
     * shown in onRewardFinish.
     */
    Context context;

    /**
     * Popup configuration; it stays null when the intent has no usable extra or parsing throws,
     * and onCreate then finishes before reading it.
     */
    GeneralWinningDialogBean dialogBean;
    private TextView doubleButton;
    private TextView doubleNumText;
    private Button moreButton;
    private LinearLayout adLayout;
    /**
     * Feed ad rendered into the xmSceneAdContainer view; it is shown as soon as it loads.
     */
    AdWorker flowAd;
    private AdWorker closeAd;
    private AdWorker doubleAd;
    private View animImage;
    private TextView rewardTipText;
    private TextView tipsText;
    private CommonRewardGiftView rewardGiftView;

    /**
     * Loaded when the double ad starts showing, and shown from the double ad's onAdClosed, so it
     * plays right after the reward video.
     */
    AdWorker afterDoubleAd;
    /**
     * Taken from DoubleRequestSaver.peek at the end of onCreate; when set and no third-party JSON
     * is configured, it performs the doubling request. It is cleared in onDestroy.
     */
    IGeneralDialogDoubleRequest doubleRequest;

    /**
     * Set from the intent's parcelable extra, or a new empty SceneAdPath when that extra is
     * missing; every ad request here receives it through applyAdPath.
     */
    private SceneAdPath adPath;

    private void applyAdPath(SceneAdRequest request) {
        request.setAdPath(adPath);
    }

    /**
     * Runs the externally supplied doubling request. onRewardFinish shows a loading dialog before
     * calling this, so both callbacks hide it; on success the ticker also shows the returned coin
     * count.
     */
    static void requestDoubleReward(GeneralWinningDialog dialog) {
        dialog.doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onSuccess(int coinNum) {
                // The request may finish after the page has closed, so a destroyed activity is
                // left untouched.
                if (dialog.isDestory()) {
                    return;
                }
                dialog.hideDialog();
                if (dialog.tickerView != null) {
                    dialog.tickerView.setText(String.valueOf(coinNum));
                }
            }

            @Override
            public void onFail(String msg) {
                dialog.hideDialog();
            }
        });
    }

    /**
     * Loads the post-double ad only when the bean names a non-empty position for it; each call
     * replaces afterDoubleAd with a new worker.
     */
    static void loadAfterDoubleAd(GeneralWinningDialog dialog) {
        if (dialog.dialogBean != null && !TextUtils.isEmpty(dialog.dialogBean.getAdPositionAfterDouble())) {
            SceneAdRequest adRequest = new SceneAdRequest(dialog.dialogBean.getAdPositionAfterDouble());
            dialog.applyAdPath(adRequest);
            dialog.afterDoubleAd = new AdWorker(dialog, adRequest);
            dialog.afterDoubleAd.load();
        }
    }

    /**
     * A value of 0 hides the ad area (GONE), and any other value shows it; for example, an
     * isShowAd of 2 still shows it. The change goes through runOnUiThread, so ad callbacks can
     * call this whatever thread they run on.
     */
    final void setAdLayoutVisible(final int visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible == 0) {
                    adLayout.setVisibility(View.GONE);
                } else {
                    adLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Reports one event with four entries: the given action, the reward as text, the coin source
     * and the source title. dialogBean must be non-null.
     */
    final void reportWinningEvent(String action) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), action);
        map.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        map.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        map.put(StringDecoder.decode(""), dialogBean.getFromTitle());
        EventReporter.getInstance(this).reportMap(StringDecoder.decode(""), map);
    }

    /**
     * A value of 0 hides both the double button and its multiple label, and any other value shows
     * them. The label text is filled with the bean's multiple, and the tag animation restarts in
     * either case.
     */
    final void updateDoubleButton(int visible) {
        doubleButton.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
        doubleButton.setText(StringDecoder.decode(""));

        doubleNumText.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
        doubleNumText.setText(String.format(StringDecoder.decode(""), dialogBean.getMultiple()));

        //倍数标签动画
        Animation rocketShowAnim = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_double_btn_tag_anim);
        doubleNumText.startAnimation(rocketShowAnim);
    }

    /**
     * 更多按钮跳转类型为 3 且满足模拟点击次数条件时，修改更多按钮文案并开启模拟点击
     */
    public boolean calculateOpenSimulateClick() {
        // Only more-button jump type 3 with simulate-click settings qualifies; in that case the
        // more button's text changes as a side effect before true is returned.
        if (dialogBean.getMoreBtnJumpType() == 3 &&
                dialogBean.getSimulateClick() != null) {
            int currentCount = dialogBean.getSimulateClick().getCurrentCount();
            int afterHowMannyTimes = dialogBean.getSimulateClick().getAfterHowMannyTimes();
            int everyNumTimes = dialogBean.getSimulateClick().getEveryNumTimes();
            // The count must pass the threshold and then land on every Nth step, with 0 meaning
            // every step. For example, current 7, after 3, every 2 gives 4 > 0 and 4 % 2 == 0, so
            // true; current 6 with every 3 gives 3 % 3 == 0, so true; current 5 with every 3 gives
            // 2, so false.
            if (currentCount - afterHowMannyTimes > 0
                    && (everyNumTimes == 0 || (currentCount - afterHowMannyTimes) % everyNumTimes == 0)) {
                moreButton.setText(StringDecoder.decode(""));
                return true;
            }
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition, so the popup disappears at
        // once.
        overridePendingTransition(0, 0);
    }

    /**
     * Posted with a delay from onCreate when the bean sets a display delay; onDestroy removes it
     * so it cannot run after the page is gone.
     */
    private Runnable showMoreButtonTask = new Runnable() {
        @Override
        public void run() {
            ViewUtils.show(moreButton);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent event) {
        if (event == null) {
            return;
        }
        // A what of 12 hides the loading dialog and shows the doubled amount: the bean's
        // third-party after text if present, otherwise reward times multiple. For example, reward
        // 50 and multiple "2" show 100; a multiple that is not integer text makes parseInt throw.
        // A what of 11 only hides the loading dialog, and other values are ignored.
        switch (event.getWhat()) {
            case 12:
                ((BaseActivity) context).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    tickerView.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int beishu = Integer.parseInt(dialogBean.getMultiple());
                    tickerView.setText(String.valueOf(dialogBean.getReward() * beishu));
                }
                break;
            case 11:
                ((BaseActivity) context).hideDialog();
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // When a close ad is configured and loaded, it is shown over the hidden content, and its
        // onAdClosed finishes the page; otherwise the page finishes now. The launch request and
        // the report run in both cases.
        if (v.getId() == R.id.sceneAdSdk_close) {// 关闭
            if (dialogBean.getCloseDialogPosition() != null && closeAdReady) {
                closeAd.show(this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
            LaunchHelper.handleLaunchRequest(this, StringDecoder.decode(""));
            reportWinningEvent(StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {// 更多
            // Jump types: -1 reports and closes; 1 shows the close ad (with an optional toast) or
            // closes; 0 runs a WeChat task and closes; 2 closes; 3 plays the gift animation before
            // the close ad; 4 sends a launch request and closes. Any other value does nothing.
            if (dialogBean.getMoreBtnJumpType() == -1) {// 关闭
                String buttonText = dialogBean.getMoreBtnText();
                EventReporter.getInstance(GeneralWinningDialog.this)
                        .reportDetailed(dialogBean.getFromTitle(), StringDecoder.decode("") + buttonText, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 1) {
                // The close ad's own onAdClosed finishes the page, so this branch does not call
                // finish when the ad is shown.
                if (dialogBean.getCloseDialogPosition() != null && closeAdReady && closeAd != null) {
                    closeAd.show(this);
                    String closeAdTip = dialogBean.getCloseAdTip();
                    if (!TextUtils.isEmpty(closeAdTip)) {
                        ToastUtils.showSingleToast(this, closeAdTip);
                    }
                } else {
                    finish();
                }
                reportWinningEvent(StringDecoder.decode(""));
            } else if (dialogBean.getMoreBtnJumpType() == 0) {
                String buttonText = dialogBean.getMoreBtnText();
                WechatTaskController.getIns(getApplicationContext()).getAndExecWxTask(StringDecoder.decode(""));
                reportWinningEvent(StringDecoder.decode(""));
                EventReporter.getInstance(GeneralWinningDialog.this).reportDetailed(dialogBean.getFromTitle(),
                        StringDecoder.decode("") + buttonText,
                        "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 2) {// 关闭
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 3) {  //user open more button and show the close ad
                // The gift view is added once to the window's decor view on top of everything. The
                // close ad is shown only after its opening animation ends.
                if (simulateClickReady && closeAdReady && closeAd != null) {
                    if (rewardGiftView == null) {
                        rewardGiftView = new CommonRewardGiftView(this);
                        ((ViewGroup) getWindow().getDecorView()).addView(rewardGiftView,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    rewardGiftView.openGiftAnimation(() -> {
                        //展示关闭广告
                        if (closeAd != null) {
                            closeAd.show(GeneralWinningDialog.this);
                        }
                    });
                    //隐藏中奖弹窗界面内容，防止动画播放期间内容露出
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    // Without a loaded close ad or a met simulate-click condition, type 3 simply
                    // closes.
                    finish();
                }
            } else if (dialogBean.getMoreBtnJumpType() == 4) {
                String buttonText = dialogBean.getMoreBtnText();
                EventReporter.getInstance(GeneralWinningDialog.this)
                        .reportDetailed(dialogBean.getFromTitle(), StringDecoder.decode("") + buttonText, "");
                LaunchHelper.handleLaunchRequest(this, StringDecoder.decode(""));
                finish();
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {// 翻倍
            reportWinningEvent(StringDecoder.decode(""));
            EventReporter.getInstance(GeneralWinningDialog.this).reportDetailed(dialogBean.getFromTitle(),
                    StringDecoder.decode(""),
                    "");
            // The reward itself is not granted here; it is requested later from the double ad's
            // onRewardFinish.
            if (doubleAdReady && doubleAd != null) {
                doubleAd.show(GeneralWinningDialog.this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        // Runs for every click, after any finish call, so the analytics SDK records the tap.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_general_winning_dialog);
        // The readiness flags start false, so no ad can be shown before its load callback arrives.
        doubleAdReady = false;
        closeAdReady = false;
        context = this;

        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);

        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        // The ticker needs a custom font loaded from the app's assets; a missing asset would make
        // createFromAsset throw here.
        Typeface fontFace = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));

        tickerView.setTypeface(fontFace);

        countDownCloseText = findViewById(R.id.sceneAdSdk_count_down_close);
        closeButton = findViewById(R.id.sceneAdSdk_close);
        closeButton.setOnClickListener(this);
        countDownTimer = new Timer();
        newUserTag = findViewById(R.id.sceneAdSdk_newUser);
        doubleButton = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        doubleNumText = (TextView) findViewById(R.id.sceneAdSd_num_anim);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animImage = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        rewardTipText = findViewById(R.id.tv_reward_tip);
        tipsText = findViewById(R.id.tv_tips);

        // Registered before the bean is parsed; the early-finish path still reaches onDestroy,
        // which unregisters.
        EventBus.getDefault().register(this);

        // 配置参数解析
        try {
            Intent i = getIntent();
            // The JSON string extra takes priority over the serializable one; if neither is
            // present, a toast is shown and dialogBean stays null.
            if (i.getStringExtra(CONFIG_STRING) != null) {
                dialogBean = JSON.parseObject(i.getStringExtra(CONFIG_STRING), GeneralWinningDialogBean.class);
            } else if (i.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                dialogBean = (GeneralWinningDialogBean) i.getSerializableExtra(CONFIG_JSON_OBJECT);
            } else {
                ToastUtils.makeText(GeneralWinningDialog.this, StringDecoder.decode(""), android.widget.Toast.LENGTH_LONG).show();
            }

            // The ad path is read inside the same try block, so an exception while parsing the
            // bean also skips it; the page then finishes anyway because dialogBean is null.
            Parcelable adPath = i.getParcelableExtra(StringDecoder.decode(""));
            if (null != adPath) {
                this.adPath = (SceneAdPath) adPath;
            } else {
                this.adPath = new SceneAdPath();
            }
        } catch (Exception e) {
            // 解析失败时 dialogBean 为空，下面会关闭页面
        }

        // Every later step reads dialogBean without a null check, so the activity must stop here
        // when it is missing.
        if (dialogBean == null) {
            // 如果有参数错误，关闭Activity
            finish();
            return;
        }

        //显示奖励单位文案
        if (dialogBean.getRewardUnit() == null) {
            // With no reward unit given, both unit views have their layout text passed through
            // TextViewUtils2.replaceText; otherwise only the first unit view gets the bean's unit.
            TextView textView = findViewById(R.id.general_winning_unit1);
            TextViewUtils2.replaceText(textView);

            TextView textView2 = findViewById(R.id.general_winning_unit2);
            TextViewUtils2.replaceText(textView2);
        } else {
            TextView textView = findViewById(R.id.general_winning_unit1);
            textView.setText(dialogBean.getRewardUnit());
        }

        if (!TextUtils.isEmpty(dialogBean.getTips())) {
            tipsText.setVisibility(View.VISIBLE);
            // Tips are HTML, so markup in the bean is rendered as styled text.
            tipsText.setText(Html.fromHtml(dialogBean.getTips()));
        }


        if (dialogBean == null) {
            finish();
        } else {
            // 关闭按钮类型处理
            int closeType = dialogBean.getCloseType();
            // Close type -1 hides both the close button and the countdown, 0 shows the button at
            // once, and 1 shows a countdown first.
            if (closeType == -1) {
                countDownCloseText.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
            }
            if (closeType == 0) {// 关闭
                countDownCloseText.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
            } else if (closeType == 1) {// 倒计时关闭
                countDownCloseText.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                countDownCloseText.setText(String.format(StringDecoder.decode(""), countdownSeconds));

                // With countdownSeconds at 3, the ticks at 1 s and 2 s show 2 and 1, and the tick
                // at 3 s reaches 0, which shows the close button and cancels the timer.
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        countdownSeconds--;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (countdownSeconds <= 0) {
                                    countDownCloseText.setVisibility(View.GONE);
                                    closeButton.setVisibility(View.VISIBLE);
                                    countDownTimer.cancel();
                                } else {
                                    countDownCloseText.setText(String.format(StringDecoder.decode("CFxC"), countdownSeconds));
                                }
                            }
                        });
                    }
                };
                // The first tick comes after one second, matching the already displayed starting
                // value.
                countDownTimer.schedule(task, 1000, 1000);
            }
            // 是否新用户展示
            int newUser = dialogBean.getNewUser();
            if (newUser == 0) {// 不展示
                newUserTag.setVisibility(View.GONE);
            } else if (newUser == 1) {// 展示
                newUserTag.setImageResource(R.mipmap.scene_ad_sdk__general_winning_new_tag);
                newUserTag.setVisibility(View.VISIBLE);
                //添加隐私政策相关的网页入口
                String idStr = AdSdkManager.getProductId();
                int id;
                try {
                    int integer = Integer.valueOf(idStr);
                    if (14000 <= integer && integer <= 14499) {
                        id = 1;
                    } else {
                        id = 0;
                    }
                } catch (NumberFormatException e) {
                    id = 0;
                }
                if (id != 0) {
                    TextView tvTips = findViewById(R.id.user_private);
                    tvTips.setVisibility(View.VISIBLE);
                    String privateHtml = StringDecoder.decode("");
                    tvTips.setText(Html.fromHtml(privateHtml));
                    tvTips.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // The current product id is appended to a prefix and substituted into
                            // the launch parameter template before the launch request is handed
                            // on.
                            String productId = StringDecoder.decode("") + AdSdkManager.getProductId();
                            String launchParam = StringDecoder.decode("");
                            launchParam = launchParam.replace(StringDecoder.decode(""), productId);
                            LaunchHelper.handleLaunchRequest(getApplicationContext(), launchParam);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
            // 提示文字处理
            String showTip = dialogBean.getShowTip();
            TextView suspensionView = findViewById(R.id.sceneadsdk_show_tip);
            if (showTip != null && !showTip.isEmpty()) {
                suspensionView.setText(showTip);
                suspensionView.setVisibility(View.VISIBLE);
            } else {
                suspensionView.setVisibility(View.GONE);
            }

            // 隐藏头图时
            int hasHideHeadImage = dialogBean.getHasHideHeadImage();
            // Hiding the head image also zeroes the margins of the background view and the top
            // spacer, so the remaining content moves up into the freed space.
            if (hasHideHeadImage == 1) {
                findViewById(R.id.bg_view).setVisibility(View.GONE);
                AdaptationImageView adaptationImageView = findViewById(R.id.bg_view);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) adaptationImageView.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
                adaptationImageView.setLayoutParams(lp);
                findViewById(R.id.sceneadsdk_headImage).setVisibility(View.GONE);
                LinearLayout topSpace = findViewById(R.id.sceneadsdk_top_space);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topSpace.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                topSpace.setLayoutParams(layoutParams);
            }

            // 替换标题图片
            String hasShowTitleImage = dialogBean.getHasShowTitleImage();
            ImageView titleImage = findViewById(R.id.sceneadsdk_title_image);
            // A null field hides the title image, the tag value keeps the layout's image, and any
            // other value is loaded asynchronously as a URI into the same view.
            if (hasShowTitleImage == null) {
                titleImage.setVisibility(View.GONE);
            } else if (hasShowTitleImage.equals(noTitleImageTag)) {
                titleImage.setVisibility(View.VISIBLE);
            } else {// 显示传过来的完整图片地址图片
                titleImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(hasShowTitleImage, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (titleImage != null) {
                            titleImage.setImageBitmap(loadedImage);
                        }
                    }
                });
            }

            // 是否展示更多按钮
            int isShowMoreBtn = dialogBean.getIsShowMoreBtn();
            String moreBtnText = dialogBean.getMoreBtnText();
            if (isShowMoreBtn == 1) {// 展示更多按钮

                // An empty or missing label falls back to a default text.
                if (moreBtnText == null || moreBtnText.isEmpty()) {
                    moreBtnText = StringDecoder.decode("");
                }
                moreButton.setText(moreBtnText);
                moreButton.setVisibility(View.VISIBLE);
            } else {// 不展示更多按钮
                moreButton.setVisibility(View.GONE);
            }

            /*
             * 奖励部分展示处理*/
            if (dialogBean.getThirdPartyDoubleBefore() != null
                    && dialogBean.getThirdPartyDoubleBefore() != null) {
                // The ticker is first set, without animation, to a value formatted from 0 using
                // the text's length; it then animates from that value to the real third-party
                // text.
                String animText2 = dialogBean.getThirdPartyDoubleBefore();
                tickerView.setText(String.format(StringDecoder.decode("") + animText2.length() + StringDecoder.decode(""), 0), false);
                tickerView.setText(animText2);
            } else {
                // Same two-step ticker setup using the numeric reward as text; for example, a
                // reward of 120 yields a three-character animText.
                String animText = String.valueOf(dialogBean.getReward());
                tickerView.setText(String.format(StringDecoder.decode("") + animText.length() + StringDecoder.decode(""), 0), false);
                tickerView.setText(animText);
            }
            // A reward tip swaps the first unit view for the second one and shows the tip text
            // beside the amount.
            if (!TextUtils.isEmpty(dialogBean.getRewardTip())) {
                findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
                findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
                rewardTipText.setVisibility(View.VISIBLE);
                rewardTipText.setText(dialogBean.getRewardTip());
            }

            // 是否展示广告，0是不展示
            setAdLayoutVisible(dialogBean.getIsShowAd());

            // 根据 reward 文案来显示和隐藏相关组件
            if (dialogBean.getReward() == -1) {
                findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
            } else {
                findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
            }

            /**
             * 启动动画
             */
            if (null != animImage) {
                // Slides the image from one parent height above to one parent height below over
                // 1.2 s; setFillAfter keeps it at the end position instead of snapping back.
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_PARENT, -1,
                        Animation.RELATIVE_TO_PARENT, 1);
                translateAnimation.setDuration(1200);
                translateAnimation.setFillAfter(true);
                animImage.startAnimation(translateAnimation);
            }

            //中奖弹窗事件（窗口名称）
            if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
                // The window name doubles as an event id, reported once each time the popup is
                // created.
                EventReporter.getInstance(getApplicationContext()).reportEvent(dialogBean.getWindowName());
            }
        }
        //启动翻倍拉取
        if (dialogBean != null && dialogBean.getIsShowDoubleBtn() == 1) {
            // The double ad is requested only when the bean asks for the double button (value 1);
            // the button itself appears only after the ad loads.
            SceneAdRequest doubleAdRequest = new SceneAdRequest(dialogBean.getPosition());
            applyAdPath(doubleAdRequest);
            if (doubleAd == null) {
                doubleAd = new AdWorker(this, doubleAdRequest, null, new AdEventListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdClosed() {
                        // Shows the post-double ad, if one was loaded, when the reward video
                        // closes.
                        if (afterDoubleAd != null) {
                            afterDoubleAd.show(GeneralWinningDialog.this);
                        }
                    }

                    @Override
                    public void onAdFailed(String msg) {
                    }

                    @Override
                    public void onAdLoaded() {
                        // Marking the ad ready and revealing the button together means the button
                        // cannot be tapped before an ad exists.
                        if (dialogBean != null) {
                            doubleAdReady = true;
                            //更新翻倍按钮文案
                            updateDoubleButton(dialogBean.getIsShowDoubleBtn());
                        }
                    }

                    @Override
                    public void onAdShowFailed() {
                    }

                    @Override
                    public void onAdShowed() {
                        //这里需要加载翻倍后的广告
                        loadAfterDoubleAd(GeneralWinningDialog.this);
                    }

                    @Override
                    public void onRewardFinish() {
                        // The button is hidden so the reward can be doubled only once, and the
                        // loading dialog stays up until a result handler hides it.
                        updateDoubleButton(0);
                        showDialog();
                        // Route priority: third-party JSON through the controller, then the saved
                        // doubleRequest, then the wheel-coin doubling request built from the
                        // bean's detail id and types.
                        if (dialogBean.getRequestDoubleJsonString() != null) {
                            WinningDialogController.getIns(context)
                                    .thirdPartyDouble(dialogBean.getRequestDoubleJsonString());
                        } else if (doubleRequest != null) {
                            requestDoubleReward(GeneralWinningDialog.this);
                        } else {
                            WinningDialogController.getIns(context).requestWheelCoinDouble(
                                    dialogBean.getCoinDetailId(), dialogBean.getBusinessType(), dialogBean.getCoinDetailType());
                        }
                    }

                    @Override
                    public void onVideoFinish() {
                    }
                });
                doubleAd.load();
            }
        }

        //启动信息流拉取
        if (dialogBean != null && dialogBean.getIsShowAd() == 1 && flowAd == null) {
            // The feed ad is set up only when isShowAd is 1 and no worker exists yet; its banner
            // container is the xmSceneAdContainer view.
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest flowAdRequest = new SceneAdRequest(dialogBean.getFlowPosition());
            applyAdPath(flowAdRequest);
            flowAd = new AdWorker(this, flowAdRequest, adWorkerParams, new AdEventListener() {
                @Override
                public void onAdClicked() {
                    reportWinningEvent(StringDecoder.decode(""));
                }

                @Override
                public void onAdClosed() {
                    // Closing, failing or failing to show all collapse the ad area, so no empty
                    // space is left in the popup.
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdFailed(String msg) {
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdLoaded() {
                    if (flowAd != null) {
                        // The feed ad is shown as soon as it loads, and its background animates in
                        // at the same time.
                        flowAd.show(GeneralWinningDialog.this);
                        openFlowAdAnimation();
                    }
                }

                @Override
                public void onAdShowFailed() {
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onVideoFinish() {
                }

                @Override
                public void onStimulateSuccess() {
                }
            });

            flowAd.load();
        }

        //关闭弹窗广告拉取
        if (dialogBean != null && dialogBean.getCloseDialogPosition() != null) {
            // The close ad loads only when the bean names a position for it; its readiness gates
            // the close and more buttons.
            SceneAdRequest closeAdRequest = new SceneAdRequest(dialogBean.getCloseDialogPosition());
            applyAdPath(closeAdRequest);
            closeAd = new AdWorker(GeneralWinningDialog.this, closeAdRequest, null, new AdEventListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    // Finishing here ends the page once the user dismisses the close ad, whichever
                    // path showed it.
                    finish();
                }

                @Override
                public void onAdFailed(String msg) {
                }

                @Override
                public void onAdLoaded() {
                    closeAdReady = true;
                    // The simulate-click check needs the loaded close ad, so it is evaluated only
                    // here.
                    simulateClickReady = calculateOpenSimulateClick();
                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onStimulateSuccess() {
                }

                @Override
                public void onVideoFinish() {
                }
            });

            closeAd.load();
        }
        // The early return above guarantees a non-null bean here; a positive delay, in
        // milliseconds, hides the more button until showMoreButtonTask runs.
        long delayDisplayMoreBtnTime = dialogBean.getDelayDisplayMoreBtnTime();
        if (delayDisplayMoreBtnTime > 0) {
            ViewUtils.hide(moreButton);
            ThreadUtils.runInUIThreadDelayed(showMoreButtonTask, delayDisplayMoreBtnTime);
        }
        // This is used only from onRewardFinish, which fires long after onCreate, so reading it
        // last is sufficient.
        doubleRequest = DoubleRequestSaver.peek();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdSdkManager.postMessage(StringDecoder.decode(""), StringDecoder.decode(""));
        // Cancelling the timer stops countdown ticks from posting to views of a destroyed page.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (doubleAd != null) {
            doubleAd.destroy();
        }
        if (flowAd != null) {
            flowAd.destroy();
        }
        // Dropping the reference releases the externally supplied request object along with the
        // page.
        doubleRequest = null;

        // Removes the pending delayed show, so moreButton is not touched after destroy.
        ThreadUtils.removeFromUiThread(showMoreButtonTask);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the page closes only through its buttons, its ads or the
        // events below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 打开信息流广告动画
     */
    public void openFlowAdAnimation() {
        // Reveals the feed ad's background and plays its entry animation; this is called from the
        // feed ad's onAdLoaded.
        View view = findViewById(R.id.sceneAdSd_ad_bg);
        view.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        view.startAnimation(animation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        // A what of 1 shows the close ad over hidden content when the event's data asks for it
        // (isShow 1) and the ad exists, otherwise it finishes; a what of 2 finishes.
        // event.getData() is read without a null check.
        switch (event.getWhat()) {
            case 1:
                if (event.getData().getIsShow() == 1 && closeAd != null) {
                    closeAd.show(this);
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
                break;
            case 2:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(ThirdPartyDataEvent event) {
        if (event == null) {
            return;
        }
        // A what of 1 hides the loading dialog and shows the doubled amount exactly as handleEvent
        // does for 12: the third-party after text, or reward times multiple. A what of 2 closes
        // the page.
        switch (event.getWhat()) {
            case 1:
                ((BaseActivity) context).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    tickerView.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int beishu = Integer.parseInt(dialogBean.getMultiple());
                    tickerView.setText(String.valueOf(dialogBean.getReward() * beishu));
                }
                break;
            case 2:
                finish();
                break;
        }
    }
}
