/*
 * A stateless singleton Volley error listener that ignores the error's details and only posts
 * UserEvent code 23 on the default EventBus. UserInfoManager.submitCoinRequest uses it as its
 * failure path, after codes 21 for the start and 22 for success.
 */
package com.xm.ark.coin.controller;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;

import org.greenrobot.eventbus.EventBus;

public final class EventErrorListener implements Response.ErrorListener {
    public static final EventErrorListener INSTANCE = new EventErrorListener();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        EventBus.getDefault().post(new UserEvent(23));
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
    }

    private EventErrorListener() {
    }
}
