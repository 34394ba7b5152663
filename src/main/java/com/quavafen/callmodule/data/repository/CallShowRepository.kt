package com.quavafen.callmodule.data.repository

import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * 来电秀资源下载：下载成功发出文件，失败发出 null
 */
class CallShowRepository {

    fun downThemeVideo(url: String?, path: String): Flow<File?> = flow {
        emit(download(url, File(path)))
    }.flowOn(Dispatchers.IO)

    fun downThemeImage(url: String?, path: String): Flow<File?> = flow {
        val target = File(path)
        emit(download(url, if (target.isDirectory) File(target, fileNameOf(url)) else target))
    }.flowOn(Dispatchers.IO)

    fun getSettingThemeData(): ThemeData? = ThemeDao.getCurrentSettingTheme()

    fun removeSettingThemeData(themeData: ThemeData) = ThemeDao.remove(themeData)

    private fun fileNameOf(url: String?): String =
        url.orEmpty().substringBefore('?').substringAfterLast('/')

    private fun download(url: String?, target: File): File? {
        if (url.isNullOrEmpty()) return null
        val temp = File(target.absolutePath + ".tmp")
        return try {
            target.parentFile?.mkdirs()
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode !in 200..299) return null
                connection.inputStream.use { input ->
                    FileOutputStream(temp).use { output -> input.copyTo(output) }
                }
            } finally {
                connection.disconnect()
            }
            if (target.exists()) target.delete()
            if (temp.renameTo(target)) target else null
        } catch (e: Exception) {
            e.printStackTrace()
            temp.delete()
            null
        }
    }
}
