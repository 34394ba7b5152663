/*
 * Handles a tap on one category row. It sends a tracking event that carries the category name. It
 * then opens a page through NotificationPermissionHelper, passing the category's id, name and
 * introduction as keyed extras, and finally reports the click to the Sensors Data auto-tracker.
 */
package com.quavafen.callmodule.subject.adapter

import android.view.View

import callshow.common.function.permission.notification.NotificationPermissionHelper

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder

import unnamed.EventTracker

class CategoryClickListener(private val bean: CategoryBean) : View.OnClickListener {
    override fun onClick(view: View) {
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            bean.name,
            StringDecoder.decode(""),
            null,
            8
        )
        // 打开合集详情页
        NotificationPermissionHelper.openPageWithExtra(StringDecoder.decode(""),
            StringDecoder.decode("") to bean.id,
            StringDecoder.decode("") to bean.name,
            StringDecoder.decode("") to bean.introduce
        )

        // This line is reached only if the page-opening call above returns normally.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
