/*
 * Video detail screen for applying a call-show theme that shares one loading view among three
 * kinds of messages, each tracked by its own flag. A progress message sets settingInProgress and a
 * hint sets loadingTipShown. A plain message sets settingTipShown, but only when neither of the
 * other two is active. Each flag is cleared by its matching callback (dismissLoading,
 * onVideoReady, onPermissionDenied), which hides the loading view only if that flag was set.
 * Action one applies the theme directly, action two goes through the permission path, and success
 * opens the setting-success dialog in its aixiu style.
 */
package com.xm.fengyuncallshow.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import callshow.common.util.ext.putArgs
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoDetailFragment
import com.xm.fengyuncallshow.databinding.AixiuFragmentVideoDetailBinding
import com.xm.fengyuncallshow.dialog.AiXiuSettingSuccessDialog
import com.xm.fengyuncallshow.view.ViewClickListeners

class AiXiuVideoDetailFragment : BaseFakeVideoDetailFragment<ViewBinding>() {

    /**
     * True from showProgressMessage until dismissLoading; while it is set, showMessage is
     * suppressed.
     */
    private var settingInProgress = false
    /**
     * Set only when showMessage actually displays, so onPermissionDenied hides nothing otherwise.
     */
    private var settingTipShown = false
    /**
     * Set by showHint and cleared by onVideoReady; it also blocks showMessage.
     */
    private var loadingTipShown = false

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding =
        AixiuFragmentVideoDetailBinding.inflate(inflater)

    override fun initData() {
        // no-op
    }

    override fun initView() {
        (binding as AixiuFragmentVideoDetailBinding).loadingView.setOnClickListener(ViewClickListeners.INSTANCE)
        (binding as AixiuFragmentVideoDetailBinding).actionOneView.setOnClickListener { onActionOneClick(it) }
        (binding as AixiuFragmentVideoDetailBinding).actionTwoView.setOnClickListener { onActionTwoClick(it) }
    }

    override fun showMessage(tip: String) {
        // For example, after showHint then showMessage, the message is dropped because
        // loadingTipShown is still true. Once onVideoReady clears that flag, a later showMessage
        // is displayed.
        if (!settingInProgress && !loadingTipShown) {
            settingTipShown = true
            (binding as AixiuFragmentVideoDetailBinding).loadingView.showLoading(tip)
        }
    }

    override fun showHint(tip: String) {
        // Shows the hint unconditionally and replaces any text already in the loading view, while
        // leaving the other flags unchanged.
        loadingTipShown = true
        (binding as AixiuFragmentVideoDetailBinding).loadingView.showLoading(tip)
    }

    override fun onVideoReady() {
        if (loadingTipShown) {
            loadingTipShown = false
            (binding as AixiuFragmentVideoDetailBinding).loadingView.hideLoading()
        }
    }

    override fun onSetSuccess() {
        AiXiuSettingSuccessDialog().apply {
            // false selects the aixiu top image and background in the dialog; the tag names the
            // dialog in the child fragment manager.
            putArgs("is_feng_yun" to false)
        }.show(childFragmentManager, "AiXiuSettingSuccessDialog")
    }

    override fun onPermissionDenied() {
        if (settingTipShown) {
            settingTipShown = false
            (binding as AixiuFragmentVideoDetailBinding).loadingView.hideLoading()
        }
    }

    override fun getCoverView(): ImageView? = (binding as AixiuFragmentVideoDetailBinding).coverView

    override fun getContainer(): ViewGroup? = (binding as AixiuFragmentVideoDetailBinding).container

    override fun showProgressMessage(tip: String) {
        // Ignores tip and shows fixed text instead.
        settingInProgress = true
        (binding as AixiuFragmentVideoDetailBinding).loadingView
            .showLoading("\u6765\u7535\u79c0\u8bbe\u7f6e\u4e2d...\n\u8bf7\u7a0d\u540e")
    }

    override fun dismissLoading() {
        if (settingInProgress) {
            settingInProgress = false
            (binding as AixiuFragmentVideoDetailBinding).loadingView.hideLoading()
        }
    }

    private fun onActionOneClick(view: View) {
        applyTheme()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onActionTwoClick(view: View) {
        applyWithPermission()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {
        const val zeroValue = 0
    }
}
