package com.quavafen.callmodule.ui.permission.fake.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import callshow.common.base.BaseFragmentDialog
import callshow.common.function.player.XPlayer
import callshow.common.util.FeatureSwitch
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAixuanSpecialPermissionBinding
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomMatchHelper
import com.test.rommatch.util.ToastHelper
import unnamed.AppHolder

class AiXuanSpecialPermissionDialog : BaseFragmentDialog<DialogAixuanSpecialPermissionBinding>() {

    private var callback: OVSpecialPermissionDialog.PermissionSettingCallback? = null

    fun getCallback(): OVSpecialPermissionDialog.PermissionSettingCallback? {
        return callback
    }

    fun setCallback(callback: OVSpecialPermissionDialog.PermissionSettingCallback?) {
        this.callback = callback
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAixuanSpecialPermissionBinding {
        return DialogAixuanSpecialPermissionBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {

        binding.tvCancel.setOnClickListener {
            callback?.onDenied()
            dismiss()
        }
        binding.tvBack.setOnClickListener {
            jumpToSystemSettingPage()
        }

        binding.tvNext.setOnClickListener {
            jumpToFlowWindowPage()
        }
        changeUiState()
    }

    override fun initData() {
    }

    companion object {
        fun show(fragmentManager: FragmentManager, callback: OVSpecialPermissionDialog.PermissionSettingCallback): AiXuanSpecialPermissionDialog {
            val dialog = AiXuanSpecialPermissionDialog()
            dialog.setCallback(callback)
            val ft = fragmentManager.beginTransaction()
            ft.add(dialog, StringDecoder.decode(""))
            ft.commitAllowingStateLoss()
            return dialog
        }
    }

    private fun changeUiState() {
        if (PermissionChecker2.hasSystemSettingPermission(requireContext())) {
            onState(binding.tvBack)
        } else {
            offState(binding.tvBack)
        }

        if (AccessibilityUtil.isAccessibilityEnabled(requireContext())) {
            onState(binding.tvNext)
        } else {
            offState(binding.tvNext)
        }
    }

    private fun offState(textView: TextView) {
        textView.isEnabled = true
        textView.setBackgroundResource(R.drawable.bg_aixuan_permission_btn)
        textView.setTextColor(Color.WHITE)
    }

    private fun onState(textView: TextView) {
        textView.isEnabled = false
        textView.background = null
        textView.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }

    private fun jumpToSystemSettingPage() {
        XPlayer.play(AppHolder.getApplication(), R.raw.guide_permission_system_setting)

        RomMatchHelper.getInstance().openSettingsFromFragment(this, 31, 31)
    }

    /**
     * 跳转悬浮窗权限需要特殊处理
     *
     */
    private fun jumpToFlowWindowPage() {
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
    private fun checkPermission() {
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


}
