/*
 * Click listener that finishes the given activity, then reports the click to the analytics
 * tracker.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FinishClickListener(val activity: BaseFakeVideoListActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
