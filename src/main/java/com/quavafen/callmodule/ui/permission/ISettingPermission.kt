package com.quavafen.callmodule.ui.permission

import androidx.fragment.app.FragmentActivity

/**
 * 设置来电秀/铃声前的权限申请，结果通过 block 回调
 */
interface ISettingPermission {

    fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit)
}
