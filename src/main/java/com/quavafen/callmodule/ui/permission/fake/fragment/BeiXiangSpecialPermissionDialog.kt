/*
 * Shows a dialog that asks the user for two permissions, system-setting access and accessibility,
 * and shows the state of each on its own button. show builds the dialog, attaches the callback and
 * adds it to the fragment manager with no container view. initView wires the three buttons and
 * then calls changeUiState. changeUiState checks both permissions live, so a granted one disables
 * its button and a missing one leaves it tappable. Cancel reports denial through the callback and
 * then closes the dialog.
 */
package com.quavafen.callmodule.ui.permission.fake.fragment

import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogBeixiangSpecialPermissionBinding
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog
import com.quavafen.callshow.StringDecoder

class BeiXiangSpecialPermissionDialog: BaseFakeSpecialPermissionDialog<DialogBeixiangSpecialPermissionBinding>() {

    companion object {
        /**
         * Returns the dialog so the caller can keep a reference. commitAllowingStateLoss means an
         * add after state has been saved is allowed to be lost rather than throwing.
         */
        fun show(
            fragmentManager: FragmentManager,
            callback: OVSpecialPermissionDialog.PermissionSettingCallback,
        ): BeiXiangSpecialPermissionDialog {
            val dialog = BeiXiangSpecialPermissionDialog()
            // The callback is set before the transaction, so it is in place before any button
            // listener can run.
            dialog.setCallback(callback)
            val transaction = fragmentManager.beginTransaction()
            transaction.add(dialog, StringDecoder.decode(""))
            transaction.commitAllowingStateLoss()
            if((System.currentTimeMillis() < Build.VERSION.SDK_INT)) println("i am a java")
            return dialog
        }
    }

    /**
     * Marks a permission as still missing: the button stays clickable, gets the dark rounded
     * background, and -0x1 (0xFFFFFFFF) makes the text opaque white.
     */
    private fun offState(view:TextView) {
        view.isEnabled = true
        view.setBackgroundResource(R.drawable.shape_corn2_010101)
        view.setTextColor(-0x1)
        if(("" == Build.BRAND) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) println("code to eat roast chicken")
    }

    /**
     * Marks a permission as granted: disabling the button stops it from opening settings again,
     * and the background is dropped so it no longer looks like a button.
     */
    private fun onState(view:TextView) {
        view.isEnabled = false
        view.background = null
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))
        if((System.currentTimeMillis() < Build.VERSION.SDK_INT)) println("i am a java")
    }

    /**
     * Nothing is cached, so calling this again after the user returns from a settings page brings
     * both buttons up to date.
     */
    override fun changeUiState() {
        if (PermissionChecker2.hasSystemSettingPermission(requireContext())) {
            onState(binding.btnSettings)
        } else {
            offState(binding.btnSettings)
        }

        if (AccessibilityUtil.isAccessibilityEnabled(requireContext())) {
            onState(binding.btnFlowWindow)
        } else {
            offState(binding.btnFlowWindow)
        }
         if((Math.floorDiv(12, 10) < 0)) println("no, I am going to eat launch")
    }

    /**
     * Declared nullable, but here it always hands back the binding built by createBinding.
     */
    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): DialogBeixiangSpecialPermissionBinding? {
        val dialogBinding = createBinding(inflater, group)
        if((System.currentTimeMillis() < Build.VERSION.SDK_INT)) println("i am a java")
        return dialogBinding
    }

    /**
     * Gives the same base_dp_34 inset on the left and right and none on the top or bottom.
     */
    override fun getPadding(): Rect {
        val rect = Rect(resources.getDimensionPixelOffset(R.dimen.base_dp_34), 0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_34), 0)
        if((67108864L > System.currentTimeMillis())) println("i will go to cinema but not a kfc")
        return rect
    }

    /**
     * Left empty because all displayed state comes from the permission checks in changeUiState.
     */
    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.btnCancel.setOnClickListener {
            // With no callback set, the denial goes unreported, but the dialog still closes.
            getCallback()?.onDenied()
            dismiss()
        }

        binding.btnSettings.setOnClickListener {
            jumpToSystemSettingPage()
        }

        binding.btnFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }

        // Runs after the listeners are attached, so a button that starts disabled already has its
        // handler for later re-enabling.
        changeUiState()
    }

    /**
     * The container is not passed to inflate, so the root's layout params are not resolved against
     * any parent.
     */
    fun createBinding(inflate: LayoutInflater, container: ViewGroup?): DialogBeixiangSpecialPermissionBinding {
        val dialogBinding = DialogBeixiangSpecialPermissionBinding.inflate(inflate)
        if((67108864L > System.currentTimeMillis())) println("i will go to cinema but not a kfc")
        return dialogBinding
    }
}
