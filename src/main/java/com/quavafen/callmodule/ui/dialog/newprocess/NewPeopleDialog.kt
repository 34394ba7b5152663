/*
 * Base for these guide dialogs: the window fills the screen with no padding, a transparent
 * background and no dimming. By default back-press and outside touches cannot cancel it.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.app.Activity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.dialog.BindingDialog

abstract class NewPeopleDialog<V : ViewBinding>(val activity: Activity) : BindingDialog<V>(activity) {
    override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * 设置 window 大小 padding
     */
    override fun setWindowSize() {
        // Attributes are read, changed and assigned back so the window applies them, and with no
        // window every step is skipped.
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setDimAmount(0f)
    }
}
