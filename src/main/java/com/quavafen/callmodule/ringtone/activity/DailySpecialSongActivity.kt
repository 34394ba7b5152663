/*
 * Shows a daily list of ringtone themes for one category, plays them through a player view model
 * and can set a chosen theme as the ringtone. initData requests the list from
 * DailySpecialSongViewModel. Its LiveData fills the adapter and seeds the player queue. Row clicks
 * and the player buttons then drive RingtonePlayingViewModel, whose playingState, songName and
 * progress update the spinning disc, title, progress bar and row highlights. Setting a ringtone
 * shows a loading overlay, then hands off to RingtoneViewModel, and onSettingResult hides the
 * overlay when settingState reports back.
 */
package com.quavafen.callmodule.ringtone.activity

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.ext.toWeekDayText
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityDailySpecialSongBinding
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState
import com.quavafen.callmodule.ringtone.vm.DailySpecialSongViewModel
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppUtils2
import unnamed.EventTracker
import java.util.Calendar

@Route(path = "/callshow/DailySpecialSongActivity")
class DailySpecialSongActivity : AbstractActivity<ActivityDailySpecialSongBinding>() {

    /**
     * Filled by the router's injection from the route extras; the default -1 stays when no value
     * is passed, and every list request and player call reuses it.
     */
    @Autowired
    @JvmField
    var categoryId: Int = -1

    /**
     * All four view models are scoped to this activity, so they survive configuration changes and
     * keep the list and player state.
     */
    private val playingViewModel: RingtonePlayingViewModel by viewModels()
    private val dailySongViewModel: DailySpecialSongViewModel by viewModels()
    private val ringtoneViewModel: RingtoneViewModel by viewModels()
    private val themeShowAdViewModel: ThemeShowAdViewModel by viewModels()
    /**
     * Created on the first call to startRotation and reused afterwards, so pausing and resuming
     * keep the disc's current angle.
     */
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * Last playing flag seen by onPlayingStateChanged; it lets the rotation start and the play
     * event fire only when playback goes from stopped to playing.
     */
    private var isPlaying: Boolean = false
    /**
     * Built on first access from initView; the unsynchronized lazy mode relies on every access
     * happening on the main thread.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        val itemAdapter = RingtoneItemAdapter(this)
        itemAdapter.setOnItemClickListener { position, type, data ->
            // item actions are dispatched by the click type's ordinal
            when (type.ordinal) {
                0 -> {
                    EventTracker.trackContentEvent(data.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                }

                1 -> {
                    EventTracker.trackContentEvent(data.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                    playThemeAt(position, data)
                }

                2 -> {
                    stopPlayback()
                }

                3 -> {
                    EventTracker.trackContentEvent(data.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                    settingRingtone(position, data)
                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        itemAdapter
    }

    override fun getBinding(inflater: LayoutInflater): ActivityDailySpecialSongBinding {
        val viewBinding = ActivityDailySpecialSongBinding.inflate(inflater)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return viewBinding
    }

    override fun initView() {
        AppUtils2.setStatusBarStyle(this, true)
        EventTracker.trackPageView(StringDecoder.decode(""))
        // Registered so the player view model receives this activity's lifecycle events.
        lifecycle.addObserver(playingViewModel)
        binding.playAllButton.setOnClickListener { onPlayFirstClick(it) }
        binding.backButton.setOnClickListener(ActivityClickListener(this))
        binding.ringtoneList.apply {
            layoutManager = LinearLayoutManager(this@DailySpecialSongActivity)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Only the last row gets a bottom offset of base_dp_62; every other row is set
                    // to 0 explicitly. For example, with 8 rows only adapter position 7 gets the
                    // gap.
                    if (parent.getChildAdapterPosition(view) == this@DailySpecialSongActivity.adapter.data.size - 1) {
                        outRect.bottom = resources.getDimensionPixelOffset(R.dimen.base_dp_62)
                    } else {
                        outRect.bottom = 0
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }
            })
            // Set after the decoration, so the first layout pass already uses the offsets.
            adapter = this@DailySpecialSongActivity.adapter
        }

        // Retry shows the loading view again and repeats the same category request. The result
        // comes back through the themeList observer registered in initData.
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                binding.loadingView.showLoading(StringDecoder.decode(""))
                binding.loadFailView.hide()
                dailySongViewModel.getDataList(categoryId)
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        })
        binding.playPauseButton.setOnClickListener { onPlayPauseClick(it) }
        binding.nextButton.setOnClickListener { onNextClick(it) }
        // The previous button goes through onStopClick, which steps the player back to the
        // previous theme.
        binding.previousButton.setOnClickListener { onStopClick(it) }
        binding.actionButton.setOnClickListener(RingtoneTrackClickListener)
        // Day numbers below 10 get a decoded prefix added in front, so day 5 becomes that prefix
        // followed by 5. Calendar.MONTH counts from 0, so March reads as 2 and is shown as 3. The
        // second line of the date text is the weekday.
        val calendar = Calendar.getInstance()
        val day = calendar.get(Calendar.DATE)
        binding.dayText.text = if (day < 10) "${StringDecoder.decode("")}$day" else "$day"
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val week = calendar.toWeekDayText()
        val dateString = "$year.$month\n$week"
        binding.dateText.text = dateString
    }

    override fun initData() {
        // The loading view stays visible until onThemeListChanged hides it, whether or not the
        // list is empty.
        binding.loadingView.showLoading(StringDecoder.decode(""))
        dailySongViewModel.themeList.observe(this) { themes -> onThemeListChanged(themes) }
        dailySongViewModel.getDataList(categoryId)
        ringtoneViewModel.settingState.observe(this) { state -> onSettingResult(state) }
        playingViewModel.playingState.observe(this) { state -> onPlayingStateChanged(state) }
        playingViewModel.songName.observe(this) { title -> binding.songNameText.text = title }
        playingViewModel.progress.observe(this) { progress -> binding.playProgressView.progress = progress }
    }

    /**
     * Does nothing when the list is empty; otherwise it plays row 0. The click is tracked in both
     * cases.
     */
    private fun onPlayFirstClick(v: View) {
        val first = adapter.data.firstOrNull()
        if (first != null) {
            playThemeAt(0, first)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onPlayPauseClick(v: View) {
        // A null value means the player has not emitted any state yet, so the click only gets
        // tracked.
        val current = playingViewModel.playingState.value
        if (current != null) {
            if (current.isPlaying) {
                EventTracker.trackEvent(StringDecoder.decode(""), null, StringDecoder.decode(""), null)
                playingViewModel.pausePlayback()
            } else {
                EventTracker.trackEvent(StringDecoder.decode(""), null, StringDecoder.decode(""), null)
                playingViewModel.togglePlay()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onNextClick(v: View) {
        EventTracker.trackEvent(StringDecoder.decode(""), null, StringDecoder.decode(""), null)
        playingViewModel.playNext()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onStopClick(v: View) {
        EventTracker.trackEvent(StringDecoder.decode(""), null, StringDecoder.decode(""), null)
        playingViewModel.playPrevious()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * The overlay is shown before the ad step, and the mask's click listener sits under the
     * animation while it plays. The overlay is hidden again by stopPlaybackUi, either from
     * onSettingResult or from the callback's declined branch.
     */
    private fun settingRingtone(position: Int, data: ThemeData) {
        EventTracker.trackEvent(StringDecoder.decode(""), data.songName, StringDecoder.decode(""), null)
        binding.settingLoadingView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.settingLoadingView.setAnimation(StringDecoder.decode(""))
        binding.settingLoadingView.visibility = View.VISIBLE
        binding.settingMask.visibility = View.VISIBLE
        binding.settingMask.setOnClickListener(SettingMaskClickListener)
        binding.settingLoadingView.playAnimation()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        ringtoneViewModel.showInsertAdThen(
            this@DailySpecialSongActivity,
            SettingRingtoneAction(this@DailySpecialSongActivity, position, data)
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * Both views are reset first, and the fail view comes back only for an empty list. A non-empty
     * result is appended with addData, so a list that arrives again adds rows after the existing
     * ones. The player queue is then loaded from index 0 with the flag set to true.
     */
    private fun onThemeListChanged(themes: List<ThemeData>) {
        binding.loadingView.hideLoading()
        binding.loadFailView.hide()
        if (themes.isEmpty()) {
            binding.loadFailView.show()
        } else {
            adapter.addData(themes.toMutableList())
            playingViewModel.setCategoryId(categoryId)
            playingViewModel.loadThemes(categoryId, adapter.data, 0, true)
        }
    }

    private fun onSettingResult(state: RingtoneSettingState) {
        // The overlay is removed before either outcome, so a failure toast or the success dialog
        // never shows behind the mask.
        stopPlaybackUi()
        if (state.isSuccess) {
            adapter.notifySettingSuccess()
            // Closing the success dialog through its callback loads a scene ad.
            SettingSuccessDialog(this, StringDecoder.decode(""), {
                themeShowAdViewModel.loadSceneAd(this)
                for (i in 0 until 10) {
                }
            }).show()
            for (i in 0 until 10) {
            }
        } else {
            ToastUtils.showLong(state.message)
        }
    }

    /**
     * The rotation starts only on a false-to-true change. For the states playing, playing, paused,
     * playing, startRotation runs for the first and fourth. A position below 0 leaves the row
     * highlights alone, and a state from a different category clears them.
     */
    private fun onPlayingStateChanged(state: PlayingState) {
        if (state.isPlaying) {
            if (state.isPlaying != isPlaying) {
                EventTracker.trackEvent(StringDecoder.decode(""), null, StringDecoder.decode(""), null)
                startRotation()
            }
        } else {
            binding.playPauseButton.setImageResource(R.mipmap.ic_ringtone_pause)
            rotateAnimator?.pause()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        isPlaying = state.isPlaying
        if (categoryId == state.categoryId) {
            if (state.position >= 0) {
                adapter.updatePlayingState(state)
            }
        } else {
            adapter.resetPlayingState()
        }
    }

    /**
     * Acts only while the setting animation is visible, so a second call does nothing.
     */
    private fun stopPlaybackUi() {
        if (binding.settingLoadingView.visibility == View.VISIBLE) {
            binding.settingLoadingView.cancelAnimation()
            binding.settingMask.visibility = View.GONE
            binding.settingLoadingView.visibility = View.GONE
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private fun stopPlayback() {
        playingViewModel.pausePlayback()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private fun startRotation() {
        // One turn takes 3000 ms at constant speed and repeats without end from 0 degrees.
        binding.playPauseButton.setImageResource(R.mipmap.ic_ringtone_playing)
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(binding.discView, StringDecoder.decode(""), 0f, 360f).apply {
                duration = 3000L
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
            }
        }
        // A paused animator resumes from its angle; a new or ended one starts from 0.
        if (rotateAnimator?.isPaused == true) {
            rotateAnimator?.resume()
        } else {
            rotateAnimator?.start()
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * The row is marked as playing before the player confirms. The queue is then reloaded around
     * this position, and only after that is playback requested, so next and previous step from
     * this row.
     */
    private fun playThemeAt(position: Int, data: ThemeData) {
        adapter.updatePlayingState(PlayingState(categoryId, true, position))
        playingViewModel.loadThemes(categoryId, adapter.data, position)
        playingViewModel.playTheme(categoryId, data)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Holds the activity, the row position and the theme for the duration of the ad step. When it
     * passes, it downloads the ringtone for that row, and the outcome later arrives through
     * settingState. Otherwise it tracks the event, loads a scene ad and hides the setting overlay.
     */
    internal class SettingRingtoneCallback(
        private val activity: DailySpecialSongActivity,
        private val position: Int,
        private val data: ThemeData
    ) : (Boolean) -> Unit {
        override fun invoke(pass: Boolean) {
            if (pass) {
                activity.ringtoneViewModel.downloadRingtone(position, data)
            } else {
                EventTracker.trackEvent(StringDecoder.decode(""), data.songName, StringDecoder.decode(""), null)
                activity.themeShowAdViewModel.loadSceneAd(activity)
                activity.stopPlaybackUi()
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }
}
