/*
 * Loads the device's external videos from MediaStore on a background coroutine and publishes them
 * as VideoInfo objects through the videoList LiveData. getVideoList runs in viewModelScope, so the
 * query is cancelled when the ViewModel is cleared. The query runs on the IO dispatcher, not the
 * main thread, so results go out with postValue. If the query or reading any row throws, an empty
 * list is published instead.
 */
package com.quavafen.callmodule.custom.vm

import android.content.Context
import android.provider.MediaStore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quavafen.callmodule.data.model.VideoInfo
import com.quavafen.callshow.StringDecoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 负责管理视频列表数据
 */
class CustomViewModel : ViewModel() {

    // 视频列表数据
    val videoList = MutableLiveData<List<VideoInfo>>()

    /**
     * 从MediaStore加载视频列表
     */
    fun getVideoList(context: Context) {
        // Dispatchers.IO keeps the blocking ContentResolver query and cursor walk off the main
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            val items = mutableListOf<VideoInfo>()
            val projection = arrayOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
            )
            val selection = StringDecoder.decode("")
            val selectionArgs = arrayOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            val sortOrder = StringDecoder.decode("")

            try {
                // If query returns null, use is skipped and nothing is posted, so observers keep
                // whatever value they had before.
                context.contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder
                )?.use { cursor ->  // 自动关闭游标
                    // 提前获取列索引（避免重复查找）
                    val idColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                    // getColumnIndexOrThrow throws if a requested column is missing from the
                    // result, which lands in the catch below and posts an empty list.
                    val titleColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                    val dataColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                    val sizeColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                    val durationColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""))

                    // Each row becomes one VideoInfo, in cursor order, so the list keeps the
                    // sortOrder given to the query; a cursor with zero rows posts an empty list.
                    while (cursor.moveToNext()) {
                        val videoInfo = VideoInfo()
                        videoInfo.id = cursor.getInt(idColumn)
                        videoInfo.title = cursor.getString(titleColumn)
                        videoInfo.path = cursor.getString(dataColumn)  // 视频文件路径
                        videoInfo.size = cursor.getLong(sizeColumn)
                        videoInfo.duration = cursor.getLong(durationColumn)
                        items.add(videoInfo)
                    }
                    cursor.close()
                    videoList.postValue(items)
                }
            } catch (e: Exception) {
                // 查询或遍历游标出错时返回空列表
                videoList.postValue(mutableListOf())
            }
        }
    }

}
