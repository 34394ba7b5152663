/*
 * Provides the theme list for one ringtone category, fetching it from the network at most once per
 * day and otherwise rebuilding it from an encrypted string kept in preferences. For category -1 it
 * uses the first category of the fetched category list. Network results go to ThemeListCallback,
 * which is handed this view model. Cached results get a random ringtoneHot value before they are
 * posted to themeList.
 */
package com.quavafen.callmodule.ringtone.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.util.PrefsUtil
import callshow.common.util.ext.startOfDayMillis
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.WallpaperApi
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Calendar
import java.util.Random

/**
 * 铃声今日专属铃声ViewModel
 **/
class DailySpecialSongViewModel : ViewModel() {

    /**
     * Writable source behind the read-only themeList, posted from IO threads.
     */
    internal val mutableThemeList = MutableLiveData<List<ThemeData>>()
    val themeList: LiveData<List<ThemeData>> = mutableThemeList

    /**
     * Persisted in preferences and compared only against the start of the current day.
     */
    internal var lastUpdateTime: Long by PrefsUtil(StringDecoder.decode(""), 0L)
    internal var cachedData: String by PrefsUtil(StringDecoder.decode(""), "")
    fun getDataList(categoryId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Example: lastUpdateTime at 23:00 yesterday is less than today's 00:00, so the
            // network path runs; any value from today reads the cache.
            if (lastUpdateTime < Calendar.getInstance().startOfDayMillis()) {
                // With -1, no category is chosen, so one is picked from the category list.
                if (categoryId == -1) {
                    getRingtoneCategory { category ->
                        if (category.isNotEmpty()) {
                            val maxCategory = category[0]
                            loadCategory(maxCategory.id)
                        } else {
                            mutableThemeList.postValue(mutableListOf())
                        }
                    }
                } else {
                    loadCategory(categoryId)
                }
            } else {
                if (TextUtils.isEmpty(cachedData)) {
                    mutableThemeList.postValue(mutableListOf())
                } else {
                    // The cache is decrypted, then URL-decoded, then parsed, so whatever stores it
                    // must apply the reverse steps in the opposite order.
                    val themeList = JSON.parseObject(URLDecoder.decode(EncodeUtils.decryptByPublic(cachedData), StringDecoder.decode("")), ThemeList::class.java)
                    mutableThemeList.postValue(themeList?.list?.map {
                        // nextInt(60) gives 0..59, so the value falls in 30..89 and changes on
                        // every cache read.
                        it.ringtoneHot = Random().nextInt(60) + 30
                        it
                    } ?: mutableListOf())
                }
            }
        }
    }

    private fun getRingtoneCategory(callBack: (List<CategoryBean>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Starts its own coroutine, so the caller's coroutine ends without waiting for the
            // category reply.
            WallpaperApi.requestWallpaperPage(12, CategoryResponseCallback(callBack))
        }
    }

    private fun loadCategory(categoryId: Int) {
        WallpaperApi.requestWallpapers(categoryId, false, 1, 5, 10, 12, ThemeListCallback(this))
    }
}
