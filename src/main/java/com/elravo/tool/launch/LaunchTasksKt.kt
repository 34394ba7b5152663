/*
 * Top-level launch helpers that report state to the server or fetch it through asynchronous
 * requests, each returning before any callback runs. Results reach IResponse handlers: the
 * caller's handler where one is given, DefaultResponse as the upload fallback, or an inline
 * handler that applies a data-collection switch. A timestamp kept in MMKV throttles that fetch
 * across calls and restarts.
 */
package com.elravo.tool.launch

import android.os.Build
import com.blankj.utilcode.util.TimeUtils
import com.rn.io.utils.AnalyticsUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdSdkManager
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.RequestParamBuilder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.router.ServiceRouter
import com.obraren.tool.statistics.SensorsTracker
import com.obraren.tool.utils.MmkvUtils
import org.json.JSONException
import org.json.JSONObject
import com.obraren.tool.network.core.NetworkManager
import unnamed.ApiRequest

fun requestReviewStatus(response: IResponse<Any>?) {
    AnalyticsUtils.reportEvent(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
    val reviewService = ServiceRouter.getInstance().reviewService
    // If the router has no review service, the request is skipped and the given response is never
    // called.
    reviewService?.requestReviewStatus(RequestReviewStatusCallback(response))
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
}

fun uploadReport(flag: Boolean, tag: String?, linkContent: Boolean, response: IResponse<Any>?) {
    AnalyticsUtils.reportEvent(
        StringDecoder.decode(if (flag) "" else ""),
        StringDecoder.decode("")
    )
    NetworkManager.getInstance()
    // A null response falls back to DefaultResponse, so the upload is still sent and its result is
    // ignored.
    val callback = response ?: DefaultResponse()

    val jsonObject = JSONObject()
    try {
        jsonObject.put(StringDecoder.decode(""), tag)
        jsonObject.put(StringDecoder.decode(""), flag)
        jsonObject.put(StringDecoder.decode(""), System.currentTimeMillis())
        // linkContent is encoded the other way round: true sends 0 and false sends 1.
        jsonObject.put(StringDecoder.decode(""), if (linkContent) 0 else 1)

        val body = jsonObject.toString()

        val token = AdSdkManager.DEFAULT_VALUE
        // The request parameter carries the encoded form of the serialized body rather than the
        // raw JSON, so every field must be put before this point.
        val dataDesensitizer = EncodeUtils.signRequestBody(body)

        var attemptIdx = 0
        while (attemptIdx++ < 10) {

        }

        val request = RequestParamBuilder.createGetRequest(
            RequestParamBuilder.buildFullUrl(StringDecoder.decode(""))
        ) as ApiRequest
        request.addParam(StringDecoder.decode(""), dataDesensitizer)
        request.enqueue(callback)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}

fun fetchIfStale() {
    // With no stored time the default of 0 makes the first call fetch.
    val lastFetchTime = MmkvUtils.getLong(StringDecoder.decode(""), 0)
    val now = TimeUtils.getNowMills()
    // fetch at most once every 15 seconds
    if (now - lastFetchTime > 15000) {
        // The time is stored before the request finishes, so a failed fetch still blocks the next
        // 15 seconds: after a fetch at 0 ms, a call at 10,000 ms is skipped and one at 15,001 ms
        // proceeds.
        MmkvUtils.putLong(StringDecoder.decode(""), now)
        NetworkManager.getInstance()

        val callback = object : IResponse<Any> {
            override fun onSuccess(response: Any?) {


                val data = response as com.alibaba.fastjson.JSONObject?

                if (data == null) {
                    var attemptIndex = 0
                    while (attemptIndex++ < 10) {

                    }
                } else {
                    val staticsSwitch: Boolean = data.getBoolean(StringDecoder.decode(""))
                    // The server value turns Sensors data collection on or off directly, while a
                    // null body leaves the setting unchanged.
                    SensorsTracker.setDataCollectEnabled(staticsSwitch)
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
                var i = 0
                while (i++ < 10) {

                }
            }

            override fun onFailure(errorCode: String, message: String) {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        }

        val request =
            RequestParamBuilder.createPostRequest(RequestParamBuilder.buildFullUrl(StringDecoder.decode(""))) as ApiRequest
        request.enqueue(callback)
    }
    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
}
