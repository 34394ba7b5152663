/*
 * Adapts a SimplePermissionManager.PermissionListener to one Boolean callback: grated reports
 * true, and both denied and forceDenied report false.
 */
package com.quavafen.callmodule.ringtone.permission

import com.quavafen.callmodule.ui.permission.SimplePermissionManager

class PermissionResultListener(private val callback: (Boolean) -> Unit) :
    SimplePermissionManager.PermissionListener {
    override fun grated() {
        callback.invoke(true)
    }

    override fun denied(deniedList: List<String>?) {
        callback.invoke(false)
    }

    override fun forceDenied() {
        callback.invoke(false)
    }
}
