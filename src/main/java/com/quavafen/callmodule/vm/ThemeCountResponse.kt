/*
 * Saves two integer fields from a JSON success response into MMKV and ignores failures.
 */
package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSONObject
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvUtils

class ThemeCountResponse internal constructor() : IResponse<Any> {

    override fun onSuccess(data: Any?) {
        // Data that is not a JSONObject makes this cast throw, while null data leaves both values
        // null.
        val jsonObject = data as JSONObject?
        val firstValue = jsonObject?.getInteger(StringDecoder.decode(""))
        val secondValue = jsonObject?.getInteger(StringDecoder.decode(""))
        // Each value is stored under its own decoded key, and the second value read is written
        // first.
        MmkvUtils.putInteger(StringDecoder.decode(""), secondValue)
        MmkvUtils.putInteger(StringDecoder.decode(""), firstValue)
    }

    override fun onFailure(code: String?, msg: String?) {
        // 不作处理
    }
}
