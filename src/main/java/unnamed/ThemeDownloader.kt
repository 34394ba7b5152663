package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.io.File

object ThemeDownloader {

    /**
     * Downloads the theme's video (or its image) to path while the activity lives, trying again retryTimes
     * times, retryDelay ms apart; the callback gets the file, or null when every try failed.
     */
    @JvmStatic
    fun download(
        theme: ThemeData,
        path: String,
        isVideo: Boolean,
        activity: FragmentActivity,
        retryDelay: Int,
        callback: FlowCollector<File?>,
        retryTimes: Int
    ) {
        val repository = CallShowRepository()
        activity.lifecycleScope.launch {
            var file: File? = null
            for (attempt in 0..retryTimes) {
                if (attempt > 0) delay(retryDelay.toLong())
                file = if (isVideo) {
                    repository.downThemeVideo(theme.videoUrl, path).first()
                } else {
                    repository.downThemeImage(theme.detailCoverUrl, path).first()
                }
                if (file != null) break
            }
            callback.emit(file)
        }
    }
}
