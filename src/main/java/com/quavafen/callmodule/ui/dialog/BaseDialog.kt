/*
 * Dialog fragment base that inflates a subclass layout without a title bar, passes the view to
 * init, and routes clicks on registered views to an id-based onClick. It holds its activity weakly
 * and adds itself to that activity's fragment manager in show. dismiss clears that reference, so a
 * later show on the same instance does nothing. Lifecycle, visibility and click callbacks also
 * report to the Sensors Analytics tracking helpers after the normal handling.
 */
package com.quavafen.callmodule.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import java.lang.ref.WeakReference

@Deprecated(message = "Stop Use,exit for history class")
abstract class BaseDialog : DialogFragment, View.OnClickListener {
    protected var mOnActionListener: OnActionListener? = null
    /**
     * This stays null when the instance is built with the no-argument constructor, and show
     * dereferences it, so only instances built with an activity can use show.
     */
    private var mActivity: WeakReference<FragmentActivity>? = null

    constructor()

    constructor(activity: FragmentActivity?) {
        mActivity = WeakReference<FragmentActivity>(activity)
    }

    fun setOnActionListener(onActionListener: OnActionListener?) {
        mOnActionListener = onActionListener
    }

    abstract fun getLayoutId(): Int

    override fun dismiss() {
        // Clearing first makes mActivity.get() return null, so show on this instance becomes a
        // no-op afterwards. dismissAllowingStateLoss does not throw if the state was already
        // saved.
        mActivity?.clear()
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This relies on the fragment's dialog already existing when the view is created, which
        // DialogFragment provides while it is showing as a dialog.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(getLayoutId(), container)
    }

    fun getCustomTag(): String = javaClass.simpleName

    abstract fun init(view: View?)

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init(view)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    fun setSize(width: Int, height: Int) {
        if (dialog == null) return
        val window = dialog!!.window ?: return
        window.setLayout(width, height)
    }

    fun setDimAmount(amount: Float) {
        if (dialog == null) return
        val window = dialog!!.window ?: return
        window.setDimAmount(amount)
    }

    fun setBackgroundColor(@ColorInt color: Int) {
        // Unlike setSize and setDimAmount, this has no check for a missing dialog, so it must be
        // called only after the dialog has been created.
        val window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    fun setOnClickListener(@IdRes id: Int) {
        // This fragment is registered as the listener, so the click reaches onClick(View) and then
        // onClick(id). A missing view is ignored.
        findViewById<View>(id)?.setOnClickListener(this)
    }

    fun <T : View?> findViewById(@IdRes id: Int): T? {
        // Returns null before the view is created or after it is destroyed.
        return if (view == null) null else requireView().findViewById(id)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        onClick(v.id)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    abstract fun onClick(@IdRes id: Int)

    fun show(tag: String?) {
        if (mActivity!!.get() != null) {
            //开启事务
            val supportFragmentManager = mActivity?.get()!!.supportFragmentManager
            val trans = supportFragmentManager.beginTransaction()
            trans.add(this, tag)
            //提交
            trans.commitAllowingStateLoss()
        }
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

    interface OnActionListener {
        fun onPositive()
        fun onNegative()
    }
}
