/*
 * Shows an animated guide for turning on auto-start: a finger image moves over two custom
 * switches, turns them on one after the other, and the loop repeats until the screen is destroyed.
 * onCreate fills the tip texts, tints part of the first one, styles both switches and calls
 * startAnimation; it also posts an OppoA10TaskToFront for this task 500 ms later. Each step of the
 * loop is started by the listener of the step before it, through an AnimatorSet, a Handler delay
 * and a separate ObjectAnimator. All pending work therefore sits in the shared handler and
 * animators, which onDestroy clears.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.RomMatchHelper;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceFlags;
import unnamed.HandlerWrapper;

public class PermissionOppoA10AutoStartGuideActivity extends AppCompatActivity {

    /**
     * Built on the first startAnimation call and reused on every later loop, so its one listener
     * is added only once.
     */
    private AnimatorSet animatorSet;
    /**
     * Holds all three ObjectAnimators, including transYAnim, which is not in the set and would not
     * be stopped by cancelling animatorSet alone.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);
    /**
     * Every delayed step of the loop is posted here, which lets onDestroy drop them all with one
     * call.
     */
    private Handler handler = new Handler();
    Switch switchBtn2;
    Switch switchBtn3;
    ImageView guideFinger;

    public static final int INITIAL_VALUE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_open_oppo_a11_autostart_guide);
        int taskID = getTaskId();
        // Runs OppoA10TaskToFront with this activity and its task id half a second after the
        // layout is set.
        handler.postDelayed(new OppoA10TaskToFront(this, taskID), 500);
        // tips_tv2 is passed to a TipsTextListener through HandlerWrapper's ifPresent.
        HandlerWrapper.of((TextView) findViewById(R.id.tips_tv2)).ifPresent(new TipsTextListener(this));
        tipsText = findViewById(R.id.tips_tv1);
        SpannableString spannableString = new SpannableString(StringDecoder.decode(""));
        // Colours indices 4 to 7 (end 8 is exclusive) in the ROM's theme colour, so the decoded
        // text needs at least 8 chars or setSpan throws; INCLUSIVE_EXCLUSIVE makes text inserted
        // at the span's start join it, but not text at its end.
        spannableString.setSpan(new ForegroundColorSpan(DeviceFlags.getThemeColor(RomMatchHelper.getInstance().getRomCode())), 4, 8,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsText.setText(spannableString);
        guideFinger = findViewById(R.id.guide_finger);
        guideFinger.setImageResource(DeviceFlags.getFingerImageRes(RomMatchHelper.getInstance().getRomCode()));
        switchBtn2 = findViewById(R.id.switch_btn_2);
        // Color.parseColor throws IllegalArgumentException if any decoded string is not a valid
        // colour, so all four must parse.
        switchBtn2.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        switchBtn3 = findViewById(R.id.switch_btn_3);
        switchBtn3.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        startAnimation();
    }

    /**
     * Resetting both translations puts the finger back at its start, since the previous loop
     * leaves it where transYAnim stopped.
     */
    private void startAnimation() {
        guideFinger.setTranslationX(0);
        guideFinger.setTranslationY(0);
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());

            ObjectAnimator charge = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""),
                    new float[]{DeviceFlags.dpToPx(10), 0});
            charge.setDuration(600);
            animators.add(charge);

            ObjectAnimator scale = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""),
                    new float[]{-DeviceFlags.dpToPx(100), 0});
            scale.setDuration(600);
            animators.add(scale);

            ObjectAnimator transYAnim = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""),
                    new float[]{0, DeviceFlags.dpToPx(50)});
            transYAnim.setDuration(500);
            animators.add(transYAnim);

            // charge and scale, 600 ms each, run together; transYAnim is kept out of the set and
            // started from the set's end listener instead.
            animatorSet.play(charge).with(scale);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    guideFinger.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // One loop: the set ends after about 600 ms, switchBtn2 turns on, and 200 ms
                    // later transYAnim is handed to a StartAnimatorTask; when transYAnim ends,
                    // switchBtn3 turns on, OppoGuideDelayedTask gets both switches after 1000 ms,
                    // and startAnimation runs again after 2000 ms.
                    switchBtn2.setChecked(true);
                    postAnimatorListener(PermissionOppoA10AutoStartGuideActivity.this, transYAnim,
                            new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            switchBtn3.setChecked(true);
                            handler.postDelayed(new OppoGuideDelayedTask(switchBtn2, switchBtn3), 1000);
                            handler.postDelayed(() -> startAnimation(), 2000);
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        animatorSet.start();
    }

    /**
     * Posting on the activity's handler, not starting at once, gives the 200 ms pause, and
     * onDestroy drops it along with the other pending steps.
     */
    static void postAnimatorListener(PermissionOppoA10AutoStartGuideActivity activity, ObjectAnimator animator,
            Animator.AnimatorListener listener) {
        activity.handler.postDelayed(new StartAnimatorTask(animator, listener), 200);
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // Tracking still runs after finish(), because finish only asks for the activity to close
        // and returns at once.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void finish() {
        super.finish();
    }

    private TextView tipsText;

    @Override
    protected void onDestroy() {
        // Drops every pending runnable on this handler, including the 2000 ms restart, so
        // startAnimation cannot run after destroy.
        handler.removeCallbacksAndMessages(null);
        if (animatorSet != null) {
            // Listeners are removed first because cancel also reports an end to listeners;
            // otherwise the end callback would check switchBtn2 and post new work on the handler
            // that was just cleared.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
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
