/*
 * Adapts a permission request result to a plain Kotlin lambda: onResult passes on only the granted
 * flag and drops both string lists it receives.
 */
package com.quavafen.callmodule.vm

import com.permissionx.guolindev.callback.RequestCallback

class BoolResultCallback constructor(val callback: (result: Boolean) -> Unit) :
    RequestCallback {
    override fun onResult(result: Boolean, msg: MutableList<String>, extra: MutableList<String>) {
        callback.invoke(result)
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }
}
