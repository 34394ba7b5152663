/*
 * Stateless singleton Volley error listener that ignores the error details and only posts
 * UserEvent code 3 on the default EventBus.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;

import org.greenrobot.eventbus.EventBus;

public final class ErrorEventListener implements Response.ErrorListener {
    public static final ErrorEventListener INSTANCE = new ErrorEventListener();


    @Override
    public final void onErrorResponse(VolleyError error) {
        EventBus.getDefault().post(new UserEvent(3));
    }

    /**
     * The private constructor keeps INSTANCE the only instance.
     */
    private ErrorEventListener() {
    }
}
