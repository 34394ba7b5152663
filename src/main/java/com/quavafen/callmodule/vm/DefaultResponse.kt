/*
 * A network response handler that accepts any payload type, for requests whose outcome the caller
 * does not use; neither onSuccess nor onFailure reads its arguments or passes anything on.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import com.obraren.tool.network.response.IResponse

/**
 * 默认请求回调
 */
class DefaultResponse internal constructor() : IResponse<Any> {

    /**
     * 请求成功
     */
    override fun onSuccess(t: Any?) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    /**
     * 请求失败
     */
    override fun onFailure(code: String?, msg: String?) {
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }
}
