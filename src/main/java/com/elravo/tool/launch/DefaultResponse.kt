/*
 * Fallback response handler that ignores both the success body and the failure code and message,
 * so a request can be sent without a handler supplied by the caller.
 */
package com.elravo.tool.launch

import android.os.Build
import com.obraren.tool.network.response.IResponse

class DefaultResponse : IResponse<Any> {

    override fun onSuccess(body: Any?) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onFailure(errorCode: String, message: String) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
