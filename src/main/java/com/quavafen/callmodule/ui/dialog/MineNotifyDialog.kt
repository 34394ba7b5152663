/*
 * A dialog sized to wrap its content that offers to open the system notification settings. Both of
 * its buttons close it.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import com.quavafen.callmodule.databinding.DialogMineNotifyBinding
import com.quavafen.callmodule.util.NotificationSettingsHelper

class MineNotifyDialog(context: Context) : BindingDialog<DialogMineNotifyBinding>(context) {
    override fun initBinding() {
        binding = DialogMineNotifyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setWrapContent()
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.settingsButton.setOnClickListener {
            // The settings screen is opened before dismiss, using the dialog's context.
            NotificationSettingsHelper.openNotificationSettings(context)
            dismiss()
        }
    }

}
