/*
 * Click listener that reads a tapped view's tag as a tab position, passes it to
 * BottomTabLayout.setPosition and then reports the click to Sensors analytics.
 */
package com.quavafen.callmodule.simple.view

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder

/**
 * Tab点击事件监听
 */
class TabClickListener(private val tabLayout: BottomTabLayout) : View.OnClickListener {
    override fun onClick(view: View) {
        // A view without a tag still has its click reported before the NullPointerException is
        // thrown; a tag that is not an Int fails the cast below with ClassCastException.
        val position = view.tag ?: run {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            throw NullPointerException(StringDecoder.decode(""))
        }
        tabLayout.setPosition(position as Int)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        for (i in 0 until 10) {}
    }

}
