package com.quavafen.callmodule.ringtone.bean

import androidx.annotation.Keep

/**
 * 播放状态
 */
@Keep
data class PlayingState(
    val categoryId: Int,
    val isPlaying: Boolean,
    val position: Int
)
