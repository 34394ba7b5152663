/*
 * Copies a local video into app storage on an IO coroutine, saves it as a theme through ThemeDao,
 * and reports the outcome through one of two Boolean LiveData fields. setLocalCurrentTheme makes
 * the given ThemeData the single current theme. setLocalContactTheme stores one clone per contact,
 * keyed by phone number. Both methods first clear the cached and destination paths, then call
 * FileCopyUtil.copy. They touch the database only when that copy succeeds. Non-video data posts
 * nothing.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.util.FileCopyUtil
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.bucket.AppContextHolder
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppHolder
import unnamed.FilePaths
import com.quavafen.callmodule.util.SettingsStore
import unnamed.StorageUtils
import java.io.File

/**
 * 设置本地视频 : 联系人 及其 当前设置 通过 LiveData 回传
 */
open class LocalVideoViewModel : ViewModel() {
    /**
     * 设置联系人
     */
    private val themeContactLazy = lazy { MutableLiveData<Boolean>() }
    /**
     * Created on first access. It gets true once contact clones are stored, and false when the
     * copy fails or the contact list is empty.
     */
    val themeContactLiveData: MutableLiveData<Boolean> by themeContactLazy

    /**
     * 当前设置
     */
    private val themeCurrentContactLazy = lazy { MutableLiveData<Boolean>() }
    /**
     * Gets true once setLocalCurrentTheme has stored the theme, and false when FileCopyUtil.copy
     * reports failure.
     */
    val themeCurrentContactLiveData: MutableLiveData<Boolean> by themeCurrentContactLazy

    /**
     * 设置本地当前视频 到 数据库
     */
    fun setLocalCurrentTheme(data: ThemeData, ring: Boolean) {
        // File copies and ObjectBox queries run on the IO dispatcher, so results go out through
        // postValue. The coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // Without this branch nothing is posted, so observers wait with no value.
            if (data.isVideo()) {
                val path = data.path
                //获取存储位置
                val themePath =
                    FilePaths.getExternalFilePath(data.title)
                FileUtils.copy(
                    path, themePath

                )
                //铃声文件路径
                val srcAbsolutePath = FilePaths.getCachedFilePath(AppContextHolder.getContext().packageName + "-" + data.title)
                //目标要放的路径
                val disAbsolutePath = FilePaths.getBaseDirPath()
                //删除上一个
                StorageUtils.deleteRecursive(srcAbsolutePath)
                //删除已存在的
                StorageUtils.deleteRecursive(disAbsolutePath)
                // Both target paths were deleted just before this call, so its result shows
                // whether a fresh copy was written.
                val copySuccess =
                    FileCopyUtil.copy(data.path, srcAbsolutePath, disAbsolutePath)

                //如果因为改名操作导致没有找到真实路径
                val file = File(disAbsolutePath)
                // Fallback when the destination is absent: the first theme-directory entry whose
                // absolute path contains the destination path is renamed to it. This runs even
                // when the copy failed.
                if (!file.exists()) {
                    val absolutePath2 = File(FilePaths.getThemeDir())
                        .listFiles().firstOrNull {
                        return@firstOrNull it.absolutePath.contains(disAbsolutePath)
                    }
                    absolutePath2?.also {
                        it.renameTo(file)
                    }
                }
                // On failure the method returns before any database change, so the previous
                // current theme stays in place.
                if (!copySuccess) {
                    themeCurrentContactLiveData.postValue(false)
                    return@launch
                }
                // With ring true, the cached copy path becomes data.ringtone and the title is
                // saved in SettingsStore.
                when (ring) {
                    true -> {//选择铃声
                        data.ringtone = srcAbsolutePath
                        applyRingtone(srcAbsolutePath)
                        //保存标题
                        SettingsStore.putString(StringDecoder.decode(""), data.title)
                    }
                    else -> {//铃声默认
                        applyRingtone(null)
                    }
                }
                //删除已有的主题，同为当前微信主题的记录保留为微信主题
                val build = ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentTheme, true)
                    .build()
                // Each row still flagged current is either demoted or deleted. For current rows A
                // (also current WeChat theme) and B, A is saved with isCurrentTheme false and B is
                // removed. This leaves data as the only current row.
                build.find().forEach {
                    if (it.isCurrentWechatTheme) ThemeDao.put(it.apply { isCurrentTheme = false }) else ThemeDao.remove(it)
                }
                // Flags are set before put so the stored row is current, a theme, and counted as
                // downloaded.
                data.isCurrentTheme = true
                data.isTheme = true
                data.isVideoDownloadSuccess = true
                ThemeDao.put(data)
                themeCurrentContactLiveData.postValue(true)
            }
        }
    }

    fun applyRingtone(path: String?) {

    }

    /**
     *设置本地其他视频 到 数据库
     */
    fun setLocalContactTheme(
        data: ThemeData,
        contactInfos: List<ContactInfo>,
        ring: Boolean
    ) {
        // Same copy-and-fallback sequence as setLocalCurrentTheme, but the destination is derived
        // from data.id.
        viewModelScope.launch(Dispatchers.IO) {
            if (data.isVideo()) {
                val path = data.path
                //复制原始文件到当前目录下
                val themePath =
                    FilePaths.getThemeDir() + File.separator + StringDecoder.decode("") + data.id +
                            StringDecoder.decode("")
                FileUtils.copy(
                    path, themePath

                )
                //铃声文件路径
                val srcAbsolutePath = FilePaths.getCachedFilePath(AppContextHolder.getContext().packageName + "-" + data.title)
                //目标要放的路径
                val disAbsolutePath = FilePaths.getFileInDir(data.id)
                //删除上一个
                StorageUtils.deleteRecursive(srcAbsolutePath)
                //删除已存在文件
                StorageUtils.deleteRecursive(disAbsolutePath)
                val copySuccess =
                    FileCopyUtil.copy(data.path, srcAbsolutePath, disAbsolutePath)

                //如果因为改名操作导致没有找到真实路径
                val file = File(disAbsolutePath)
                if (!file.exists()) {
                    val absolutePath2 = File(FilePaths.getThemeDir())
                        .listFiles().firstOrNull {
                        return@firstOrNull it.absolutePath.contains(disAbsolutePath)
                    }
                    absolutePath2?.also {
                        it.renameTo(file)
                    }
                }
                // On failure no clones are written and false is posted.
                if (!copySuccess) {
                    themeContactLiveData.postValue(false)
                    return@launch
                }
                // An empty list posts false and changes nothing.
                if (contactInfos.isNotEmpty()) {
                    contactInfos.forEach {
                        // entityId 0 makes ObjectBox insert a new row for each contact instead of
                        // overwriting data's own row.
                        val cloneTheme = data.clone()
                        cloneTheme.entityId = 0
                        cloneTheme.phoneNumber = it.phoneNum
                        cloneTheme.isVideoDownloadSuccess = true
                        if (ring) {
                            //设置彩铃
                            if (!SystemUtil.setContactRingtone(AppHolder.requireApplication(), srcAbsolutePath, it.contactId)) {
                                ToastUtils.showLong(StringDecoder.decode(""))
                            }
                            cloneTheme.ringtone = srcAbsolutePath
                        }
                        //删除此联系人已有的主题
                        val build = ThemeDao.getThemeDataBox().query().equal(
                            ThemeData_.phoneNumber,
                            cloneTheme.phoneNumber,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        )
                            .build()
                        // Deletes every row whose phoneNumber matches this contact's number,
                        // ignoring case, so each number keeps one theme. If two contacts share a
                        // number, the second pass removes the first clone.
                        build.remove()
                        //修改下为主题
                        cloneTheme.isTheme = true
                        ThemeDao.put(cloneTheme)
                    }
                    // Posted once, after every contact has been processed.
                    themeContactLiveData.postValue(true)
                } else {
                    themeContactLiveData.postValue(false)
                }
            }
        }
    }

}
