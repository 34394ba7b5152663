package com.quavafen.callmodule.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.guide.SettingCallShowManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.FilePaths

/**
 * 详情页设置来电秀：下载视频，交给 SettingCallShowManager 放到来电页播放的路径并设为当前主题，结果在后台线程回调
 */
class CallShowSettingHelper : DefaultLifecycleObserver {

    private val repository = CallShowRepository()
    private var resultListener: ((Boolean) -> Unit)? = null

    fun setOnResultListener(listener: (Boolean) -> Unit) {
        resultListener = listener
    }

    fun setCallShow(activity: FragmentActivity, source: String, theme: ThemeData) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            repository.downThemeVideo(theme.videoUrl, FilePaths.getExternalFilePath(theme.id)).collect { file ->
                SettingCallShowManager.setCurrentTheme2(theme)
                SettingCallShowManager.applyVideoRingtone(activity, file) { resultListener?.invoke(it) }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        resultListener = null
    }
}
