package com.xm.ark.support.functions.WinningDialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DialogCloseClickListener implements View.OnClickListener {

    public final GeneralWinningDialog2 activity;

    public DialogCloseClickListener(GeneralWinningDialog2 activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Forward the click to the first child of the container, if there is one, then close.
        if (activity.adContainer.getChildCount() > 0) {
            activity.adContainer.getChildAt(0).performClick();
        }
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
