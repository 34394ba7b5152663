/*
 * Failure callback for the load started by LogoutConfirmListener; it only shows a long toast on
 * the activity and leaves the panels and device-activation state as they were.
 */
package com.xm.ark.adcore.logout;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

class LogoutErrorListener implements Response.ErrorListener {

    final LogoutHintActivity activity;

    LogoutErrorListener(LogoutHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
    }
}
