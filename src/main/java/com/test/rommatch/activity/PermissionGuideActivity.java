/*
 * Shows a guide screen that demonstrates how to turn on a permission toggle in the system
 * settings, with a finger image that moves to the toggle and flips it on. The static startGuide
 * picks tip text from the permission type and the detected ROM. It then either opens this activity
 * through launchGuideActivity or hands off to a ROM-specific guide activity. Two static flags,
 * fromSettings and isVivoStyle, carry the caller's choices into the instance: onCreate reads them
 * to pick the visible group, the toggle widget and the span rule, and finish reads fromSettings to
 * pick the toast. onCreate binds the views, formats the tip and then calls playGuideAnimation, and
 * onDestroy empties the handler queue and stops every animator.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityMonitor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.RomUtils2;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfoUtils;
import unnamed.DeviceFlags;
import unnamed.HandlerWrapper;
import unnamed.RomBrandList;
import unnamed.RomVersionInfo;

/**
 *权限开关的引导页
 */
public class PermissionGuideActivity extends AppCompatActivity {
    public static final int FLAG_NONE = 0;

    /**
     * Static so the static launch helpers can set it before the activity exists. Every instance
     * shares it, so the most recent launch call decides what the next created screen sees.
     */
    private static boolean fromSettings;
    /**
     * Set true only by startGuide for type 2 on ColorOS, and reset at the start of every
     * startGuide call. When true, onCreate shows radioButton in place of switchButton.
     */
    private static boolean isVivoStyle;
    /**
     * Radio-style toggle shown instead of switchButton when isVivoStyle is set; playGuideAnimation
     * swaps its right-hand drawable between the unchecked and checked images.
     */
    private TextView radioButton;
    private Group guideGroup;
    private TextView tipsText;
    private NestedScrollView scrollView;
    private Switch switchButton;
    private ImageView guideFinger;
    /**
     * Built lazily on the first playGuideAnimation call and reused afterwards, so its listener is
     * attached only once.
     */
    private AnimatorSet fingerAnimatorSet;
    private TextView name1;
    private TextView name2;
    private TextView name3;
    private TextView name4;
    private ValueAnimator scrollAnimator;
    /**
     * Created with the activity on the main thread; the delayed step and task runnables are posted
     * on it.
     */
    private Handler handler = new Handler();
    /**
     * Holds the three finger ObjectAnimators so onDestroy can drop their listeners and cancel
     * them; it is filled only when fingerAnimatorSet is first built.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);

    final void playGuideAnimation() {
        // Returns early once the activity is finishing or destroyed, so no view or animator work
        // starts on a closed screen.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Puts the finger, the scroll position, the switch and the radio back to their start
        // state, so each run begins at the top with the toggle off.
        guideFinger.setTranslationX(0);
        guideFinger.setTranslationY(0);
        scrollView.scrollTo(0, 0);
        switchButton.setChecked(false);
        Drawable drawable = getResources().getDrawable(com.test.rommatch.R.mipmap.ic_radiobutton_uncheck);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; with empty bounds the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        radioButton.setCompoundDrawables(null, null, drawable, null);
        // 需要移动的距离
        if (scrollAnimator == null) {
            // Scrolls from 0 to dpToPx(54) over 700 ms, the same magnitude the first finger
            // animator uses, so the list moves in step with the finger.
            scrollAnimator = ValueAnimator.ofInt(0, DeviceFlags.dpToPx(54));
            scrollAnimator.setInterpolator(new LinearInterpolator());
            scrollAnimator.setDuration(700L);
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int offset = (Integer) valueAnimator.getAnimatedValue();
                    // Each update scrolls to the current offset; at the 350 ms midpoint of the
                    // linear run the offset is about half of dpToPx(54).
                    scrollView.smoothScrollTo(0, offset);
                }
            });
        }
        if (fingerAnimatorSet == null) {
            fingerAnimatorSet = new AnimatorSet();
            fingerAnimatorSet.setInterpolator(new LinearInterpolator());
            // First stage: 500 ms from 0 to minus dpToPx(54) on the property named by the decoded
            // string.
            ObjectAnimator verAnimator = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), 0, -DeviceFlags.dpToPx(54));
            verAnimator.setDuration(500);
            animators.add(verAnimator);
            ObjectAnimator horAnimator = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), 0, DeviceFlags.dpToPx(100));
            animators.add(horAnimator);
            horAnimator.setDuration(500);

            // Starts at minus dpToPx(54), where verAnimator ends, so the finger continues without
            // a jump, and runs on to dpToPx(27).
            ObjectAnimator verAnimatorSwitch = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), -DeviceFlags.dpToPx(54), DeviceFlags.dpToPx(27));
            // 向下移动距离所用时间
            verAnimatorSwitch.setDuration(800);
            animators.add(verAnimatorSwitch);
            // verAnimator runs alone first, then horAnimator and verAnimatorSwitch start together.
            // Because the latter lasts 800 ms, the whole set ends at 500 + 800 = 1300 ms.
            fingerAnimatorSet.play(horAnimator).with(verAnimatorSwitch).after(verAnimator);
            fingerAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the finger reaches the toggle, both the switch and the radio are shown
                    // as checked, matching the unchecked reset at the start of the run.
                    switchButton.setChecked(true);
                    Drawable drawable = getResources().getDrawable(com.test.rommatch.R.mipmap.ic_radiobutton_check);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioButton.setCompoundDrawables(null, null, drawable, null);
                    // One second after the checked state appears, a PermissionGuideStepRunnable
                    // bound to this activity is posted on handler.
                    handler.postDelayed(new PermissionGuideStepRunnable(PermissionGuideActivity.this), 1000);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }
            });

        }
        // Both start in the same call, so the scroll and the finger move begin together.
        fingerAnimatorSet.start();
        scrollAnimator.start();
    }


    /**
     * Sets fromSettings to true after launchGuideActivity has cleared it, so the value left for
     * the new screen is true. The startGuide path leaves it false.
     */
    public static void launch(Context context, String tips) {
        launchGuideActivity(context, tips);
        fromSettings = true;
    }

    /**
     * Always clears fromSettings, then starts this activity with the tip text as a string extra.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    private static void launchGuideActivity(Context context, String tips) {
        fromSettings = false;
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), tips);
        context.startActivity(intent);
    }

    /**
     * The switch handles types 1, 2, 3, 31, 32 and 100. Any other type leaves the text empty, so
     * the method returns at the isEmpty check without launching anything.
     */
    public static void startGuide(int type, final Context context) {
        isVivoStyle = false;
        String tipsText = "";
        switch (type) {
            case 1:
                if (RomUtils2.isColorOs()) {
                    // The app name comes from RomMatchHelper's context, not from the caller's
                    // context, and is formatted into the decoded pattern.
                    String appName = AppInfoUtils.getAppName(com.test.rommatch.util.RomMatchHelper.getInstance().getContext(), com.test.rommatch.util.RomMatchHelper.getInstance().getContext().getPackageName());
                    tipsText = String.format(StringDecoder.decode(""), appName);
                } else if (RomUtils2.isMiui()) {
                    tipsText = StringDecoder.decode("");
                } else {
                    tipsText = StringDecoder.decode(RomUtils2.isEmui() ? "" : "");
                }
                break;
            case 2:
                String appName;
                if (RomUtils2.isColorOs()) {
                    isVivoStyle = true;
                    appName = AppInfoUtils.getAppName(com.test.rommatch.util.RomMatchHelper.getInstance().getContext(), com.test.rommatch.util.RomMatchHelper.getInstance().getContext().
                            getPackageName());
                    tipsText = String.format(StringDecoder.decode(""), appName);
                } else {
                    appName = AppInfoUtils.getAppName(com.test.rommatch.util.RomMatchHelper.getInstance().getContext(), com.test.rommatch.util.RomMatchHelper.getInstance().getContext().
                            getPackageName());
                    tipsText = String.format(StringDecoder.decode(""), appName);
                }
                break;
            case 3://自启动权限
                appName = AppInfoUtils.getAppName(com.test.rommatch.util.RomMatchHelper.getInstance().getContext(), com.test.rommatch.util.RomMatchHelper.getInstance().getContext().getPackageName());
                tipsText = String.format(StringDecoder.decode(""), appName);
                break;
            case 31:
                if (RomUtils2.isMiui()) {
                    tipsText = StringDecoder.decode("");
                } else {
                    tipsText = StringDecoder.decode("");
                }
                break;
            case 32:
                if (RomUtils2.isMiui()) {
                    tipsText = StringDecoder.decode("");
                } else {
                    tipsText = StringDecoder.decode("");
                }
                break;
            case 100:
                if (RomUtils2.isMiui()) {
                    tipsText = StringDecoder.decode("");
                } else {
                    tipsText = StringDecoder.decode("");
                }
                break;
        }

        // An empty tip ends the call here, before any activity is started.
        if (TextUtils.isEmpty(tipsText)) return;
        int defaultType = com.test.rommatch.util.PermissionHelper.DEFAULT_TYPE;
        // Taken only on Funtouch OS with RomMatchHelper disabled, at SDK level 23 (M) or lower,
        // and for type 1, 3, 32 or 100. It opens PermissionVivoGuideActivity with the type and a
        // per-type description instead of this guide; types 2 and 31 fall to the else branch.
        if (RomUtils2.isFuntouchOs() && !com.test.rommatch.util.RomMatchHelper.isEnabled() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && (type == 3 || type == 32 || type == 100 || type == 1)) {
            // This path does not go through launchGuideActivity, so the flag is cleared here
            // directly.
            fromSettings = false;
            int requestCode = PermissionVivoGuideActivity.INITIAL_VALUE;
            String permissionDesc = "";
            switch (type) {
                case 1:
                    permissionDesc = StringDecoder.decode("");
                    break;
                case 3:
                    permissionDesc = StringDecoder.decode("");
                    break;
                case 32:
                    permissionDesc = StringDecoder.decode("");
                    break;
                case 100:
                    permissionDesc = StringDecoder.decode("");
                    break;
            }
            Intent intent = new Intent(context, PermissionVivoGuideActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(""), type);
            intent.putExtra(StringDecoder.decode(""), permissionDesc);
            context.startActivity(intent);
        } else {
            // For EMUI autostart (type 3), SDK 25 (N_MR1) or lower uses this guide. Newer versions
            // go to HosAutoStartGuideActivity with argument 1 when the brand list holds a given
            // entry, otherwise to PermissionHwGuideActivity; only the first branch uses the tip
            // text.
            if (type == 3 && RomUtils2.isEmui()) {
                boolean showRealBackgroundGuide = false;
                if (RomUtils2.isEmui() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                    showRealBackgroundGuide = true;
                }
                if (showRealBackgroundGuide) {
                    launchGuideActivity(context, tipsText);
                } else {
                    if (RomBrandList.getBrands().contains(StringDecoder.decode(""))) {
                        HosAutoStartGuideActivity.launch(context, 1);
                    } else {
                        Intent intent = new Intent(context, PermissionHwGuideActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            } else if (RomUtils2.isColorOs() && type == 3) {
                // ColorOS autostart picks its guide by ROM version code: 351 opens the A10More
                // guide, 354 and 356 open the A10 guide, and any other code opens the generic one.
                int romVersion = RomVersionInfo.getInstance(com.test.rommatch.util.RomMatchHelper.getInstance().getContext()).getVersionCode();
                switch (romVersion) {
                    case 351:
                        Intent intent = new Intent(context, PermissionOppoA10MoreAutoStartGuideActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    case 354:
                    case 356:
                        Intent a10Intent = new Intent(context, PermissionOppoA10AutoStartGuideActivity.class);
                        a10Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(a10Intent);
                        break;
                    default:
                        Intent new_intent = new Intent(context, PermissionOppoAutoStartGuideActivity.class);
                        new_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(new_intent);
                        break;
                }
            } else {
                // Every remaining case shows this guide with the tip text, with fromSettings
                // false.
                launchGuideActivity(context, tipsText);
            }

        }
    }

    @Override
    public void finish() {
        // When opened through launch, the guide toast is shown with true. Otherwise the current
        // tip text is echoed with false, which depends on tipsText having been bound in onCreate.
        if (fromSettings) {
            com.test.rommatch.util.ToastHelper.showGuideToast(true);
        } else {
            com.test.rommatch.util.ToastHelper.showToast(tipsText.getText(), false);
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Codes 1 to 5 each have their own layout style, 7 reuses style5, and any other code keeps
        // the default layout.
        int type = com.test.rommatch.util.RomMatchHelper.getInstance().getRomCode();
        int layout = R.layout.activity_permission_open_guide;
        switch (type) {
            case 1:
                layout = R.layout.activity_permission_open_guide_style1;
                break;
            case 2:
                layout = R.layout.activity_permission_open_guide_style2;
                break;
            case 3:
                layout = R.layout.activity_permission_open_guide_style3;
                break;
            case 4:
                layout = R.layout.activity_permission_open_guide_style4;
                break;
            case 5:
                layout = R.layout.activity_permission_open_guide_style5;
                break;
            case 7:
                layout = R.layout.activity_permission_open_guide_style5;
                break;
            default:
                break;
        }
        setContentView(layout);
        // On ColorOS a TaskRestartRunnable with this task's id is posted 500 ms later; onDestroy's
        // removeCallbacksAndMessages drops it if the screen closes first.
        if (RomUtils2.isColorOs()) {
            int taskId = getTaskId();
            handler.postDelayed(new TaskRestartRunnable(this, taskId), 500);
        }
        String appName = AppInfoUtils.getAppName(getApplicationContext(), getPackageName());
        Drawable appIcon = AppInfoUtils.getAppIcon(getApplicationContext(), getPackageName());
        radioButton = (TextView) findViewById(R.id.radio_btn);
        guideGroup = (Group) findViewById(R.id.group);
        tipsText = (TextView) findViewById(R.id.tips_tv1);
        TextView appNameTv = (TextView) findViewById(R.id.app_name_tv);
        ImageView appIconIv = (ImageView) findViewById(R.id.app_icon_iv);
        name1 = (TextView) findViewById(R.id.name1);
        name2 = (TextView) findViewById(R.id.name2);
        name3 = (TextView) findViewById(R.id.name3);
        name4 = (TextView) findViewById(R.id.name4);
        // Default tip built around the app name; it is replaced below when the intent carries a
        // non-empty extra.
        tipsText.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
        appNameTv.setText(appName);
        appIconIv.setImageDrawable(appIcon);

        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        guideFinger = (ImageView) findViewById(R.id.guide_finger);
        switchButton = (Switch) findViewById(R.id.switch_btn);

        // The switch gets ROM-specific off and on resources from the ROM code and two parsed
        // colors.
        switchButton.setSwitchStyle(DeviceFlags.getSwitchResource(com.test.rommatch.util.RomMatchHelper.getInstance().getRomCode(), false), DeviceFlags.getSwitchResource(com.test.rommatch.util.RomMatchHelper.getInstance().getRomCode(), true), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        Intent intent = getIntent();
        if (intent != null) {
            String stringExtra = intent.getStringExtra(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(stringExtra)) {
                // One specific extra value switches to the Lottie walkthrough. The toast container
                // goes to AnimationConfig, and the Lottie view is shown and played. If the layout
                // has miui_permission_guide_layout, it is shown and its four labels get the app
                // name.
                if (stringExtra.equals(StringDecoder.decode(""))) {
                    HandlerWrapper.of((ViewGroup) findViewById(R.id.cl_toast_container)).ifPresent(AnimationConfig.INSTANCE);
                    HandlerWrapper.of((LottieAnimationView) findViewById(R.id.lottie_anime)).ifPresent(lottieAnimationView -> {
                        lottieAnimationView.setVisibility(View.VISIBLE);
                        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.miui_permission_guide_layout);
                        if (viewGroup != null) {
                            viewGroup.setVisibility(View.VISIBLE);
                            name1.setText(com.test.rommatch.util.RomMatchHelper.getAppName());
                            name2.setText(StringDecoder.decode("") + com.test.rommatch.util.RomMatchHelper.getAppName() + StringDecoder.decode(""));
                            name3.setText(StringDecoder.decode("") + com.test.rommatch.util.RomMatchHelper.getAppName() + StringDecoder.decode(""));
                            name4.setText(StringDecoder.decode("") + com.test.rommatch.util.RomMatchHelper.getAppName() + StringDecoder.decode(""));
                        }
                        lottieAnimationView.setAnimation(StringDecoder.decode(""));
                        lottieAnimationView.playAnimation();
                    });
                } else {
                    // For any other extra, two markers are looked up; if either is missing, the
                    // extra is shown as plain text.
                    int startIndex = stringExtra.indexOf(StringDecoder.decode(""));
                    int endIndex = stringExtra.indexOf(StringDecoder.decode(""));
                    if (startIndex < 0 || endIndex < 0) {
                        tipsText.setText(stringExtra);
                    } else {
                        SpannableString ss = new SpannableString(stringExtra);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(DeviceFlags.getThemeColor(com.test.rommatch.util.RomMatchHelper.getInstance().getRomCode()));
                        // Colors the text between the markers, leaving both markers plain. For
                        // example, a start marker at index 3 and an end marker at 10 color indices
                        // 4 to 9. The end marker must not come before start+1, or setSpan throws.
                        ss.setSpan(foregroundColorSpan, startIndex + 1, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        if (!fromSettings && RomUtils2.isMiui()) {
                            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(DeviceFlags.getThemeColor(com.test.rommatch.util.RomMatchHelper.getInstance().getRomCode()));
                            // On MIUI, when not opened through launch, the last two characters
                            // also get the theme color; for a 20-character extra that is indices
                            // 18 and 19.
                            ss.setSpan(foregroundColorSpan2, stringExtra.length() - 2, stringExtra.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        tipsText.setText(ss);
                    }
                }
            }
        }
        // Runs only after every view above is bound, since it uses scrollView, switchButton,
        // radioButton and guideFinger.
        playGuideAnimation();
        // The guide group is shown only when the screen was opened through launch.
        if (fromSettings) {
            guideGroup.setVisibility(View.VISIBLE);
        } else {
            guideGroup.setVisibility(View.GONE);
        }
        // playGuideAnimation updates both toggles, and this choice decides which one the user
        // sees.
        if (isVivoStyle) {
            switchButton.setVisibility(View.GONE);
            radioButton.setVisibility(View.VISIBLE);
        } else {
            switchButton.setVisibility(View.VISIBLE);
            radioButton.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    protected void onDestroy() {
        // Removes every runnable queued so far, including pending step and task runnables.
        handler.removeCallbacksAndMessages(null);
        AccessibilityMonitor.getInstance().release();
        // The anonymous listener holds a reference to this activity, so the set is cancelled and
        // the listener removed.
        if (fingerAnimatorSet != null) {
            fingerAnimatorSet.cancel();
            fingerAnimatorSet.removeAllListeners();
        }
        // LottieRestartConsumer is handed the Lottie view through HandlerWrapper.
        HandlerWrapper.of((LottieAnimationView) findViewById(R.id.lottie_anime)).ifPresent(LottieRestartConsumer.INSTANCE);
        // Cancelled and stripped of its update listener, so it no longer calls smoothScrollTo on
        // scrollView.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator.removeAllUpdateListeners();
        }
        // Each stored finger animator has its listeners removed and is cancelled, then the list is
        // cleared.
        if (!animators.isEmpty()) {
            for (ObjectAnimator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
        }
        super.onDestroy();
    }
}
