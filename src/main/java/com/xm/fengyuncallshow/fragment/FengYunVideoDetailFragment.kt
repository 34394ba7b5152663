/*
 * Plays a call-show video and drives one shared loading overlay from callbacks of the base video
 * detail fragment. Three flags record which kind of message put the overlay up, so each hide
 * callback only hides what its own message showed. A general message is suppressed while a
 * setting-progress or hint overlay is up. For example, showHint sets isShowLoadingInit, a later
 * showMessage is ignored, and onVideoReady clears the flag and hides the overlay. A successful set
 * opens a success dialog.
 */
package com.xm.fengyuncallshow.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import callshow.common.util.ext.putArgs
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoDetailFragment
import com.xm.fengyuncallshow.databinding.FengyunFragmentVideoDetailBinding
import com.xm.fengyuncallshow.dialog.AiXiuSettingSuccessDialog
import com.xm.fengyuncallshow.view.ViewClickListeners

/**
 * 视频播放页面
 */
class FengYunVideoDetailFragment : BaseFakeVideoDetailFragment<FengyunFragmentVideoDetailBinding>() {
    /**
     * 显示正在设置中...
     */
    private var isShowSetting = false

    /**
     * Set only when showMessage actually displays its message, and cleared by onPermissionDenied,
     * which hides the overlay only when this flag is set.
     */
    private var mShowLoadingResourceInit = false
    /**
     * Set by showHint and cleared by onVideoReady, which hides the overlay only when this flag is
     * set.
     */
    private var isShowLoadingInit = false

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun initView() {
        binding.loadingView.setOnClickListener(ViewClickListeners.INSTANCE)

        // The set button calls applyTheme and the self button calls applyWithPermission, both
        // inherited from the base class; each click is tracked after its action runs.
        binding.btnSet.setOnClickListener {
            applyTheme()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.btnSelf.setOnClickListener {
            applyWithPermission()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun getCoverView(): ImageView? {
        return binding.ivCover
    }

    override fun getContainer(): ViewGroup? {
        return binding.videoContainer
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FengyunFragmentVideoDetailBinding {
        return FengyunFragmentVideoDetailBinding.inflate(inflater)
    }
    override fun showMessage(message: String) {
        // If a progress or hint overlay is already showing, the message is dropped and
        // mShowLoadingResourceInit stays unchanged, so onPermissionDenied will not hide that
        // overlay.
        if (!isShowSetting && !isShowLoadingInit) {
            mShowLoadingResourceInit = true
            binding.loadingView.showLoading(message)
        }
    }

    override fun showProgressMessage(message: String) {
        isShowSetting = true
        // The incoming message is ignored, and a fixed "setting in progress, please wait" text is
        // shown instead.
        binding.loadingView.showLoading("来电秀设置中...\n请稍后")
    }

    override fun showHint(message: String) {
        isShowLoadingInit = true
        binding.loadingView.showLoading(message)
    }

    override fun onPermissionDenied() {
        if (mShowLoadingResourceInit) {
            mShowLoadingResourceInit = false
            binding.loadingView.hideLoading()
        }
    }

    /**
     * 设置成功，弹窗
     */
    override fun onSetSuccess() {
        val fragment: DialogFragment = AiXiuSettingSuccessDialog()
        // The dialog receives "is_feng_yun" set to true as an argument.
        fragment.putArgs("is_feng_yun" to true)
        // Showing the dialog through childFragmentManager ties it to this fragment's own fragment
        // manager.
        fragment.show(childFragmentManager, "AiXiuSettingSuccessDialog")
    }

    override fun dismissLoading() {
        if (isShowSetting) {
            isShowSetting = false
            binding.loadingView.hideLoading()
        }
    }

    override fun onVideoReady() {
        if (isShowLoadingInit) {
            isShowLoadingInit = false
            binding.loadingView.hideLoading()
        }
    }

    override fun initData() {
    }
}
