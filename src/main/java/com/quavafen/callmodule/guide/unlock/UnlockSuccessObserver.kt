/*
 * Each time true is delivered, shows a new UnlockSuccessDialog whose confirm click runs
 * UnlockFinishAction for this activity, while false does nothing.
 */
package com.quavafen.callmodule.guide.unlock

import androidx.lifecycle.Observer
import com.quavafen.callshow.StringDecoder

class UnlockSuccessObserver(val activity: NewUserUnlockActivity) :
    Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if (t) UnlockSuccessDialog().let { dialog ->
            dialog.setClickCallback(UnlockFinishAction(activity))
            dialog.show(activity.supportFragmentManager, StringDecoder.decode(""))
        }
    }
}
