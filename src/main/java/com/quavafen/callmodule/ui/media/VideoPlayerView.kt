/*
 * Plays the video of a ThemeData through an IjkVideoPlayer that renders onto this layout's
 * TextureView. start resolves a playable URL through VideoCacheManager on an IO coroutine. It then
 * switches to the main thread to reset the player, reattach the current Surface, apply the shared
 * mute flag and begin playback. The surface listener keeps mSurface in step with the TextureView
 * so that start and reset can hand it back to the player. The pause and resume methods share the
 * isPause and isUserPause flags, and player events fan out to every registered
 * OnVideoStateListener, tagged with the stored position.
 */
package com.quavafen.callmodule.ui.media

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

import callshow.common.util.AudioFocusListener

import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ViewVideoPlayerBinding
import com.quavafen.callmodule.ui.view.BaseConstraintLayout
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.VideoCacheManager
import com.quavafen.callshow.StringDecoder

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * VideoPlayerView - 视频播放器视图
 */
class VideoPlayerView : BaseConstraintLayout<ViewVideoPlayerBinding> {

    /**
     * Assigned in init and declared lateinit, so any member that touches it throws if it is called
     * before init has run.
     */
    private lateinit var player: BaseVideoPlayer

    /**
     * Listeners are notified in the order they were added. add does not check for duplicates, so a
     * listener added twice gets each event twice, and one remove call drops only one of its
     * entries.
     */
    private val mOnVideoStateListeners: ArrayList<OnVideoStateListener> = ArrayList()

    /**
     * Holds the ThemeData from the last start call, even when that call returned early on an empty
     * URL. While it is null, both isPlaying overloads return false.
     */
    private var data: ThemeData? = null
    private lateinit var onVideoPrepared: OnVideoPrepared

    private var loadCompleteListener: Runnable? = null

    private lateinit var mPlayBtnAnimator: ObjectAnimator
    /**
     * When true, a prepare that finishes later is paused at once. isUserPause, when true, turns
     * pause() and onResume() into no-ops until onResume(true) clears it.
     */
    private var isPause = false
    private var isUserPause = false

    /**
     * Sent with every buffering and rendering callback. Only start(data, position) changes it, so
     * start(data) keeps the previous value, which is 0 at first.
     */
    private var position = 0

    /**
     * Wraps the TextureView's SurfaceTexture and stays null until the texture first becomes
     * available. The destroy callback clears only the player's surface, not this field.
     */
    private var mSurface: Surface? = null

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) :
        super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int = R.layout.view_video_player

    override fun initBinding() {
        super.initBinding()
        binding = ViewVideoPlayerBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun init(context: Context, attrs: AttributeSet?) {
        player = IjkVideoPlayer(context)

        initPlayBtnAnimator()
        // 视频缩放模式
        player.setOnVideoSizeChangedListener(object : BaseVideoPlayer.OnVideoSizeChangedListener {
            override fun onVideoSizeChanged(width: Int, height: Int) {
                // Passes the decoded video size to the texture view so that it can adapt its own
                // scaling.
                binding.videoTexture.onVideoSizeChanged(width, height)
            }
        })
        // Lets the Surface be created and handed to the player once the texture exists, which may
        // happen before or after start.
        binding.videoTexture.surfaceTextureListener = surfaceTextureListener

        // 视频加载完成
        player.setOnVideoPreparedListener(object: BaseVideoPlayer.OnVideoPreparedListener {
            override fun onPrepared() {
                // The load-complete callback runs on every prepare, including when playback is
                // about to be paused.
                onLoadCompleteListener()
                if (isPause) {
                    // not yet playing: pause() would skip the player, which then starts on its own
                    player.pause()
                }
            }
        })

        // 视频状态
        player.setOnVideoStateListener(object : BaseVideoPlayer.OnVideoStateListener {
            override fun onRenderingStart() {
                for (videoStateListener in mOnVideoStateListeners) {
                    videoStateListener.onRenderingStart(position)
                }
            }

            override fun onBufferingStart() {
                for (videoStateListener in mOnVideoStateListeners) {
                    videoStateListener.onBufferingStart(position)
                }
            }

            override fun onBufferingEnd() {
                for (videoStateListener in mOnVideoStateListeners) {
                    videoStateListener.onBufferingEnd(position)
                }
            }
        })
    }

    val duration: Long
        get() = player.getDuration()

    fun setOnVideoPrepared(onVideoPrepared: OnVideoPrepared) {
        this.onVideoPrepared = onVideoPrepared
    }

    /**
     * The getter builds a new listener object on each read, and this class reads it only once, in
     * init.
     */
    private val surfaceTextureListener: TextureView.SurfaceTextureListener
        get() = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                try {
                    // A fresh Surface is created each time a texture becomes available. If this
                    // throws, the error is logged and the old mSurface is kept.
                    mSurface = Surface(surface)
                    player.setSurface(mSurface)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                player.setSurface(null)
                // Returning true lets the TextureView release the SurfaceTexture right away, which
                // is why the player is detached first.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }

    private fun initPlayBtnAnimator() {
        // The first two holders run through keyframes 4, 0.8 and 1, and the third runs from 0 to
        // 1. The three property names come from StringDecoder.
        val frameAn = PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 4f, 0.8f, 1f)
        val frameAnX = PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 4f, 0.8f, 1f)
        val frameAnY = PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 0f, 1f)
        mPlayBtnAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.ivPlayBtn, frameAn, frameAnX, frameAnY)
        mPlayBtnAnimator.duration = 150L
        mPlayBtnAnimator.interpolator = AccelerateInterpolator()
    }

    /**
     * TextUtils.isEmpty also treats null as empty. Audio focus is requested before the
     * asynchronous part, so it is held even if loading the source fails.
     */
    fun start(data: ThemeData) {
        this.data = data
        var videoUrl = data.videoUrl
        if (TextUtils.isEmpty(videoUrl)) {
            return
        }
        requestAudioFocus()
        // The cache lookup runs off the main thread. Everything that touches the player or the
        // views runs on Main.
        GlobalScope.launch(Dispatchers.IO) {
            videoUrl = VideoCacheManager.getPlayableUrl(videoUrl)
            withContext(Dispatchers.Main) {
                binding.apply {
                    // Uses the same reset-then-setSurface order as reset(), so the new source
                    // renders onto the current texture.
                    player.reset()
                    player.setSurface(mSurface)
                    setIsMute(VideoItemView.isMute)
                    try {
                        player.setVideoSource(videoUrl)
                        player.playVideo()
                        ivPlayBtn.visibility = GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // On failure the load-complete callback still runs, so callers waiting for
                        // the load are released. The play button stays as it was.
                        onLoadCompleteListener()
                    }
                }
            }
        }
    }

    /**
     * Follows the same flow as start(data), and also stores the position that later listener
     * callbacks report.
     */
    fun start(data: ThemeData, position: Int) {
        this.data = data
        this.position = position
        var videoUrl = data.videoUrl
        if (videoUrl.isEmpty()) {
            return
        }
        requestAudioFocus()
        GlobalScope.launch(Dispatchers.IO) {
            videoUrl = VideoCacheManager.getPlayableUrl(videoUrl)
            withContext(Dispatchers.Main) {
                binding.apply {
                    player.reset()
                    player.setSurface(mSurface)
                    setIsMute(VideoItemView.isMute)
                    try {
                        player.setVideoSource(videoUrl)
                        player.playVideo()
                        ivPlayBtn.visibility = GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onLoadCompleteListener()
                    }
                }
            }
        }
    }

    fun isPlaying(): Boolean {
        if (data == null) {
            return false
        }
        return player.isPlaying()
    }

    /**
     * Returns true only when themeData equals the current data and the player is playing.
     */
    fun isPlaying(themeData: ThemeData): Boolean {
        if (data == null) {
            return false
        }
        return themeData == data && player.isPlaying()
    }

    /**
     * Pauses without touching the flags or notifying listeners, so a later onResume() will resume
     * playback unless a user pause is set.
     */
    fun forcePause() {
        player.pause()
    }

    fun reset() {
        player.reset()
        player.setSurface(mSurface)
    }

    /**
     * Sets both channels to either 0 or full volume.
     */
    fun setIsMute(isMute: Boolean) {
        if (isMute) {
            player.setVolume(0f, 0f)
        } else {
            player.setVolume(1f, 1f)
        }
    }

    fun removeVideoStateListener(listener: OnVideoStateListener) {
        mOnVideoStateListeners.remove(listener)
    }

    fun addOnVideoStateListener(listener: OnVideoStateListener) {
        mOnVideoStateListeners.add(listener)
    }

    /**
     * Applies center-crop scaling. For a 1080x1920 view and a 1920x1080 video, scaleX is 0.5625
     * and scaleY is about 1.778, so scale is 1.778. The final scaleX is 1.778 / 0.5625, about
     * 3.16, and the final scaleY is 1. The texture is stretched about the view's center until the
     * video fills the view and the sides are cropped.
     */
    private fun updateTextureViewSize(mVideoWidth: Double, mVideoHeight: Double) {
        val viewWidth: Int = binding.videoTexture.getWidth()
        val viewHeight: Int = binding.videoTexture.getHeight()
        val pivotPointX = viewWidth / 2
        val pivotPointY = viewHeight / 2
        val matrix = Matrix()
        var scaleX: Double = 1.0f * viewWidth / mVideoWidth
        var scaleY = 1.0f * viewHeight / mVideoHeight
        val scale = kotlin.math.max(scaleX, scaleY)
        scaleX = scale / scaleX
        scaleY = scale / scaleY
        matrix.setScale(scaleX.toFloat(), scaleY.toFloat(), pivotPointX.toFloat(), pivotPointY.toFloat())
        binding.videoTexture.setTransform(matrix)
    }

    /**
     * 资源释放
     */
    fun release() {
        // Abandons focus with the same AudioFocusListener that requestAudioFocus registers.
        player.release()
        val audioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocus(AudioFocusListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Handles a pause that does not come from the user. isPause is set even while the video is
     * only loading, so onPrepared pauses it. Listeners hear about the pause only if the player was
     * actually playing.
     */
    fun pause() {
        if (isUserPause) {
            return
        }
        isPause = true
        if (player.isPlaying()) {
            notifyPause()
            player.pause()
        }
    }

    /**
     * Handles a user pause. It stores the flag, shows the play button and runs its animation, but
     * does not notify listeners. pause(false) also clears an earlier user pause.
     */
    fun pause(isUserPause: Boolean) {
        this.isUserPause = isUserPause
        isPause = true
        if (player.isPlaying()) {
            player.pause()
            binding.ivPlayBtn.visibility = VISIBLE
            mPlayBtnAnimator.start()
        }
    }

    /**
     * Mute state and audio focus are applied again because either may have changed during the
     * pause. Listeners are told about the resume before player.resume is called.
     */
    fun onResume() {
        if (isUserPause) {
            return
        }
        isPause = false
        if (!player.isPlaying()) {
            notifyResume()
            player.resume()
            setIsMute(VideoItemView.isMute)
            requestAudioFocus()
            binding.ivPlayBtn.setVisibility(GONE)
        }
    }

    /**
     * onResume(true) clears the user pause and then resumes. onResume(false) sets the user pause,
     * so the inner call does nothing.
     */
    fun onResume(isCancelUserPause: Boolean) {
        isUserPause = !isCancelUserPause
        onResume()
    }

    /**
     * Runs unconditionally: it notifies listeners and pauses even if playback is already paused or
     * a user pause is set.
     */
    fun onPause() {
        isPause = true
        notifyPause()
        player.pause()
    }

    private fun notifyPause() {
        for (mOnVideoStateListener in mOnVideoStateListeners) {
            mOnVideoStateListener.onUserPause()
        }
    }

    private fun notifyResume() {
        for (mOnVideoStateListener in mOnVideoStateListeners) {
            mOnVideoStateListener.onUserResume()
        }
    }

    private fun onLoadCompleteListener() {
        loadCompleteListener?.run()
    }

    fun setLoadCompleteListener(preparedListener: Runnable) {
        this.loadCompleteListener = preparedListener
    }

    fun setLoadCompleteListener(preparedListener: Runnable, coverImg: ImageView) {
        this.loadCompleteListener = preparedListener
    }

    private fun requestAudioFocus() {
        val audioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Asks for lasting focus on the music stream, using the same listener that release
        // abandons.
        audioManager.requestAudioFocus(
            AudioFocusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    fun removeAllVideoStateListener() {
        mOnVideoStateListeners.clear()
    }

    interface OnVideoPrepared {
        fun onPrepared()
    }

    /**
     * position is the value stored by start(data, position). The user pause and resume callbacks
     * come from notifyPause and notifyResume, not from the player.
     */
    interface OnVideoStateListener {
        fun onBufferingStart(position: Int)
        fun onBufferingEnd(position: Int)
        fun onRenderingStart(position: Int)
        fun onUserPause()
        fun onUserResume()
    }
}
