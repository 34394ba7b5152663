/*
 * A dialog that asks a new user for permission and cannot be cancelled. It reports the answer
 * through block: true for confirm, false for cancel. While the MMKV flag NEW_PEOPLE is true, each
 * button press also sends a "newuser_process" event to Sensors Analytics before the callback runs.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.databinding.DialogNewUserPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvUtils
import org.json.JSONObject

class NewUserPermissionDialog(activity: Activity, block: (Boolean) -> Unit) : BindingDialog<DialogNewUserPermissionBinding>(activity) {
    val activity: Activity = activity
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }

    /**
     * Called with the user's answer just before the dialog is dismissed.
     */
    val block: (Boolean) -> Unit = block
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    override fun initBinding() {
        binding = DialogNewUserPermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Back presses and outside touches cannot close the dialog, so the user closes it only
        // through the two buttons.
        setCancelable(false)
        binding.confirmButton.setOnClickListener {
            val name = StringDecoder.decode("")
            val state = StringDecoder.decode("")
            // The default of true means an unset flag counts as a new user, so the event is
            // tracked.
            if (MmkvUtils.getBoolean("NEW_PEOPLE", true)) {
                // An exception from building or sending the event is caught, so block and dismiss
                // still run.
                try {
                    val properties = JSONObject()
                    properties.put("process_name", name)
                    properties.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                } catch (e: Exception) {
                    "异常" + e.message
                }
            }
            // The callback runs while the dialog is still showing, and dismiss follows it.
            block(true)
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            val name = StringDecoder.decode("")
            val state = StringDecoder.decode("")
            if (MmkvUtils.getBoolean("NEW_PEOPLE", true)) {
                try {
                    val properties = JSONObject()
                    properties.put("process_name", name)
                    properties.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                } catch (e: Exception) {
                    "异常" + e.message
                }
            }
            // This branch matches confirm except that it passes false to block.
            block(false)
            dismiss()
        }
    }
}
