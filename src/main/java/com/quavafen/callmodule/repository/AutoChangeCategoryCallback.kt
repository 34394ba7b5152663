/*
 * Turns a callback-style network response into a suspend result: success resumes the waiting
 * coroutine with the raw response, and failure resumes it by throwing.
 */
package com.quavafen.callmodule.repository

import com.obraren.tool.network.response.IResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 自动更换分类回调
 * 用于处理自动更换分类的网络请求结果
 */
class AutoChangeCategoryCallback(private val continuation: Continuation<Any?>) : IResponse<Any> {
    override fun onFailure(code: String?, msg: String?) {
        // The error code is dropped, so only msg reaches the caller.
        continuation.resumeWithException(IllegalArgumentException(msg))
    }

    override fun onSuccess(response: Any?) {
        continuation.resume(response)
    }
}
