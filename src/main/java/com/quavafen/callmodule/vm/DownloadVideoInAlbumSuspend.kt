package com.quavafen.callmodule.vm

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import unnamed.FilePaths

private suspend fun ThemeShowViewModel.downloadVideoInAlbum(fragmentActivity: FragmentActivity) {
        if (selectedTheme == null) {
            downloadStateLiveData.postValue(false)
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        if (getCurrentTheme().isVideo) {
            val state = ThemeShowViewModel.getRepository(this)
                .downThemeVideo(
                    getCurrentTheme().videoUrl,
                    if (subDirectory.isEmpty()) {
                        FilePaths.getExternalFilePath(getCurrentTheme().id)
                    } else {
                        FilePaths.getDownloadPath(getCurrentTheme().id)
                    }
                )
            state.collect(DownloadVideoCollector(this, fragmentActivity))
        }
}
