/*
 * Shows ringtone categories as pages behind a tab strip, with a player bar for the current
 * ringtone. initView builds the pager adapter and click handlers. initData then loads the category
 * list from the fragment-scoped RingtoneViewModel and hands it to the adapter and tabs. It also
 * reflects the activity-scoped RingtonePlayingViewModel's state, song name and progress in the
 * bar, and spins the cover while playing. The categories observer and onFirstCategoryClick use
 * pagerAdapter, which is only assigned in initView, so initView must run before them. A bus event
 * shows or hides a loading overlay.
 */
package com.quavafen.callmodule.ringtone.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.NotificationPermissionHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.FragmentRingtoneCategoryBinding
import com.quavafen.callmodule.ringtone.adapter.RingtoneListPagerAdapter
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus
import unnamed.EventTracker

/*
 * 铃声分类
 */
@Route(path = "/callshow/RingtoneClassifyFragment")
class RingtoneCategoryFrag : AbstractFragment<FragmentRingtoneCategoryBinding>() {

    /**
     * Scoped to this fragment; the instance is created on first access through the
     * ringtoneViewModel getter.
     */
    private val ringtoneViewModelLazy = viewModels<RingtoneViewModel>()
    /**
     * Scoped to the activity, so other fragments of the same activity can get the same instance.
     * It yields null if the fragment has no activity at first access, and the lazy keeps that null
     * afterwards. NONE means no locking, so it must only be read from one thread.
     */
    private val playingViewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        val model = activity?.run {
            ViewModelProvider(requireActivity()).get(RingtonePlayingViewModel::class.java)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        model
    }
    /**
     * Playing flag from the last state emission, compared with each new one so the playing branch
     * reacts only to a change into playing.
     */
    private var isPlaying = false // 当前是否播放
    /**
     * Built on the first switch to playing and reused after that; paused when playback stops and
     * cancelled in onDestroyView.
     */
    private var rotateAnimator: ObjectAnimator? = null // 旋转动画

    private lateinit var pagerAdapter: RingtoneListPagerAdapter

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRingtoneCategoryBinding {
        // Inflated with no parent, so the root view gets no layout params from the container.
        val inflated = FragmentRingtoneCategoryBinding.inflate(inflater)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return inflated
    }

    override fun initView() {
        lifecycle.addObserver(binding.tabView)
        pagerAdapter = RingtoneListPagerAdapter(childFragmentManager, lifecycle)
        // The view model is added as an observer only when it implements LifecycleObserver.
        playingViewModel?.let {
            if (it is LifecycleObserver) {
                lifecycle.addObserver(it)
            }
        }
        // User swipes on the pager are disabled.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = pagerAdapter
        binding.ivPlayPause.setOnClickListener {
            onPlayPauseClick(it)
        }
        binding.ivNext.setOnClickListener {
            onSkipClick(it)
        }
        binding.ivPrevious.setOnClickListener {
            // The previous button goes through onStopClick, which plays the previous ringtone.
            onStopClick(it)
        }
        binding.ivMore.setOnClickListener {
        }
        binding.btnCategory.setOnClickListener {
            onFirstCategoryClick(it)
        }
    }

    override fun initData() {
        // An empty list changes nothing. Otherwise the first category becomes the playing
        // category, and the tabs open at INITIAL_POSITION 0, so the visible page matches it.
        ringtoneViewModel.categories.observe(viewLifecycleOwner) { categories ->
            if (categories.isNotEmpty()) {
                // 初始位置
                playingViewModel?.setCategoryId(categories[0].id)
                pagerAdapter.setData(categories)
                binding.tabView.setupWithPager(
                    binding.viewPager,
                    categories,
                    INITIAL_POSITION
                )
            }
        }
        ringtoneViewModel.getRingtoneCategory()
        // With no playing view model, none of the player bar observers below is registered.
        playingViewModel?.playingState?.observe(viewLifecycleOwner) { state ->
            // 播放状态变化
            if (state.isPlaying) {
                // Acts only on a switch: two playing states in a row run this block once, because
                // isPlaying is already true for the second.
                if (state.isPlaying != isPlaying) {
                    EventTracker.track(StringDecoder.decode(""), action = StringDecoder.decode(""))
                    binding.ivPlayPause.setImageResource(R.mipmap.ic_ringtone_playing)
                    if (rotateAnimator == null) {
                        rotateAnimator = ObjectAnimator.ofFloat(
                            binding.ivCover,
                            StringDecoder.decode(""),
                            0f,
                            360f
                        ).apply {
                            duration = 3000L // 设置动画时长为 3 秒
                            interpolator = LinearInterpolator()
                            repeatCount =
                                ValueAnimator.INFINITE // 设置无限循环
                            repeatMode = ValueAnimator.RESTART
                        }
                    }
                    // After an earlier pause, resume keeps the current angle; otherwise start
                    // spins from 0 to 360 degrees.
                    val isResume = rotateAnimator?.isPaused == true
                    if (isResume) {
                        rotateAnimator?.resume()
                    } else {
                        rotateAnimator?.start()
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
            } else {
                // Runs on every non-playing state. Pausing an animator that was never started is
                // ignored, so a first state of not playing is harmless.
                binding.ivPlayPause.setImageResource(R.mipmap.ic_ringtone_pause)
                // 暂停旋转动画
                rotateAnimator?.pause()
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
            // Stored after the branch so the next emission compares against this one.
            isPlaying = state.isPlaying
        }
        playingViewModel?.songName?.observe(viewLifecycleOwner) { songName ->
            binding.tvSongName.text = songName
        }
        playingViewModel?.progress?.observe(viewLifecycleOwner) { progress ->
            binding.progressView.setProgress(progress)
        }
        // 根据事件显示或隐藏加载动画
        EventBus.observe(StringDecoder.decode(""), viewLifecycleOwner) { value: Int? ->
            if (value == 1) {
                showAnimation()
            } else {
                // 隐藏加载动画
                if (binding.lottieLoading.isVisible) {
                    binding.lottieLoading.cancelAnimation()
                    binding.viewLoadingMask.isGone = true
                    binding.lottieLoading.isGone = true
                }
                for (i in 0 until 10) {
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 释放动画资源
        rotateAnimator?.cancel()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private val ringtoneViewModel: RingtoneViewModel
        get() {
            val value = ringtoneViewModelLazy.value
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return value
        }

    private val playingViewModel: RingtonePlayingViewModel?
        get() {
            val value = playingViewModelLazy.value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return value
        }

    /**
     * 播放/暂停点击
     */
    private fun onPlayPauseClick(v: View) {
        // Nothing happens until the playing state has a value. A playing state pauses playback;
        // any other state calls togglePlay.
        playingViewModel?.let {
            it.playingState?.value?.let { p ->
                if (p.isPlaying) {
                    EventTracker.track(StringDecoder.decode(""), action = StringDecoder.decode(""))
                    playingViewModel?.pausePlayback()
                } else {
                    EventTracker.track(StringDecoder.decode(""), action = StringDecoder.decode(""))
                    playingViewModel?.togglePlay()
                }
            }
        }
    }

    /**
     * 下一首
     */
    private fun onSkipClick(v: View) {
        EventTracker.track(StringDecoder.decode(""), action = StringDecoder.decode(""))
        playingViewModel?.playNext()
    }

    /**
     * 上一首
     */
    private fun onStopClick(v: View) {
        EventTracker.track(StringDecoder.decode(""), action = StringDecoder.decode(""))
        playingViewModel?.playPrevious()
    }

    /**
     * 跳转第一个分类
     */
    private fun onFirstCategoryClick(v: View) {
        // Uses the categories the adapter currently holds. If the list is non-empty, the page
        // opens with the first category's id as an extra; if it is empty, a toast is shown
        // instead.
        val categories = pagerAdapter.data
        EventTracker.track(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        if (categories.isNotEmpty()) {
            NotificationPermissionHelper.openPageWithExtra(
                StringDecoder.decode(""),
                StringDecoder.decode("") to categories[0].id
            )
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    /**
     * 弹窗加载中动画
     */
    private fun showAnimation() {
        // The image folder is set before the animation is loaded, so its image assets resolve from
        // that folder.
        binding.lottieLoading.imageAssetsFolder = StringDecoder.decode("")
        binding.lottieLoading.setAnimation(StringDecoder.decode(""))
        binding.lottieLoading.isVisible = true
        binding.viewLoadingMask.isVisible = true
        // The empty listener makes the mask clickable, so it takes taps and the views under the
        // overlay don't get them while loading.
        binding.viewLoadingMask.setOnClickListener {
        }
        binding.lottieLoading.playAnimation()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    companion object {
        /**
         * The first tab, matching categories[0], which initData sets as the playing category.
         */
        const val INITIAL_POSITION = 0
        const val STUB_VALUE = 0
    }
}
