/*
 * Holds the guide-time call-show state as a singleton: the chosen theme, a video-ringtone flag and
 * an auto-ringtone flag. startSettingCallShow picks a permission helper by device brand. Once
 * permission is granted, it starts an IO coroutine that downloads the theme video and sends each
 * emitted file through VideoFileCollector into applyVideoRingtone. That method copies the file,
 * either applies it as a video ringtone or records the copy as the theme ringtone, and saves the
 * theme. setCurrentTheme2 must run first, because getCurrentTheme reads a lateinit field and
 * throws when it is unset.
 */
package com.quavafen.callmodule.guide

import android.os.Build
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import callshow.common.util.FileCopyUtil
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.guide.setting.NewUserSettingActivity
import com.quavafen.callmodule.ui.permission.HuaweiPermissionImpl
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.OVPermissionImpl
import com.quavafen.callmodule.ui.permission.XiaomiPermissionImpl
import com.quavafen.callshow.StringDecoder
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CallListenerHub
import unnamed.EventTracker
import unnamed.FilePaths
import com.quavafen.callmodule.util.SettingsStore
import unnamed.StorageUtils

/**
 * 引导期间设置来电秀
 */
object SettingCallShowManager {

    private val repository = CallShowRepository()
    /**
     * Only hasCurrentTheme can read this field without risk of
     * UninitializedPropertyAccessException before setCurrentTheme2 has run.
     */
    private lateinit var currentTheme: ThemeData
    /**
     * Set to true by applyVideoRingtone when the device supports video ringtones, before the
     * ringtone call finishes.
     */
    private var videoRingtoneActive = false

    /**
     * While true, the fallback branch of applyVideoRingtone stores the copied file as the theme
     * ringtone; it is cleared after a successful video ringtone.
     */
    private var autoSetRingtone = true

    fun setAutoSetRingtone(isSet: Boolean) {
        autoSetRingtone = isSet
    }

    fun getAutoSetRingtone(): Boolean {
        return autoSetRingtone
    }

    fun setVideoRingtoneActive(set:Boolean){
        videoRingtoneActive = set
    }

    fun getVideoRingtoneActive():Boolean{
        return videoRingtoneActive
    }

    fun hasCurrentTheme(): Boolean {
        return ::currentTheme.isInitialized
    }

    fun getCurrentTheme(): ThemeData {
        return currentTheme
    }

    fun setCurrentTheme2(theme: ThemeData) {
        currentTheme = theme
    }

    /**
     * Older records flagged as current are deleted, except those also flagged as the WeChat theme,
     * which are kept with only the current flag cleared.
     */
    fun saveCurrentTheme() {
        val box = ThemeDao.getThemeDataBox()
        //clear the previous current theme; a record that is also the current WeChat theme stays as that
        box.query().equal(ThemeData_.isCurrentTheme, true).build().find().forEach {
            if (it.isCurrentWechatTheme) box.put(it.apply { isCurrentTheme = false }) else box.remove(it)
        }

        getCurrentTheme().isCurrentTheme = true
        getCurrentTheme().isTheme = true
        getCurrentTheme().isVideoDownloadSuccess = true
        // This query runs after the clearing loop, so a kept WeChat-theme record with the same
        // video URL (compared ignoring case) sets inCollect to true.
        val inCollect = ThemeDao.getThemeDataBox()
            .query()
            .equal(ThemeData_.isCurrentWechatTheme, true)
            .and()
            .equal(
                ThemeData_.videoUrl,
                getCurrentTheme().videoUrl,
                QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .count() > 0
        getCurrentTheme().isCurrentWechatTheme = inCollect
        ThemeDao.put(getCurrentTheme())
    }

    fun startSettingCallShow(activity: FragmentActivity,callback:(Boolean)->Unit) {
        if (!hasCurrentTheme()) {
            EventTracker.trackEvent(StringDecoder.decode(""), "", StringDecoder.decode(""), StringDecoder.decode(""))
            callback.invoke(false)
            return
        }
        EventTracker.trackEvent(StringDecoder.decode("")
            , getCurrentTheme().title,
            StringDecoder.decode(""),
            StringDecoder.decode(""))
        // Honor devices are matched by brand, ignoring case, and get the Huawei helper; devices
        // that are neither Huawei nor Xiaomi get the OV helper.
        val permission: ISettingPermission = if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, true)) {
            HuaweiPermissionImpl(StringDecoder.decode(""))
        } else if (RomUtils.isXiaomi()) {
            XiaomiPermissionImpl(StringDecoder.decode(""))
        } else {
            OVPermissionImpl(StringDecoder.decode(""))
        }
        EventTracker.trackAction(StringDecoder.decode(""))

        // A denial reports false right away; a grant moves the download onto the IO dispatcher in
        // the activity's lifecycleScope, so the work is cancelled when the activity is destroyed.
        permission.checkAndRequestPermission(activity) { bool ->
            if (bool) {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    downVideo(activity,callback)
                }
            } else {
                callback.invoke(false)
            }
        }
    }

    private suspend fun downVideo(activity:FragmentActivity,callback:(Boolean)->Unit) {
        // The theme is checked again here because this runs later, inside the coroutine.
        if (!hasCurrentTheme()) {
            callback.invoke(false)
            return
        }
        if (getCurrentTheme().isVideo()) {
            // The download target is derived from the theme id; every emitted file, which may be
            // null, goes through the collector to applyVideoRingtone.
            repository.downThemeVideo(
                getCurrentTheme().videoUrl,
                FilePaths.getExternalFilePath(getCurrentTheme().id)
            )
                .collect(
                    VideoFileCollector(activity,callback)
                )
        }
    }


    /**
     * 应用下载好的视频
     */
    @WorkerThread
    fun applyVideoRingtone(activity: FragmentActivity,it: File?,callback: (Boolean) -> Unit) {
        if (it != null) {
            val outputFile = FilePaths.getExternalSubDirPath(getCurrentTheme().title)
            val wallPaperPath = FilePaths.getBaseDirPath()

            // Both destinations are cleared first so that leftovers from an earlier theme cannot
            // remain next to the new copy.
            StorageUtils.deleteRecursive(outputFile)
            StorageUtils.deleteRecursive(wallPaperPath)

            val ret = FileCopyUtil.copy(it.absolutePath, outputFile, wallPaperPath)
            val videoRingtoneFile = File(wallPaperPath)
            if (!videoRingtoneFile.exists()) {
                // rename the first matching file in the theme directory to the expected path
                val themeDir = File(FilePaths.getThemeDir())

                // If the copy left nothing at wallPaperPath, the first file in the theme directory
                // whose absolute path contains it is renamed to that path.
                if (!themeDir.listFiles().isNullOrEmpty()) {
                    for (file in themeDir.listFiles()!!) {
                        if (file.absolutePath.contains(wallPaperPath)) {
                            file.renameTo(videoRingtoneFile)
                            break
                        }
                    }
                }
            }
            // Success depends only on the copy result, not on whether the rename step ran.
            if (!ret) {
                callback.invoke(false)
            } else {
                // On supported devices the ringtone change is marked pending, the listener helper
                // is disabled, and the callback receives the async result; the theme is saved
                // whether or not the change succeeds.
                if (VideoRingtoneHelper.isSupported(activity)) {
                    NewUserSettingActivity.setRingtoneChangePending(true)
                    val helper = CallListenerHub.getInstance().getHelper()
                    helper?.setEnabled(false)
                    videoRingtoneActive = true

                    VideoRingtoneHelper.setVideoRingtone(
                        activity,
                        it.absolutePath
                    ) { success ->
                        if (success) {
                            setAutoSetRingtone(false)
                        }
                        saveCurrentTheme()
                        callback.invoke(success)
                    }
                } else {
                    // Without video ringtone support, the result is always true once the copy
                    // succeeded.
                    if (autoSetRingtone) {
                        getCurrentTheme().ringtone = outputFile
                        SettingsStore.putString(
                            StringDecoder.decode(""),
                            getCurrentTheme().title
                        )
                    }
                    saveCurrentTheme()
                    callback.invoke(true)
                }
            }
        } else {
            callback.invoke(false)
        }
    }

}
