/*
 * Handles a tap on the guide dialog's action button. It reports an analytics event through
 * EventReporter, asks AppWidgetUtils to add the widget shortcut, dismisses the dialog and then
 * passes the click to the Sensors auto-track helper.
 */
package com.xm.ark.support.functions.widget;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.EventReporter;

public final class AddWidgetClickListener implements View.OnClickListener {

    public final WidgetGuideDialog dialog;

    public AddWidgetClickListener(WidgetGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        WidgetGuideDialog dialog = this.dialog;
        // The event is reported before dismiss(), while the dialog fragment is still attached and
        // has a context.
        EventReporter.getInstance(dialog.getContext()).reportPair(StringDecoder.decode(""), StringDecoder.decode(""));
        // The shortcut request uses the tapped view's context, not the dialog's.
        AppWidgetUtils.addAppWidgetShortCuts(view.getContext());
        // Dismissing runs WidgetGuideDialog.onDismiss, which saves a checked box and then notifies
        // the caller's callback.
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
