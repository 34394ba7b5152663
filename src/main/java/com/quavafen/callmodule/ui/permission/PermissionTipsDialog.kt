/*
 * Displays a full-screen, untitled dialog fragment with a permission tip rendered from HTML. The
 * first tip comes from the fragment arguments and is set in onViewCreated on the
 * tv_permission_toast view. handleShowTipsByHtml can later replace that text through the same
 * stored reference. The lifecycle and visibility callbacks forward to the Sensors Data
 * FragmentTrackHelper, so page views and pauses are tracked for this fragment.
 */
package com.quavafen.callmodule.ui.permission

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

class PermissionTipsDialog : DialogFragment() {

    /**
     * Stays null until onViewCreated. A call to handleShowTipsByHtml before then leaves the text
     * unchanged because of the safe call.
     */
    private var tvPermission: TextView? = null

    // Read lazily from the fragment arguments
    private val firstTipDelegate: Lazy<String> = StringDecoder.decode("").let { key ->
        lazy(LazyThreadSafetyMode.NONE) { arguments?.get(key) as String }
    }

    /**
     * The String cast throws if the argument is absent, so the fragment must be created with the
     * tip in its arguments.
     */
    private val firstTip: String
        get() {
            val value = firstTipDelegate.value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return value
        }

    /**
     * Legacy mode separates block elements such as paragraphs with blank lines. Both this method
     * and onViewCreated use it, so updated tips look like the first one.
     */
    fun handleShowTipsByHtml(content: String) {
        tvPermission?.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style must be set in onCreate, before the dialog is built, for the no-title,
        // full-screen theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // attachToRoot is false because DialogFragment attaches the returned view itself. Passing
        // true would add it twice.
        val view = inflater.inflate(R.layout.dialog_permission_request, container, false)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return view
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView() returns the same view passed in here, since onCreateView has already
        // returned it.
        tvPermission = requireView().findViewById(R.id.tv_permission_toast)
        tvPermission?.text = HtmlCompat.fromHtml(firstTip, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // The tracker is told about the view after the text is set, so it sees the fully populated
        // layout.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
        for (i in 0 until 10) {
        }
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        // Pause and resume are forwarded after the super calls, so the tracker sees the fragment's
        // updated lifecycle state.
        FragmentTrackHelper.trackFragmentPause(this)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // setUserVisibleHint is forwarded as well, so the tracker also counts visibility changes
        // inside pagers.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
