/*
 * Dialog fragment base built on a view binding: the subclass fills binding in initBinding, the
 * fragment drops the title and returns the binding root, and init then receives the created view.
 * Before the dialog is shown in onStart, the window is set to full width, content height and
 * centered, and the dialog is made non-cancelable. show adds the fragment under its class name and
 * tolerates commits after the state is saved. Lifecycle callbacks are reported to the Sensors
 * Analytics tracking helpers.
 */
package com.quavafen.callmodule.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.quavafen.callmodule.R

abstract class CallShowBaseDialog<V : ViewBinding> : DialogFragment() {
    lateinit var binding: V

    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?)

    abstract fun init(view: View)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initBinding must assign binding, because the return below reads it and a missing
        // assignment throws.
        initBinding(inflater, container)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because DialogFragment builds its dialog later using this
        // style and theme.
        setStyle(STYLE_NO_TITLE, R.style.dialog_center)
    }

    override fun onStart() {
        dialog?.window?.apply {
            val params = attributes
            params.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.CENTER
            }
            attributes = params
            // This blocks dismissal by back press or an outside touch, so callers must close the
            // dialog through dismiss.
            setCancelable(false)
            isCancelable = false
        }
        // This is called last so the window attributes are in place before the base class shows
        // the dialog.
        super.onStart()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    open fun setSize(width: Int, height: Int) {
        // The dialog must already exist here, so call this only after the fragment has created it.
        val window = dialog!!.window ?: return
        window.setLayout(width, height)
    }

    open fun setDimAmount(amount: Float) {
        val window = dialog!!.window ?: return
        window.setDimAmount(amount)
    }

    open fun setBackgroundColor(@ColorInt color: Int) {
        val window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    fun show(fragmentManager: FragmentManager?) {
        fragmentManager?.let {
            //开启事务
            val trans = it.beginTransaction()
            trans.add(this, javaClass.simpleName)
            //提交
            trans.commitAllowingStateLoss()
        } ?: throw NullPointerException()
    }

    override fun dismiss() {
        // Does nothing when the fragment is not attached to an activity.
        activity ?: return
        dismissAllowingStateLoss()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
