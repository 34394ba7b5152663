/*
 * Parses a success response as a JSON array of CategoryBean and passes it to the callback. A
 * failure gives the callback an empty list.
 */
package com.quavafen.callmodule.ringtone.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.obraren.tool.network.response.IResponse

/**
 * 分类集合回调
 **/

class CategoryResponseCallback(private val callBack: (List<CategoryBean>) -> Unit) : IResponse<Any> {

    override fun onSuccess(response: Any?) {
        // A null success response returns without calling the callback, so the caller never hears
        // back.
        if (response != null) {
            val parseArray = JSON.parseArray(response.toString(), CategoryBean::class.java)
            if (parseArray.isNotEmpty()) {
                callBack(parseArray)
            } else {
                callBack(mutableListOf())
            }
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        callBack(mutableListOf())
    }
}
