/*
 * Closes the hosting screen when a view is clicked, then reports that click to the Sensors Data
 * auto-track helper.
 */
package com.obraren.tool.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

/**
 * 返回点击
 */
public final class BackClickListener implements View.OnClickListener {

    public final CommonTitleBar titleBar;
    public final Context context;

    public BackClickListener(CommonTitleBar titleBar, Context context) {
        this.titleBar = titleBar;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        CommonTitleBar bar = this.titleBar;
        Context context = this.context;
        // Throws NullPointerException when no title bar was supplied, before the screen is
        // touched.
        Objects.requireNonNull(bar);
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity)context;
        // Skips finish() when the screen is already closing, so repeated clicks do not finish it
        // twice.
        if (!activity.isFinishing()) {
            activity.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
