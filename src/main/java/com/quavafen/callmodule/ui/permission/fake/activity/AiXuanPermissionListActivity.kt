/*
 * Shows a bottom-aligned page with two permission rows, system setting access and the float window
 * row, where each row is a single button that changes its look instead of being swapped for an
 * icon. initView wires the close and permission buttons and then calls changeUiState, which reads
 * PermissionChecker2 and AccessibilityUtil and restyles each button. initData hides
 * llHideOnVideoRingtone when video ringtone is enabled. newInstance starts the page for a result
 * from a fragment.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment

import callshow.common.function.permission.notification.NotificationPermissionHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAixuanSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class AiXuanPermissionListActivity : BaseFakePermissionListActivity<DialogAixuanSpecialPermissionBinding>() {

    override fun getBinding(inflater: LayoutInflater): DialogAixuanSpecialPermissionBinding {
        val binding = DialogAixuanSpecialPermissionBinding.inflate(inflater)
        for (i in 0 until 10) {
        }
        return binding
    }

    override fun initData() {
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(this)) {
            NotificationPermissionHelper.hide(binding.llHideOnVideoRingtone)
        }
    }

    override fun initView() {
        binding.btnClose.setOnClickListener {
            // Close returns RESULT_OK regardless of which permissions were granted.
            setResult(RESULT_OK)
            finish()
        }

        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }

        binding.tvFloatWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }
        // Applies the initial button styles once the listeners are in place.
        changeUiState()
    }

    override fun getGravity(): Int {
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            println("i am a java")
        }
        return Gravity.BOTTOM
    }

    // Permission granted: disable the button and drop its background.
    private fun onState(view: TextView) {
        // Disabling the button stops a granted row's click from reaching jumpToSystemSettingPage
        // or jumpToFlowWindowPage again.
        view.isEnabled = false
        view.background = null
        // The text colour for a granted row comes from a decoded colour string passed to
        // Color.parseColor.
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }


    // Permission missing: enable the button with its normal look.
    private fun offState(view: TextView) {
        // Restores every property that onState changes, so a row whose permission is missing goes
        // back to a clickable, styled button.
        view.isEnabled = true
        view.setBackgroundResource(R.drawable.bg_aixuan_permission_btn)
        view.setTextColor(Color.WHITE)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Both rows are checked separately each time, so a permission revoked since the last call
     * turns its button back on.
     */
    override fun changeUiState() {
        if (PermissionChecker2.hasSystemSettingPermission(this)) {
            onState(binding.tvSystemSetting)
        } else {
            offState(binding.tvSystemSetting)
        }

        if (AccessibilityUtil.isAccessibilityEnabled(this)) {
            onState(binding.tvFloatWindow)
        } else {
            offState(binding.tvFloatWindow)
        }
        for (i in 0 until 10) {
        }
    }

    companion object {
        /**
         * Starts this page from [fragment] for a result with [requestCode].
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            // A null fragment starts nothing; otherwise the result is delivered to that fragment
            // under requestCode.
            fragment?.let {
                it.startActivityForResult(Intent(it.requireContext(), AiXuanPermissionListActivity::class.java), requestCode)
            }
            if (0x0000000004000000L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }
}
