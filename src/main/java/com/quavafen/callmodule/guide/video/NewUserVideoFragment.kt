/*
 * Shows one theme's video with a cover image over it. A VideoPlayerView is built in initView, but
 * it is only attached to the container and started on the first resume. Later resumes post an
 * event bus message and continue playback. The cover hides when the player reports load completion
 * or a user resume, and shows again on a user pause. Pause and resume also switch the root between
 * a smaller and a larger framed background, and the player is released in onDestroy.
 */
package com.quavafen.callmodule.guide.video

import android.view.LayoutInflater
import android.view.ViewGroup

import callshow.common.function.permission.notification.NotificationPermissionHelper
import callshow.common.util.ImagePlaceholders

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentNewUserVideoBinding
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus

class NewUserVideoFragment : AbstractFragment<FragmentNewUserVideoBinding>() {

    /**
     * play view
     */
    private var playerView: VideoPlayerView? = null

    /**
     * theme data
     */
    private val themeLazy by lazy(LazyThreadSafetyMode.NONE) {
        // Read on first access from the fragment arguments. It throws NullPointerException when
        // the argument is missing and ClassCastException when it is not a ThemeData, so
        // getThemeData never returns null in practice.
        val data = arguments?.get(StringDecoder.decode("")) ?: throw NullPointerException(StringDecoder.decode(""))
        return@lazy (data as ThemeData)
    }

    /**
     * 是否第一次resume
     */
    private var firstResume: Boolean = true

    companion object {
        /**
         * 加载完成回调
         */
        fun onLoadComplete(newUserVideoFragment: NewUserVideoFragment) {
            // Runs from the player's load-complete listener. It posts a bus event, hides the cover
            // so the video shows through, and stops the loading indicator started in onResume.
            EventBus.post(StringDecoder.decode(""), "")

            val view = newUserVideoFragment.binding.ivCover
            NotificationPermissionHelper.hide(view)
            newUserVideoFragment.binding.loadingView.stopLoading()
        }
    }

    //获取数据
    private fun getThemeData(): ThemeData? {
        return themeLazy
    }

    /**
     * The parent argument is ignored; inflateBinding inflates without attaching to a parent.
     */
    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup): FragmentNewUserVideoBinding {
        return inflateBinding(inflater)
    }

    override fun initView() {
        // 播放器初始化
        playerView = VideoPlayerView(requireContext()).apply {
            // Inside apply, this is the player, so the fragment must be passed with a qualified
            // this.
            setLoadCompleteListener {
                onLoadComplete(this@NewUserVideoFragment)
            }
        }

        // Only the user pause and resume callbacks act; the rendering and buffering callbacks are
        // empty.
        playerView?.addOnVideoStateListener(object : VideoPlayerView.OnVideoStateListener {
            override fun onRenderingStart(position: Int) {
            }

            override fun onBufferingStart(position: Int) {
            }

            override fun onBufferingEnd(position: Int) {
            }

            override fun onUserPause() {
                StringDecoder.decode("")
                StringDecoder.decode("")

                val view = (binding as FragmentNewUserVideoBinding).ivCover
                // A user pause shows the cover over the paused video; onUserResume hides it again.
                NotificationPermissionHelper.show(view)
            }

            override fun onUserResume() {
                StringDecoder.decode("")
                StringDecoder.decode("")

                val view = (binding as FragmentNewUserVideoBinding).ivCover
                NotificationPermissionHelper.hide(view)
            }
        })

        //默认值图
        val friendVideoCover = Glide.with(this)
            .asBitmap()
            .placeholder(ImagePlaceholders.defaultPlaceholder())
            .override(binding.ivCover.width, binding.ivCover.height)
            .transition(BitmapTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .apply(
                RequestOptions()
                    .encodeQuality(80)
            )
            .load(getThemeData()?.detailCoverUrl)

        // Loads the theme's detailCoverUrl as a bitmap with a crossfade, showing the default
        // placeholder until it arrives and caching the source data on disk.
        friendVideoCover.into(binding.ivCover)
    }

    override fun initData() {

    }

    override fun onDestroy() {
        // Releases the player before the fragment itself is torn down.
        playerView?.release()

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses whenever the fragment leaves the foreground, then the frame shrinks to
        // the unselected background with 2dp padding.
        playerView?.pause()

        //小框
        binding.root.setBackgroundResource(R.drawable.bg_new_user_video_item_unselect)
        val padding = resources.getDimensionPixelOffset(R.dimen.base_dp_2)
        (binding).root.setPadding(padding, padding, padding, padding)
    }

    override fun onResume() {
        super.onResume()
        getThemeData()?.let { themeData ->
            //第一次播放
            if (firstResume) {
                // Cleared before starting, so the player view is added to the container only once;
                // adding a view that already has a parent throws IllegalStateException.
                firstResume = false
                (binding).loadingView.startLoading(StringDecoder.decode(""))
                binding.videoContainer.addView(playerView)

                playerView?.start(themeData)
            }
            //恢复播放
            else {
                // Later resumes continue the existing playback instead of calling start again.
                EventBus.post(StringDecoder.decode(""), "")
                playerView?.onResume()
            }
        }

        //大框
        binding.root.setBackgroundResource(R.drawable.bg_new_user_video_item_select)
        // The selected frame uses 4dp padding, against the 2dp set in onPause.
        val padding = resources.getDimensionPixelOffset(R.dimen.base_dp_4)
        (binding).root.setPadding(padding, padding, padding, padding)
    }

    protected fun inflateBinding(layoutInflater: LayoutInflater): FragmentNewUserVideoBinding {
        return FragmentNewUserVideoBinding.inflate(layoutInflater)
    }
}
