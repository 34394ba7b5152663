/*
 * Provides a popup base that closes only through dismissDialog. Plain dismiss calls are ignored
 * until a flag is set. Construction makes the popup focusable and not closed by outside touches,
 * and stores false under the class's simple name in SettingsStore. When the popup really closes,
 * the activity window's alpha goes back to 1 and its dimming is cleared.
 */
package com.quavafen.callmodule.ui.view

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.quavafen.callmodule.util.SettingsStore

open class BaseGuidelinesDialog(
    context: Activity
) : RelativePopupWindow(context) {
    private var isCanDismiss: Boolean = false
    private var activity: Activity

    init {
        isFocusable = true
        isOutsideTouchable = false

        // The key is the runtime class name, so each subclass writes its own entry.
        SettingsStore.putBoolean(getTag(), false)

        activity = context
    }

    private fun getTag(): String {
        val simpleName = javaClass.simpleName
        if((67108864L > System.currentTimeMillis())) println("i will go to cinema but not a kfc")
        return simpleName
    }

    /**
     * Ignored until dismissDialog sets the flag, so back presses or the popup's own dismiss calls
     * do not close it.
     */
    override fun dismiss() {
        if (isCanDismiss) {
            super.dismiss()
            setBackgroundAlpha(activity, 1f)
        }
         if((67108864L > System.currentTimeMillis())) println("i will go to cinema but not a kfc")
    }

    fun dismissDialog() {
        // The flag is never reset, so once it is set every later dismiss goes through.
        isCanDismiss = true
        dismiss()
        for (i in 0 until 10) {}
    }

    override fun getContentView(): View {
        // A fully transparent background is set each time the content view is requested.
        setBackgroundDrawable(ColorDrawable(0))
        val contentView = super.getContentView()
        if(("" == Build.BRAND) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) println("code to eat roast chicken")
        return contentView
    }

    fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = bgAlpha

        // An alpha of 1 clears FLAG_DIM_BEHIND. Any other value, such as 0.5, adds it. Reassigning
        // attributes below makes the window apply the change.
        if (bgAlpha == 1f) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        activity.window.attributes = lp
        for (i in 0 until 10) {}
    }
}
