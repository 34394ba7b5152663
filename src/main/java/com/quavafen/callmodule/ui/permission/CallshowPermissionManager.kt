/*
 * Picks a permission implementation by device ROM and runs its check-and-request flow, passing the
 * granted result back to the caller's block. Huawei or Honor devices use HuaweiPermissionImpl,
 * Xiaomi uses XiaomiPermissionImpl, and every other device gets OVPermissionImpl.
 */
package com.quavafen.callmodule.ui.permission

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.RomUtils

object CallshowPermissionManager {

    fun checkAndRequestPermission(activity: FragmentActivity, fromSource: String, block: (Boolean) -> Unit) {
        // Honor is matched by a case-insensitive Build.BRAND comparison, so "HONOR" or "Honor"
        // both pick the Huawei implementation.
        val permissionImpl = if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, true)) {
            HuaweiPermissionImpl(fromSource)
        } else if (RomUtils.isXiaomi()) {
            XiaomiPermissionImpl(fromSource)
        } else {
            OVPermissionImpl(fromSource)
        }
        permissionImpl.checkAndRequestPermission(activity, { granted -> block(granted) })
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
