/*
 * Handles a tap on the guide dialog's close icon. It dismisses the dialog without adding a widget
 * and passes the click to the Sensors auto-track helper.
 */
package com.xm.ark.support.functions.widget;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class CloseClickListener implements View.OnClickListener {

    public final WidgetGuideDialog dialog;

    public CloseClickListener(WidgetGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // onDismiss still runs on this path, so a checked box is saved here too.
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
