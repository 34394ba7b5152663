package com.quavafen.callmodule.vm

import android.media.MediaScannerConnection
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class DownVideoAlbumCallback(
    private val liveData: MutableLiveData<Boolean>,
    private val isVideo: Boolean,
    private val activity: FragmentActivity,
    private val url: String
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value == null) {
            liveData.postValue(false)
            return
        }
        val albumDir = Environment.getExternalStoragePublicDirectory(
            if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
        )
        val name = url.substringBefore('?').substringAfterLast('/').ifEmpty { value.name }
        val saved = try {
            albumDir.mkdirs()
            val target = File(albumDir, name)
            value.copyTo(target, true)
            MediaScannerConnection.scanFile(activity, arrayOf(target.absolutePath), null, null)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        liveData.postValue(saved)
    }
}
