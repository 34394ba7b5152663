/*
 * Handles a further page of themes: it clears the loading flag, decrypts and URL-decodes the
 * payload, and parses it into a ThemeList. Items are posted to the view model's list LiveData only
 * when the page has some. On failure, loading is cleared and paging stops.
 */
package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

class NextPageThemeListCallback internal constructor(private val model: ThemeShowViewModel) :
    IResponse<Any> {

    override fun onSuccess(data: Any?) {
        model.setNextPageLoading(false)
        val decryptData = EncodeUtils.decryptByPublic(data.toString())
        val result = JSON.parseObject(
            URLDecoder.decode(decryptData, StringDecoder.decode("")), ThemeList::class.java
        )
        result?.let {
            // hasNext depends only on whether this page returned items.
            it.hasNext = !it.list.isNullOrEmpty()
            if (it.hasNext) {
                model.getThemeListLiveData().postValue(it.list)
            }
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        model.setNextPageLoading(false)
        model.setCanLoadMore(false)
    }
}
