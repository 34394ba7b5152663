/*
 * Response handler that ignores both success and failure, for requests whose outcome is not used.
 */
package com.quavafen.callmodule.vm

import com.obraren.tool.network.response.IResponse

class NoOpResponse internal constructor() : IResponse<Any> {
    override fun onSuccess(data: Any?) {
        // 不作处理
    }

    override fun onFailure(code: String?, msg: String?) {
        // 不作处理
    }
}
