/*
 * Turns the main tab reply into a tab list: a non-null list is cached as JSON and delivered, a
 * null one falls back to the cached JSON, and the failure callback runs only when neither yields a
 * list.
 */
package com.quavafen.callshow.main

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import com.obraren.tool.network.response.IResponse

class MainTabResponse(
    private val successCallback: (List<MainTabBean>) -> Unit,
    private val failureCallback: (String) -> Unit
) : IResponse<Any> {

    override fun onFailure(code: String?, msg: String?) {

        // Failures go through onSuccess(null), so cached tabs can still reach successCallback.
        onSuccess(null)

    }

    override fun onSuccess(data: Any?) {
        var dataList: List<MainTabBean>? = data as List<MainTabBean>?

        if (dataList != null) {
            MainTabCache.save(JSON.toJSONString(dataList))
        } else {
            if (!TextUtils.isEmpty(MainTabCache.load())) {
                // Reached only when the cache is non-empty; the parsed result replaces the null
                // list.
                dataList = JSON.parseArray(MainTabCache.load(), MainTabBean::class.java)
            }
        }
        if (dataList != null) {
            successCallback(dataList)
        } else {
            failureCallback(StringDecoder.decode(""))
        }
    }
}
