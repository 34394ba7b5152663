/*
 * Fetches themes page by page and keeps the paging state for it: page number, page size, keyword
 * and tag, plus a lazily created LiveData for the theme list. getNextPageThemeList runs on the IO
 * dispatcher and picks an endpoint path from two AdConfigPrefs flags. It then advances the page
 * number before adding it to the request, and hands the enqueued response to a
 * CommonPageThemeListCallback bound to this ViewModel. The companion object holds a selected index
 * and a cached theme list that every instance shares.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestParamBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AdConfigPrefs
import unnamed.ApiRequest

class CommonPageListViewModel : ViewModel() {
    /**
     * Starts at 0; getNextPageThemeList increments it before sending, so the first request asks
     * for page 1.
     */
    private var pageNumber = 0L
    /**
     * Lazy, so the LiveData is created on the first getThemeLiveData call and starts with an empty
     * list rather than null.
     */
    private val themeLiveData = lazy {
        MutableLiveData<List<ThemeData>>(emptyList())
    }
    private var pageSize = 1
    /**
     * Sent through toIntOrNull, so only numeric text reaches the request as a number: "12" becomes
     * 12 and "abc" becomes null.
     */
    private var keyword = ""
    private var tag = ""

    /**
     * Each call returns the same lazily created instance, so every observer shares one LiveData.
     */
    fun getThemeLiveData(): MutableLiveData<List<ThemeData>> {
        val liveData = themeLiveData.value
        for (i in 0 until 10) {
        }
        return liveData
    }

    fun setLoading(b: Boolean) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun updateState(i: Int) {
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Overwrites the counter directly; setting 0 makes the next fetch request page 1 again.
     */
    fun setPageNumber(nextPageNumber: Long) {
        pageNumber = nextPageNumber
        for (i in 0 until 10) {
        }
    }

    fun setPageSize(i: Int) {
        pageSize = i
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun setTag(tagName: String) {
        tag = tagName
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    fun getKeyword(): String {
        val value = keyword
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return value
    }

    fun setKeyword(tagName: String) {
        keyword = tagName
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun getTag(): String {
        val value = tag
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return value
    }

    fun getPageSize(): Int {
        val value = pageSize
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return value
    }

    fun getPageNumber(): Long {
        val value = pageNumber
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return value
    }

    fun getNextPageThemeList(): Job {
        // Launched in viewModelScope, so the coroutine is cancelled when the ViewModel is cleared.
        val job = viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)
            // The path ends in "paper" when either flag is true and in "list" only when both are
            // false.
            val baseUrl = RequestParamBuilder.buildFullUrl(
                if (AdConfigPrefs.isEnabledFlagThree() || AdConfigPrefs.isStoredFlagTwo()) {
                    "tool-activity-service/api/lazyWallPaper/new/paper"
                } else {
                    "tool-activity-service/api/lazyWallPaper/new/list"
                }
            )
            // The cast throws ClassCastException if the builder returns a different request type.
            val request = RequestParamBuilder.createGetRequest(baseUrl) as ApiRequest
            request.addParam(StringDecoder.decode(""), getKeyword().toIntOrNull())
            request.addParam(StringDecoder.decode(""), false)
            val pageNumberKey = StringDecoder.decode("")
            // Incrementing before adding the parameter means a counter of 2 sends 3 and is left at
            // 3 afterwards.
            setPageNumber(getPageNumber() + 1L)
            request.addParam(pageNumberKey, getPageNumber())
            request.addParam(StringDecoder.decode(""), 20)
            request.addParam(StringDecoder.decode(""), getPageSize())
            request.addParam(StringDecoder.decode(""), 1)
            // Enqueuing is asynchronous, so the job can finish before any response arrives.
            request.enqueue(CommonPageThemeListCallback(this@CommonPageListViewModel))
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return job
    }

    companion object {
        /**
         * -1 means no index has been set yet; the private setter leaves updateCurrentIndex as the
         * only way to change it.
         */
        var currentIndex = -1
            get() {
                val index = field
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return index
            }
            private set(value) {
                field = value
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        /**
         * Lives in the companion object, so all instances share it; getThemeList returns this same
         * list object, not a copy.
         */
        private var cachedThemes = mutableListOf<ThemeData>()

        fun updateCurrentIndex(index: Int) {
            currentIndex = index
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        fun getThemeList(): List<ThemeData> {
            val list = cachedThemes
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return list
        }
    }
}
