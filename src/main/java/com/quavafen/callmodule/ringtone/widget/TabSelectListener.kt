/*
 * Bridges TabLayout callbacks into RingtoneTabView. It records the selected position, restyles the
 * tab through bindTab, forwards the event to the view's outer listener and tracks the selection
 * with SensorsDataAutoTrackHelper.
 */
package com.quavafen.callmodule.ringtone.widget

import android.os.Build
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class TabSelectListener(private val tabView: RingtoneTabView) : TabLayout.OnTabSelectedListener {
    @SensorsDataInstrumented
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab falls back to position 0, and bindTab then ignores it.
        tabView.selectedPosition = tab?.position ?: 0
        tabView.bindTab(tab, true)
        tabView.tabSelectListener?.onTabSelected(tab)
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Unselection restyles the tab but leaves selectedPosition as it is.
        tabView.bindTab(tab, false)
        tabView.tabSelectListener?.onTabUnselected(tab)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Reselection is forwarded as onTabSelected without restyling or reporting.
        tabView.tabSelectListener?.onTabSelected(tab)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
