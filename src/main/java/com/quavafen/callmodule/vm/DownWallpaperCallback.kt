package com.quavafen.callmodule.vm

import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class DownWallpaperCallback(private val viewModel: ThemeShowViewModel) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        viewModel.setDownloading(false)
        viewModel.getSetWallpaperLiveData().postValue(value != null)
    }
}
