/*
 * Shared base for dialog-style permission list activities. Subclasses change the window's width,
 * height, gravity and padding by overriding the open getters, and they implement changeUiState to
 * redraw their buttons. onCreate applies the window settings before the superclass runs. The jump
 * methods open settings pages with codes 31 and 1, and onActivityResult routes those results to
 * changeUiState and checkPermission. checkPermission finishes with RESULT_OK once the required
 * permissions are present.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager

import androidx.viewbinding.ViewBinding

import callshow.common.function.player.XPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.test.rommatch.util.RomMatchHelper
import com.test.rommatch.util.ToastHelper
import com.obraren.tool.base.activity.AbstractActivity

import unnamed.AppHolder

/**
 * By default the window is full width, as tall as its content, centered and without padding.
 */
abstract class BaseFakePermissionListActivity<VB: ViewBinding>: AbstractActivity<VB>() {
    protected open fun getWidthParams() = ViewGroup.LayoutParams.MATCH_PARENT
    protected open fun getHeightParams() = ViewGroup.LayoutParams.WRAP_CONTENT
    protected open fun getGravity() = Gravity.CENTER
    protected open fun getPadding() = Rect(0, 0, 0, 0)
    /**
     * Called by onActivityResult after the system-setting page returns with RESULT_OK.
     * Implementations redraw the button states from the current permissions.
     */
    abstract fun changeUiState()

    /**
     * FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it.
     */
    private fun configWindow() {
        window.run {
            getPadding().let { padding ->
                decorView.setPadding(padding.left, padding.top, padding.right, padding.bottom)
            }
            attributes.apply {
                width = getWidthParams()
                height = getHeightParams()
                gravity = getGravity()
            }
            setAttributes(attributes)
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
    }

    /**
     * Requires system-setting permission, plus either video ringtone or accessibility. For
     * example, with system settings granted, video ringtone off and accessibility on, it finishes.
     * With accessibility off as well, it returns and the dialog stays open.
     */
    protected fun checkPermission() {
        if (!PermissionChecker2.hasSystemSettingPermission(this)) return
        // With video ringtone enabled the floating window permission is not required
        if (!VideoRingtoneHelper.isVideoRingtoneEnabled(this) && !AccessibilityUtil.isAccessibilityEnabled(this)) return
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Opens the page with code 31, which onActivityResult handles by refreshing the UI and then
     * checking permissions.
     */
    protected fun jumpToSystemSettingPage() {
        XPlayer.play(AppHolder.getApplication(), R.raw.guide_permission_system_setting)
        RomMatchHelper.getInstance().openSettingsPage(this, 31, 31)
    }

    /**
     * Opens the page with code 1, which onActivityResult handles by checking permissions only.
     */
    protected fun jumpToFlowWindowPage() {
        if (RomUtils.isOppo()) {
            XPlayer.play(AppHolder.getApplication(), R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(AppHolder.getApplication(), R.raw.guide_permission_flow)
        }
        RomMatchHelper.getInstance().openSettingsPage(this, 1, 1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The getter overrides are called here, before super.onCreate, so any override runs at
        // this early point in the lifecycle.
        configWindow()
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    /**
     * Results other than RESULT_OK, and codes other than 31 and 1, are ignored. Code 1 does not
     * call changeUiState.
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
    }
}
