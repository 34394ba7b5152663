package com.quavafen.callmodule.custom.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * A click listener that holds its adapter and bind position. Each click is passed to the Sensors
 * Data auto-track helper.
 */
class ItemClickListener(val adapter: CustomVideoAdapter, val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
