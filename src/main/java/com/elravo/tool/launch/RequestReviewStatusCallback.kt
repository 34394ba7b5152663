package com.elravo.tool.launch

import com.obraren.tool.network.response.IResponse

class RequestReviewStatusCallback(private val response: IResponse<Any>?) : IResponse<Any> {

    override fun onSuccess(body: Any?) {
        response?.onSuccess(body)
    }

    override fun onFailure(errorCode: String, message: String) {
        response?.onFailure(errorCode, message)
    }
}
