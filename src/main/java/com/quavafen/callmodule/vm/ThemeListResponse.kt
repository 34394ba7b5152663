/*
 * Turns a network reply into a list of ThemeData handed to one callback. A successful reply is
 * decrypted with a public key, URL-decoded, and then parsed by fastjson as a ThemeList. A failed
 * request and a parse that returns null both give the callback a new empty list, so callers need
 * no separate error path.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

internal class ThemeListResponse(val callback: (result: MutableList<ThemeData>) -> Unit) : IResponse<Any> {
    override fun onFailure(code: String?, msg: String?) {
        callback(arrayListOf<ThemeData>())
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onSuccess(data: Any?) {
        // data.toString() turns a null payload into the text "null" before decryption; the second
        // argument is the charset name URLDecoder uses.
        var jsonData =
            URLDecoder.decode(EncodeUtils.decryptByPublic(data.toString()), StringDecoder.decode(""))
        // A non-null ThemeList passes its own list as is; a null result falls to the elvis branch
        // instead.
        JSON.parseObject(jsonData, ThemeList::class.java)?.apply {
            callback(list)
        } ?: apply {
            callback(arrayListOf<ThemeData>())
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }
}
