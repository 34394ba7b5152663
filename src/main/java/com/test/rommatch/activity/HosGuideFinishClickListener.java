/*
 * Click listener installed by HosGuideClickBinder. It finishes the held HosGuideActivity and then
 * passes the clicked view to Sensors Data click tracking.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 完成监听.
 */
public final class HosGuideFinishClickListener implements View.OnClickListener {
    public final HosGuideActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public HosGuideFinishClickListener(HosGuideActivity activity) {
        this.activity = activity;
    }

}
