/*
 * Base fragment for a call-show video detail page. The companion start extension puts the theme
 * data into the arguments, and this class reads it back lazily. onViewCreated builds a setting
 * helper, a video player and the cover image, and it observes the view model's messages. The
 * player is attached and started on the first onResume, then paused, resumed and released with the
 * fragment lifecycle. Setting the theme goes either through the helper, which reports back on the
 * UI thread, or through the view model after a permission grant.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import callshow.common.util.ImagePlaceholders
import callshow.common.util.PermissionHelper
import callshow.common.util.ext.putArgs
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.helper.CallShowSettingHelper
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import kotlin.Lazy

/**
 * 来电秀视频详情页的基类 Fragment
 */
abstract class BaseFakeVideoDetailFragment<VB: ViewBinding>: AbstractFragment<VB>() {
    // 从 arguments 中读取主题数据，缺失时抛出异常
    private val themeDataLazy: Lazy<ThemeData?> = StringDecoder.decode("").let { key ->
        lazy(LazyThreadSafetyMode.NONE) { (arguments?.get(key)
            ?: throw NullPointerException(StringDecoder.decode(""))) as ThemeData }
    }

    private val viewModelLazy: Lazy<ThemeShowViewModel> = viewModels()

    protected val viewModel: ThemeShowViewModel get() = viewModelLazy.value

    /**
     * The player is created in onViewCreated and is null before then, so every lifecycle call
     * reaches it through a safe call.
     */
    private var videoPlayer : VideoPlayerView? = null

    /**
     * Reading themeData throws if start was never called. The helper is skipped while it is still
     * null, which is the case before onViewCreated.
     */
    protected fun applyTheme() {
        themeData?.apply {
            showProgressMessage(StringDecoder.decode(""))
            settingHelper?.setCallShow(requireActivity(), "", this)
        }
    }

    /**
     * The value is backed by an unsynchronized lazy lookup of the arguments. Although it is typed
     * nullable, the first access throws NullPointerException when the argument is absent. After
     * that first access the value is cached.
     */
    protected val themeData: ThemeData? get() = themeDataLazy.value

    private var settingHelper : CallShowSettingHelper?= null

    override fun onDestroy() {
        videoPlayer?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.onPause()
    }

    /**
     * This flag separates the first resume, which attaches the player and starts it, from later
     * resumes, which only resume the paused player.
     */
    private var firstResume = true

    override fun onResume() {
        super.onResume()
        themeData?.apply {
            if (firstResume) {
                firstResume = false
                showMessage(StringDecoder.decode(""))
                // Playback begins only when the page first resumes. If getContainer returns null,
                // the player is never attached, but start is still called.
                getContainer()?.addView(videoPlayer)
                videoPlayer?.start(this)
            } else {
                videoPlayer?.onResume()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The helper is registered as a lifecycle observer before super.onViewCreated runs.
        settingHelper = CallShowSettingHelper()
        lifecycle.addObserver(settingHelper!!)
        super.onViewCreated(view, savedInstanceState)
        // The result is handled inside runOnUiThread, so the view updates run on the main thread
        // whatever thread the helper calls back on. Both branches dismiss loading first.
        settingHelper?.setOnResultListener { result ->
            requireActivity().runOnUiThread {
                if (result) {
                    dismissLoading()
                    onSetSuccess()
                } else {
                    dismissLoading()
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }
            for (i in 0 until 10) {
            }
        }

        videoPlayer = VideoPlayerView(requireContext())
        videoPlayer?.setLoadCompleteListener { showMessage(StringDecoder.decode("")) }

        videoPlayer?.addOnVideoStateListener(VideoStateListener(this))

        // The cover is requested at the view's current width and height. It keeps the source data
        // in the disk cache and fades in over a placeholder.
        getCoverView()?.apply {
            Glide.with(this@BaseFakeVideoDetailFragment)
                .asBitmap()
                .placeholder(ImagePlaceholders.defaultPlaceholder())
                .override(width, height)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .apply(RequestOptions().encodeQuality(80))
                .load(themeData?.detailCoverUrl)
                .into(this)
        }

        // These observers use the fragment, not viewLifecycleOwner, as the lifecycle owner. They
        // therefore stay active until the fragment itself is destroyed.
        viewModel.toastLiveData.observe(this) { message -> message?.apply { showHint(this) } }
        viewModel.getSetThemeLiveData().observe(this, ToastObserver(this))
    }

    /**
     * Once the permission is granted, the view model sets the theme and then starts the video
     * download using the activity.
     */
    protected fun applyWithPermission() {
        PermissionHelper.requestPermission(requireContext(), StringDecoder.decode(""), object :
            PermissionHelper.Callback {
            override fun onGranted() {
                themeData?.apply {
                    viewModel.setTheme(this)
                    showHint(StringDecoder.decode(""))
                    viewModel.downloadVideo(requireActivity())
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        })
    }

    /**
     * Subclasses implement these hooks to show status text and to hide the loading state.
     */
    abstract fun showProgressMessage(message: String)
    abstract fun showHint(message: String)
    abstract fun showMessage(message: String)
    abstract fun dismissLoading()

    abstract fun onPermissionDenied()

    abstract fun onSetSuccess()

    abstract fun getCoverView(): ImageView?

    abstract fun getContainer(): ViewGroup?

    abstract fun onVideoReady()

    companion object {
        init {
            StringDecoder.decode("")
        }

        // This stores the data in the arguments under the key that themeDataLazy reads. It must
        // run before themeData is first accessed.
        fun BaseFakeVideoDetailFragment<*>.start(data: ThemeData) {
            putArgs(StringDecoder.decode("") to data)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }
}
