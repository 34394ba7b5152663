package com.quavafen.callmodule.helper

import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class DownloadThemeCallback(private val helper: WallpaperDownloadHelper) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        helper.resultCallback?.invoke(value != null)
    }
}
