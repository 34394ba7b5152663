/*
 * Click handler that closes the given FeedTestDialogActivity and then reports the click to the
 * Sensors Data auto-tracking helper.
 */
package com.xm.ark.debug;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class FinishOnClickListener implements View.OnClickListener {

    public final FeedTestDialogActivity activity;

    public FinishOnClickListener(FeedTestDialogActivity feedTestDialogActivity) {
        this.activity = feedTestDialogActivity;
    }

    @Override
    public final void onClick(View view) {
        // The activity is finished first, so the dialog closes even if the tracking call were to
        // throw.
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
