package com.quavafen.callmodule.vm

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class DownWxVideoCallback(
    private val activity: FragmentActivity?,
    private val requestCode: Int,
    private val viewModel: ThemeShowViewModel
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        viewModel.setDownloading(false)
        viewModel.updateWechatTheme(value != null)
    }
}
