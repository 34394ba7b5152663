/*
 * Acts on a success flag to apply a local video as the call-show theme. On failure it posts false
 * and shows a toast. On success it saves a new local theme pointing at path. It then applies the
 * video ringtone in an IO coroutine on viewModelScope. That result either posts false with a
 * toast, or may set the system ringtone, and then posts true and shows a success dialog.
 */
package com.quavafen.callmodule.custom.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.util.SettingsStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.PrefsStore

class HandleSettingCallShowAction(
        private val viewModel: CustomVideoViewModel,
        private val path: String,
        private val activity: FragmentActivity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!success) {
            viewModel.getResultData(viewModel).postValue(false)
            ToastUtils.showLong(StringDecoder.decode(""))
            return
        }
        SettingCallShowManager.setCurrentTheme2(ThemeData().apply {
            id = System.currentTimeMillis().toString()
            isTheme = true
            isLocal = true
            type = 1
            title = StringDecoder.decode("")
            // The qualified this is needed because, inside apply, path refers to the ThemeData's
            // own property.
            path = this@HandleSettingCallShowAction.path
        })
        // Applies the local video as call show off the main thread
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            SettingCallShowManager.applyVideoRingtone(activity, File(path)) { s ->
                if (!s) {
                    viewModel.getResultData(viewModel).postValue(false)
                    ToastUtils.showLong(StringDecoder.decode(""))
                } else {
                    // The ringtone steps run only when auto-set is enabled. True is posted whether
                    // or not they run.
                    if (SettingCallShowManager.getAutoSetRingtone()) {
                        SettingsStore.putString(StringDecoder.decode(""), SettingCallShowManager.getCurrentTheme().title)
                        val success: Boolean = SystemUtil.setSystemRingtone(activity, SettingCallShowManager.getCurrentTheme().ringtone)
                        if (success) {
                            // The video URL is stored only when the system ringtone was actually
                            // set.
                            PrefsStore.storedValue = SettingCallShowManager.getCurrentTheme().videoUrl
                        }
                    }
                    viewModel.getResultData(viewModel).postValue(true)
                    // Showing a dialog needs the main thread, so it is moved off the IO dispatcher
                    // here.
                    activity.runOnUiThread {
                        SettingSuccessDialog(activity, StringDecoder.decode(""), {}).show()
                    }
                }
            }
        }
    }
}
