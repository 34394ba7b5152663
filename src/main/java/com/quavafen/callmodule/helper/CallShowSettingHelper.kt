package com.quavafen.callmodule.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.repository.CallShowRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.FilePaths

/**
 * 详情页设置来电秀：下载视频到主题路径并设为当前主题，结果在后台线程回调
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
                if (file != null) {
                    ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentTheme, true).build().remove()
                    theme.isCurrentTheme = true
                    theme.isTheme = true
                    theme.isVideoDownloadSuccess = true
                    ThemeDao.put(theme)
                }
                resultListener?.invoke(file != null)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        resultListener = null
    }
}
