package com.quavafen.callmodule.vm

import android.content.Context
import com.quavafen.callmodule.util.SystemUtil
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class DownVideoCallback(private val viewModel: ThemeShowViewModel, private val context: Context) :
    FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        viewModel.setDownloading(false)
        if (value != null) {
            if (viewModel.isAutoSet()) {
                SystemUtil.setSystemRingtone(context, value.absolutePath)
            }
            viewModel.saveCurrentTheme()
        }
        viewModel.getSetThemeLiveData().postValue(value != null)
    }
}
