/*
 * Shows a centred page listing two permissions, system setting access and the float window row,
 * each with an enable button and a check icon. The overridden hooks of
 * BaseFakePermissionListActivity supply the view binding, gravity and side padding. initView wires
 * the close and enable buttons and then calls changeUiState, which shows either the button or the
 * icon for each row from live permission checks. When video ringtone is enabled, initData hides
 * the llHideOnVideoRingtone group, and callers start the page through newInstance.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import callshow.common.function.permission.notification.NotificationPermissionHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAixiuSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class AiXiuPermissionListActivity : BaseFakePermissionListActivity<DialogAixiuSpecialPermissionBinding>() {

    override fun getBinding(inflater: LayoutInflater): DialogAixiuSpecialPermissionBinding {
        val binding = DialogAixiuSpecialPermissionBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return binding
    }

    /**
     * Only hides the group when video ringtone is on; nothing here shows it again, so otherwise it
     * stays as inflated.
     */
    override fun initData() {
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(this)) {
            NotificationPermissionHelper.hide(binding.llHideOnVideoRingtone)
        }
    }

    override fun initView() {
        // The title is built around the app name taken from AppUtils at display time.
        binding.tvTitle.text = StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
        binding.btnClose.setOnClickListener {
            // Close reports RESULT_OK whatever the permission states are, so the caller has to
            // check the permissions again itself.
            setResult(RESULT_OK)
            finish()
        }

        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }

        binding.tvFloatWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }
        // Sets the initial button and icon state right after the listeners are wired.
        changeUiState()
    }

    override fun getGravity(): Int {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return Gravity.CENTER
    }

    override fun getPadding(): Rect {
        // The same 32dp dimension, converted to pixels, is used for both the left and right
        // insets; top and bottom stay 0.
        val px32 = R.dimen.base_dp_32
        val rect = Rect(resources.getDimensionPixelOffset(px32), 0, resources.getDimensionPixelOffset(px32), 0)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return rect
    }

    // Permission granted: hide the enable button and show the check icon.
    private fun onState(tvState: TextView, ivState: ImageView) {
        NotificationPermissionHelper.hide(tvState)
        NotificationPermissionHelper.show(ivState)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    // Permission missing: show the enable button and hide the check icon.
    private fun offState(tvState: TextView, ivState: ImageView) {
        NotificationPermissionHelper.show(tvState)
        NotificationPermissionHelper.hide(ivState)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Each row is decided on its own, so one granted and one missing permission show one check
     * icon and one enable button.
     */
    override fun changeUiState() {
        if (PermissionChecker2.hasSystemSettingPermission(this)) {
            onState(binding.tvSystemSetting, binding.ivSystemSetting)
        } else {
            offState(binding.tvSystemSetting, binding.ivSystemSetting)
        }

        // The float window row follows the accessibility check from AccessibilityUtil.
        if (AccessibilityUtil.isAccessibilityEnabled(this)) {
            onState(binding.tvFloatWindow, binding.ivFloatWindow)
        } else {
            offState(binding.tvFloatWindow, binding.ivFloatWindow)
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    companion object {
        /**
         * Starts this page from [fragment] for a result with [requestCode].
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            // A null fragment starts nothing; launching from the fragment sends the result back to
            // that fragment with requestCode.
            fragment?.let {
                it.startActivityForResult(Intent(it.requireContext(), AiXiuPermissionListActivity::class.java), requestCode)
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }
}
