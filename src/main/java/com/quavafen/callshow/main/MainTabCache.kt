/*
 * Stores the main tab response string in MMKV under a single key and reads it back.
 */
package com.quavafen.callshow.main

import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvUtils

object MainTabCache {

    private val KEY = StringDecoder.decode("")

    fun save(response: String) {
        // A response equal to this decoded value is not written, so any earlier cached value
        // stays.
        if (response == StringDecoder.decode("")) {

            return
        }
        MmkvUtils.putString(KEY, response)

    }

    fun load(): String {
        return MmkvUtils.getString(KEY, "")

    }
}
