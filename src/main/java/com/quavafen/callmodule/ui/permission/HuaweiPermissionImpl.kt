/*
 * Drives a permission request flow for a FragmentActivity and reports its outcome through the
 * caller's Boolean block. checkAndRequestPermission first asks for grouped runtime permissions
 * through SimplePermissionManager. It then hands off to requestSpecialPermission for the
 * system-setting and accessibility checks, which opens a settings or list page from a headless
 * SpecialPermissionFragment. That fragment's result callback, keyed by request codes 1, 31 and
 * 100, removes the fragment and re-enters checkAllPermissionIsSuccess. That method re-verifies
 * both kinds and picks success, a retry dialog or failure. permissionFragment and isFirst are
 * shared by these calls and persist for the life of the instance.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import callshow.common.function.player.XPlayer
import callshow.common.util.DeviceBrandHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.fake.activity.AiXiuPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.AiXuanPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.AixinPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.SiJiPermissionListActivity
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomMatchHelper
import com.test.rommatch.util.ToastHelper as RomMatchToastHelper

import unnamed.AppHolder
import unnamed.DeviceFlags
import unnamed.EventTracker

/**
 * sourceName defaults to an empty string and is passed unchanged to every EventTracker.track call
 * and to SimplePermissionManager.show as the request's source.
 */
class HuaweiPermissionImpl(private val sourceName: String = "") : ISettingPermission {

    fun getSource(): String {
        return sourceName
    }
    /**
     * Null until requestSpecialPermission first adds one. The jump methods launch their pages from
     * it, so their results come back through its setResult callback.
     */
    private var permissionFragment: SpecialPermissionFragment? = null
    // 权限流程状态标志（避免重复弹窗）
    // 标记权限流程是否为首次触发（控制弹窗仅显示一次）
    private var isFirst = true

    /**
     * 检查是否所有 权限是否都通过：
     * - 检查普通权限
     * - 检查特殊权限
     * - 根据不同情况处理用户拒绝、弹窗引导、系统设置跳转等
     * @param activity FragmentActivity
     * @param block (Boolean) -> Unit
     */
    private fun checkAllPermissionIsSuccess(
        activity: FragmentActivity,
        block: (Boolean) -> Unit
    ) {
        // Runs after returning from a settings page or after a retry, so it reads the live
        // permission state rather than any earlier result.
        when {
            // 1. 特殊权限是否通过
            isAllSpecialPermissionAllow(activity) -> {
                //2.普通权限是否通过
                when {
                   // Normal permissions are only re-checked once the special ones pass; success
                   // here ends the flow with true.
                   checkIsAllNormalPermissionAllow(activity, getPermissionList(activity)) -> { //普通权限也通过了  告诉框架成功了
                       block.invoke(true)
                   }
                   else -> { // 普通权限没通过
                        // 检查「永不询问」状态：
                        run permissionListLoop@{
                            // Each element is a whole permission group, not a single permission.
                            // Because forEach is inline, the return leaves
                            // checkAllPermissionIsSuccess itself, so the first never-ask group
                            // reports false with a toast and skips the dialog below.
                            getPermissionList(activity).forEach {
                                if (SimplePermissionManager.checkIsNeverAskAgain(it)) {
                                    block.invoke(false)
                                    ToastHelper.showSyncToast(getDeniedTips(activity))
                                    return
                                }
                            }
                        }
                        // Outside the system permission flow, or in restricted mode, there is no
                        // second prompt. Restricted mode also shows the denied tip; the other case
                        // fails without a toast.
                        if (!DeviceFlags.isSystemPermissionFlow() || DeviceFlags.isRestrictedMode()) {
                            if (DeviceFlags.isRestrictedMode()) {
                                ToastHelper.showSyncToast(getDeniedTips(activity))
                            }
                            block.invoke(false)
                            return
                        }

                        // Reached only in the system flow with no group marked never-ask.
                        // Confirming asks for the runtime permissions once more; the grant
                        // callback reports true without re-checking the special permissions, which
                        // passed on entry.
                        PermissionDisagreeTipsDialog(activity).apply {
                            // 点击后关闭弹框并重新申请普通权限
                           showAndGetBinding().btnConfirm.setOnClickListener {
                                this.dismiss()
                                SimplePermissionManager().apply {
                                    setListener(object : SimplePermissionManager.PermissionListener {
                                        override fun grated() {
                                            block.invoke(true)
                                        }

                                        override fun denied(deniedList: List<String>?) {
                                            block.invoke(false)
                                        }

                                        override fun forceDenied() {
                                            block.invoke(false)
                                        }
                                    })
                                    // Uses the same groups and tips as the first request,
                                    // recomputed from the current flags.
                                    this.show(
                                        activity,
                                        getPermissionList(activity),
                                        getPermissionTipsList(activity),
                                        sourceName
                                    )
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // 非系统权限流程 / 已弹过一次，直接返回失败
                if (!DeviceFlags.isSystemPermissionFlow() || !isFirst) {
                    // Once the retry dialog has been shown, any later failure of the special check
                    // lands here and reports false.
                    block.invoke(false)
                    return
                }

                // 显示再次请求权限弹框
                isFirst = false
                // Confirming re-runs requestSpecialPermission, which may open a settings page
                // again and later return to this method; declining reports false.
                PermissionRequestAgainDialog.show(activity, false) {
                    if (it) {
                        requestSpecialPermission(activity,block)
                    } else {
                        block.invoke(false)
                    }
                }
            }
        }
    }


    /**
     * Flattens the groups and returns false on the first permission reported as denied. An empty
     * list, or empty groups, counts as all allowed.
     */
    private fun checkIsAllNormalPermissionAllow(
        context: Activity,
        permissionList: ArrayList<List<String>>
    ): Boolean {
        permissionList.forEach {
            it.forEach { realPermission ->
                if (ContextCompat.checkSelfPermission(
                        context,
                        realPermission
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    return false
                }
            }
        }
        return true
    }


    /**
     * Picks the toast text from the same flags that shape getPermissionList. Video ringtone
     * enabled and not restricted selects one of two texts by the extra-permission condition; any
     * other state selects a third.
     */
    private fun getDeniedTips(context: Context):String {
        return when {
            VideoRingtoneHelper.isVideoRingtoneEnabled(context) && !DeviceFlags.isRestrictedMode() -> {
                if (!DeviceFlags.isSystemPermissionFlow() && DeviceBrandHelper.needExtraPermission()) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
            }

            else -> {
                StringDecoder.decode("")
            }
        }
    }


    /**
     * Builds the runtime permissions as groups, each shown with the tip at the same index in
     * getPermissionTipsList. Example: a non-system flow with needExtraPermission, video ringtone
     * off and SDK 26 gives four groups of sizes 2, 1, 2 and 1. A system flow with video ringtone
     * on and not restricted gives only the first group.
     */
    private fun getPermissionList(context: Context): ArrayList<List<String>> {

        val arrayList = arrayListOf(
            listOf(StringDecoder.decode(""), StringDecoder.decode(""))
        )

        if (!DeviceFlags.isSystemPermissionFlow() && DeviceBrandHelper.needExtraPermission()) {
            arrayList.add(
                listOf(
                    StringDecoder.decode("")
                )
            )
        }

        // The empty branch is the video-ringtone case. The two trailing groups are requested only
        // when the video ringtone is off or restricted mode is on.
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(context) && !DeviceFlags.isRestrictedMode()) {
        } else {
            val list = mutableListOf(
                StringDecoder.decode("")
            )
            // On API 26 and above this group gets a second permission, while the tip count stays
            // the same.
            if (Build.VERSION.SDK_INT >= 26) {
                list.add(StringDecoder.decode(""))
            }
            arrayList.add(list)


            arrayList.add(listOf(StringDecoder.decode("")))

        }

        return arrayList
    }

    /**
     * Mirrors getPermissionList: one base tip, one more under the same extra-permission condition,
     * and two under the negated video-ringtone condition. For the same flag values, the tip list
     * and the group list therefore have equal length.
     */
    private fun getPermissionTipsList(context: Context): ArrayList<String> {
        val arr = arrayListOf(
            StringDecoder.decode("")
        )
        if (!DeviceFlags.isSystemPermissionFlow() && DeviceBrandHelper.needExtraPermission()) {
            arr.add(StringDecoder.decode(""))
        }

        if (!VideoRingtoneHelper.isVideoRingtoneEnabled(context) || DeviceFlags.isRestrictedMode()) {
            arr.add(StringDecoder.decode(""))
            arr.add(StringDecoder.decode(""))
        }
        return arr
    }


    /**
     * Called when the runtime request is denied. Outside the system flow it fails with a toast. In
     * the system flow it still goes on to the special permissions, and checkAllPermissionIsSuccess
     * then meets the denied runtime permissions and chooses between never-ask, the retry dialog or
     * failure.
     */
    private fun handleDenied(
        activity: FragmentActivity,
        block: (Boolean) -> Unit
    ) {
        when {
            !DeviceFlags.isSystemPermissionFlow() -> {
                block.invoke(false)
                ToastHelper.showSyncToast(getDeniedTips(activity))
            }
            else -> {
                requestSpecialPermission(activity, block)
            }
        }
    }

    /**
     * 判断是否所有 特殊权限已经获取
     */
    private fun isAllSpecialPermissionAllow(activity: FragmentActivity): Boolean {

        // 8.0 以下且未开启响铃秀时需要开启无障碍服务
        return when {

            // Accessibility counts only below API 26 and only with the video ringtone off. For
            // example, API 25 with the video ringtone off and accessibility off fails here; on API
            // 26 only the system-setting permission matters.
            !VideoRingtoneHelper.isVideoRingtoneEnabled(activity) && Build.VERSION.SDK_INT < 26 && !AccessibilityUtil.isAccessibilityEnabled(
                activity
            ) -> {
                false
            }
            !PermissionChecker2.hasSystemSettingPermission(activity) -> {
                false
            }

            else -> {
                true
            }
        }
    }

    /**
     * 判断是否需要显示 悬浮窗
     */
    private fun isNeedFlowWindowPermission(activity: Activity):Boolean {
        // Same condition as the first branch of isAllSpecialPermissionAllow, so it is true exactly
        // when that branch would fail the special check.
        return when {
            !VideoRingtoneHelper.isVideoRingtoneEnabled(activity) && Build.VERSION.SDK_INT < 26 && !AccessibilityUtil.isAccessibilityEnabled(
                activity
            ) -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * 跳转到各自电话管家权限页面
     */
    private fun jumpPermissionList() {
        // Entry point for the non-system flow. Branches are tried in order and every page is
        // opened with request code 100, whose result only removes the fragment and re-checks. The
        // Aixin page also needs isAixinListEnabled; otherwise the remaining brand checks and the
        // RomMatchHelper fallback apply.
        when {
            DeviceBrandHelper.isAixin() && DeviceFlags.isAixinListEnabled() -> {
                AixinPermissionListActivity.newInstance(
                    permissionFragment,
                    100
                )
            }
            DeviceBrandHelper.isAiXuan() -> {
                AiXuanPermissionListActivity.newInstance(
                    permissionFragment,
                    100
                )
            }
            DeviceBrandHelper.isSiJi() -> {
                SiJiPermissionListActivity.newInstance(
                    permissionFragment,
                    100
                )
            }
            DeviceBrandHelper.isAiXiu() -> {
                AiXiuPermissionListActivity.newInstance(
                    permissionFragment,
                    100
                )
            }
            else -> {
                RomMatchHelper.getInstance().requestPermissionFromFragment(
                    permissionFragment,
                    100,
                    false
                )
            }
        }

    }

    /**
     * 跳转悬浮窗权限页面
     */
    private fun jumpToFlowWindowPage() {
        // Request code 1 routes the result to the first branch of the setResult callback. The
        // guide video is chosen by ROM, and a null application from AppHolder throws instead of
        // playing.
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            sourceName
        )

        // 不同厂商 播放不同的视频
        if (RomUtils.isOppo()) {
            XPlayer.play(AppHolder.getApplication() ?: throw UninitializedPropertyAccessException(StringDecoder.decode("")), R.raw.guide_permission_flow_oppo )
        } else {
            XPlayer.play(AppHolder.getApplication() ?: throw UninitializedPropertyAccessException(StringDecoder.decode("")), R.raw.guide_permission_flow)
        }
        RomMatchHelper.getInstance().openSettingsFromFragment(permissionFragment, 1, 1)
    }

    /**
     * 跳转系统设置页面
     */
    private fun jumpToSystemSettingPage() {
        //  跳转系统设置页面
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            sourceName
        )

        // Request code 31 routes the result to the 31 branch, which may chain straight on to the
        // flow-window page.
        XPlayer.play(AppHolder.getApplication() ?: throw UninitializedPropertyAccessException(StringDecoder.decode("")), R.raw.guide_permission_system_setting)
        RomMatchHelper.getInstance().openSettingsFromFragment(permissionFragment, 31, 31)
    }


    /**
     * Commits synchronously and tolerates saved state, so the fragment is gone before the check
     * that follows. With no fragment it does nothing, and permissionFragment keeps its old
     * reference.
     */
    private fun removePermissionFragment(activity: FragmentActivity) {
        val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
        permissionFragment?.let {
            fragmentTransaction.remove(it)
            fragmentTransaction.commitNowAllowingStateLoss()
        }
    }


    /**
     * If the special permissions already pass, this goes straight to checkAllPermissionIsSuccess.
     * Otherwise it attaches a fresh fragment and opens a page through it, and block is called
     * later from that fragment's result callback.
     */
    private fun requestSpecialPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        if (isAllSpecialPermissionAllow(activity)) {
            checkAllPermissionIsSuccess(activity,  block)
        } else {
            val specialPermissionFragment = SpecialPermissionFragment()
            specialPermissionFragment.setResult { requestCode, resultCode, data ->
                when (requestCode) {
                    // Result of the flow-window page. Tracking records success by whether
                    // accessibility is now enabled; then the fragment is removed and the whole
                    // state is re-checked.
                    1 -> {
                        // 悬浮窗权限页面返回结果
                        RomMatchToastHelper.stopRepeatingToast()
                        if (AccessibilityUtil.isAccessibilityEnabled(activity)) {
                            // 授权成功
                            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                                sourceName
                            )
                        } else {
                            // 授权失败
                            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                                sourceName
                            )
                        }

                        removePermissionFragment(activity)
                        checkAllPermissionIsSuccess(activity, block)
                    }

                    31 -> {
                        // 系统设置页面返回结果
                        RomMatchToastHelper.stopRepeatingToast()
                        if (PermissionChecker2.hasSystemSettingPermission(activity)) {
                            // 授权成功
                            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                                sourceName
                            )
                        } else {
                            // 授权失败
                            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                                sourceName
                            )
                        }

                        // Both special pages may be needed: after the system-setting page, the
                        // flow-window page opens from the same fragment, which stays attached
                        // until its code 1 result arrives.
                        if (isNeedFlowWindowPermission(activity)) {
                            // 直接跳转悬浮窗
                            jumpToFlowWindowPage()
                        } else {
                            removePermissionFragment(activity)
                            checkAllPermissionIsSuccess(activity,block)
                        }
                    }
                    // resultCode and data are ignored here; the fragment is removed and the live
                    // state is re-checked.
                    100 -> {
                        // 权限列表跳转
                        removePermissionFragment(activity)
                        checkAllPermissionIsSuccess(activity, block)
                    }
                    else -> {}
                }
            }
            val beginTransaction = activity.supportFragmentManager.beginTransaction()
            beginTransaction.add(
                specialPermissionFragment,
                SpecialPermissionFragment::class.java.simpleName
            )
            // Committed synchronously before any jump, so the fragment is attached by the time a
            // page is launched from it.
            beginTransaction.commitNowAllowingStateLoss()
            permissionFragment = specialPermissionFragment

            // 不同品牌的 特殊权限弹框流程
            if (DeviceFlags.isSystemPermissionFlow()) {
                when {
                    // System settings are opened first, then the flow-window page; when neither
                    // condition holds, nothing is opened.
                    !PermissionChecker2.hasSystemSettingPermission(activity) -> {
                        // 跳转系统设置页面
                        jumpToSystemSettingPage()
                    }
                    isNeedFlowWindowPermission(activity) -> {
                        jumpToFlowWindowPage()
                    }
                    else -> {
                        // do nothing
                    }
                }
            } else {
                jumpPermissionList()
            }
        }
    }

    /**
     * 检查所有的动态权限，不再重复弹窗
     */
    override fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        // The lists are built once here and reused if the runtime request is shown;
        // checkAllPermissionIsSuccess rebuilds them later.
        val getPermissionList = getPermissionList(activity)
        // 提示语
        val getPermissionTipsList = getPermissionTipsList(activity)
        when {
            // 普通权限通过 并且特殊权限也都通过
            checkIsAllNormalPermissionAllow(
                activity,
                getPermissionList
            ) && isAllSpecialPermissionAllow(activity) -> {
                block.invoke(true)
                return
            }
            // Runtime permissions are already granted, so only the special ones are missing.
            checkIsAllNormalPermissionAllow(activity, getPermissionList) -> {
                requestSpecialPermission(activity, block)
            }
            else -> {
                val simplePermissionManager = SimplePermissionManager().apply {
                    setListener(object : SimplePermissionManager.PermissionListener {
                        // After a grant, the special check decides between immediate success and
                        // the settings flow.
                        override fun grated() {
                            when {
                                isAllSpecialPermissionAllow(activity) -> { //3.全部允许
                                    block.invoke(true)
                                }
                                else -> {
                                    requestSpecialPermission(activity,block)
                                }
                            }
                        }

                        // Both plain and forced denial go through handleDenied.
                        override fun denied(deniedList: List<String>?) {
                            handleDenied(activity, block)
                        }

                        override fun forceDenied() {
                            handleDenied(activity,block)
                        }

                    })
                }

                simplePermissionManager.show(
                    activity,
                    getPermissionList,
                    getPermissionTipsList,
                    sourceName
                )
            }

        }
    }

}
