/*
 * Click handler for the button that confirms cancelling the logout. It first cancels device
 * activation, then asks AdLoader2 to load. Success goes to LogoutResponseListener and failure to
 * LogoutErrorListener, and both are bound to the same activity.
 */
package com.xm.ark.adcore.logout;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.ad.controller.AdLoader2;
import com.xm.ark.deviceActivate.DeviceActivateManager;

public final class LogoutConfirmListener implements View.OnClickListener {
    public final LogoutHintActivity activity;
    public LogoutConfirmListener(LogoutHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LogoutHintActivity activity = this.activity;
        DeviceActivateManager.getInstance().cancelDeviceActivation(false ,false);
        AdLoader2.getInstance(activity).loadAd(new LogoutResponseListener(activity),new LogoutErrorListener(activity));
        // The click is reported to analytics after the load request has been handed to AdLoader2.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
