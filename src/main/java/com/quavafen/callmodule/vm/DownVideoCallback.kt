package com.quavafen.callmodule.vm

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.util.SystemUtil
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class DownVideoCallback(private val viewModel: ThemeShowViewModel, private val context: Context) :
    FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        viewModel.setDownloading(false)
        if (value == null) {
            viewModel.getSetThemeLiveData().postValue(false)
            return
        }
        if (viewModel.isAutoSet()) {
            SystemUtil.setSystemRingtone(context, value.absolutePath)
        }
        SettingCallShowManager.setCurrentTheme2(viewModel.getTheme())
        SettingCallShowManager.applyVideoRingtone(context as FragmentActivity, value) {
            viewModel.getSetThemeLiveData().postValue(it)
        }
    }
}
