/*
 * Holds the parts of an activation request while a device fingerprint is fetched, namely the
 * controller, the body being built, the URL, both listeners and the install time. When
 * DeviceFingerprintHelper reports a result, it hands all of them, together with the fingerprint
 * id, to DeviceActivateNetController.postActivate.
 */
package com.xm.ark.deviceActivate.controller;

import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.DeviceFingerprintHelper;

public final class DeviceActivateCallback implements DeviceFingerprintHelper.ResultCallback {
    public final DeviceActivateNetController controller;
    public final JSONObject object;
    public final String url;
    public final Response.Listener listener;
    public final Response.ErrorListener errorListener;
    public final long installTime;

    public DeviceActivateCallback(DeviceActivateNetController controller, JSONObject object, String url, Response.Listener listener, Response.ErrorListener errorListener, long installTime) {
        this.controller = controller;
        this.object = object;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
        this.installTime = installTime;
    }

    /**
     * The fingerprint id may be null or empty, in which case postActivate leaves it out of the
     * body but still sends the request.
     */
    @Override
    public final void onResult(String fingerprintId) {
        controller.postActivate(object, url, listener, errorListener, installTime, fingerprintId);
    }
}
