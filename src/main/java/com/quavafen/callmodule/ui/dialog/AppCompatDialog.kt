/*
 * Base dialog that inflates a layout chosen by a subclass, sizes and positions its window from
 * overridable getters, hands the inflated view to init, and then attaches a stored dismiss
 * listener. Builder-style setters store callbacks and return the dialog for chaining, and they
 * must run before the first show because onCreate reads them only once. showDialog and hideDialog
 * check the owning activity, so show and dismiss are skipped while it is finishing or destroyed.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt

@Deprecated(message = "Stop Use,exit for history class")
abstract class AppCompatDialog(private val activity: Activity) : androidx.appcompat.app.AppCompatDialog(activity) {
    /**
     * initDefaultClick copies this into the dialog during onCreate, so setting it through
     * dismissCallback after the dialog has been created has no effect.
     */
    private var mDismissListener: DialogInterface.OnDismissListener? = null

    private var mCancelClickListener: View.OnClickListener? = null
    private var mCloseClickListener: View.OnClickListener? = null
    private var mConfirmClickListener: View.OnClickListener? = null
    private var isAutoDismiss = true

    open fun getDialogGravity() = Gravity.CENTER

    open fun getDistanceY() = 0

    open fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    open fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT
    open fun getDialogAnimation(): Int = 0

    open fun setBackgroundColor(@ColorInt color: Int) {
        val window = window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    abstract fun getLayout(): Int

    abstract fun init(view: View)

    fun setAutoDissmiss(value: Boolean): androidx.appcompat.app.AppCompatDialog {
        isAutoDismiss = value
        return this
    }

    fun confirmClickCallback(clickListener: View.OnClickListener): AppCompatDialog {
        mConfirmClickListener = clickListener
        return this
    }

    fun cancelClickCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        mCancelClickListener = clickListener
        return this
    }

    fun closeBtnCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        mCloseClickListener = clickListener
        return this
    }

    fun dismissCallback(listener: DialogInterface.OnDismissListener): androidx.appcompat.app.AppCompatDialog {
        mDismissListener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A layout id of 0 leaves the dialog empty: no content is set, no window sizing is
        // applied, and neither init nor the dismiss listener runs.
        if (getLayout() == 0) return

        val view = LayoutInflater.from(context).inflate(getLayout(), null)
        setContentView(view)
        setWindowSize()
        init(view)
        initDefaultClick()

    }

    open fun setWindowSize() {
        val window = window
        // The animation is applied only for positive resource ids, so the default of 0 keeps the
        // system animation.
        if (getDialogAnimation() > 0 && window != null) {
            window.setWindowAnimations(getDialogAnimation())
        }
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window?.attributes
        params?.width = getDialogWidth()
        params?.height = getDialogHeight()
        params?.gravity = getDialogGravity()
        // With the default getters the window fills the width, wraps its content height, sits
        // centered and has a vertical offset of 0.
        params?.y = getDistanceY()
        window?.attributes = params
    }

    private fun initDefaultClick() {
        setOnDismissListener(mDismissListener)
    }


    fun showDialog() {
        // Showing is skipped when the dialog is already visible or the activity is going away, so
        // no window is added to an activity that is finishing or destroyed.
        if (!isShowing && !activity.isDestroyed && !activity.isFinishing) show()
    }

    fun hideDialog() {
        if (isShowing && !activity.isDestroyed && !activity.isFinishing) dismiss()
    }
}
