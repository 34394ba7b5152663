/*
 * Shows a full-screen pager of themes from NewUserVideoViewModel that moves forward on its own
 * every five seconds. Each theme list the view model emits is appended to the adapter. On the
 * first list the pager jumps to index 1. Selecting a page near the end asks for the next page. A
 * main-looper Handler posts message 1 after 5000 ms, and dragging cancels it. Reaching idle, or an
 * EventBus post on eventKey, restarts the countdown. The reward and exit controls log a click and
 * hand off to the view model.
 */
package com.quavafen.callmodule.guide.video

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityNewUserVideoBinding
import com.quavafen.callmodule.guide.GuideConfig
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.ScaleInTransformer
import unnamed.EventTracker

@Route(path = "/guide/NewUserVideoActivity")
class NewUserVideoActivity : AbstractActivity<ActivityNewUserVideoBinding>() {
    companion object {
        @JvmField
        val eventKey: String = StringDecoder.decode("")
    }
    /**
     * Scoped to this activity's viewModelStore and created on first read of viewModel, not at
     * construction.
     */
    private val viewModelLazy = ViewModelLazy(NewUserVideoViewModel::class, { viewModelStore },
        { defaultViewModelProviderFactory })
    private val adapter = NewUserVideoAdapter(this)
    /**
     * Built lazily on the main looper so messages run on the UI thread; AutoPlayCallback holds
     * this activity to reach the pager.
     */
    private val autoPlayHandlerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Handler(Looper.getMainLooper(), AutoPlayCallback(this))
    }
    /**
     * Ensures the jump to index 1 happens only for the first list, not when later pages are
     * appended.
     */
    private var isFirstLoad = true
    /**
     * Removes decor padding and sets the window layout attributes to MATCH_PARENT in both
     * directions.
     */
    private fun configWindow() {
        window.decorView.setPadding(0, 0, 0, 0)
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
    }
    private val viewModel: NewUserVideoViewModel
        get() = viewModelLazy.value
    val autoPlayHandler: Handler
        get() = autoPlayHandlerLazy.value
    /**
     * Clearing first keeps at most one advance queued, so each call restarts the full 5-second
     * countdown.
     */
    private fun restartAutoPlay() {
        stopAutoPlay()
        autoPlayHandler.sendEmptyMessageDelayed(1, 5_000)
    }
    private fun stopAutoPlay() {
        autoPlayHandler.removeCallbacksAndMessages(null)
    }
    /**
     * Recomputed on every access from GuideConfig.isNewUser(), so each tracked event uses the
     * current value.
     */
    private val pageName: String
        get() = StringDecoder.decode(if (GuideConfig.isNewUser()) "" else "")
    protected fun inflateBinding(inflater: LayoutInflater): ActivityNewUserVideoBinding =
        ActivityNewUserVideoBinding.inflate(inflater)
    override fun getBinding(inflater: LayoutInflater): ActivityNewUserVideoBinding = inflateBinding(inflater)
    override fun initData() {
        // Any String posted under eventKey restarts the countdown; the payload is ignored.
        EventBus.observe<String>(eventKey, this) {
            restartAutoPlay()
        }
        viewModel.getThemeList().observe(this) { data ->
            adapter.addData(data)
            // Example: a first list of 5 themes moves the pager to index 1; a list of 1 leaves it
            // at 0.
            if (isFirstLoad) {
                isFirstLoad = false
                if (adapter.itemCount > 1) {
                    binding.viewPager.setCurrentItem(1)
                }
            }
        }
        viewModel.getData()
    }
    override fun initView() {
        configWindow()
        EventTracker.trackPageView(StringDecoder.decode(""), page = pageName)
        binding.viewPager.run {
            // Keeps three pages on each side laid out, so neighbouring themes are already built
            // when they scroll in.
            offscreenPageLimit = 3
            adapter = this@NewUserVideoActivity.adapter
            // Off-centre pages are scaled toward 0.86, spaced by the base_dp_6 margin and faded
            // toward 0.8 alpha.
            setPageTransformer(CompositePageTransformer().also {
                it.addTransformer(ScaleInTransformer(0.86f))
                it.addTransformer(MarginPageTransformer(this@NewUserVideoActivity.resources.getDimensionPixelOffset(R.dimen.base_dp_6)))
                it.addTransformer(AlphaPageTransformer(0.8f))
            })
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        ViewPager2.SCROLL_STATE_DRAGGING -> stopAutoPlay()
                        // The idle state that follows an automatic move also lands here, which
                        // queues the next advance and keeps the loop going.
                        ViewPager2.SCROLL_STATE_IDLE -> restartAutoPlay()
                    }
                }
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    // Drives the indicator with the swipe fraction, from 0 up to 1 as the next
                    // page comes in.
                    binding.indicator.setProgress(positionOffset)
                }
                override fun onPageSelected(position: Int) {
                    // Example: with 10 items, selecting 7, 8 or 9 (above 6) requests more, and
                    // each such selection requests again.
                    if (position > this@NewUserVideoActivity.adapter.itemCount - 4) {
                        viewModel.getNextPageData()
                    }
                }
            })
        }
        // The button and the label below log a click and start the same reward ad load.
        binding.rewardButton.setOnClickListener {
            EventTracker.trackClick(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                page = pageName
            )
            viewModel.loadRewardAd(this@NewUserVideoActivity)
        }
        binding.rewardLabel.setOnClickListener {
            EventTracker.trackClick(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                page = pageName
            )
            viewModel.loadRewardAd(this@NewUserVideoActivity)
        }
        binding.exitButton.setOnClickListener {
            EventTracker.trackClick(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                page = pageName
            )
            // `this` here is the activity, since the listener lambda has no receiver of its own.
            viewModel.closeActivity(this)
        }
    }
    /**
     * The back key does nothing here, so leaving the page goes through exitButton.
     */
    override fun onBackPressed() {
        //do nothing
    }
    override fun onDestroy() {
        // Drops queued messages so the handler cannot touch the pager after the activity is gone.
        stopAutoPlay()
        super.onDestroy()
    }

    private class AutoPlayCallback(private val activity: NewUserVideoActivity) : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            // message 1 moves the pager on to the next page, if there is one
            if (msg.what == 1) {
                with(activity) {
                    val next = binding.viewPager.currentItem + 1
                    // On the last page nothing moves, so no idle state fires and auto play stays
                    // stopped until a drag or an eventKey post.
                    if (next < adapter.itemCount) {
                        binding.viewPager.currentItem = next
                    }
                }
                return true
            }
            return false
        }
    }
}
