/*
 * Runs a staged permission flow and reports one boolean result through the caller's block. The
 * stages are runtime permissions through SimplePermissionManager, then two special permissions
 * (the AccessibilityUtil accessibility check and PermissionChecker2's system-setting check), then,
 * on Android 12+ or listed models, the default dialer role. checkAndRequestPermission is the entry
 * point, and checkAllPermissionIsSuccess re-checks everything after each dialog or settings page.
 * Settings pages open through a headless SpecialPermissionFragment kept in permissionFragment,
 * whose result callback, keyed by request codes 1, 31 and 2345, re-enters these checks.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.function.player.XPlayer
import callshow.common.util.DeviceBrandHelper
import callshow.common.util.FeatureSwitch
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.fake.fragment.AiXuanSpecialPermissionDialog
import com.quavafen.callmodule.ui.permission.fake.fragment.BeiXiangSpecialPermissionDialog
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomMatchHelper
import unnamed.AppHolder
import unnamed.DeviceFlags
import unnamed.EventTracker

/**
 * Implements ISettingPermission, and source is passed on to SimplePermissionManager,
 * OVSpecialPermissionDialog and EventTracker.
 */
class OVPermissionImpl(
    val source: String = ""
) : ISettingPermission {

    /**
     * Models that must become the default dialer below Android 12; checkModelIsNeedDefaultCall
     * compares them against Build.MODEL.
     */
    private val needSettingDefaultCallModels = arrayListOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * Host fragment for openSettingsFromFragment and the default-dialer request; the jump methods
     * read this field, so it must be assigned before they run.
     */
    private var permissionFragment: SpecialPermissionFragment? = null

    /**
     * Skips every stage that is already satisfied, so a fully granted device goes straight to the
     * default-dialer check without showing any dialog.
     */
    override fun checkAndRequestPermission(activity: FragmentActivity, block: (grated: Boolean) -> Unit) {
        val permissionList = getPermissionList()
        val permissionTips = getPermissionTipsList()

        // 检测enable状态，如果已经成功的权限直接跳过
        if (checkIsAllNormalPermissionAllow(activity, permissionList)
            && isAllSpecialPermissionAllow(activity)) {
            checkIsNeedSettingDefaultCall(activity, block)
            return
        }

        // Reached only when the special permissions are missing, because the combined check above
        // already failed.
        if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
            requestSpecialPermission(activity, block)
            return
        }

        val permissionManager = SimplePermissionManager()
        permissionManager.setListener(object : SimplePermissionManager.PermissionListener {
            // 动态授权全部成功，开始授权特殊权限
            override fun grated() {
                if (isAllSpecialPermissionAllow(activity)) {
                    checkIsNeedSettingDefaultCall(activity, block)
                } else {
                    requestSpecialPermission(activity, block)
                }
            }

            // Both denial kinds go to handleDenied, which decides by the isOppo flag whether the
            // flow ends or continues to special permissions.
            override fun denied(deniedList: List<String>?) {
                handleDenied(activity, block)
            }

            override fun forceDenied() {
                handleDenied(activity, block)
            }
        })
        // 默认开启所有权限申请
        permissionManager.show(activity, permissionList, permissionTips, source)
    }

    /**
     * Every special-permission dialog and settings return lands here, so the final answer comes
     * from the current grant state rather than from what a dialog reported.
     */
    private fun checkAllPermissionIsSuccess(activity: FragmentActivity, block: (grated: Boolean) -> Unit) {
        // 首先检测特殊权限是否已经成功
        if (isAllSpecialPermissionAllow(activity)) {
            if (checkIsAllNormalPermissionAllow(activity, getPermissionList())) {
                // 检测成功，还需检测是否已被设为默认通话应用
                checkIsNeedSettingDefaultCall(activity, block)
            } else {
                // 检测普通权限没有成功过，出现该种情况，需要提示用户被拒绝无法继续申请
                for (permissionItem in getPermissionList()) {
                    // The first permission flagged never-ask-again stops the loop, ending the flow
                    // with false and a toast instead of asking again.
                    if (SimplePermissionManager.checkIsNeverAskAgain(permissionItem)) {
                        block(false)
                        ToastHelper.showSyncToast(getDeniedTips())
                        return
                    }
                }

                // Only isOppo devices outside restricted mode get a retry dialog; its grant path
                // calls this method again, so the flow can loop until a denial ends it.
                if (DeviceFlags.isOppo() && !DeviceFlags.isRestrictedMode()) {
                    val dialog = PermissionDisagreeTipsDialog(activity)
                    dialog.showAndGetBinding().btnConfirm.setOnClickListener {
                        dialog.dismiss()
                        // 重新申请之前全部申请失败的权限
                        val permissionManager = SimplePermissionManager()
                        permissionManager.setListener(object : SimplePermissionManager.PermissionListener {
                            override fun grated() {
                                // 动态申请已经成功的情况下，检测特殊权限，首先检测是否已经全部开启
                                checkAllPermissionIsSuccess(activity, block)
                            }

                            override fun denied(deniedList: List<String>?) {
                                handleDenied(activity, block)
                            }

                            override fun forceDenied() {
                                handleDenied(activity, block)
                            }
                        })
                        permissionManager.show(activity, getPermissionList(), getPermissionTipsList(), source)
                    }
                } else {
                    // Restricted mode explains the denial with a toast; other devices end silently
                    // with false.
                    if (DeviceFlags.isRestrictedMode()) {
                        ToastHelper.showSyncToast(getDeniedTips())
                    }
                    block(false)
                }
            }
        } else {
            // 特殊权限未全部开启时，仅 OPPO 弹出再次申请的弹窗
            if (DeviceFlags.isOppo()) {
                // A false isNewRequest means the user declined to retry, so the flow ends with
                // false.
                PermissionRequestAgainDialog.show(activity, isRingtone = false) { isNewRequest ->
                    // 检测通过之后，重新申请检测
                    if (isNewRequest) {
                        requestSpecialAgain(activity, block)
                    } else {
                        block(false)
                    }
                }
            } else {
                block(false)
            }
        }
    }

    /**
     * Returns false at the first denied permission across all groups, and true for an empty list.
     */
    private fun checkIsAllNormalPermissionAllow(context: Activity, permissionList: ArrayList<List<String>>): Boolean {
        for (itemPermissionList in permissionList) {
            for (permission in itemPermissionList) {
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Example: an Android 11 device whose Build.MODEL is not in the list gets block(true) with no
     * role request; on Android 12+ every device must hold the role.
     */
    private fun checkIsNeedSettingDefaultCall(activity: FragmentActivity, block: (grated: Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || checkModelIsNeedDefaultCall()) {
            if (SystemUtil.isDefaultDialer(activity)) {
                block(true)
            } else {
                permissionFragment = SpecialPermissionFragment.showInstance(
                    activity.supportFragmentManager,
                    isChangeDialer = true
                ) { requestCode, _, _ ->
                    // 2345: 设置默认通话应用的请求码
                    if (requestCode == 2345) {
                        // The fragment is removed before the role is read, so it does not stay
                        // attached; other request codes are ignored and never call block.
                        removePermissionFragment(activity)

                        // The result comes from the current dialer role rather than the activity
                        // resultCode.
                        val isSuccess = SystemUtil.isDefaultDialer(activity)
                        if (!isSuccess) {
                            ToastHelper.showSyncToast(StringDecoder.decode(""))
                        }
                        block(isSuccess)
                    }
                }
            }
        } else {
            block(true)
        }

    }

    private fun checkModelIsNeedDefaultCall(): Boolean {
        // isOppo devices never need the role below Android 12, even if their model is listed.
        return !DeviceFlags.isOppo() && (needSettingDefaultCallModels.contains(android.os.Build.MODEL))
    }

    private fun getDeniedTips(): String {
        return StringDecoder.decode("")
    }

    /**
     * Three groups; on API 26+ the second group holds four entries, on older versions three.
     */
    private fun getPermissionList(): ArrayList<List<String>>{
        return arrayListOf(
            listOf(StringDecoder.decode(""), StringDecoder.decode("")),
            mutableListOf<String>(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
            ).apply {
                // Android 8.0及以上追加一项权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    add(StringDecoder.decode(""))
                }
            },
            listOf(StringDecoder.decode(""))
        )
    }

    /**
     * One tip per group returned by getPermissionList, in the same order.
     */
    private fun getPermissionTipsList(): ArrayList<String>{
        return arrayListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        )
    }

    /**
     * On isOppo devices a runtime denial does not end the flow; checkAllPermissionIsSuccess later
     * finds the missing runtime permissions and handles them.
     */
    private fun handleDenied(activity: FragmentActivity, block: (grated: Boolean) -> Unit) {
        val isOppo = DeviceFlags.isOppo()
        // 非 OPPO 跳过特殊权限申请
        if (!isOppo) {
            block(false)
            ToastHelper.showSyncToast(getDeniedTips())
        } else {
            requestSpecialPermission(activity, block)
        }
    }

    /**
     * Both must be on, and the accessibility check runs first.
     */
    private fun isAllSpecialPermissionAllow(activity: FragmentActivity): Boolean {

        // 首先检测小助手功能
        if (!AccessibilityUtil.isAccessibilityEnabled(activity)) {
            return false
        }

        // 检测悬浮窗功能
        if (!PermissionChecker2.hasSystemSettingPermission(activity)) {
            return false
        }

        return true
    }

    /**
     * 申请特殊权限，悬浮窗和小助手权限
     */
    private fun requestSpecialPermission(activity: FragmentActivity, block: (grated: Boolean) -> Unit) {
        // When both are already granted, no dialog is shown and the full re-check runs at once.
        if (isAllSpecialPermissionAllow(activity)) {
            checkAllPermissionIsSuccess(activity, block)
            return
        }
        // Flavor helpers pick the AiXuan or BeiXiang dialog on non-isOppo devices; isOppo devices
        // and other flavors use OVSpecialPermissionDialog, the only one given source. Both
        // callbacks of every dialog lead to the same re-check.
        if (DeviceBrandHelper.isPrimaryFlavor() && !DeviceFlags.isOppo()) {
            AiXuanSpecialPermissionDialog.show(activity.supportFragmentManager, object : OVSpecialPermissionDialog.PermissionSettingCallback {
                override fun onAllGrated() {
                    checkAllPermissionIsSuccess(activity, block)
                }

                override fun onDenied() {
                    checkAllPermissionIsSuccess(activity, block)
                }
            })
        } else if (DeviceBrandHelper.isSecondaryFlavor() && !DeviceFlags.isOppo()) {
            BeiXiangSpecialPermissionDialog.show(activity.supportFragmentManager, object : OVSpecialPermissionDialog.PermissionSettingCallback {
                override fun onAllGrated() {
                    checkAllPermissionIsSuccess(activity, block)
                }

                override fun onDenied() {
                    checkAllPermissionIsSuccess(activity, block)
                }
            })
        } else {
            OVSpecialPermissionDialog.show(
                activity.supportFragmentManager,
                source,
                object : OVSpecialPermissionDialog.PermissionSettingCallback {
                    override fun onAllGrated() {
                        checkAllPermissionIsSuccess(activity, block)
                    }

                    override fun onDenied() {
                        checkAllPermissionIsSuccess(activity, block)
                    }
                }
            )
        }

    }

    /**
     * 再次申请特殊权限
     */
    private fun requestSpecialAgain(
        activity: FragmentActivity,
        block: (grated: Boolean) -> Unit
    ) {
        // The settings-page route is taken when at least one special permission is on; otherwise
        // the full dialog runs through requestSpecialPermission.
        if (AccessibilityUtil.isAccessibilityEnabled(activity) || PermissionChecker2.hasSystemSettingPermission(activity)) {
            // 做二次校验
            val permissionFragment = SpecialPermissionFragment()
            // Codes 1 and 31 match those passed by jumpToFlowWindowPage and
            // jumpToSystemSettingPage.
            permissionFragment.setResult { requestCode, resultCode, data ->
                when (requestCode) {
                    1 -> {
                        checkAllPermissionIsSuccess(activity, block)
                    }

                    31 -> {
                        checkAllPermissionIsSuccess(activity, block)
                    }
                }
            }
            // Committing now attaches the fragment synchronously, so it is attached before
            // openSettingsFromFragment uses it, even after state has been saved.
            activity.supportFragmentManager.beginTransaction()
                .add(
                    permissionFragment,
                    SpecialPermissionFragment::class.java.simpleName
                ).commitNowAllowingStateLoss()
            // Stored in the field because the jump methods read the field, not this local.
            this.permissionFragment = permissionFragment
            // One settings page opens per pass, the accessibility page first; the re-check on
            // return handles whatever is still missing.
            if (!AccessibilityUtil.isAccessibilityEnabled(activity)) {
                jumpToFlowWindowPage()
            } else if (!PermissionChecker2.hasSystemSettingPermission(activity)) {
                jumpToSystemSettingPage()
            }
        } else {
            requestSpecialPermission(activity, block)
        }
    }

    private fun jumpToFlowWindowPage() {
        // Logs the jump together with source before the guide plays.
        EventTracker.track(StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), source)

        // FeatureSwitch chooses which audio guide plays while the settings page is open.
        if (FeatureSwitch.useOppoGuide()) {
            XPlayer.play(AppHolder.getApplication(), R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(AppHolder.getApplication(), R.raw.guide_permission_flow)
        }
        // Request code 1 comes back to the setResult callback in requestSpecialAgain.
        RomMatchHelper.getInstance().openSettingsFromFragment(permissionFragment, 1, 1)
    }

    private fun jumpToSystemSettingPage() {
        EventTracker.track(StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), source)
        XPlayer.play(AppHolder.getApplication(), R.raw.guide_permission_system_setting)
        // Request code 31 comes back to the same callback, which re-runs the full check.
        RomMatchHelper.getInstance().openSettingsFromFragment(permissionFragment, 31, 31)
    }

    /**
     * Does nothing when no fragment is stored; the field is not cleared, so a later call targets
     * the same fragment.
     */
    private fun removePermissionFragment(activity: FragmentActivity) {
        val beginTransaction = activity.supportFragmentManager.beginTransaction()
        permissionFragment?.apply {
            beginTransaction.remove(this)
            beginTransaction.commitNowAllowingStateLoss()
        }
    }
}
