/*
 * Wraps an IjkMediaPlayer behind BaseVideoPlayer, mapping its callbacks onto the base class's
 * listener fields. The constructor applies the player options and registers the callbacks.
 * playVideo loads mVideoSource, turns on looping and prepares asynchronously. The prepared
 * callback then sets bCanPlay and starts playback only if bPause is false, so a pause requested
 * during preparation is kept. reset stops and clears the player, then reapplies the options so it
 * can be prepared again.
 */
package com.quavafen.callmodule.ui.media

import android.content.Context
import android.view.Surface
import android.view.SurfaceHolder
import com.blankj.utilcode.util.LogUtils
import com.quavafen.callshow.StringDecoder
import java.io.IOException
import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class IjkVideoPlayer(context: Context) : BaseVideoPlayer() {
    private var mIjkPlayer: AbstractMediaPlayer = IjkMediaPlayer()
    /**
     * Runs when the asynchronous prepare finishes. The listener is notified before bCanPlay
     * becomes true. Playback starts only if pause() has not been called since the last resume().
     */
    private val mOnPreparedListener = IMediaPlayer.OnPreparedListener {
        mOnVideoPreparedListener?.onPrepared()
        bCanPlay = true
        if (!bPause) {
            mIjkPlayer.start()
        }
    }

    init {
        //设置IJK Option
        setOption(mIjkPlayer)
        mIjkPlayer.setOnPreparedListener(mOnPreparedListener)
        // Only width and height are forwarded; the sample aspect ratio values are dropped.
        mIjkPlayer.setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener { iMediaPlayer, width, height, sar_num, sar_den -> mOnVideoSizeChangedListener?.onVideoSizeChanged(width, height) })
        // Only the buffering start, buffering end and rendering start codes reach the state
        // listener; any other info code is ignored.
        mIjkPlayer.setOnInfoListener { _, what, _ ->
            when (what) {
                IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    mOnVideoStateListener?.onBufferingStart()
                }
                IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    mOnVideoStateListener?.onBufferingEnd()
                }
                IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                    mOnVideoStateListener?.onRenderingStart()
                }
            }
            false
        }
        mIjkPlayer.setOnSeekCompleteListener {
            mOnVideoCompleteListener?.onCompletion()
        }
    }

    /**
     * Options are applied only when the player is an IjkMediaPlayer; any other AbstractMediaPlayer
     * is left as is. reset() calls this again so the same options are in place before the next
     * prepare.
     */
    private fun setOption(ijkMediaPlayer: AbstractMediaPlayer) {
        if (ijkMediaPlayer is IjkMediaPlayer) {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 1)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 10240)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 1)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 5)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 512000)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 60)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 7)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 1)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 1)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 842225234)

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 1)

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 0)

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 0)

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, StringDecoder.decode(""), 8)

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 100)

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 0)

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 1)
        }
    }

    /**
     * In this class bCanPlay turns true in the prepared callback and false only in release().
     */
    override fun canPlay(): Boolean {
        return bCanPlay
    }

    override fun getCurrentPosition(): Long {
        return mIjkPlayer.currentPosition
    }

    override fun getDuration(): Long {
        return mIjkPlayer.duration
    }

    override fun isPlaying(): Boolean {
        return mIjkPlayer.isPlaying
    }

    /**
     * Setting bPause also stops the prepared callback from auto-starting if preparation is still
     * under way.
     */
    override fun pause() {
        bPause = true
        mIjkPlayer.pause()
    }

    /**
     * A blank source returns without touching the player. On IOException, reset() returns the
     * player to an idle, reconfigured state so playVideo can be tried again; bCanPlay is left
     * unchanged.
     */
    override fun playVideo() {
        if (mVideoSource.isBlank()) return
        try {
            mIjkPlayer.setDataSource(mVideoSource)
            mIjkPlayer.isLooping = true
            mIjkPlayer.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
            reset()
        }
    }

    /**
     * Clearing bCanPlay makes later resume() calls skip start() on the released player.
     */
    override fun release() {
        mIjkPlayer.release()
        bCanPlay = false
    }

    /**
     * stop() is called only while playing. Any exception is printed and logged, so reset() never
     * throws to its callers, including playVideo's error path.
     */
    override fun reset() {
        try {
            if (mIjkPlayer.isPlaying) mIjkPlayer.stop()
            mIjkPlayer.reset()
            setOption(mIjkPlayer)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(StringDecoder.decode(""))
        }
    }

    /**
     * bPause is cleared first, so a prepare still in progress will auto-start in its callback. If
     * the player is already prepared, it starts here, and exceptions from start() are swallowed.
     */
    override fun resume() {
        bPause = false
        if (canPlay()) {
            try {
                mIjkPlayer.start()
            } catch (e: Exception) {
            }
        }
    }

    override fun setDisplay(holder: SurfaceHolder) {
        mIjkPlayer.setDisplay(holder)
    }

    override fun setSurface(surface: Surface?) {
        mIjkPlayer.setSurface(surface)
    }

    override fun setVolume(left: Float, right: Float) {
        mIjkPlayer.setVolume(left, right)
    }

    override fun stopVideo() {
        mIjkPlayer.stop()
    }

}
