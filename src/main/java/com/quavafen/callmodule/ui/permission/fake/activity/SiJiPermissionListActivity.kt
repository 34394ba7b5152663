/*
 * Permission dialog built on the shared base. It adds 34dp horizontal padding and keeps the window
 * centered. Each permission button switches between an enabled, styled "off" look while the
 * permission is missing and a disabled, plain "on" look once it is granted. The video ringtone
 * section is shown only when that feature is on. Launching, settings navigation, result handling
 * and auto-finish come from the base class.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment

import callshow.common.function.permission.notification.NotificationPermissionHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogSijiSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class SiJiPermissionListActivity: BaseFakePermissionListActivity<DialogSijiSpecialPermissionBinding>() {
    override fun getGravity(): Int {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return Gravity.CENTER
    }

    /**
     * Left and right padding of 34dp, with none at the top or bottom. The base applies it to the
     * decor view before super.onCreate.
     */
    override fun getPadding(): Rect {
        val rect = Rect(
            resources.getDimensionPixelOffset(R.dimen.base_dp_34),
            0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_34),
            0
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return rect
    }

    override fun getBinding(inflater: LayoutInflater): DialogSijiSpecialPermissionBinding {
        val binding = DialogSijiSpecialPermissionBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return binding
    }

    /**
     * The window is already configured by the base in onCreate, so this method only wires the
     * buttons and sets their first state.
     */
    override fun initView() {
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
     * Sets both directions, so a revoked permission turns its button back on. It runs at startup
     * and after the code 31 result, but not after code 1.
     */
    override fun changeUiState() {
        if (PermissionChecker2.hasSystemSettingPermission(this)) {
            binding.tvSystemSetting.onState()
        } else {
            binding.tvSystemSetting.offState()
        }

        if (AccessibilityUtil.isAccessibilityEnabled(this)) {
            binding.tvFloatWindow.onState()
        } else {
            binding.tvFloatWindow.offState()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Permission missing: the button is clickable, with the shape_corn25_008cff background and
     * white text.
     */
    private fun TextView.offState() {
        isEnabled = true
        setBackgroundResource(R.drawable.shape_corn25_008cff)
        setTextColor(Color.WHITE)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Permission granted: the button is disabled and its background is removed, so it reads as a
     * label.
     */
    private fun TextView.onState() {
        isEnabled = false
        background = null
        setTextColor(Color.parseColor(StringDecoder.decode("")))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Only shows the section and never hides it, so with video ringtone off the section keeps its
     * layout visibility.
     */
    override fun initData() {
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(this)) {
            NotificationPermissionHelper.show(binding.videoRingtoneLayout)
        }
    }
    
    companion object {
        /**
         * Does nothing for a null fragment. Otherwise the result goes back to that fragment with
         * the given requestCode. requireContext throws if the fragment is not attached.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.let {
                val intent = Intent(it.requireContext(), SiJiPermissionListActivity::class.java)
                it.startActivityForResult(intent, requestCode)
            }
            for (i in 0 until 10) { }
        }
    }
}
