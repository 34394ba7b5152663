/*
 * Asks for two runtime permissions. Once all are granted, it either applies a wallpaper file or
 * downloads the chosen theme on an IO coroutine. requestPermissions stores the theme and the
 * autoDownload flag in the helper, and PermissionX's result callback passes the helper to the
 * companion's handlePermissionResult, which reads those fields back. A refusal shows a toast and
 * reports false through resultCallback.
 */
package com.quavafen.callmodule.helper

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionX
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callshow.StringDecoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import unnamed.DeviceFlags
import unnamed.FilePaths
import unnamed.ThemeDownloader

/**
 * 壁纸下载帮助类
 */
class WallpaperDownloadHelper {
    private val repository = CallShowRepository()

    /**
     * Picks the branch taken once permission is granted: true applies the wallpaper file, false
     * downloads the theme.
     */
    private var autoDownload = false
    private val permissions = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
    /**
     * applyWallpaper and downloadTheme read this with !!, so requestPermissions must set it before
     * either runs.
     */
    private var selectedTheme: ThemeData? = null

    /**
     * In this code it is invoked only with false, on the denial path.
     */
    var resultCallback: ((Boolean) -> Unit)? = null

    fun requestPermissions(
        activity: FragmentActivity,
        scope: CoroutineScope,
        mobileMobile: String,
        themeData: ThemeData,
        autoDownload: Boolean
    ) {
        // Each call overwrites both fields, so the permission result acts on the theme and flag of
        // the latest call.
        this.selectedTheme = themeData
        this.autoDownload = autoDownload
        PermissionX.init(activity).permissions(
            permissions
        ).request { allGranted, grantedList, deniedList ->
            handlePermissionResult(this, activity, scope, allGranted, grantedList, deniedList)
        }
    }

    companion object {

        // 应用壁纸
        @JvmStatic
        fun applyWallpaper(helper: WallpaperDownloadHelper, activity: FragmentActivity) {
            // The wallpaper file path comes from the theme title, the same key downloadTheme uses
            // for its download path.
            DeviceFlags.setWallpaper(
                FilePaths.getPicturePath(helper.selectedTheme!!.title),
                1,
                ApplyWallpaperCallback(activity, helper)
            )
        }

        // 下载主题
        @JvmStatic
        fun downloadTheme(helper: WallpaperDownloadHelper, activity: FragmentActivity) {
            ThemeDownloader.download(
                helper.selectedTheme!!,
                FilePaths.getDownloadPath(helper.selectedTheme!!.title),
                false,
                activity,
                1000,
                DownloadThemeCallback(helper),
                1
            )
        }

        @JvmStatic
        fun handlePermissionResult(
            helper: WallpaperDownloadHelper,
            activity: FragmentActivity,
            scope: CoroutineScope,
            allGranted: Boolean,
            grantedList: MutableList<String>?,
            deniedList: MutableList<String>?
        ) {
            // Only allGranted decides here; a partial grant takes the denial path.
            if (allGranted) {
                // The work is launched in the caller's scope on Dispatchers.IO, so its lifetime is
                // tied to that scope.
                scope.launch(Dispatchers.IO) {
                    if (helper.autoDownload) {
                        applyWallpaper(helper, activity)
                    } else {
                        downloadTheme(helper, activity)
                    }
                }
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
                helper.resultCallback?.invoke(false)
            }
        }
    }
}
