/*
 * Requests an ordered series of Android runtime permission groups, one group at a time, behind a
 * single tips dialog. show() saves the activity, the groups and their tip texts, and first reports
 * forceDenied if MMKV flags or a recent-denial cooldown show that asking again is pointless.
 * Otherwise it attaches the dialog and asks for group 0 through PermissionX's PermissionMediator.
 * Each result goes to the inner proxy, which moves on with showNext while hasNext is true, then
 * dismisses the dialog and reports one final outcome to the outer listener. Denials are saved in
 * MMKV so that later show calls can stop early.
 */
package com.quavafen.callmodule.ui.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import callshow.common.util.ext.putArgs
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvUtils
import unnamed.DeviceFlags
import unnamed.EventTracker

class SimplePermissionManager {

    /**
     * Callbacks the caller receives, each at most once per run through the groups.
     */
    interface PermissionListener {

        fun grated()

        fun denied(deniedList: List<String>?)

        fun forceDenied()
    }

    /**
     * Gets every per-group PermissionX result and decides whether to request the next group or end
     * the run.
     */
    inner class PermissionListenerProxy : PermissionListener {

        /**
         * Even when this group is granted, the run ends with denied(null) if any earlier group was
         * denied, because hasDeniedPermission stays set.
         */
        override fun grated() {
            if (hasNext()) {
                showNext()
            } else {
                if (hasDeniedPermission) {
                    recordDeniedTime()
                    dialog?.dismissAllowingStateLoss()
                    this@SimplePermissionManager.listener?.denied(null)
                } else {
                    dialog?.dismissAllowingStateLoss()
                    this@SimplePermissionManager.listener?.grated()
                }
            }
        }

        /**
         * Saves a flag under the first denied permission's storage key. For each denied permission
         * whose rationale Android will no longer show, it also saves a second flag under that key
         * plus a suffix, which checkIsNeverAskAgain reads. activity must have been set by show.
         */
        override fun denied(deniedList: List<String>?) {
            hasDeniedPermission = true
            if (!deniedList.isNullOrEmpty()) {
                MmkvUtils.putBoolean(getStorageKey(deniedList[0]), true)
                for (deniedPermission in deniedList) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            activity!!,
                            deniedPermission
                        )
                    ) {
                        MmkvUtils.putBoolean(
                            getStorageKey(deniedList[0]) + StringDecoder.decode(""),
                            true
                        )
                    }
                }
            }
            // A denial does not stop the run: later groups are still requested.
            if (hasNext()) {
                showNext()
            } else {
                recordDeniedTime()
                dialog?.dismissAllowingStateLoss()
                this@SimplePermissionManager.listener?.denied(deniedList)
            }
        }

        /**
         * Closes the dialog and forwards the forced denial to the outer listener.
         */
        override fun forceDenied() {
            dialog?.dismissAllowingStateLoss()
            this@SimplePermissionManager.listener?.forceDenied()
        }
    }

    /**
     * 实际回调代理类
     */
    private val proxy: PermissionListener = PermissionListenerProxy()

    /**
     * Each inner list is requested together as one group. tipList is read by the same index, so it
     * needs an entry for every group.
     */
    private var permissionList: ArrayList<List<String>>? = null
    private var tipList: List<String>? = null
    private var activity: FragmentActivity? = null
    /**
     * Index of the group now being requested. Only showNext changes it.
     */
    private var currentIndex = 0
    private var dialog: PermissionTipsDialog? = null
    private var source: String = ""

    /**
     * Set by the first denial and read when the last group finishes.
     */
    private var hasDeniedPermission = false

    private var isRingtone = false


    /**
     * Checks run before any UI is shown, and the first hit ends the call with forceDenied.
     */
    fun show(fragmentActivity: FragmentActivity, permissionList: ArrayList<List<String>>, tipList: List<String>, source: String = "") {
        this.source = source
        this.activity = fragmentActivity
        this.permissionList = permissionList
        this.tipList = tipList

        for (permission in permissionList) {
            if (checkIsNeverAskAgainByNature(fragmentActivity, permission)) {
                listener?.forceDenied()
                return
            }

            if (checkIsNeverAskAgain(permission)) {
                listener?.forceDenied()
                return
            }
        }

        // Stops every request while the denial cooldown is active.
        if (isIntercept()) {
            listener?.forceDenied()
            return
        }
        // commitNowAllowingStateLoss attaches the dialog at once, so PermissionMediator can be
        // built on it in requestPermission.
        try {
            val dialog = PermissionTipsDialog().apply {
                putArgs(
                    PARAMS_KEY_FIRST_TIP to tipList[currentIndex],
                )
            }
            val transaction: FragmentTransaction = fragmentActivity.supportFragmentManager.beginTransaction()
            transaction.add(dialog, dialog.javaClass.simpleName)
            transaction.commitNowAllowingStateLoss()
            this.dialog = dialog
            requestPermission(permissionList[currentIndex])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Increments before reading, so with groups 0..2 and currentIndex 0, it shows tip 1 and
     * requests group 1. Callers check hasNext first.
     */
    private fun showNext() {
        permissionList?.let {
            currentIndex++
            tipList?.let {
                dialog?.handleShowTipsByHtml(it[currentIndex])
            }
            requestPermission(it[currentIndex])
        }
    }

    /**
     * With 3 groups: index 1 gives 2 < 3, which is true, and index 2 gives 3 < 3, which is false.
     * A null list counts as size 0.
     */
    private fun hasNext(): Boolean {
        return currentIndex + 1 < (permissionList?.size ?: 0)
    }

    /**
     * Without a dialog nothing is requested and no callback fires.
     */
    private fun requestPermission(list: List<String>) {
        dialog?.apply {
            trackPopShowEvent(list)
            PermissionMediator(this)
                .permissions(list)
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        trackPermissionGranted(grantedList)
                        proxy.grated()
                    } else {
                        trackPermissionDenied(deniedList)
                        proxy.denied(deniedList)
                    }
                }
        }
    }

    private var listener: PermissionListener? = null

    fun setListener(listener: PermissionListener?) {
        this.listener = listener
    }

    /**
     * Returns true for the first permission that is still denied and has its first-denial flag
     * saved, unless DeviceFlags turns this check off. Below API 23 it always returns false.
     */
    private fun checkIsNeverAskAgainByNature(context: Context, permissions: List<String>): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        permission
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    //应该显示说明
                    if (MmkvUtils.getBoolean(getStorageKey(permission), false)) {
                        if (!DeviceFlags.isNeverAskCheckDisabled()) {
                            return true
                        }
                    } else {
                        //第一次申请，不显示说明
                    }
                } else {
                    //已经授权
                }
            }
        }
        return false
    }

    /**
     * The saved time is written only when the cooldown feature is on.
     */
    private fun recordDeniedTime() {
        if (DeviceFlags.isDenyCooldownEnabled()) {
            MmkvUtils.putLong(KEY_LAST_DENIED_TIME, System.currentTimeMillis())
        }
    }

    companion object {

        @JvmField
        val PARAMS_KEY_FIRST_TIP = StringDecoder.decode("")

        @JvmField
        val KEY_LAST_DENIED_TIME = StringDecoder.decode("")

        // True if any permission of the group was denied with "don't ask again"
        fun checkIsNeverAskAgain(permissions: List<String>): Boolean {
            // Reads the suffixed flag that proxy.denied writes.
            for (permission in permissions) {
                if (MmkvUtils.getBoolean(
                        getStorageKey(permission) + StringDecoder.decode(
                            ""
                        ), false
                    )
                ) {
                    return true
                }
            }
            return false
        }

        // Maps a permission to the key its denial flags are stored under
        fun getStorageKey(permission: String): String {
            // The first three permissions share one key, so a flag saved for one of them blocks
            // all three. Unlisted permissions fall back to the else key.
            return when (permission) {
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                else -> StringDecoder.decode("")
            }
        }

        /**
         * 1000 × 60 × 60 × 24 = 86,400,000 ms.
         */
        const val ONE_DAY = 1000 * 60 * 60 * 24
        fun isIntercept(): Boolean {
            if (!DeviceFlags.isDenyCooldownEnabled()) return false
            val lastTime = MmkvUtils.getLong(StringDecoder.decode(""), 0)
            // A denial 23 hours ago gives a value within ONE_DAY, so the result is true, and 25
            // hours gives false. With no saved time, lastTime is 0 and the result is false.
            return (System.currentTimeMillis() - lastTime) <= ONE_DAY
        }
    }

    /**
     * Only the first matching branch fires, so each call logs at most one event, tagged with
     * source.
     */
    private fun trackPopShowEvent(list: List<String>) {
        if (list.contains(StringDecoder.decode(""))) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        } else if (list.contains(StringDecoder.decode(""))) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        } else if (list.contains(StringDecoder.decode(""))) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        }
    }

    /**
     * Uses the same first-match order as trackPopShowEvent, applied to the granted list.
     */
    private fun trackPermissionGranted(list: List<String>) {
        if (list.contains(StringDecoder.decode(""))) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        } else if (list.contains(StringDecoder.decode(""))) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        } else if (list.contains(StringDecoder.decode(""))) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        }
    }

    /**
     * Uses the same first-match order, applied to the permissions PermissionX reported as denied.
     */
    private fun trackPermissionDenied(list: List<String>) {
        if (list.contains(StringDecoder.decode(""))) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        } else if (list.contains(StringDecoder.decode(""))) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        } else if (list.contains(StringDecoder.decode(""))) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        }
    }
}
