/*
 * Success callback for the load started by LogoutConfirmListener. It resets the saved cancel state
 * to false, false and 0, finishes the logout screen, then reports the agreement result as true.
 */
package com.xm.ark.adcore.logout;

import com.android.volley.Response;
import com.xm.ark.deviceActivate.operation.DeviceActivateManager;

class LogoutResponseListener implements Response.Listener {

    final LogoutHintActivity activity;

    LogoutResponseListener(LogoutHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        DeviceActivateManager.getInstance().saveCancelState(false, false,0);

        activity.finish();
        DeviceActivateManager.getInstance().setHandled(false);
        DeviceActivateManager.getInstance().onAgreementResult(true);
    }
}
