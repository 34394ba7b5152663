/*
 * Receives the result of a theme list request for a DailySpecialSongViewModel. A response is
 * decrypted, URL-decoded and parsed into a ThemeList, and the raw response is cached with the time
 * it arrived. Each theme then gets a random hot value, and the list is posted. A failure, a null
 * response or a parse error posts an empty list instead.
 */
package com.quavafen.callmodule.ringtone.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder
import java.util.Random

class ThemeListCallback(private val viewModel: DailySpecialSongViewModel): IResponse<Any> {

    override fun onFailure(code: String?, msg: String?) {
        // Posting an empty list lets observers tell that loading has ended.
        viewModel.mutableThemeList.postValue(arrayListOf())
        val prime = 67108864L
        val realTime = System.currentTimeMillis()
        if (prime > realTime) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onSuccess(reponse: Any?) {
        if (reponse == null) {
            viewModel.mutableThemeList.postValue(arrayListOf())
        } else try {
            val deProData = EncodeUtils.decryptByPublic(reponse.toString())
            val data = URLDecoder.decode(deProData, StringDecoder.decode(""))
            val result = JSON.parseObject(data, ThemeList::class.java)
            // The cache and time are only written after parsing has succeeded.
            viewModel.cachedData = reponse.toString()
            viewModel.lastUpdateTime = System.currentTimeMillis()
            viewModel.mutableThemeList.postValue(
                result.list.map {
                    // nextInt(60) gives 0 to 59, so the hot value is between 30 and 89.
                    it.ringtoneHot = Random().nextInt(60) + 30
                    it
                }
            )
        } catch (e: Exception) {
            // a response that does not decrypt or parse to a list is a failed load
            onFailure(null, e.message)
        }
    }
}
