package com.quavafen.base.ext

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

/**
 * 上报控件点击
 */
fun reportView(view: View) {
    SensorsDataAPI.sharedInstance().trackViewAppClick(view)
}
