/*
 * Loads the theme list for the view model's current category, preferring local sources over the
 * network. Outside the sub-directory category and two decoded ones, a non-empty new-user list is
 * posted at once. Otherwise database rows are posted unless a refresh is asked for, and only then
 * is a GET request built, with its response handled by ThemeListCallback.
 */
package com.quavafen.callmodule.vm

import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestParamBuilder
import unnamed.AdConfigPrefs
import unnamed.FilePaths

private suspend fun ThemeShowViewModel.getThemeList(
    isRefresh: Boolean
) {
    if (category != FilePaths.getSubDir()
        && category != StringDecoder.decode("")
        && category != StringDecoder.decode("")
    ) {
        val themeData = ThemeListViewModel.getNewPeopleThemes()
        if (themeData?.isNotEmpty() == true) {
            val value = ThemeListViewModel.getNewPeopleThemes()
            themeListLiveData.postValue(value)
            return
        }
    }
    val data = when(category){
        StringDecoder.decode("") -> ThemeDao.getLikeThemeList()
        // This category stops without posting anything and marks that no further pages exist.
        StringDecoder.decode("") ->{
            hasMoreData = false
            return
        }
        else -> ThemeDao.getClassThemeByPage(category, 1)
    }
    // A refresh skips cached rows, so the server is queried even when rows exist.
    if (data.isNotEmpty() && !isRefresh) {
        hasMoreData = true
        themeListLiveData.postValue(data)
        return
    }
    // Either ad-config flag selects the paper endpoint.
    RequestParamBuilder.createGetRequest(
        RequestParamBuilder.buildFullUrl(
            if (AdConfigPrefs.isEnabledFlagThree() || AdConfigPrefs.isStoredFlagTwo()) {
                "tool-activity-service/api/lazyWallPaper/new/paper"
            } else {
                "tool-activity-service/api/lazyWallPaper/new/list"
            }
        )
    ).apply {
        addParam(StringDecoder.decode(""), category.toIntOrNull())
        addParam(StringDecoder.decode(""), false)
        addParam(StringDecoder.decode(""),
            lastTimestamp)
        addParam(StringDecoder.decode(""), 18)
        addParam(StringDecoder.decode(""), pageNumber)
        execute(ThemeListCallback(this@getThemeList))
    }
}
