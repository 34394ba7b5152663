package com.quavafen.callmodule.ringtone.activity

import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ringtone.permission.RingtonePermissionImpl

/**
 * 插屏广告之后：申请权限，再设置铃声
 */
internal class SettingRingtoneAction(
    private val activity: DailySpecialSongActivity,
    private val position: Int,
    private val data: ThemeData
) : () -> Unit {
    override fun invoke() {
        RingtonePermissionImpl().checkAndRequestPermission(
            activity,
            DailySpecialSongActivity.SettingRingtoneCallback(activity, position, data)
        )
    }
}
