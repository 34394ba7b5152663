package com.quavafen.callmodule.vm

import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class DownVideoImageCallback(private val viewModel: ThemeShowViewModel) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        viewModel.setDownloading(false)
        if (value != null) {
            viewModel.saveCurrentTheme()
        }
        viewModel.getSetThemeLiveData().postValue(value != null)
    }
}
