/*
 * Requires both a set of runtime permission groups and the system-setting permission, and reports
 * one Boolean through the caller's callback. checkAndRequestPermission answers true at once when
 * both are held. It skips to the settings step when only the runtime groups are held, and
 * otherwise prompts through SimplePermissionManager, whose outcome leads to the settings step or
 * to checkOrRequest. requestSpecialPermission adds a SpecialPermissionFragment, opens settings
 * through it with code 31, then removes it and hands off to checkAllPermissions, which settles the
 * result and may prompt again. specialPermissionFragment links the adding and removal steps, and
 * isFirstRequest limits the settings retry.
 */
package com.quavafen.callmodule.ringtone.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.PermissionRequestAgainDialog
import com.quavafen.callmodule.ui.permission.SimplePermissionManager
import com.quavafen.callmodule.ui.permission.SpecialPermissionFragment
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.ToastHelper as GuideToastHelper
import com.test.rommatch.util.RomMatchHelper
import java.util.ArrayList
import unnamed.DeviceFlags
import unnamed.EventTracker

class RingtonePermissionImpl : ISettingPermission {

    /**
     * Set when requestSpecialPermission adds a fragment and read by
     * removeSpecialPermissionFragment after settings return; each new request overwrites it with
     * the latest fragment.
     */
    private var specialPermissionFragment: SpecialPermissionFragment? = null

    // The "request again" dialog is offered only once per instance
    private var isFirstRequest = true

    private fun getTipText(): String = StringDecoder.decode("")

    /**
     * Builds a fresh list on each call; every permission in every inner list must be granted, and
     * the same groups are passed to SimplePermissionManager.show and checkIsNeverAskAgain.
     */
    private fun getPermissionGroups(): ArrayList<List<String>> =
        arrayListOf(
            listOf(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )

    private fun getExtraPermissions(): ArrayList<String> =
        arrayListOf(
            StringDecoder.decode("")
        )

    /**
     * Walks the groups in order and stops at the first permission reported as PERMISSION_DENIED,
     * so empty input yields true. Example: with groups [[a, b]], where a is granted and b is
     * denied, it checks a, then b, and returns false.
     */
    private fun hasPermissions(context: Activity, list: ArrayList<List<String>>): Boolean {
        list.forEach { outer ->
            outer.forEach { inner ->
                if (ContextCompat.checkSelfPermission(
                        context,
                        inner
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    return false
                }
            }
        }
        return true
    }

    private fun hasSpecialPermission(activity: FragmentActivity): Boolean {
        if (!PermissionChecker2.hasSystemSettingPermission(activity)) {
            return false
        }
        return true
    }

    /**
     * Only the all-held case answers synchronously; every other path reports later, from a
     * listener, the settings result or a dialog, so callers must not rely on an immediate answer.
     */
    override fun checkAndRequestPermission(
        activity: FragmentActivity,
        callback: (Boolean) -> Unit
    ) {
        val neededPermissions = getPermissionGroups()
        val extraPermissions = getExtraPermissions()

        if (hasPermissions(activity, neededPermissions) && hasSpecialPermission(activity)) {
            callback.invoke(true)
            return
        }

        // Runtime groups already held means only the system-setting permission is missing, so the
        // runtime prompt is skipped.
        if (hasPermissions(activity, neededPermissions)) {
            requestSpecialPermission(activity, callback)
        } else {
            // The listener is set before show so the prompt's outcome reaches it; a grant still
            // checks the system-setting permission, because true needs both kinds.
            val simplePermissionManager = SimplePermissionManager()
            simplePermissionManager.setListener(object :
                SimplePermissionManager.PermissionListener {
                override fun grated() {
                    if (hasSpecialPermission(activity)) {
                        callback.invoke(true)
                    } else {
                        requestSpecialPermission(activity, callback)
                    }
                }

                // Denial and forced denial take the same route, and checkOrRequest chooses between
                // failing with a tip and still going to settings.
                override fun denied(deniedList: List<String>?) {
                    checkOrRequest(activity, callback)
                }

                override fun forceDenied() {
                    checkOrRequest(activity, callback)
                }

            })
            simplePermissionManager.show(
                activity, neededPermissions, extraPermissions,
                StringDecoder.decode("")
            )
        }
    }

    /**
     * When isSystemPermissionFlow is false the request ends with false and a toast. Otherwise it
     * proceeds to settings even though runtime permissions were refused, and checkAllPermissions
     * later evaluates both kinds.
     */
    private fun checkOrRequest(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        if (!DeviceFlags.isSystemPermissionFlow()) {
            callback.invoke(false)
            ToastHelper.showSyncToast(getTipText())
        } else {
            requestSpecialPermission(activity, callback)
        }
    }

    /**
     * If the system-setting permission is already held, the settings screen is skipped and control
     * goes straight to the final evaluation.
     */
    private fun requestSpecialPermission(
        activity: FragmentActivity,
        callback: (Boolean) -> Unit
    ) {
        if (hasSpecialPermission(activity)) {
            checkAllPermissions(activity, callback)
            return
        }
        SpecialPermissionFragment().also { fragment ->
            fragment.setResult { requestCode, resultCode, data ->
                if (resultCode == Activity.RESULT_OK) {
                    // This handler acts only on RESULT_OK with request code 31. It stops the
                    // repeating guide toast, then sends one of two tracking events depending on
                    // whether settings granted the permission.
                    if (requestCode == 31) {
                        GuideToastHelper.stopRepeatingToast()
                        if (PermissionChecker2.hasSystemSettingPermission(activity)) {
                            EventTracker.track(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        } else {
                            EventTracker.track(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        }
                        // The fragment is detached before the final evaluation, because the
                        // settings result it existed to receive has arrived.
                        removeSpecialPermissionFragment(activity)
                        checkAllPermissions(activity, callback)
                    }
                }
            }
            // commitNowAllowingStateLoss attaches the fragment synchronously, so it is in place
            // before openSettingsFromFragment launches settings through it, and it does not throw
            // if the activity state was already saved.
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, SpecialPermissionFragment::class.java.simpleName)
                .commitNowAllowingStateLoss()
            specialPermissionFragment = fragment
            EventTracker.track(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            // The settings result comes back to the fragment with request code 31
            RomMatchHelper.getInstance()
                .openSettingsFromFragment(fragment, 31, 31)
        }
    }

    /**
     * Does nothing if no fragment has been stored yet.
     */
    private fun removeSpecialPermissionFragment(activity: FragmentActivity) {
        val fm = activity.supportFragmentManager
        val transaction = fm.beginTransaction()
        specialPermissionFragment?.also {
            transaction.remove(it)
            transaction.commitNowAllowingStateLoss()
        }
    }

    /**
     * Settles the outcome after settings. If both kinds are held, the result is true. Otherwise it
     * checks never-ask-again, then the flow flag, then shows a tips dialog that reruns the runtime
     * prompt.
     */
    private fun checkAllPermissions(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        if (hasSpecialPermission(activity)) {
            if (hasPermissions(activity, getPermissionGroups())) {
                callback.invoke(true)
            } else {
                // At the first group that checkIsNeverAskAgain flags, the request ends with false
                // and a tip toast, and no further prompt is shown.
                getPermissionGroups().forEach {
                    if (SimplePermissionManager.checkIsNeverAskAgain(it)) {
                        callback.invoke(false)
                        ToastHelper.showSyncToast(getTipText())
                        return
                    }
                }

                if (!DeviceFlags.isSystemPermissionFlow()) {
                    callback.invoke(false)
                    return
                }

                // The result waits for the user to confirm. The new prompt reports through
                // PermissionResultListener, so a grant gives true without checking the
                // system-setting permission again.
                PermissionDisagreeTipsDialog(activity).also { dialog ->
                    dialog.showAndGetBinding().btnConfirm.setOnClickListener { view ->
                        dialog.dismiss()
                        SimplePermissionManager().also { manager ->
                            manager.setListener(PermissionResultListener(callback))
                            manager.show(
                                activity,
                                getPermissionGroups(),
                                getExtraPermissions(),
                                StringDecoder.decode("")
                            )
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                }
            }
        } else {
            // Reached when the system-setting permission is still missing after returning from
            // settings.
            if (!DeviceFlags.isSystemPermissionFlow()) {
                callback.invoke(false)
                return
            }

            // A settings retry is offered once per instance. If the user accepts,
            // requestSpecialPermission runs again, and a second failure arrives here with
            // isFirstRequest false, so it reports false without a dialog.
            if (isFirstRequest) {
                isFirstRequest = false
                PermissionRequestAgainDialog.show(activity, true) { result ->
                    if (result) {
                        requestSpecialPermission(activity, callback)
                    } else {
                        callback.invoke(false)
                    }
                }
            } else {
                callback.invoke(false)
            }
        }
    }
}
