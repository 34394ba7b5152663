package com.quavafen.callmodule.ringtone.bean

import androidx.annotation.Keep

/**
 * 铃声设置状态
 */
@Keep
data class RingtoneSettingState(
    val isSuccess: Boolean,
    val message: String,
    val position: Int
)
