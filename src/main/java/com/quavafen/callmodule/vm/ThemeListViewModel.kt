/*
 * Loads paged theme lists from a remote endpoint and hands them to the UI through LiveData. Every
 * request follows the same path: build a POST with RequestParamBuilder, enqueue it, decrypt the
 * body with EncodeUtils, URL-decode it, then parse it into ThemeList with fastjson. loadThemeList
 * uses a persisted flag to decide whether a small batch is fetched first and passed on as the
 * prefix of the larger page. loadNextPageThemeList advances a page counter kept in the companion
 * and appends results to companion lists, so that state is shared by every instance. Two
 * AdConfigPrefs flags choose the endpoint and how a page is trimmed.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.base.live.Live
import com.obraren.tool.network.RequestParamBuilder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvUtils
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdConfigPrefs
import unnamed.ApiCall
import unnamed.FilePaths

/**
 * 列表页
 *
 */
class ThemeListViewModel : ViewModel() {

    /**
     * Companion state lives for the whole process and is shared by every instance of this
     * ViewModel, so it survives a screen being recreated.
     */
    companion object{
        @JvmField
        val firstLoadFlagKey: String = StringDecoder.decode("")
        /**
         * Only grows; loadNextPageThemeList appends each accepted page, and the private setter
         * keeps reassignment inside this class.
         */
        var allThemes: MutableList<ThemeData> = mutableListOf()
            private set
        var newPeopleThemes: MutableList<ThemeData> = mutableListOf()
            private set
        val likeThemes: MutableList<ThemeData> = mutableListOf()

        /**
         * Incremented before each next-page request and decremented on failure, so a failed call
         * leaves it where it started: 1 becomes 2 for the request, then goes back to 1.
         */
        var currentPage = 1

        /**
         * Set by every loadThemeList call and sent as text by showNewPeopleTip.
         */
        private var lastCategoryId = 1

    }

    var pageIndex: Int = 1

    private var categoryId = 0
    /**
     * Guards loadNextPageThemeList against overlapping requests and is cleared in both response
     * callbacks.
     */
    var loading = false

    private val newPeopleLiveData: Live<Triple<Int, String, String>> = Live()

    /**
     * Snapshot of categoryId taken when a next-page load starts, so the request uses the category
     * current at that moment.
     */
    private var cachedCategoryId = 0

    private val themeLiveData by lazy {
        MutableLiveData<List<ThemeData>>()
    }
    val nextThemeLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    private var likeListLoading = false
    /**
     * Recomputed from each next-page response and becomes false once a page returns fewer than two
     * items.
     */
    private var canLoadMore = true

    private var tabType: Int = 1
    private var pageNumber: Int = 1

    /**
     * 主题列表
     */
    private val themeListLiveData = MutableLiveData<List<ThemeData>>()
    val themeList: LiveData<List<ThemeData>> = themeListLiveData

    /**
     * A tabType of -1 keeps the current tab. The first-load flag defaults to true and is written
     * false on the first call, so the two-step path runs only once per stored preferences.
     */
    fun loadThemeList(categoryId: Int, tabType: Int) {
        val firstLoad = MmkvUtils.getBoolean(firstLoadFlagKey, true)
        this.categoryId = categoryId
        if (tabType != -1) {
            this.tabType = tabType
        }

        lastCategoryId = categoryId
        // First load: the small request's result becomes the prefix list, and the larger page is
        // appended after it.
        if (firstLoad) {
            MmkvUtils.putBoolean(firstLoadFlagKey, false)
            viewModelScope.launch(Dispatchers.IO) {
                requestThemeList {
                    loadOldPeopleThemeData(categoryId, it)
                }
            }
        } else {

            viewModelScope.launch(Dispatchers.IO) {
                loadOldPeopleThemeData(categoryId)
            }
        }
    }

    /**
     * Passes 3 where loadOldPeopleThemeData passes 18. It calls success with an empty list on
     * failure or an empty response, so the follow-up request in loadThemeList still runs.
     */
    private fun requestThemeList(success: (List<ThemeData>) -> Unit) {
        val url = if (AdConfigPrefs.isEnabledFlagThree() || AdConfigPrefs.isStoredFlagTwo()) {
            RequestParamBuilder
                .buildFullUrl("tool-activity-service/api/lazyWallPaper/new/paper")
        } else {
            RequestParamBuilder
                .buildFullUrl("tool-activity-service/api/lazyWallPaper/new/list")
        }

        val parameter = RequestParamBuilder.createPostRequest(url) as ApiCall
        parameter.addParam(StringDecoder.decode(""), categoryId)
        parameter.addParam(StringDecoder.decode(""), true)
        parameter.addParam(StringDecoder.decode(""), 1)
        parameter.addParam(StringDecoder.decode(""), 3)
        parameter.addParam(StringDecoder.decode(""), pageNumber)
        parameter.addParam(StringDecoder.decode(""), 1)

        parameter.enqueue(object : IResponse<Any> {
            override fun onSuccess(response: Any?) {
                // Decryption and parsing run on the IO dispatcher rather than the network callback
                // thread.
                viewModelScope.launch(Dispatchers.IO) {

                    val realJson = EncodeUtils.decryptByPublic(response.toString())
                    val decode = URLDecoder.decode(realJson, StringDecoder.decode(""))
                    val themeList =
                        JSON.parseObject(decode, ThemeList::class.java)
                    // A null parse result and an empty list are handled the same way.
                    if (themeList?.list == null || themeList.list.isEmpty()) {
                        success.invoke(ArrayList())
                        return@launch
                    }

                    success.invoke(themeList.list)
                }
            }

            // Here success is invoked directly on the callback thread, not inside an IO coroutine.
            override fun onFailure(code: String?, msg: String?) {
                success.invoke(ArrayList())
            }

        })
    }

    /**
     * Posts dataList followed by the fetched items. For example, 3 prefix items plus 18 fetched
     * give 21. On failure or an empty page, it posts only the prefix.
     */
    private fun loadOldPeopleThemeData(
        categoryId: Int,
        dataList: List<ThemeData> = ArrayList()
    ) {
        // The copy keeps the caller's list unchanged while items are appended.
        var oldList = mutableListOf<ThemeData>()
        oldList.addAll(dataList)
        val url = if (AdConfigPrefs.isEnabledFlagThree() || AdConfigPrefs.isStoredFlagTwo()) {
            RequestParamBuilder
                .buildFullUrl("tool-activity-service/api/lazyWallPaper/new/paper")
        } else {
            RequestParamBuilder
                .buildFullUrl("tool-activity-service/api/lazyWallPaper/new/list")
        }
        val parameter = RequestParamBuilder.createPostRequest(url) as ApiCall
        // Uses the field rather than the parameter; loadThemeList sets the field first, so the two
        // match on that path.
        parameter.addParam(StringDecoder.decode(""), this.categoryId)
        parameter.addParam(StringDecoder.decode(""), false)
        parameter.addParam(StringDecoder.decode(""), tabType)
        parameter.addParam(StringDecoder.decode(""), 18)
        parameter.addParam(StringDecoder.decode(""), pageNumber)
        parameter.addParam(StringDecoder.decode(""), 1)
        parameter.enqueue(object : IResponse<Any> {
            override fun onSuccess(response: Any?) {
                viewModelScope.launch(Dispatchers.IO) {
                    val realJson = EncodeUtils.decryptByPublic(response.toString())
                    val decode = URLDecoder.decode(realJson, StringDecoder.decode(""))
                    var result = JSON.parseObject(decode, ThemeList::class.java)
                    // A null parse result posts nothing, and the LiveData keeps its previous
                    // value.
                    result?.let {
                        if (it.list.isEmpty()) {
                            it.hasNext = false
                            themeListLiveData.postValue(oldList)
                        } else {
                            oldList.addAll(it.list)
                            themeListLiveData.postValue(oldList)
                        }

                        setCategoryId(categoryId)
                        setTabType(it.currPage + 1)
                    }
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                themeListLiveData.postValue(oldList)
            }
        })

    }

    /**
     * likeListLoading skips a call while one is running. Each completed call replaces the whole
     * contents of the shared FilePaths list with the liked themes from ThemeDao.
     */
    fun initLikeThemeList() = viewModelScope.launch(Dispatchers.IO) {
        if (likeListLoading) {
            return@launch
        }
        likeListLoading = true
        val themeList = ThemeDao.getLikeThemeList()
        FilePaths.getThemeList().clear()
        FilePaths.getThemeList().addAll(themeList)
        likeListLoading = false
    }

    /**
     * 显示新人引导
     */
    fun showNewPeopleTip() {
        // Emits only while the NEW_PEOPLE preference is absent or true and newPeopleThemes already
        // holds items, which loadNextPageThemeList supplies.
        if (MmkvUtils.getBoolean("NEW_PEOPLE", true)) {
            if (!newPeopleThemes.isEmpty()) {
                newPeopleLiveData.setValue(Triple(0, "${lastCategoryId}", StringDecoder.decode("")))
            }
        }
    }

    fun setCategoryId(categoryId: Int) {
        this.categoryId = categoryId
    }

    fun getCategoryId(): Int {
        return categoryId
    }

    fun setTabType(tabType: Int) {
        this.tabType = tabType
    }

    fun setPageNumber(pageNumber: Int) {
        this.pageNumber = pageNumber
    }

    /**
     * The order of checks matters: the category snapshot comes first, then the overlap guard, then
     * the end-of-data check, which posts false without any request.
     */
    fun loadNextPageThemeList(): Job = viewModelScope.launch(Dispatchers.IO) {
        cachedCategoryId = getCategoryId()
        if (loading) {
            return@launch
        }
        if (!canLoadMore) {
            nextThemeLiveData.postValue(false)
            ToastUtils.showShort(StringDecoder.decode(""), *emptyArray<Any>())
            return@launch
        }
        ToastUtils.showShort(StringDecoder.decode(""), *emptyArray<Any>())
        loading = true
        val url = if (AdConfigPrefs.isEnabledFlagThree() || AdConfigPrefs.isStoredFlagTwo()) {
            RequestParamBuilder
                .buildFullUrl("tool-activity-service/api/lazyWallPaper/new/paper")
        } else {
            RequestParamBuilder
                .buildFullUrl("tool-activity-service/api/lazyWallPaper/new/list")
        }

        val parameter = RequestParamBuilder.createPostRequest(url) as ApiCall

        parameter.addParam(StringDecoder.decode(""), cachedCategoryId)
        parameter.addParam(StringDecoder.decode(""), false)
        val pageKey = StringDecoder.decode("")
        // Incrementing before the request means concurrent instances share one counter and never
        // ask for the same page twice.
        currentPage += 1
        parameter.addParam(pageKey, currentPage)
        parameter.addParam(StringDecoder.decode(""), 18)
        parameter.addParam(StringDecoder.decode(""), 1)
        parameter.enqueue(object : IResponse<Any> {
            override fun onSuccess(response: Any?) {
                // The flag is cleared before parsing, so another load can start while this page is
                // still being processed.
                loading = false
                viewModelScope.launch(Dispatchers.IO) {

                    val themeList = JSON.parseObject(
                        URLDecoder.decode(EncodeUtils.decryptByPublic(response.toString()), StringDecoder.decode("")),
                        ThemeList::class.java
                    )
                    themeList?.run {
                        // A page of 0 or 1 item counts as the end. For example, a response with
                        // one item sets this to false and appends nothing.
                        canLoadMore = !list.isNullOrEmpty() && list.size > 1
                        // Caps the appended slice at 18 items; a 20-item page yields 18.
                        val realSize = if (list.size > 18) {
                            18
                        } else {
                            list.size
                        }
                        if (canLoadMore) {
                            val isUseTanx = !AdConfigPrefs.isEnabledFlagThree() && !AdConfigPrefs.isStoredFlagTwo()
                            if (isUseTanx) {
                                // subList is a view, so setting type here changes the parsed items
                                // themselves. With 18 items, indices 5, 11 and 17 become type 6.
                                var dataList = list.subList(0, realSize)
                                // index 5 and every sixth item get type 6
                                dataList.forEachIndexed { index, themeData ->
                                    if (index % 5 == 0 && index == 5) {
                                        themeData.type = 6
                                    } else if ((index + 1) % 6 == 0) {
                                        themeData.type = 6
                                    }
                                }

                                newPeopleThemes.addAll(dataList)
                                allThemes.addAll(dataList)
                            } else {
                                newPeopleThemes.addAll(list)
                                allThemes.addAll(list)
                            }
                        }
                    }
                    // postValue is safe from any thread. It reports true only when a page with at
                    // least two items arrived and more may follow.
                    withContext(Dispatchers.Main) {
                        nextThemeLiveData.postValue(themeList != null && themeList.list.size > 1 && canLoadMore)
                    }
                }
            }

            // Rolling the counter back makes the next call request the same page again.
            override fun onFailure(code: String?, msg: String?) {
                loading = false
                currentPage -= 1
                nextThemeLiveData.postValue(false)
            }

        })
    }
}
