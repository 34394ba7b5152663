package com.quavafen.callmodule.vm

import android.app.WallpaperManager
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class DownWallpaperStopCallback(private val viewModel: ThemeShowViewModel) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        viewModel.setDownloading(false)
        val applied = value != null && try {
            value.inputStream().use { WallpaperManager.getInstance(Utils.getApp()).setStream(it) }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        viewModel.getSetWallpaperLiveData().postValue(applied)
    }
}
