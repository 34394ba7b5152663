package callshow.common.function.player

import android.content.Context
import android.media.MediaPlayer

/**
 * 播放一段语音引导（raw 资源），新的播放会停掉上一段
 */
object XPlayer {

    private var player: MediaPlayer? = null

    @JvmStatic
    fun play(context: Context?, resId: Int) {
        if (context == null) return
        player?.release()
        player = MediaPlayer.create(context, resId)?.apply {
            setOnCompletionListener {
                it.release()
                if (player === it) {
                    player = null
                }
            }
            start()
        }
    }
}
