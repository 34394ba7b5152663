/*
 * Dismisses the given setting-success dialog first, then reports the click to Sensors Data
 * auto-tracking.
 */
package com.xm.fengyuncallshow.dialog

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class SettingSuccessDismissListener(private val dialog: AiXiuSettingSuccessDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
