/*
 * Click listener that finishes the HosAutoStartGuideActivity given at construction and then passes
 * the clicked view to Sensors Data click tracking.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 完成点击事件.
 */
public final class HosAutoStartFinishClickListener implements View.OnClickListener {
    public final HosAutoStartGuideActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public HosAutoStartFinishClickListener(HosAutoStartGuideActivity activity) {
        this.activity = activity;
    }

}
