/*
 * Loads pages of themes for an id through WallpaperApi and shows one scene ad. loadThemeList can
 * reset currentPage, requests the next page on the IO dispatcher, then decrypts, URL-decodes and
 * parses the response into ThemeList, posting its list and taking the server's page number. Null
 * responses and failures post an empty list. showAd builds an ad worker at most once per process,
 * loads it when DeviceFlags allows, and shows it on load if the activity is still alive. onCleared
 * destroys the worker.
 */
package com.quavafen.callmodule.subject.vm

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.AdLoader2
import unnamed.DeviceFlags
import unnamed.WallpaperApi

class SubjectDetailViewModel : ViewModel() {

    companion object {
        // Shared by all instances, so the ad is requested at most once per process
        private var adRequested = true
    }

    private var adWorker : AdWorker? = null

    private val themeList = MutableLiveData<List<ThemeData>>()
    /**
     * Only ever receives false, posted when a page comes back empty.
     */
    private val emptyState = MutableLiveData<Boolean>()
    /**
     * Holds the last page the server reported, and requests use currentPage + 1; after a response
     * with currPage 3, the next call asks for page 4.
     */
    var currentPage = 0
        private set

    val themeListData: LiveData<List<ThemeData>>
        get() = themeList
    val emptyStateData: LiveData<Boolean>
        get() = emptyState

    /**
     * A page of -1 keeps the current position, while passing 0 restarts so the request asks for
     * page 1.
     */
    fun loadThemeList(id: Int, page: Int = -1) {
        if (page != -1) {
            currentPage = page
        }
        viewModelScope.launch(Dispatchers.IO) {
            WallpaperApi.requestWallpapers(id, false, currentPage + 1, 2, 18, 13, object : IResponse<Any> {
                override fun onSuccess(response: Any?) {

                    if (response == null) {
                        // Posting an empty list still gives observers an update when nothing comes
                        // back.
                        themeList.postValue(ArrayList())
                    } else {
                        val result = EncodeUtils.decryptByPublic(response.toString())
                        val decodeResult = URLDecoder.decode(result, StringDecoder.getKey(""))
                        val data = JSON.parseObject(decodeResult, ThemeList::class.java)
                        // The server's page number replaces the local one, so the next load
                        // continues after it.
                        currentPage = data.currPage
                        if (data.list.isEmpty()) {
                            // The empty list is still posted below, so observers see both signals.
                            emptyState.postValue(false)
                        }
                        themeList.postValue(data.list)
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    themeList.postValue(ArrayList())
                }
            })
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the ad worker together with the view model.
        adWorker?.destroy()
    }

    fun showAd(activity : Activity){
        if (!adRequested){
            return
        }
        // Cleared before loading, so later calls from any instance return early even if this ad
        // never loads.
        adRequested = false
        adWorker?.destroy()
        adWorker = AdLoader2.createAdWorker(activity,SceneAdRequest(StringDecoder.getKey("")),null,object : AdEventListener(){
            override fun onAdLoaded() {
                adWorker?.run {
                    // Rechecked when the load finishes because loading is asynchronous and the
                    // activity may have closed meanwhile.
                    if (DeviceFlags.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing){
                        show(activity)
                    }
                }
            }
        })
        adWorker?.run {
            if (DeviceFlags.isAdEnabled()){
                load()
            }
        }
    }
}
