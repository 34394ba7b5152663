/*
 * Shows a dialog that walks the user through granting two permissions, accessibility (the
 * flow-window row) and system-setting write access, and reports the outcome through
 * PermissionSettingCallback. Each button, and an optional timed auto-jump, opens a settings page
 * through RomMatchHelper with a request code, plays a voice guide and records an event.
 * onActivityResult matches the request code, refreshes the rows with changeUiState and calls
 * checkPermission, which closes the dialog once both checks pass. The isClick and isFirst flags
 * are shared between the click handlers and autoJump, so a manual click suppresses any pending
 * timed jump.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import callshow.common.base.BaseFragmentDialog
import callshow.common.function.permission.notification.NotificationPermissionHelper
import callshow.common.function.player.XPlayer
import callshow.common.util.FeatureSwitch

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogOvSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomMatchHelper
import com.test.rommatch.util.ToastHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AppHolder
import unnamed.DeviceFlags
import unnamed.EventTracker
import unnamed.LogBuilder

class OVSpecialPermissionDialog(val source: String = "") : BaseFragmentDialog<DialogOvSpecialPermissionBinding>() {

    /**
     * Set on the main thread by either button and read after the auto-jump delay; once true, no
     * timed jump happens for the rest of the dialog's life.
     */
    @Volatile
    private var isClick = false
    /**
     * Lets autoJump schedule its delayed jump once; the first call clears it, whether it comes
     * from initView or from a settings result.
     */
    private var isFirst = true

    /**
     * onAllGrated fires only after both checks pass; onDenied fires from the close button and,
     * when the device flag is off, from the back key.
     */
    interface PermissionSettingCallback{
        fun onAllGrated()
        fun onDenied()
    }
    var callback : PermissionSettingCallback? = null

    /**
     * Opens the guide page with REQUEST_CODE_FLOW so its result is routed to the accessibility
     * branch of onActivityResult; the feature switch only picks which voice clip plays.
     */
    private fun jumpToFlowWindowPage() {
        EventTracker.trackEventWithSource(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""), source
        )
        if (FeatureSwitch.isEnabled()){
            XPlayer.play(AppHolder.requireApplication() , R.raw.guide_permission_flow_oppo)
        }else{
            XPlayer.play(AppHolder.requireApplication() , R.raw.guide_permission_flow)
        }
        RomMatchHelper.getInstance().openSettingsFromFragment(this@OVSpecialPermissionDialog,
            REQUEST_CODE_FLOW, REQUEST_CODE_FLOW)
    }

    /**
     * Same steps as jumpToFlowWindowPage, but with REQUEST_CODE_SYSTEM, so the result goes to the
     * system-setting branch.
     */
    private fun jumpToSystemSettingPage() {
        EventTracker.trackEventWithSource(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source
        )
        XPlayer.play(AppHolder.requireApplication() , R.raw.guide_permission_system_setting)
        RomMatchHelper.getInstance().openSettingsFromFragment(
            this@OVSpecialPermissionDialog,
            REQUEST_CODE_SYSTEM, REQUEST_CODE_SYSTEM
        )
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): DialogOvSpecialPermissionBinding = DialogOvSpecialPermissionBinding.inflate(inflater)

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.trackPageView(StringDecoder.decode(""))
        // When the flag is on and both permissions are missing, the guide opens at once and
        // autoJump is skipped here, so isFirst stays true and the first timed jump is scheduled
        // later from onActivityResult with isSettingBack set to true.
        if (!AccessibilityUtil.isAccessibilityEnabled(requireContext()) && !PermissionChecker2.hasSystemSettingPermission(requireContext()) && DeviceFlags.isFlagEnabled()) {
            //都没有权限，跳转权限引导页
            jumpToFlowWindowPage()
        } else {
            autoJump()
        }
        // Runs after the jump is started, so the rows show the state from before the user visits
        // any settings page.
        changeUiState()

        binding.ivClose.setOnClickListener {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            // The callback is told before the dialog is dismissed; with no callback set, the
            // dialog just closes.
            callback?.onDenied()
            dismissAllowingStateLoss()
        }
        binding.btnFlowWindow.setOnClickListener {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            isClick = true
            jumpToFlowWindowPage()
        }
        binding.btnSystemSetting.setOnClickListener {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            isClick = true
            jumpToSystemSettingPage()
        }
    }

    // Only once: after 5 s, opens the page of a still missing permission unless the user has clicked already
    private fun autoJump(isSettingBack: Boolean = false){
        if (DeviceFlags.isFlagEnabled() && isFirst){
            isFirst = false
            // The wait runs on Dispatchers.Default and the checks run back on Main, where
            // requireContext and the UI are used; lifecycleScope drops the job if the fragment's
            // lifecycle ends first.
            lifecycleScope.launch(Dispatchers.Default) {
                DeviceFlags.delayTimeMills(5 * 1000)
                withContext(Dispatchers.Main) {
                    if (!isClick){
                        EventTracker.trackEvent(StringDecoder.decode(""),
                            StringDecoder.decode(""))
                        // For example, with accessibility still off, a call from a settings result
                        // (isSettingBack true) opens the system-setting page and a first call
                        // opens the flow page; with accessibility on but system setting missing,
                        // the system-setting page opens; with both granted, nothing opens.
                        if (!AccessibilityUtil.isAccessibilityEnabled(requireContext()) ) {
                            if (isSettingBack){
                                jumpToSystemSettingPage()
                            }else{
                                jumpToFlowWindowPage()
                            }
                        }else if ( !PermissionChecker2.hasSystemSettingPermission(requireContext())){
                            jumpToSystemSettingPage()
                        }
                    }

                }
            }
        }
    }

    /**
     * Each row is dimmed to 0.6 alpha, disabled and marked with the granted icon once its
     * permission holds, and restored to full alpha with the not-granted icon otherwise, so a
     * granted row cannot be clicked again.
     */
    private fun changeUiState() {
        if (PermissionChecker2.hasSystemSettingPermission(requireContext())) {
            binding.btnSystemSetting.isEnabled = false
            binding.tvSystemSettingTitle.alpha = 0.6f
            binding.tvSystemSettingDesc.alpha = 0.6f
            NotificationPermissionHelper.show(binding.ivSystemSettingGranted)
            NotificationPermissionHelper.invisible(binding.ivSystemSettingNotGranted)
        } else {
            binding.btnSystemSetting.isEnabled = true
            binding.tvSystemSettingTitle.alpha = 1f
            binding.tvSystemSettingDesc.alpha = 1f
            NotificationPermissionHelper.invisible(binding.ivSystemSettingGranted)
            NotificationPermissionHelper.show(binding.ivSystemSettingNotGranted)
        }
        if (AccessibilityUtil.isAccessibilityEnabled(requireContext())) {
            binding.btnFlowWindow.isEnabled = false
            binding.tvFlowWindowTitle.alpha = 0.6f
            binding.tvFlowWindowDesc.alpha = 0.6f
            NotificationPermissionHelper.show(binding.ivFlowWindowGranted)
            NotificationPermissionHelper.invisible(binding.ivFlowWindowNotGranted)
        } else {
            binding.btnFlowWindow.isEnabled = true
            binding.tvFlowWindowTitle.alpha = 1f
            binding.tvFlowWindowDesc.alpha = 1f
            NotificationPermissionHelper.invisible(binding.ivFlowWindowGranted)
            NotificationPermissionHelper.show(binding.ivFlowWindowNotGranted)
        }
    }

    override fun notCanceledOnTouchOutsize() {
        dialog?.setCancelable(isCanceledOnTouchOutsize())
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutsize())
        // With the device flag on, the back key is consumed and the dialog stays open; with it
        // off, back counts as a denial and dismisses the dialog. Other keys are not consumed.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (DeviceFlags.isFlagEnabled()) {
                    return@setOnKeyListener true
                } else {
                    callback?.onDenied()
                    dismissAllowingStateLoss()
                }
                return@setOnKeyListener false
            }
            return@setOnKeyListener false
        }
    }

    companion object {
        /**
         * The two codes let onActivityResult tell which settings page returned.
         */
        private const val REQUEST_CODE_FLOW = 1
        private const val REQUEST_CODE_SYSTEM = 31
        /**
         * The callback is set before the transaction is committed, and commitAllowingStateLoss
         * lets the dialog be added even after the host's state has been saved; the returned
         * instance is the one being shown.
         */
        fun show(fragmentManager: FragmentManager, source: String, callback: PermissionSettingCallback):OVSpecialPermissionDialog {
            val dialog = OVSpecialPermissionDialog(source)
            dialog.callback = callback
            val ft = fragmentManager.beginTransaction()
            ft.add(dialog, StringDecoder.decode(""))
            ft.commitAllowingStateLoss()
            return dialog
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogBuilder.newStringBuilder("")
            .append(StringDecoder.decode(""))
            .append(requestCode)
            .append(StringDecoder.decode(""))
            .append(resultCode)
            .append(StringDecoder.decode(""))
            .append(data?.extras)
            .toString()
        // Only RESULT_OK is handled; any other result code leaves the UI and callback untouched.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_FLOW -> { //权限引导页
                    ToastHelper.stopRepeatingToast()
                    if (AccessibilityUtil.isAccessibilityEnabled(activity)) {
                        //完成操作
                        EventTracker.trackEventWithSource(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                    } else {
                        EventTracker.trackEventWithSource(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)

                    }
                    changeUiState()
                    // Passing true makes a pending timed jump prefer the system-setting page while
                    // accessibility is still missing, and it takes effect only if no autoJump call
                    // has been made before.
                    autoJump(true)
                    // Runs last, after the UI has been refreshed, so the dialog closes only when
                    // both permissions now hold.
                    checkPermission()
                }

                REQUEST_CODE_SYSTEM -> { //系统设置页
                    ToastHelper.stopRepeatingToast()
                    if (PermissionChecker2.hasSystemSettingPermission(activity)) {
                        EventTracker.trackEventWithSource(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                    } else {
                        EventTracker.trackEventWithSource(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                    }
                    changeUiState()
                    // No autoJump here, so returning from the system-setting page never schedules
                    // a new timed jump.
                    checkPermission()
                }
                else -> {}
            }
        }
    }

    /**
     * Dismisses with state loss allowed because it is called from onActivityResult, which can run
     * before the fragment is resumed.
     */
    private fun checkPermission() {
        if (AccessibilityUtil.isAccessibilityEnabled(requireContext()) && PermissionChecker2.hasSystemSettingPermission(requireContext())) {
            callback?.onAllGrated()
            dismissAllowingStateLoss()
        }
    }

}
