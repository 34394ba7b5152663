/*
 * Checks groups of runtime permissions for an activity and, if any permission is not granted,
 * hands the groups and their tips to SimplePermissionManager, then reports the outcome through a
 * Boolean callback. The groups, the tips and the denial text are getters rebuilt on every read,
 * and they grow when DeviceFlags.isEnabled() is true. checkAndRequestPermission reads the groups
 * and the tips once, so the check and the request use the same lists. The source string is passed
 * through to the manager unchanged.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder

import unnamed.DeviceFlags

class XiaomiPermissionImpl(
        val source: String = ""
) : ISettingPermission {

    /**
     * Stops at the first permission reported as denied, scanning groups in order; an empty list
     * gives true.
     */
    private fun checkIsAllNormalPermissionAllow(
            context: Activity,
            permissionList: ArrayList<List<String>>
    ): Boolean {
        for (permission in permissionList) {
            for (p in permission) {
                val checkSelfPermission = ContextCompat.checkSelfPermission(context, p)
                if (checkSelfPermission == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Shown as a toast on both denial paths; the text is picked by DeviceFlags when the callback
     * runs.
     */
    private val deniedTips: String
        get() = if (DeviceFlags.isEnabled()) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }

    /**
     * Without the flag this is one group of two; with it there are three groups: that pair, an
     * extra group that gains a second entry on API 26 and above, and a one-entry group.
     */
    private val permissionList: ArrayList<List<String>>
        get() {
            val permissions = arrayListOf(
                    listOf(StringDecoder.decode(""), StringDecoder.decode("")),
            )
            if (DeviceFlags.isEnabled()) {
                val extraPermissions = mutableListOf(
                        StringDecoder.decode(""),
                )

                if (Build.VERSION.SDK_INT >= 26) {
                    extraPermissions.add(
                            StringDecoder.decode(""),
                    )
                }

                permissions.run {
                    add(extraPermissions)
                    add(
                            listOf(
                                    StringDecoder.decode("")
                            )
                    )
                }
            }
            return permissions
        }

    /**
     * Matches permissionList in size, one tip without the flag and three with it, so each tip
     * lines up with its group by index.
     */
    private val permissionTipsList: ArrayList<String>
        get() {
            return arrayListOf(
                    StringDecoder.decode(""),
            ).also {
                if (DeviceFlags.isEnabled()) {
                    it.add(StringDecoder.decode(""))
                    it.add(StringDecoder.decode(""))
                }
            }
        }


    override fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        val permissionList = permissionList
        val permissionTipsList = permissionTipsList
        if (!checkIsAllNormalPermissionAllow(activity, permissionList)) {
            val permissionManager = SimplePermissionManager()
            permissionManager.setListener(object : SimplePermissionManager.PermissionListener {
                override fun denied(deniedList: List<String>?) {
                    ToastHelper.showSyncToast(deniedTips)
                    block.invoke(false)
                }

                override fun grated() {
                    block.invoke(true)
                }

                // Gives the same toast and false as denied, so the caller cannot tell the two
                // cases apart.
                override fun forceDenied() {
                    ToastHelper.showSyncToast(deniedTips)
                    block.invoke(false)
                }

            })
            permissionManager.show(
                    activity,
                    permissionList,
                    permissionTipsList,
                    source
            )
        } else {
            // When everything is already granted, the callback gets true at once and no request UI
            // is shown.
            block.invoke(true)
        }
    }
}
