/*
 * Handles a click by logging an event through EventTracker and then dismissing the feedback
 * dialog, allowing state loss.
 */
package com.quavafen.callmodule.dialog

import android.view.View
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

class DismissClickListener(val dialog: FeedbackDialog) : View.OnClickListener{
    override fun onClick(v: View?) {
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""))
        dialog.dismissAllowingStateLoss()
    }
}
