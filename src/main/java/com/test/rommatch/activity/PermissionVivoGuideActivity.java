/*
 * Shows a guide screen with the app's name, icon and a checked switch, then walks an animated
 * marker through up to four steps. onCreate binds the views and posts startGuide for one second
 * later. startGuide starts a GuideCountDownTimer and the first advanceStep. Each advanceStep moves
 * animationView, shows one dashed step and replays a pulse on clickView. When the pulse ends,
 * startFingerAnimation runs a fade on animationView. Leaving through either button goes through
 * finish(), which first hands the permission name text to ToastHelper.startRepeatingToast.
 * onDestroy clears the handler and tears the animators down.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.RomUtils2;
import com.test.rommatch.util.ToastHelper;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfoUtils;
import unnamed.DeviceFlags;

/**
 * Vivo 权限引导页.
 */

public class PermissionVivoGuideActivity extends AppCompatActivity {

    private ImageView appIcon;
    private TextView step3Text;
    private TextView appNameText;
    private Switch switchButton;
    private TextView setButton;

    private View animationView;

    private TextView step4Text;
    private TextView permissionNameText;

    private View dashStep1;
    private View dashStep2;
    private View dashStep3;
    private View dashStep4;

    /**
     * Built once on the first advanceStep and restarted on later steps. It is null again after
     * onDestroy.
     */
    private AnimatorSet stepAnimatorSet;

    /**
     * Created on first use by startFingerAnimation: 500 ms, linear, taking animationView's decoded
     * property from 1 to 0.
     */
    private ObjectAnimator animationViewAnimator;

    private View clickView;

    /**
     * Created on the thread that constructs the activity, so posted work runs on that thread's
     * looper. onDestroy removes everything still queued.
     */
    private Handler handler = new Handler();
    /**
     * Counts advanceStep calls that moved forward, starting at 0. Once it passes 3, further calls
     * only stop the animations.
     */
    private int stepIndex = 0;
    private CountDownTimer countDownTimer;

    /**
     * Starts disabled, so its click listener does not fire until something enables it.
     */
    TextView countDownText;

    /**
     * Holds the three clickView animators so onDestroy can clear them. They are added only when
     * the set is first built, so the list never grows past three.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);
    public static final int INITIAL_VALUE = 0;

    @Override
    public void finish() {
        // Every exit path through finish(), including both click handlers, starts the toast before
        // closing. It relies on onCreate having bound permissionNameText.
        ToastHelper.startRepeatingToast(permissionNameText.getText(), true);
        super.finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permission_vivo_guide);

        // On ColorOS, a VivoGuideTaskToFront is posted 500 ms later to move this activity's task
        // to the front.
        if (RomUtils2.isColorOs()) {
            handler.postDelayed(new VivoGuideTaskToFront(this, getTaskId()), 500);
        }

        step3Text = findViewById(R.id.tv_step_3);

        permissionNameText = findViewById(R.id.tv_permission_name);

        step4Text = findViewById(R.id.tv_step_4);
        // The same app name fills both the step 4 format string and the name label.
        String appName = AppInfoUtils.getAppName(this, getPackageName());
        step4Text.setText(String.format(
                StringDecoder.decode(""),
                appName
        ));

        appNameText = findViewById(R.id.tv_app_name);
        appNameText.setText(appName);

        appIcon = findViewById(R.id.iv_app_icon);
        Drawable appsIcon = AppInfoUtils.getAppIcon(this, getPackageName());
        appIcon.setImageDrawable(appsIcon);
        switchButton = findViewById(R.id.switch_btn);
        // Four decoded colour strings. Color.parseColor throws IllegalArgumentException for any
        // string it cannot parse.
        switchButton.setColors(
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode(""))
        );
        switchButton.setChecked(true);

        setButton = findViewById(R.id.btn_set);
        // Both this button and countDownText use onClick, so either one closes the screen.
        setButton.setOnClickListener(this::onClick);

        countDownText = findViewById(R.id.tv_count_down);
        countDownText.setEnabled(false);
        countDownText.setOnClickListener(this::onClick);

        dashStep1 = findViewById(R.id.dash_step_1);
        dashStep2 = findViewById(R.id.dash_step_2);
        dashStep3 = findViewById(R.id.dash_step_3);
        dashStep4 = findViewById(R.id.dash_step_4);

        animationView = findViewById(R.id.animation_view);
        findViewById(R.id.guide_finger);
        clickView = findViewById(R.id.click_view);

        // startGuide runs one second after creation. If the activity is destroyed first,
        // removeCallbacksAndMessages in onDestroy drops it.
        handler.postDelayed(this::startGuide, 1000);

        Intent intent = getIntent();
        if (intent != null) {
            String permissionName = intent.getStringExtra(StringDecoder.decode(""));
            // A null or empty extra leaves the step 3 text and name label at their layout
            // defaults. finish() then toasts that default text.
            if (!TextUtils.isEmpty(permissionName)) {
                step3Text.setText(String.format(StringDecoder.decode(""), permissionName));
                permissionNameText.setText(permissionName);
            }
        }
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The timer is built only once; later calls start that same instance again. The first step is
     * shown right after the timer starts.
     */
    public void startGuide() {
        if (countDownTimer == null) {
            countDownTimer = new GuideCountDownTimer(this, 10000, 500);
        }

        countDownTimer.start();
        advanceStep();
    }

    /**
     * Trace of stepIndex over successive calls: 0→1 (case 0, default), 1→2 (case 1), 2→3 (case 2),
     * 3→4 (case 3). The fifth call sees 4 > 3 and takes the stop branch without incrementing.
     */
    final void advanceStep() {

        // Cancelling a running set also fires its end callback, which starts
        // animationViewAnimator. That is why the fade is cancelled after the set. Both views are
        // then left at alpha 1 and scale 1.
        if (stepIndex > 3) {
            if (stepAnimatorSet != null) {
                stepAnimatorSet.cancel();
            }
            if (animationViewAnimator != null) {
                animationViewAnimator.cancel();
            }

            clickView.setAlpha(1);
            clickView.setScaleX(1);
            clickView.setScaleY(1);

            animationView.setAlpha(1);
            return;
        }
        stepIndex++;

        // the layout follows the step index as it was before the increment
        switch (stepIndex - 1) {
            case 1:
                animationView.setTranslationY(DeviceFlags.dpToPx(130));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.VISIBLE);
                dashStep3.setVisibility(View.INVISIBLE);
                dashStep4.setVisibility(View.INVISIBLE);
                break;
            case 2:
                // The offsets rise by step: 130, then 360 - 110 = 250, then 400 - 40 = 360.
                animationView.setTranslationY(DeviceFlags.dpToPx(360 - 110));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.INVISIBLE);
                dashStep3.setVisibility(View.VISIBLE);
                dashStep4.setVisibility(View.INVISIBLE);
                break;
            case 3:
                animationView.setTranslationY(DeviceFlags.dpToPx(400 - 40));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.INVISIBLE);
                dashStep3.setVisibility(View.INVISIBLE);
                dashStep4.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Restores alpha and scale before each pulse, since the previous pulse may have left
        // clickView and animationView changed.
        clickView.setAlpha(1);
        clickView.setScaleX(1);
        clickView.setScaleY(1);

        animationView.setAlpha(1);

        // The set and its listener are created only on the first step. Later steps just restart
        // the set, so the listener is attached once.
        if (stepAnimatorSet == null) {
            stepAnimatorSet = new AnimatorSet();
            stepAnimatorSet.setInterpolator(new AccelerateInterpolator());
            stepAnimatorSet.setDuration(1000);

            ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""),
                    new float[]{1.0f, 3.0f});
            scaleAnimator.setRepeatMode(ObjectAnimator.RESTART);
            // Repeat count 1 plays each animator twice, restarting from 1.0. With the set's 1000
            // ms per-child duration, one pulse lasts about 2000 ms.
            scaleAnimator.setRepeatCount(1);
            animators.add(scaleAnimator);

            ObjectAnimator scaleAnimator2 = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""),
                    new float[]{1.0f, 3.0f});
            scaleAnimator2.setRepeatMode(ObjectAnimator.RESTART);
            scaleAnimator2.setRepeatCount(1);
            animators.add(scaleAnimator2);

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""),
                    new float[]{1.0f, 0});
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setRepeatCount(1);
            animators.add(alphaAnimator);

            // All three clickView animators run in parallel: two go from 1 to 3 and one from 1 to
            // 0.
            stepAnimatorSet.play(scaleAnimator).with(scaleAnimator2).with(alphaAnimator);
            stepAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // This fires whether the set finished or was cancelled while running.
                    startFingerAnimation(PermissionVivoGuideActivity.this);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {

                }
            });
        }

        stepAnimatorSet.start();
    }

    /**
     * Static and given the activity explicitly. It builds the fade once with a
     * VivoFingerAnimatorListener and then restarts the same animator on every call.
     */
    static void startFingerAnimation(PermissionVivoGuideActivity activity) {
        if (activity.animationViewAnimator == null) {
            activity.animationViewAnimator = ObjectAnimator.ofFloat(
                    activity.animationView,
                    StringDecoder.decode(""), new float[]{1.0f,
                            0});
            activity.animationViewAnimator.setInterpolator(new LinearInterpolator());
            activity.animationViewAnimator.setDuration(500);
            activity.animationViewAnimator.addListener(new VivoFingerAnimatorListener(activity));
        }

        activity.animationViewAnimator.start();
    }

    @Override
    protected void onDestroy() {
        // Drops the delayed startGuide and any pending VivoGuideTaskToFront, so neither runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        if (stepAnimatorSet != null) {
            // Cancelling a running set fires its end callback, which restarts
            // animationViewAnimator. The block below must stay after this one so that animator is
            // stopped again.
            stepAnimatorSet.cancel();
            stepAnimatorSet.removeAllListeners();
            stepAnimatorSet = null;
        }

        if (animationViewAnimator != null) {
            animationViewAnimator.cancel();
            animationViewAnimator.removeAllListeners();
            animationViewAnimator = null;
        }

        // These child animators may already be stopped through the set. Here their listeners are
        // removed, they are cancelled, and the list is emptied.
        if (!animators.isEmpty()) {
            for (ObjectAnimator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }

            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        super.onDestroy();
    }
}
