/*
 * Shows a three-step text guide for auto-start, with no animation. onCreate reads the app's name
 * and renders three HTML string resources into the tip views, putting the name into the third. It
 * then posts a TaskRestartRunnable for this task 500 ms later through MainThreadPoster; a click
 * closes the screen.
 */
package com.test.rommatch.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.util.MainThreadPoster;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfoUtils;

public class PermissionOppoA10MoreAutoStartGuideActivity extends AppCompatActivity {

    private Handler handler = new Handler();
    private List<ObjectAnimator> animators = new ArrayList<>(10);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int taskID = getTaskId();
        // The name fills the format argument of oppoa10_start_3 below.
        String appName = AppInfoUtils.getAppName(getApplicationContext(), getPackageName());
        setContentView(R.layout.activity_permission_open_oppo_a10_autostart_guide1);
        ((TextView) findViewById(R.id.tips_tv1)).setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_1),
                HtmlCompat.FROM_HTML_MODE_LEGACY));
        ((TextView) findViewById(R.id.tips_tv2)).setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_2),
                HtmlCompat.FROM_HTML_MODE_LEGACY));
        ((TextView) findViewById(R.id.tips_tv3)).setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_3, appName),
                HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Runs TaskRestartRunnable with this activity and its task id half a second after the tips
        // are set.
        MainThreadPoster.postToMainDelayed(new TaskRestartRunnable(this, taskID), 500);
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // finish only asks for the close, so the click is still tracked afterwards.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
