/*
 * Runs an activity styled as a dialog that shows a coin change and hosts a banner ad. open()
 * copies two integers and an ad path from a JSON object into the launch intent, and onCreate reads
 * them back. It shows their difference, animates it up to the first value, and loads an ad into
 * the banner container through AdWorker. DialogAdListener marks a loaded ad and shows it, while
 * failure, video finish and close each end the activity. A five-second check closes it if no ad
 * loaded, and onDestroy releases the AdWorker.
 */
package com.xm.ark.support.views.others;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.R;
import com.xm.ark.utils.StatusBarUtil;

import org.json.JSONObject;

public class AddCoinDialog extends BaseActivity implements View.OnClickListener {


    /**
     * Intent extra keys shared by open() and onCreate(). Both must use the same constants, or the
     * integers read back fall to their default 0.
     */
    public static final String EXT_DATA = StringDecoder.decode("");
    public static final String EXT_DATA1 = StringDecoder.decode("");
    public static final String EXT_DATA2 = StringDecoder.decode("");

    private TextView cashText;
    private TextView countChangeText;
    private FrameLayout bannerContainer;

    private SceneAdPath adPath;
    /**
     * Set only by DialogAdListener.onAdLoaded and read by the five-second guard in onCreate.
     */
    boolean adLoaded;
    AdWorker adWorker;

    /**
     * Returns without starting anything when either argument is null. FLAG_ACTIVITY_NEW_TASK lets
     * a context that is not an activity start this activity.
     */
    public static void open(Context context, JSONObject jsonObject) {
        if (context == null || jsonObject == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }


        Intent intent = new Intent();
        intent.setClass(context, AddCoinDialog.class);
        // optInt and optString give defaults for missing keys instead of throwing, so a partial
        // JSON object still opens the dialog.
        intent.putExtra(EXT_DATA, jsonObject.optInt(StringDecoder.decode("")));
        intent.putExtra(EXT_DATA1, jsonObject.optInt(StringDecoder.decode("")));
        String positionId = jsonObject.optString(StringDecoder.decode(""));
        String requestId = jsonObject.optString(StringDecoder.decode(""));
        SceneAdPath adPath = new SceneAdPath(positionId, requestId);
        intent.putExtra(StringDecoder.decode(""), adPath);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        AppUtils.startActivitySafely(context, intent);
        if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void setCashText(String text) {
        if (cashText != null) {
            cashText.setText(text);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Public so it can serve as the update listener in onCreate. Each frame writes the animated
     * integer as text.
     */
    public void onCashAnimationUpdate(ValueAnimator animation) {
        updateCashText(animation);
    }

    private void updateCashText(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        setCashText(value.toString());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenesdk_dialog_add_gold_coin_change);

        // Sizes the view_bar placeholder to the status bar height so the content begins below the
        // status bar.
        int height = StatusBarUtil.getStatusBarHeight(getResources());

        View viewStatusBar = findViewById(R.id.view_bar);
        ViewGroup.LayoutParams viewStatusBarLayoutParams = viewStatusBar.getLayoutParams();
        viewStatusBarLayoutParams.height = height;
        viewStatusBar.setLayoutParams(viewStatusBarLayoutParams);

        cashText = findViewById(R.id.tv_add_coin_cash);
        countChangeText = findViewById(R.id.tv_add_count_change_count);
        TextView finishBtn = findViewById(R.id.tv_add_coin_count_down);
        bannerContainer = findViewById(R.id.dialog_gold_coin_change_xmSceneAdContainer);

        TextViewUtils2.replaceText(findViewById(R.id.tv_add_coin_cash_unit));
        TextViewUtils2.replaceText(findViewById(R.id.tv_add_count_change_count_unit));

        // 初始化数据
        Intent intent = getIntent();
        // Example: before 150 and after 50 give sub 100. The text first shows 100, then after 200
        // ms counts up to 150 over 800 ms; a negative sub is shown as 0.
        int before = intent.getIntExtra(EXT_DATA, 0);
        int after = intent.getIntExtra(EXT_DATA1, 0);
        int sub = before - after;
        setCashText(String.valueOf(sub < 0 ? 0 : sub));
        // View.postDelayed runs the Runnable on the UI thread, so the animator's updates can write
        // to cashText directly.
        cashText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ValueAnimator valueAnimator = ValueAnimator.ofInt(sub, before);
                valueAnimator.setDuration(800);

                valueAnimator.addUpdateListener(
                        AddCoinDialog.this::onCashAnimationUpdate);

                valueAnimator.start();
            }
        }, 200);
        countChangeText.setText(String.format(StringDecoder.decode(""), after));

        // Falls back to an empty SceneAdPath when the extra is missing or of another type, so the
        // ad request always gets a non-null path.
        Parcelable adPathParcelable = intent.getParcelableExtra(StringDecoder.decode(""));
        if (adPathParcelable instanceof SceneAdPath) {
            adPath = (SceneAdPath) adPathParcelable;
        } else {
            adPath = new SceneAdPath();
        }

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(bannerContainer);

        SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""), adPath);
        adWorker = new AdWorker(AddCoinDialog.this, adRequest, adWorkerParams,
                new DialogAdListener(this));
        adWorker.load();

        // 设置5秒后检测广告是否已经加载
        // 如果没有加载广告，则结束自己
        ThreadUtils.runInUIThreadDelayed(() -> {
            if (!adLoaded) {
                AddCoinDialog.this.finish();
            }
        }, 5000);

        for (int i = 0; i < 10; i++) {
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            adWorker.destroy();
        }
        for (int i = 0; i < 10; i++) {
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the ll_finish_btn view closes the activity. Every click, whatever the view, is
        // still reported to SensorsDataAutoTrackHelper.
        if (v.getId() == R.id.ll_finish_btn) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Static nested class that holds the activity in a field; FinishDialogTask reaches the
     * activity through that field.
     */
    static final class DialogAdListener extends AdEventListener {
        final AddCoinDialog dialog;

        DialogAdListener(AddCoinDialog dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public void onAdFailed(final String s) {
            // Closes after a three-second delay, unlike onVideoFinish and onAdClosed, which finish
            // at once.
            ThreadUtils.runInUIThreadDelayed(new FinishDialogTask(this), 3000L);

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onAdLoaded() {
            // Set before show, so the five-second guard in onCreate does not close the activity
            // while the ad is on screen.
            dialog.adLoaded = true;
            if (dialog.adWorker != null) {
                dialog.adWorker.show(dialog);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void onVideoFinish() {
            super.onVideoFinish();
            dialog.finish();
            if ("noah".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void onAdClosed() {
            dialog.finish();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }
}
