/*
 * Shows a dialog whose two buttons run the same sequence: dismiss, send a newuser_process tracking
 * event with a process name and state while the NEW_PEOPLE flag is true, then run the block from
 * setSettingBlock. Showing the dialog reports a separate event.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.app.Activity
import callshow.common.util.EventReporter
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.click
import com.quavafen.callmodule.databinding.DialogNewProcessBBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvUtils
import org.json.JSONObject

class NewPeopleBDialog(activity: Activity) : NewPeopleDialog<DialogNewProcessBBinding>(activity) {
    override fun initBinding() {
        binding = DialogNewProcessBBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Passes false to the theme button's resource setup, whose meaning lies in that view.
        binding.themeButton.setThemeResource(false)
        binding.themeButton.click {
            // Dismissal comes first, so the dialog is already closed when tracking and the block
            // run.
            dismiss()
            val processName = StringDecoder.decode("")
            val processState = StringDecoder.decode("")
            //埋点
            if (MmkvUtils.getBoolean("NEW_PEOPLE", true)) {
                // Any exception from building the JSON or tracking is caught, and the click still
                // reaches the block.
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("process_name", processName)
                    jsonObject.put("process_state", processState)
                    SensorsDataAPI.sharedInstance().track("newuser_process", jsonObject)
                } catch (e: java.lang.Exception) {
                    val msg = ("异常" + e.message)
                }
            }
            setCallShowBlock?.invoke()
        }
        // Same sequence as themeButton, so a change to one handler must be mirrored here.
        binding.actionButton.click {
            dismiss()
            val processName = StringDecoder.decode("")
            val processState = StringDecoder.decode("")
            //埋点
            if (MmkvUtils.getBoolean("NEW_PEOPLE", true)) {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("process_name", processName)
                    jsonObject.put("process_state", processState)
                    SensorsDataAPI.sharedInstance().track("newuser_process", jsonObject)
                } catch (e: java.lang.Exception) {
                    val msg = ("异常" + e.message)
                }
            }
            setCallShowBlock?.invoke()
        }
    }

    /**
     * Null until setSettingBlock runs, in which case the buttons only dismiss and track.
     */
    private var setCallShowBlock: (() -> Unit)? = null

    fun setSettingBlock(block: () -> Unit) {
        this.setCallShowBlock = block
    }

    override fun show() {
        super.show()
        EventReporter.report(StringDecoder.decode(""))
    }
}
