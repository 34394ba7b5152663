/*
 * Shows a guide screen on turning on this app's permission. It fills two tip lines with partly
 * colored text, shows the app's own name and icon, and sets four demo switches with only the first
 * one on. It then animates a finger image. onCreate builds one AnimatorSet that plays two
 * animators together and hands those two and five more to GuideAnimatorListener.
 * startAnimatorDelayed lets code holding the activity start an animator 200 ms later through the
 * activity's handler. onDestroy empties that handler and cancels every animator, and finish starts
 * a repeating toast before closing.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.test.rommatch.util.ToastHelper;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfoUtils;
import unnamed.DeviceFlags;

public class PermissionHwGuideActivity extends AppCompatActivity {

    private TextView tipsTextView1;
    private TextView tipsTextView2;

    ImageView fingerView;
    Switch switchBtn1;
    Switch switchBtn2;
    Switch switchBtn3;
    Switch switchBtn4;

    /**
     * Built only the first time onCreate runs for this instance.
     */
    AnimatorSet animatorSet;
    /**
     * Holds every animator built in onCreate so onDestroy can strip and cancel each one; the
     * capacity of 10 leaves room for the seven added.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);
    Handler handler = new Handler();

    /**
     * Posts a StartAnimatorTask for the given animator and listener to run 200 ms later on the
     * activity's handler, so onDestroy's removeCallbacksAndMessages also drops any start still
     * waiting.
     */
    static void startAnimatorDelayed(PermissionHwGuideActivity guide, ObjectAnimator animator, Animator.AnimatorListener listener) {
        guide.handler.postDelayed(new StartAnimatorTask(animator, listener), 200);
    }

    @Override
    public void finish() {
        // Every way out of this screen, including onClick, starts the repeating toast;
        // PermissionListActivity calls stopRepeatingToast in its onResume.
        ToastHelper.startRepeatingToast(StringDecoder.decode(""), false);
        super.finish();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // Any view routed here closes the guide, and the click is reported to the analytics helper
        // after finish has been requested.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_hw_guide);
        final String appName = AppInfoUtils.getAppName(this.getApplicationContext(), this.getPackageName());
        final Drawable appIconDrawable = AppInfoUtils.getAppIcon(this.getApplicationContext(), this.getPackageName());

        tipsTextView1 = (TextView) findViewById(R.id.tips_tv1);
        String tips1Text = StringDecoder.decode("") + appName + StringDecoder.decode("");
        // The two indexes mark where the colored part of the first tip begins and ends; if either
        // is missing (-1), the text is shown without color.
        int index1 = tips1Text.indexOf(StringDecoder.decode(""));
        int index2 = tips1Text.indexOf(StringDecoder.decode(""));
        if (index1 >= 0 && index2 >= 0) {
            SpannableString s1 = new SpannableString(tips1Text);
            // Colors from one character after the first marker up to, but not including, the
            // second, in the theme color for the current ROM code; for example, markers at 3 and
            // 10 color characters 4 to 9. The second marker must come after the first, or setSpan
            // throws.
            s1.setSpan(new ForegroundColorSpan(DeviceFlags.getThemeColor(RomMatchHelper.getInstance().getRomCode())), index1 + 1, index2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsTextView1.setText(s1);
        } else {
            tipsTextView1.setText(tips1Text);
        }

        String tips2Text = StringDecoder.decode("");
        tipsTextView2 = (TextView) findViewById(R.id.tips_tv2);
        SpannableString s2 = new SpannableString(tips2Text);
        // The fixed span 8 to 9 colors only the character at index 8, so the second tip must have
        // at least nine characters or setSpan throws IndexOutOfBoundsException.
        s2.setSpan(new ForegroundColorSpan(DeviceFlags.getThemeColor(RomMatchHelper.getInstance().getRomCode())), 8, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsTextView2.setText(s2);

        TextView txtAppName = (TextView) findViewById(R.id.tv_app_name);
        ImageView imgAppIcon = (ImageView) findViewById(R.id.iv_app_icon);
        txtAppName.setText(appName);
        imgAppIcon.setImageDrawable(appIconDrawable);

        fingerView = findViewById(R.id.guide_finger);
        switchBtn1 = findViewById(R.id.switch_btn_1);
        // Only the first demo switch starts checked; each switch gets its own four parsed colors.
        switchBtn1.setChecked(true);
        switchBtn1.setColors(
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode(""))
        );
        switchBtn2 = findViewById(R.id.switch_btn_2);
        switchBtn2.setChecked(false);
        switchBtn2.setColors(
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode(""))
        );
        switchBtn3 = findViewById(R.id.switch_btn_3);
        switchBtn3.setChecked(false);
        switchBtn3.setColors(
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode(""))
        );
        switchBtn4 = findViewById(R.id.switch_btn_4);
        switchBtn4.setChecked(false);
        switchBtn4.setColors(
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode(""))
        );

        // Stops before building or starting any animation if the activity is already finishing or
        // destroyed.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // Puts the finger back at its laid-out position so each run starts from the same place.
        fingerView.setTranslationX(0);
        fingerView.setTranslationY(0);

        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());

            // Offsets are dp converted to pixels: 10→0 and -100→0 over 600 ms, 0→142 over 1000 ms,
            // then 138→182, 182→227, 227→274 and 0→-100 at 500 ms each, the middle three ranges
            // meeting end to start.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(fingerView, StringDecoder.decode(""), DeviceFlags.dpToPx(10), 0);
            animator1.setDuration(600);
            animators.add(animator1);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(fingerView, StringDecoder.decode(""), -DeviceFlags.dpToPx(100), 0);
            animator2.setDuration(600);
            animators.add(animator2);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(fingerView, StringDecoder.decode(""), 0, DeviceFlags.dpToPx(142));
            animator3.setDuration(1000);
            animators.add(animator3);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(fingerView, StringDecoder.decode(""), DeviceFlags.dpToPx(138), DeviceFlags.dpToPx(182));
            animator4.setDuration(500);
            animators.add(animator4);
            ObjectAnimator animator5 = ObjectAnimator.ofFloat(fingerView, StringDecoder.decode(""), DeviceFlags.dpToPx(182), DeviceFlags.dpToPx(227));
            animator5.setDuration(500);
            animators.add(animator5);
            ObjectAnimator animator6 = ObjectAnimator.ofFloat(fingerView, StringDecoder.decode(""), DeviceFlags.dpToPx(227), DeviceFlags.dpToPx(274));
            animator6.setDuration(500);
            animators.add(animator6);
            ObjectAnimator animator7 = ObjectAnimator.ofFloat(fingerView, StringDecoder.decode(""), 0, -DeviceFlags.dpToPx(100));
            animator7.setDuration(500);
            animators.add(animator7);

            // The set itself plays only the first two animators, together; the other five are
            // started only by what GuideAnimatorListener does with them.
            animatorSet.play(animator1).with(animator2);
            animatorSet.addListener(new GuideAnimatorListener(this, animator3, animator4, animator5, animator6, animator7, animator1, animator2));
        }

        animatorSet.start();
    }

    @Override
    protected void onDestroy() {
        // Drops every pending delayed start, so no animator begins after the screen is torn down.
        handler.removeCallbacksAndMessages(null);
        if (animatorSet != null) {
            // Listeners come off before cancel because cancelling reports the end to listeners,
            // which would otherwise react to the teardown.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (!animators.isEmpty()) {
            // Cancels every animator, including those the set never played, then clears the list
            // so a second pass finds nothing to do.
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
