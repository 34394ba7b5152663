/*
 * Abstract base for video players. It keeps the listener callbacks, the video source path and two
 * state flags, and leaves surface binding, playback control, timing, volume and release to
 * subclasses. Each listener has one slot: the setters only store the object, so a later call
 * replaces the earlier listener. The class fires no callbacks itself.
 */
package com.quavafen.callmodule.ui.media

import android.view.Surface
import android.view.SurfaceHolder

/**
 * 视频播放基类
 */
abstract class BaseVideoPlayer {
    /**
     * Every listener field is nullable and starts null until its setter is called.
     */
    protected var mOnVideoPreparedListener: OnVideoPreparedListener? = null
    protected var mOnVideoSizeChangedListener: OnVideoSizeChangedListener? = null
    protected var mOnVideoCompleteListener: OnVideoCompleteListener? = null
    protected var mOnVideoStateListener: OnVideoStateListener? = null
    /**
     * Holds whatever path was last given to setVideoSource; the setter does no validation.
     */
    protected var mVideoSource: String = ""
    /**
     * Both flags start false; nothing in this class changes them.
     */
    protected var bPause = false
    protected var bCanPlay = false

    abstract fun setDisplay(holder: SurfaceHolder)

    abstract fun setSurface(surface: Surface?)

    abstract fun playVideo()

    abstract fun canPlay(): Boolean

    abstract fun isPlaying(): Boolean

    abstract fun pause()

    abstract fun resume()

    abstract fun stopVideo()

    abstract fun reset()

    abstract fun getDuration(): Long

    abstract fun setVolume(left: Float, right: Float)

    abstract fun getCurrentPosition(): Long

    abstract fun release()

    interface OnVideoPreparedListener {
        fun onPrepared()
    }

    interface OnVideoSizeChangedListener {
        fun onVideoSizeChanged(width: Int, height: Int)
    }

    interface OnVideoCompleteListener {
        fun onCompletion()
    }

    /**
     * Reports the start and end of buffering and the start of rendering, apart from the prepared
     * and completion callbacks.
     */
    interface OnVideoStateListener {
        fun onBufferingStart()

        fun onBufferingEnd()
        fun onRenderingStart()
    }

    open fun setOnVideoPreparedListener(videoPreparedListener: OnVideoPreparedListener) {
        mOnVideoPreparedListener = videoPreparedListener
    }

    open fun setOnVideoSizeChangedListener(videoSizeChangedListener: OnVideoSizeChangedListener) {
        mOnVideoSizeChangedListener = videoSizeChangedListener
    }

    open fun setOnVideoCompleteListener(videoCompleteListener: OnVideoCompleteListener) {
        mOnVideoCompleteListener = videoCompleteListener
    }

    open fun setOnVideoStateListener(videoStateListener: OnVideoStateListener) {
        mOnVideoStateListener = videoStateListener
    }

    open fun setVideoSource(path: String) {
        mVideoSource = path
    }
}
