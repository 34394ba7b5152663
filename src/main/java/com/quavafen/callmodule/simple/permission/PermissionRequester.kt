/*
 * Checks which of a requested set of permissions are not yet granted and, if any remain, attaches
 * a PermissionAsKDialog fragment to the given activity. Builder writes into this object's shared
 * permissions and callback fields, so permissions and callback should be set before request, and
 * both values persist after request returns.
 */
package com.quavafen.callmodule.simple.permission

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils

/**
 * 权限申请框
 */
object PermissionRequester {

    @JvmStatic
    var permissions: MutableList<String> = mutableListOf()

    @JvmStatic
    var callback: PermissionCallback? = null

    object Builder {

        /**
         * 添加要申请的权限列表
         */
        fun permissions(permissions: List<String>): Builder {
            // Clearing first makes each call replace the list rather than append to the previous
            // request's permissions.
            PermissionRequester.permissions.clear()
            PermissionRequester.permissions.addAll(permissions)
            return this
        }

        /**
         * 申请结果回调
         *
         * grated 允许
         * denied 拒绝
         * forceDenied 强制拒绝
         */
        fun callback(callback: PermissionCallback?): Builder {
            PermissionRequester.callback = callback
            return this
        }

        fun request(activity: FragmentActivity) {
            // 获取当前需要申请的权限
            val req = permissions.filter { !PermissionUtils.isGranted(it) }
            req?.let {
                // 如果没有需要申请的权限
                if (it.isEmpty()) {
                    // When every permission is already granted, grated() is invoked synchronously
                    // and no fragment is added.
                    callback?.grated()
                    return
                }

                // Narrows the shared list to the ungranted ones, e.g. [CAMERA, RECORD_AUDIO] with
                // CAMERA granted leaves [RECORD_AUDIO].
                permissions = it.toMutableList()

                val fragment = PermissionAsKDialog()
                try {
                    val ft = activity.supportFragmentManager.beginTransaction()
                    ft.add(fragment, fragment.javaClass.simpleName)
                    // The transaction runs synchronously and does not throw when state is already
                    // saved; any other exception is printed and swallowed, and no callback method
                    // is called.
                    ft.commitNowAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    interface PermissionCallback {
        fun grated()
        fun denied()
        fun forceDenied()
    }
}
