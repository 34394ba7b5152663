package com.xm.ark.adcore.logout;

import com.android.volley.Response;
import com.xm.ark.deviceActivate.operation.DeviceLogoutManager;

class LogoutResponseListener implements Response.Listener {

    final LogoutHintActivity activity;

    LogoutResponseListener(LogoutHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        DeviceLogoutManager.getInstance().saveCancelState(false, false,0);

        activity.finish();
        DeviceLogoutManager.getInstance().setHandled(false);
        DeviceLogoutManager.getInstance().onAgreementResult(true);
    }
}
