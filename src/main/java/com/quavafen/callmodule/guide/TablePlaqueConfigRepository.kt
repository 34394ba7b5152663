package com.quavafen.callmodule.guide

import callshow.common.bean.TablePlaqueConfigBean
import com.obraren.tool.network.RequestParamBuilder
import com.obraren.tool.network.response.IResponse
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 表格插屏配置：请求失败时返回 null
 */
object TablePlaqueConfigRepository {

    suspend fun requestConfigList(): List<TablePlaqueConfigBean>? = suspendCancellableCoroutine { continuation ->
        RequestParamBuilder
            .createGetRequest(RequestParamBuilder.buildFullUrl(StringDecoder.decode("")))
            .enqueue(object : IResponse<List<TablePlaqueConfigBean>> {
                override fun onSuccess(data: List<TablePlaqueConfigBean>?) {
                    if (continuation.isActive) continuation.resume(data)
                }

                override fun onFailure(code: String?, msg: String?) {
                    if (continuation.isActive) continuation.resume(null)
                }
            })
    }
}
