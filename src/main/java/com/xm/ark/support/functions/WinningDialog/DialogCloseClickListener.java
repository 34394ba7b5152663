package com.xm.ark.support.functions.WinningDialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DialogCloseClickListener implements View.OnClickListener {

    public final GeneralWinningDialog2$3 parent;

    public DialogCloseClickListener(GeneralWinningDialog2$3 generalWinningDialog2$3) {
        this.parent = generalWinningDialog2$3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GeneralWinningDialog2$3 parent = this.parent;
        // Forward the click to the first child of the container, if there is one, then close.
        if (GeneralWinningDialog2.access$10800(parent.val$activity).getChildCount() > 0) {
            GeneralWinningDialog2.access$10800(parent.val$activity).getChildAt(0).performClick();
        }
        parent.val$activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
