package com.quavafen.callmodule.vm

import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.util.SystemUtil
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class DownRingCallback(private val viewModel: ThemeShowViewModel) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        viewModel.setDownloading(false)
        val applied = value != null && SystemUtil.setSystemRingtone(Utils.getApp(), value.absolutePath)
        viewModel.getSetRingLiveData().postValue(applied)
    }
}
