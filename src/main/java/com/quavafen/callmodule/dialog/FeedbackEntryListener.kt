/*
 * Click handler for the dialog's more-feedback button: it records a click event and opens the user
 * feedback activity from the dialog's host activity.
 */
package com.quavafen.callmodule.dialog

import android.view.View
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder
import com.xm.ark.support.functions.FunctionEntrance
import unnamed.EventTracker

class FeedbackEntryListener(val dialog: FeedbackDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment: Fragment = dialog
        val type: Int = FeedbackDialog.DEFAULT_TYPE
        EventTracker.trackClick(
            StringDecoder.decode(""),
            StringDecoder.decode(""))
        // requireActivity throws if the dialog is no longer attached when the click arrives.
        FunctionEntrance.launchUserFeedBackActivity(fragment.requireActivity())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
