/*
 * Lays out one item of a scrolling theme video feed: the title, a like counter, mute, pause and
 * preview controls, plus a banner ad and an interstitial ad that load only after a stored view
 * counter reaches its threshold. The host calls setData, setPlayerView and setVideoAdapter first,
 * because later methods read those lateinit fields without checking all of them. Preview and mute
 * state live in the companion object, so every item shares them. Toggling preview updates this
 * item's views directly and tells the adapter to rebind every other position. Callbacks from the
 * player carry a position, and only those equal to currentIndex change this item.
 */
package com.quavafen.callmodule.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.databinding.ItemThemeDetailBinding
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.adstyle.VideoFlowAdStyle
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvUtils

import io.objectbox.query.QueryBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.DeviceFlags
import unnamed.EventTracker
import unnamed.AdConfigPrefs
import unnamed.FilePaths
import unnamed.hideView

class VideoItemView : BaseConstraintLayout<ItemThemeDetailBinding> {

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Set only by setData. clickLike, resetWxShowBtnText and resetSetShowBtnText read it without
     * an initialization check, so setData must run before them; getData is the guarded accessor.
     */
    private lateinit var data: ThemeData
    private var isFromTab = false
    /**
     * Assigned by setPlayerView. The mute and pause handlers check that it is initialized, but
     * removeStateListener does not.
     */
    private lateinit var playerView: VideoPlayerView

    //是否是推荐模式
    private var isRecommendStyle = false

    private var homeName = StringDecoder.decode("")

    //播放状态
    private var isClickPause = false

    //点赞
    private var currentLike = 0
    /**
     * Holds this item's like toggle. Each tap flips it and moves currentLike by one from the
     * random starting count.
     */
    private var isClickLike = false

    /**
     * This item's adapter position. Player callbacks are filtered by it, and refreshListView
     * splits the notify ranges around it.
     */
    private var currentIndex = 0

    /**
     * Moves the arrow from 0 to -100 px on the Y axis over 200 ms, then back, forever. Being lazy,
     * it is first built by startAnim or cancelAnimation.
     */
    private val animation by lazy {
        TranslateAnimation(0f, 0f, 0f, -100f).apply {
            interpolator = AccelerateInterpolator()
            duration = 200
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
    }

    /**
     * Runs on viewScope, which uses the Main dispatcher. addLike finishes before the icon is
     * chosen, so the icon and the animation follow whatever data.isLike holds after addLike
     * returns.
     */
    private fun clickLike() {
        viewScope.launch {
            ThemeDao.addLike(data)

            withContext(Dispatchers.Main) {
                findViewById<TextView>(R.id.view_video_item_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    if (data.isLike) {
                        R.mipmap.ic_video_like_sel
                    } else {
                        R.mipmap.ic_video_like_nor
                    },
                    0,
                    0
                )
                if (data.isLike) {
                    playLikeAnim()
                }
            }
        }
    }

    /**
     * Returns null until setData has run, so callers can ask safely before binding.
     */
    fun getData(): ThemeData? {
        return if (::data.isInitialized) data else null
    }
    /**
     * Each worker is built on its first successful load and reused afterwards, because of the `?:`
     * assignments in loadAd and loadPlaqueAd.
     */
    private var mAdWorker: AdWorker? = null
    private var mPlaqueAdWorker: AdWorker? = null


    override fun getLayoutId(): Int {
        return R.layout.item_theme_detail
    }

    /**
     * Inflates with no parent and attachToParent false, then stores the result as this view's
     * binding.
     */
    override fun initBinding() {
        super.initBinding()

        val binding = ItemThemeDetailBinding.inflate(
            LayoutInflater.from(context),
            null, false
        )

        this.binding = binding

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun init(context: Context, attrs: AttributeSet?) {
        // Making the video area clickable and focusable lets it take touches, so they do not pass
        // to views underneath.
        findViewById<View>(R.id.view_video_item_video_parent).apply {
            isClickable = true
            isFocusable = true
        }

        binding.previewButton.setOnClickListener {
            setShowPreview()
        }

        binding.backButton.setOnClickListener {
        }

        // The event is logged before the player check, so a tap with no player is still recorded
        // but changes nothing. isMute is the shared companion flag, so the choice carries over to
        // other items.
        binding.muteButton.setOnClickListener {
            EventTracker.onClickClassifyVideoContentMute(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )

            if (!::playerView.isInitialized) {
                return@setOnClickListener
            }

            isMute = !isMute
            setMuteIcon()
            playerView.setIsMute(isMute)
        }

        // isClickPause flips before the player check, so a tap made before setPlayerView still
        // changes the stored state. After that, true pauses the player and false resumes it.
        binding.pauseButton.setOnClickListener {
            isClickPause = !isClickPause
            var userPause = isClickPause
            if (!::playerView.isInitialized) {
                return@setOnClickListener
            }
            if (userPause) {
                playerView.pause(true)
            } else {
                playerView.onResume(true)
            }
        }

        if (DeviceFlags.isShareEnabled()) {
            binding.wxShowButton.visibility = View.GONE
            binding.shareButton.visibility = View.VISIBLE
        }

        binding.muteButton.visibility = View.VISIBLE
        binding.previewButton.visibility = View.VISIBLE

        binding.wxShowButton.visibility = if (AdConfigPrefs.isEnabledFlagThree()) View.GONE else View.VISIBLE

        binding.bottomBar.visibility = if (!isFromTab) View.VISIBLE else View.GONE

        // Picks a start value between 938 and 98755 inclusive. It is not stored, so each init
        // shows a new number.
        currentLike = (938..98755).random()
        binding.likeCount.text = currentLike.toString()

        // A tap alternates between adding and removing one like. For example, 1000 becomes 1001,
        // then 1000 again.
        binding.likeCount.setOnClickListener {
            isClickLike = !isClickLike
            if (isClickLike) {
                currentLike += 1
            } else {
                currentLike -= 1
            }
            clickLike()
            binding.likeCount.text = currentLike.toString()
        }
    }

    /**
     * Both branches flip the shared isPreview and then refresh the adapter, the neighbouring items
     * and this item's own views, in that order. Entering preview also hides the hint and resumes
     * the player. themeDetailsAdapter must already be set.
     */
    private fun setShowPreview() {
        if (isPreview) {
            isPreview = false
            themeDetailsAdapter.refreshData()
            refreshListView()
            setPreviewState()
            setShowRecommendTab(true)
        } else {
            binding.hintView.visibility = View.GONE
            if (::playerView.isInitialized) {
                playerView.onResume(true)
            }

            isPreview = true
            themeDetailsAdapter.refreshData()
            refreshListView()
            setPreviewState()
            setShowRecommendTab(false)
        }

        // The WeChat show button is visible only when flag three is off and the view is not in
        // preview.
        if (AdConfigPrefs.isEnabledFlagThree()) {
            binding.wxShowButton.visibility = View.GONE
        } else {
            binding.wxShowButton.visibility = if (!isPreview) View.VISIBLE else View.GONE
        }
    }

    private fun setShowRecommendTab(isShow: Boolean) {
        if (!isRecommendStyle) {
            return
        }

    }

    /**
     * Notifies every position except currentIndex, whose views setPreviewState updates directly.
     * With 10 items and currentIndex 3, it notifies positions 0 to 2 (pre 0, size 3) and positions
     * 4 to 9 (next 4, size 6). At index 0 the first size is 0, and at the last index the second
     * size is 0, so that range is skipped.
     */
    private fun refreshListView() {
        val itemCount: Int = themeDetailsAdapter.itemCount
        val pre: Int = 0
        val prePostion: Int = currentIndex - 1
        val preSize = prePostion - pre + 1
        if (preSize > 0) {
            themeDetailsAdapter.notifyItemRangeChanged(pre, preSize)
        }
        val next = currentIndex + 1
        val nextPosition = itemCount - 1
        val nextSize = nextPosition - next + 1
        if (nextSize > 0) {
            themeDetailsAdapter.notifyItemRangeChanged(next, nextSize)
        }
    }


    /**
     * The guard skips the update only when not in preview and previewCover is already VISIBLE. In
     * preview the target is GONE, but the cover is set to INVISIBLE, so the guard never matches
     * and each call re-applies the preview layout.
     */
    private fun setPreviewState() {
        if (binding.previewCover.visibility != (if (isPreview) View.GONE else View.VISIBLE)) {
            binding.adContainer.visibility = if (isPreview) View.GONE else View.VISIBLE
            binding.titleText.visibility = if (isPreview) View.GONE else View.VISIBLE
            if (!isFromTab) {
                binding.bottomBar.visibility = if (isPreview) View.GONE else View.VISIBLE
            }
            binding.muteButton.visibility = if (isPreview) View.GONE else View.VISIBLE
            binding.likeCount.visibility = if (isPreview) View.GONE else View.VISIBLE
            binding.previewCover.visibility = if (isPreview) View.INVISIBLE else View.VISIBLE
            binding.shareButton.visibility =
                if (isPreview || !DeviceFlags.isShareEnabled()) View.GONE else View.VISIBLE
            binding.commentButton.visibility = if (isPreview) View.VISIBLE else View.GONE
            binding.downloadButton.visibility = if (isPreview) View.VISIBLE else View.GONE
            binding.wechatButton.visibility = if (isPreview) View.VISIBLE else View.GONE
            binding.previewHintView.visibility = if (isPreview) View.VISIBLE else View.GONE
            binding.arrowView.visibility = if (isPreview) View.VISIBLE else View.GONE

            // The arrow only bobs while preview is on, and leaving preview stops it.
            if (isPreview) {
                startAnim()
            } else {
                cancelAnimation()
            }
        }
    }

    private fun startAnim() {
        binding.arrowView.startAnimation(animation)
    }


    /**
     * These fields belong to the class, not to one item. A change made by one item is seen by
     * every other item when it rebinds. duration is written by onRenderingStart from the player.
     */
    companion object {
        //是否处于预览模式，预览模式会隐藏大部分按钮
        var isPreview = false

        //是否点击了静音按钮
        var isMute = false

        //是否可见
        var isPlayerNoVisible = false

        //视频的总长度
        var duration = 0L

    }

    //设置音量按钮
    fun setMuteIcon() {
        // The icon goes in the end slot, the third argument, so it sits after the button text.
        binding.muteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (isMute) {
                R.mipmap.ic_view_video_item_voice_close
            } else {
                R.mipmap.ic_view_video_item_voice_open
            },
            0
        )
    }

    /**
     * The player can report events for positions other than this item's, so each callback acts
     * only when the position equals currentIndex. Rendering start stores the video length in the
     * shared duration and hides the cover.
     */
    private val mOnVideoStateListener = object : VideoPlayerView.OnVideoStateListener {
        override fun onRenderingStart(position: Int) {
            if (position == currentIndex) {
                duration = playerView.duration
                binding.coverImg.hideView()
            }
        }

        override fun onBufferingStart(position: Int) {
            if (position == currentIndex) {
                binding.loadingView.startSettingAnim(StringDecoder.decode(""))
            }
        }

        override fun onBufferingEnd(position: Int) {
            if (position == currentIndex) {
                binding.loadingView.stopSettingAnim()
            }
        }

        override fun onUserPause() {

        }

        override fun onUserResume() {
        }
    }


    /**
     * isLike comes from whether FilePaths.getThemeList() contains this ThemeData, using its
     * equality. Both ad loads run on every call, and each returns early unless its counter has
     * reached its threshold.
     */
    fun setData(data: ThemeData, currentIndex: Int) {
        this.data = data
        this.currentIndex = currentIndex
        this.data.isLike = FilePaths.getThemeList().contains(data)

        loadAd()
        loadPlaqueAd()

        binding.titleText.text = data.title
    }

    //设置播放器
    fun setPlayerView(
        videoPlayerView: VideoPlayerView
    ) {
        binding.hintView.visibility = View.GONE
        // Each call adds the listener again. removeStateListener takes it off and needs playerView
        // to be set.
        this.playerView = videoPlayerView
        videoPlayerView.addOnVideoStateListener(mOnVideoStateListener)
    }

    //设置视频专辑
    fun setVideoAdapter(mThemeDetailsAdapter: ThemeDetailsAdapter) {
        this.themeDetailsAdapter = mThemeDetailsAdapter
    }

    //设置推荐模式，推荐模式下隐藏静音按钮
    fun setRecommendStyle(isRecommend: Boolean) {
        homeName = StringDecoder.decode("")
        this.isRecommendStyle = isRecommend
        // Recommend mode hides the mute button straight away.
        binding.muteButton.visibility = if (isRecommend) View.GONE else View.VISIBLE
    }

    fun setFromTabPage(it: Boolean) {
        this.isFromTab = it
        // Applies at once, and setPreviewState also reads isFromTab when leaving preview.
        binding.bottomBar.visibility = if (isFromTab) View.GONE else View.VISIBLE
    }


    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter

    /**
     * Coroutines from clickLike run here, so ThemeDao.addLike is called on the main thread.
     */
    private val viewScope = DeviceFlags.createScope(Dispatchers.Main)

    /**
     * Stops the arrow animation so it does not keep running while the view is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cover shows again on every attach and stays until onRenderingStart or hideCoverImg
        // hides it.
        binding.coverImg.visibility = View.VISIBLE
    }

    private fun cancelAnimation() {
        animation.cancel()
        binding.arrowView.clearAnimation()
    }

    fun resetWxShowBtnText() {
        if (AdConfigPrefs.isEnabledFlagThree()) return

        // Counts themes that are the current WeChat theme and whose videoUrl matches this item's
        // URL, ignoring case.
        val isselected = ThemeDao.getThemeDataBox().query()
            .equal(ThemeData_.isCurrentWechatTheme, true)
            .and()
            .equal(ThemeData_.videoUrl, data.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .count()

    }

    fun resetSetShowBtnText() {
        // Counts themes marked isCurrentTheme whose videoUrl matches this item's URL, ignoring
        // case.
        val findThemeDataWithBox = ThemeDao.getThemeDataBox().query()
            .equal(ThemeData_.isCurrentTheme, true)
            .and()
            .equal(ThemeData_.videoUrl, data.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .count()
    }

    private var classifyTitle = ""

    fun setClassifyTitle(text: String) {
        classifyTitle = text
    }


    /**
     * Clears and hides the container before any early return, so an older ad never stays on
     * screen. The ad needs an Activity context. With the default threshold of 6, a stored count of
     * 5 returns without loading. A count of 6 resets the counter to 0 and loads.
     */
    fun loadAd() {
        binding.adContainer.removeAllViews()
        binding.adContainer.visibility = View.GONE

        if (AdConfigPrefs.isEnabledFlagThree() || AdConfigPrefs.isStoredFlagTwo()) return

        val activity = context as? Activity ?: return
        val count = MmkvUtils.getInt(StringDecoder.decode(""), 6)
        val nowCount = MmkvUtils.getInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT, 0)
        if (nowCount < count) {
            return
        }
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        MmkvUtils.putInteger(ThemeShowFragment.KEY_VIEW_ITEM_COUNT, 0)
        mAdWorker = mAdWorker ?: AdWorker(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            AdWorkerParams().apply {
                setBannerContainer(binding.adContainer)
                setCusStyleRenderFactory { _, adContext, group, _ ->
                    VideoFlowAdStyle(adContext, group)
                }
            },
            object : AdEventListener() {
                // The ad is shown only if the activity still exists, and the container becomes
                // visible just before show.
                override fun onAdLoaded() {
                    if (!activity.isDestroyed) {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        binding.adContainer.visibility = View.VISIBLE
                        mAdWorker?.show(activity)
                    }
                }

                override fun onAdFailed(msg: String) {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                }

                override fun onAdClicked() {
                }

                override fun onAdShowFailed() {
                }

                override fun onAdShowed() {
                }

                override fun onAdClosed() {
                }
            }
        )
        mAdWorker!!.load()
    }


    /**
     * Works like loadAd but with its own counter, a default threshold of 3 and no container. This
     * worker shows an interstitial, so nothing in the layout is cleared or hidden first.
     */
    private fun loadPlaqueAd() {
        if (AdConfigPrefs.isEnabledFlagThree() || AdConfigPrefs.isStoredFlagTwo()) return
        val activity = context as? Activity ?: return
        val count = MmkvUtils.getInt(StringDecoder.decode(""), 3)
        val nowCount = MmkvUtils.getInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0)


        if (nowCount < count) {
            return
        }


        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        MmkvUtils.putInteger(ThemeShowFragment.KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0)
        mPlaqueAdWorker = mPlaqueAdWorker ?: AdWorker(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            AdWorkerParams(),
            object : AdEventListener() {
                override fun onAdLoaded() {
                    if (!activity.isDestroyed) {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        mPlaqueAdWorker?.show(activity)
                    }
                }

                override fun onAdShowed() {
                }

                override fun onAdShowFailed() {
                }

                override fun onAdFailed(msg: String) {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }
            }
        )
        mPlaqueAdWorker!!.load()
    }


    /**
     * Removing the listeners and cancelling first stops repeated likes from stacking end listeners
     * or overlapping playback. The listener added after playAnimation hides the view when the run
     * ends.
     */
    private fun playLikeAnim() {
        binding.likeAnimation.removeAllAnimatorListeners()
        binding.likeAnimation.cancelAnimation()
        binding.likeAnimation.setAnimation(StringDecoder.decode(""))
        binding.likeAnimation.setImageAssetsFolder(StringDecoder.decode(""))
        binding.likeAnimation.visibility = View.VISIBLE
        binding.likeAnimation.playAnimation()
        binding.likeAnimation.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.likeAnimation.visibility = View.GONE
            }
        })

    }

    /**
     * If setPlayerView was never called, reading playerView throws
     * UninitializedPropertyAccessException.
     */
    fun removeStateListener() {
        playerView.removeVideoStateListener(mOnVideoStateListener)
    }

    /**
     * The cover is hidden only if it is visible at the moment of the call, and the hide happens
     * 200 ms later on the view's message queue.
     */
    fun hideCoverImg() {
        if (binding.coverImg.visibility == View.VISIBLE) {
            binding.coverImg.postDelayed({
                binding.coverImg.visibility = View.INVISIBLE
            }, 200)
        }
    }

    /**
     * Lets the host set the pause state from outside, so the next tap on the pause button flips
     * from this value.
     */
    fun setClickPauseStatus(mClickPause: Boolean) {
        this.isClickPause = mClickPause
    }
}
