/*
 * Shows a dialog-style window that lists two permissions (changing system settings, and
 * accessibility behind the float-window button) and sends the user to the settings page for each.
 * initView sizes the window, wires the close button and both permission buttons, and disables any
 * button whose permission is already granted. initData hides the video ringtone section when video
 * ringtone is off. Each settings page is opened with a code (31 or 1) that onActivityResult uses
 * to refresh the buttons or finish. The close button, back press and automatic finish all report
 * RESULT_OK, so the result code does not show whether anything was granted.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.Fragment

import callshow.common.function.permission.notification.NotificationPermissionHelper
import callshow.common.function.player.XPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityAixinPermissionListBinding
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomMatchHelper
import com.test.rommatch.util.ToastHelper
import com.obraren.tool.base.activity.AbstractActivity

import unnamed.AppHolder

class AixinPermissionListActivity: AbstractActivity<ActivityAixinPermissionListBinding>() {

    /**
     * Buttons only go from enabled to disabled here and nothing re-enables them, so a permission
     * revoked while the dialog is open leaves its button disabled.
     */
    private fun changeUiState() {
        if (PermissionChecker2.hasSystemSettingPermission(this)) {
            binding.tvSystemSetting.text = StringDecoder.decode("")
            binding.tvSystemSetting.isEnabled = false
        }
        if (AccessibilityUtil.isAccessibilityEnabled(this)) {
            binding.tvFloatWindow.text = StringDecoder.decode("")
            binding.tvFloatWindow.isEnabled = false
        }
        for (i in 0 until 10) { }
    }

    /**
     * Finishes with RESULT_OK only when system-setting permission is held and either video
     * ringtone or accessibility is on. For example, with system settings granted but video
     * ringtone and accessibility both off, the dialog stays open. Without system-setting
     * permission it always stays open.
     */
    private fun checkPermission() {
        if (PermissionChecker2.hasSystemSettingPermission(this)) {
            if (VideoRingtoneHelper.isVideoRingtoneEnabled(this)) {
                setResult(Activity.RESULT_OK)
                finish()
            } else if (AccessibilityUtil.isAccessibilityEnabled(this)) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                return
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Adds 24dp horizontal padding to the decor view and makes the window full width, content
     * height and centered. FLAG_NOT_TOUCH_MODAL passes touches outside the window to the windows
     * behind it.
     */
    private fun configWindow() {
        window.run {
            decorView.setPadding(
                resources.getDimensionPixelOffset(R.dimen.base_dp_24),
                0,
                resources.getDimensionPixelOffset(R.dimen.base_dp_24),
                0
            )
            attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
            // Writes the changed params back so the window applies the new size and gravity.
            setAttributes(attributes)
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Plays an OPPO-specific voice guide on OPPO ROMs and the generic one elsewhere, then opens
     * the settings page. The 1 values pair with the requestCode 1 branch in onActivityResult.
     */
    private fun jumpToFlowWindowPage() {
        if (RomUtils.isOppo()) {
            for (i in 0 until 10) { }
            XPlayer.play(AppHolder.getApplication(), R.raw.guide_permission_flow_oppo)
        } else {
            for (i in 0 until 10) { }
            XPlayer.play(AppHolder.getApplication(), R.raw.guide_permission_flow)
        }
        RomMatchHelper.getInstance().openSettingsPage(this, 1, 1)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * The 31 values pair with the requestCode 31 branch in onActivityResult, which refreshes the
     * buttons and then checks whether the dialog can close.
     */
    private fun jumpToSystemSettingPage() {
        for (i in 0 until 10) { }
        XPlayer.play(AppHolder.getApplication(), R.raw.guide_permission_system_setting)
        RomMatchHelper.getInstance().openSettingsPage(this, 31, 31)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityAixinPermissionListBinding {
        val binding = ActivityAixinPermissionListBinding.inflate(inflater)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        for (i in 0 until 10) { }
        return binding
    }

    /**
     * The video ringtone section is hidden only when that feature is off; otherwise it keeps its
     * layout visibility.
     */
    override fun initData() {
        if (!VideoRingtoneHelper.isVideoRingtoneEnabled(this)) {
            NotificationPermissionHelper.hide(binding.videoRingtoneLayout)
        }
    }

    /**
     * changeUiState runs after the listeners are set, so the first frame already shows granted
     * permissions as disabled.
     */
    override fun initView() {
        configWindow()
        binding.btnClose.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }
        binding.tvFloatWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }
        changeUiState()
    }

    /**
     * Only RESULT_OK results are handled and other request codes are ignored. Code 1 skips
     * changeUiState, so the float-window button is not refreshed after returning from that page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                31 -> {
                    ToastHelper.stopRepeatingToast()
                    changeUiState()
                    checkPermission()
                }
                1 -> {
                    ToastHelper.stopRepeatingToast()
                    checkPermission()
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onBackPressed() {
        // The result is set before super so that it is already in place when the activity
        // finishes.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    companion object {
        /**
         * Does nothing for a null fragment. The result returns to the fragment's onActivityResult
         * with the given requestCode. requireContext throws if the fragment is not attached.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.let {
                val intent = Intent(it.requireContext(), AixinPermissionListActivity::class.java)
                it.startActivityForResult(intent, requestCode)
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }
}
