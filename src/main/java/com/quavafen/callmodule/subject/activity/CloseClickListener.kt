/*
 * Click listener that finishes the given SubjectDetailActivity and then reports the click to
 * Sensors analytics.
 */
package com.quavafen.callmodule.subject.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 关闭按钮监听
 */
class CloseClickListener(private val activity: SubjectDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // finish() only requests closing, so the tracking call after it still runs.
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
