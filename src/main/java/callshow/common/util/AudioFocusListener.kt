package callshow.common.util

import android.media.AudioManager

/**
 * 播放器申请与释放音频焦点时使用的监听
 */
object AudioFocusListener : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
    }
}
