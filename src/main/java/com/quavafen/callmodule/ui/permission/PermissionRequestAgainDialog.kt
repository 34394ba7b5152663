/*
 * Shows a non-cancelable retain dialog that asks the user again to open a permission and reports
 * the choice through the open callback. show() creates the dialog, stores the callback, writes the
 * isRingtone flag into the arguments and then displays it. When the framework calls init(), the
 * flag is read from those arguments, an exposure event is tracked and, for the ringtone case, the
 * text views are rewritten. A click on give-up or close reports false, and a click on open reports
 * true; each tracks its own click event and then dismisses.
 */
package com.quavafen.callmodule.ui.permission

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import callshow.common.util.ext.putArgs
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.dialog.PermissionRetainDialog
import unnamed.EventTracker

class PermissionRequestAgainDialog(activity: FragmentActivity) : PermissionRetainDialog(activity) {

    /**
     * Receives the user's answer. When it is null, the buttons still track and dismiss but report
     * nothing.
     */
    var open: ((Boolean) -> Unit)? = null
        get() {
            val value = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return value
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    // Read lazily from the dialog arguments passed in show()
    private val isRingtoneDelegate: Lazy<Boolean> = StringDecoder.decode("").let { key ->
        lazy(LazyThreadSafetyMode.NONE) { arguments?.get(key) as Boolean }
    }

    /**
     * First read in init(), so the argument must already be set by show(). Missing arguments make
     * the Boolean cast throw rather than default to false.
     */
    private val isRingtone: Boolean
        get() {
            val value = isRingtoneDelegate.value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }

    override fun init(contentView: View?) {
        super.init(contentView)
        EventTracker.trackExposure(StringDecoder.decode(""))
        if (isRingtone && contentView is ViewGroup) {
            // Only direct children are rewritten. TextViews nested inside child layouts keep their
            // original text.
            for (i in 0 until contentView.childCount) {
                val item = contentView.getChildAt(i)
                if (item is TextView) {
                    item.text = StringDecoder.decode("")
                }
            }
        }
    }

    override fun onClick(v: Int) {
        when (v) {
            R.id.giveup,
            R.id.close_iv -> {
                EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                // The callback runs before dismiss(), so the caller learns the answer while the
                // dialog is still attached.
                open?.invoke(false)
                dismiss()
            }
            R.id.open -> {
                EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                open?.invoke(true)
                dismiss()
            }
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    companion object {

        fun show(activity: FragmentActivity,
                 isRingtone: Boolean,
                 open: (Boolean) -> Unit): PermissionRequestAgainDialog {
            val dialog = PermissionRequestAgainDialog(activity)
            dialog.open = open
            // With cancel disabled, back press and outside touches cannot close the dialog. Only
            // the three buttons end it, so the callback always gets a value.
            dialog.isCancelable = false
            // Arguments go in before show(), so they exist by the time init() reads isRingtone.
            dialog.putArgs(StringDecoder.decode("") to isRingtone)
            dialog.show(StringDecoder.decode(""))
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return dialog
        }
    }
}
