package com.quavafen.callmodule.ui.permission.fake.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import callshow.common.function.player.XPlayer
import callshow.common.util.FeatureSwitch
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog
import com.test.rommatch.util.RomMatchHelper
import com.test.rommatch.util.ToastHelper
import unnamed.AppHolder

abstract class BaseFakeSpecialPermissionDialog<VB : ViewBinding> : BaseFragmentDialog<VB>() {

    private var callback: OVSpecialPermissionDialog.PermissionSettingCallback? = null

    fun getCallback(): OVSpecialPermissionDialog.PermissionSettingCallback? {
        return callback
    }

    fun setCallback(callback: OVSpecialPermissionDialog.PermissionSettingCallback?) {
        this.callback = callback
    }

    protected fun jumpToSystemSettingPage() {
        XPlayer.play(AppHolder.getApplication(), R.raw.guide_permission_system_setting)

        RomMatchHelper.getInstance().openSettingsFromFragment(this, 31, 31)
    }

    /**
     * 跳转悬浮窗权限需要特殊处理
     *
     */
    protected fun jumpToFlowWindowPage() {
        if (FeatureSwitch.isOppo()) {
            XPlayer.play(AppHolder.getApplication(), R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(AppHolder.getApplication(), R.raw.guide_permission_flow)
        }
        RomMatchHelper.getInstance().openSettingsFromFragment(this, 1, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    ToastHelper.stopRepeatingToast()
                    changeUiState()
                    checkPermission()
                }
                31 -> {
                    ToastHelper.stopRepeatingToast()
                    changeUiState()
                    checkPermission()
                }
            }
        }
    }

    /**
     * 检查权限状态
     * 检测通过后 回调并关闭弹窗
     */
    protected fun checkPermission() {
        val context: Context = requireContext()
        if (AccessibilityUtil.isAccessibilityEnabled(context) &&
            PermissionChecker2.hasSystemSettingPermission(requireContext())
        ) {
            if (callback != null) {
                callback!!.onAllGrated()
            }
            dismissAllowingStateLoss()
        }
    }

    abstract fun changeUiState()

}
