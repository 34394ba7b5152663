/*
 * Runs a full-screen guide screen where the user applies a call-show theme, then moves them
 * through ad and result screens. initData connects the view model: its theme LiveData feeds
 * showThemeVideo, its setting LiveData feeds onSettingResult, and an A/B test callback decides
 * whether a countdown runs or the buttons pulse. Confirming shows a looping Lottie hint over a
 * mask and asks the view model for a reward ad. A success result opens
 * SettingSuccessPreviewActivity through resultLauncher, which initView registers. When a companion
 * flag is pending, onResume reads the in-call video path from a content provider and posts the
 * outcome back to the setting LiveData.
 */
package com.quavafen.callmodule.guide.setting

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.permission.notification.gone
import callshow.common.function.permission.notification.scaleButtonAnim
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityNewUserSettingBinding
import com.quavafen.callmodule.guide.GuideConfig
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.util.SettingsStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus
import unnamed.EventTracker
import unnamed.PrefsStore
import unnamed.RingtonePlayer
import unnamed.StatisticsReporter2

@Route(path = "/guide/NewUserSettingActivity")
class NewUserSettingActivity : AbstractActivity<ActivityNewUserSettingBinding>(),
    View.OnClickListener {
    companion object {
        const val ZERO = 0
        /**
         * Held in the companion, so it outlives any one activity instance; only onResume clears
         * it, and only after VideoRingtoneHelper reports enabled.
         */
        private var ringtoneChangePending = false

        // Checked in onResume to read back the in-call video path on Xiaomi devices
        @JvmStatic
        fun setRingtoneChangePending(pending: Boolean) {
            ringtoneChangePending = pending
        }
    }

    /**
     * Filled from route extras by ARouter; it picks the button label, and when true initView
     * starts the button animation right away.
     */
    @Autowired
    @JvmField
    var fromGuide = false

    /**
     * When true, tvCountDown and tvCancel only cancel the running countdown instead of confirming
     * or leaving.
     */
    @Autowired
    @JvmField
    var countDownEnabled = true

    private var videoPlayer: VideoPlayerView? = null
    private var themeData: ThemeData? = null
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Stays true until the A/B callback; it becomes false when the returned version equals a
     * decoded constant.
     */
    private var hasSelection = true
    /**
     * The last in-call path read in onResume; a non-empty path that differs from it counts as a
     * successful apply, so the first non-empty read after start counts as success.
     */
    private var currentPath: String = ""

    private fun onVideoLoadComplete() {
        binding.loadingView.stopLoading()
    }

    private fun getStatusText(): String =
        StringDecoder.decode(if (GuideConfig.isGuideEnabled()) "" else "")

    private fun getButtonText(): String =
        StringDecoder.decode(if (fromGuide) "" else "")

    /**
     * With countdown on and a selection, the view model counts down and plays the hint when it
     * finishes; otherwise tvCountDown gets static text, and only countdown-on without a selection
     * starts the pulse.
     */
    private fun onAbTestResult(definition: Int, version: String?) {
        hasSelection = version != StringDecoder.decode("")
        if (countDownEnabled && hasSelection) {
            // Each tick rebuilds the label as decoded prefix + seconds + decoded suffix, so a tick
            // of 3 shows the prefix, then 3, then the suffix.
            viewModel.startCountDown(this@NewUserSettingActivity, this.getStatusText(), { second: Int ->
                binding.tvCountDown.text =
                    StringDecoder.decode("") + second + StringDecoder.decode("")
            }) {
                this.playHintAnimation()
            }
        } else {
            if (countDownEnabled) {
                binding.tvCountDown.text = StringDecoder.decode("")
            } else {
                binding.tvCountDown.text = StringDecoder.decode("")
            }
        }
        if (countDownEnabled && !hasSelection) {
            startButtonAnimation()
        }
    }

    /**
     * With no current theme it returns before tracking, leaving the button visible; otherwise the
     * button is hidden so it can't be pressed twice before the hint covers the screen.
     */
    private fun onButtonClick(view: View) {
        if (!SettingCallShowManager.hasCurrentTheme()) {
            return
        }

        if (countDownEnabled && !hasSelection) {
            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), ad = getStatusText())
        } else {
            EventTracker.trackClick(getButtonText(), StringDecoder.decode(""), ad = getStatusText())
        }

        binding.btnSetting.gone()
        onConfirm()
    }

    /**
     * Pauses the ringtone player and removes the hint overlay if it is showing. Success tracks the
     * theme, may set the system ringtone, and opens the preview; failure tracks the theme title,
     * or an empty title when there is no theme, loads a fallback ad and shows a toast.
     */
    private fun onSettingResult(isSuccess: Boolean) {
        RingtonePlayer.getInstance().getPlayer()?.setPaused(true)
        if (binding.lottieView.visibility == View.VISIBLE) {
            binding.lottieView.cancelAnimation()
            binding.maskView.visibility = View.GONE
            binding.lottieView.visibility = View.GONE
        }
        binding.tipView.setTip(StringDecoder.decode(""))
        if (isSuccess) {
            val adId = StringDecoder.decode("")
            EventTracker.trackSetResult(
                adId, SettingCallShowManager.getCurrentTheme().title,
                StringDecoder.decode(""), StringDecoder.decode("")
            )
            // onResume turns this off before posting success, so a result found through the
            // content provider never touches the system ringtone.
            if (SettingCallShowManager.getAutoSetRingtone()) {
                SettingsStore.putString(StringDecoder.decode(""), SettingCallShowManager.getCurrentTheme().title)
                // The video URL is stored only when setting the system ringtone reports success.
                if (SystemUtil.setSystemRingtone(this@NewUserSettingActivity, SettingCallShowManager.getCurrentTheme().ringtone)) {
                    PrefsStore.storedValue = SettingCallShowManager.getCurrentTheme().videoUrl
                }
            }
            StatisticsReporter2.report(10739, StringDecoder.decode(""))
            val intent = Intent(
                this@NewUserSettingActivity,
                SettingSuccessPreviewActivity::class.java
            )
            intent.putExtra(StringDecoder.decode(""), themeData)
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            // The preview's RESULT_OK comes back to onSettingActivityResult.
            resultLauncher?.launch(intent)
        } else {
            if (SettingCallShowManager.hasCurrentTheme()) {
                EventTracker.trackSetResult(
                    StringDecoder.decode(""),
                    SettingCallShowManager.getCurrentTheme().title,
                    StringDecoder.decode(""), StringDecoder.decode("")
                )
            } else {
                EventTracker.trackSetResult(
                    StringDecoder.decode(""), "",
                    StringDecoder.decode(""), StringDecoder.decode("")
                )
            }
            viewModel.loadFallbackAd(this@NewUserSettingActivity)
            ToastUtils.showLong(StringDecoder.decode(""))
        }
        // Reset on every result, so the false set in onResume applies to one result only.
        SettingCallShowManager.setAutoSetRingtone(true)
    }

    /**
     * Keeps the theme for the preview intent; when loading finishes, the loading view that
     * initView started is stopped.
     */
    private fun showThemeVideo(data: ThemeData) {
        this.themeData = data
        val player = VideoPlayerView(this@NewUserSettingActivity)
        videoPlayer = player
        binding.videoContainer.addView(player)
        videoPlayer?.setLoadCompleteListener { this.onVideoLoadComplete() }
        videoPlayer?.start(data)
    }

    /**
     * The infinite reverse repeat makes tvCountDown grow and shrink without end. btnSetting gets
     * its click listener only here, so it does nothing until initView (fromGuide) or
     * onAbTestResult calls this.
     */
    private fun startButtonAnimation() {
        if (!countDownEnabled || !hasSelection) {
            val animation =
                AnimationUtils.loadAnimation(this, R.anim.new_user_setting_btn_scale)
            animation.repeatCount = Animation.INFINITE
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.repeatMode = Animation.REVERSE
            binding.tvCountDown.startAnimation(animation)
        }
        binding.btnSetting.setOnClickListener { onButtonClick(it) }
        binding.btnSetting.scaleButtonAnim()
    }

    /**
     * A repeatCount of -1 loops the Lottie file without end; it stops only when onSettingResult
     * cancels it and hides the mask.
     */
    private fun playHintAnimation() {
        binding.contentLayout.gone()
        videoPlayer?.pause()
        binding.lottieView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.lottieView.setAnimation(StringDecoder.decode(""))
        binding.lottieView.repeatCount = -1
        binding.lottieView.visibility = View.VISIBLE
        binding.maskView.visibility = View.VISIBLE
        // Swallow clicks on the mask while the hint is shown
        binding.maskView.setOnClickListener { }
        binding.lottieView.playAnimation()
    }

    /**
     * The hint goes up first so it covers the screen while the ad loads; the result later arrives
     * through the setting LiveData.
     */
    private fun onConfirm() {
        playHintAnimation()
        viewModel.showRewardAd(this@NewUserSettingActivity)
    }

    override fun getBinding(inflater: LayoutInflater): ActivityNewUserSettingBinding {
        return ActivityNewUserSettingBinding.inflate(inflater)
    }

    /**
     * Created lazily on first use in initData, so it must not be read before the activity is
     * attached.
     */
    private val viewModel: NewUserSettingViewModel by viewModels()

    /**
     * The new-user flag is set before any loading. The observers receive whatever value the
     * LiveData already holds once the activity is active, so registering them after the requests
     * still delivers early results.
     */
    override fun initData() {
        viewModel.setNewUserFlag(countDownEnabled)
        viewModel.loadBannerAd(binding.adContainer)
        viewModel.getSingleData()
        CommonABTestManager.requestAbTest(
            392
        ) { def, version ->
            onAbTestResult(def, version)
        }
        viewModel.getThemeLiveData().observe(this) { showThemeVideo(it) }
        viewModel.getSettingLiveData().observe(this) { onSettingResult(it) }
    }

    /**
     * The shown event uses a decoded label when countdown is on, and the button text otherwise.
     */
    override fun initView() {
        var btnText = getButtonText()
        if (countDownEnabled) {
            btnText = StringDecoder.decode("")
        }
        EventTracker.trackShow(
            btnText,
            statusText = getStatusText()
        )
        val window = window
        val decorView = window.decorView
        decorView.setPadding(0, 0, 0, 0)
        val wlp = window.attributes
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT  // 宽度撑满
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT // 高度撑满
        // registerForActivityResult must be called before the activity is started, which is why it
        // is done here rather than at launch time.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onSettingActivityResult(result)
        }
        // Marks the guide as shown so it is not offered again.
        GuideConfig.setNeedShowGuide(false)
        binding.loadingView.startLoading(StringDecoder.decode(""))
        binding.tvCountDown.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        // 创建SpannableString并设置颜色
        val spannableString = SpannableString(StringDecoder.decode(""))
        // Colors characters 0 to 4; the decoded title must be at least five characters long, or
        // setSpan throws.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
            0,
            5,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // 将SpannableString设置到TextView上
        binding.tvTitle.text = spannableString
        // Clears the countdown flag once this screen has used it.
        if (countDownEnabled) {
            GuideConfig.setNeedCountDown(false)
        }
        if (fromGuide) {
            startButtonAnimation()
        }
    }

    /**
     * Only RESULT_OK loads the interstitial ad; a cancelled preview leaves this screen as it is.
     */
    private fun onSettingActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            viewModel.loadInsertAd(this@NewUserSettingActivity)
        }
    }

    /**
     * super is not called, so the system back action does nothing; tvCancel is the way out when
     * countdown is off.
     */
    override fun onBackPressed() {
        // Back press is ignored on this screen
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            // 按钮区
            R.id.tv_count_down -> {
                if (countDownEnabled) {
                    EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), ad = getStatusText())
                } else {
                    EventTracker.trackClick(getButtonText(), StringDecoder.decode(""), ad = getStatusText())
                }

                if (countDownEnabled) {
                    viewModel.cancelCountDown()
                } else {
                    onConfirm()
                }
            }

            R.id.tv_cancel -> {
                if (countDownEnabled) {
                    EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), ad = getStatusText())
                } else {
                    EventTracker.trackClick(getButtonText(), StringDecoder.decode(""), ad = getStatusText())
                }

                if (countDownEnabled) {
                    viewModel.cancelCountDown()
                } else {
                    // The empty payload is posted with the decoded event key before the screen
                    // closes.
                    EventBus.post(StringDecoder.decode(""), "")
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        // Releases the player that was created last, before the base class tears down.
        videoPlayer?.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Does nothing unless a change is pending and RomUtils.isXiaomi() is true.
        if (ringtoneChangePending && RomUtils.isXiaomi()) {
            if (VideoRingtoneHelper.isEnabled(this@NewUserSettingActivity)) {
                // Cleared before the query so a later resume doesn't query again; if the helper
                // isn't enabled, the flag stays pending.
                ringtoneChangePending = false
                // Null or empty path posts failure, and empty also clears currentPath. A new path
                // saves the theme and posts success. An unchanged path posts failure only while
                // the video-ringtone flag is set. Every non-null path then clears that flag.
                val callback: (Boolean, String?) -> Unit = { isSuccess, path ->
                    if (path == null) {
                        viewModel.getSettingLiveData().postValue(false)
                    } else {
                        if (path.isEmpty()) {
                            viewModel.getSettingLiveData().postValue(false)
                            currentPath = path
                        } else if (currentPath != path) {
                            SettingCallShowManager.saveCurrentTheme()
                            SettingCallShowManager.setAutoSetRingtone(false)
                            viewModel.getSettingLiveData().postValue(true)
                            currentPath = path
                        } else {
                            if (SettingCallShowManager.getVideoRingtoneActive()) {
                                viewModel.getSettingLiveData().postValue(false)
                            }
                        }
                        SettingCallShowManager.setVideoRingtoneActive(false)
                    }
                }
                // Walks every row and keeps the last row's "path" value; no rows gives an empty
                // string and so a failure. A null cursor, a missing column or any exception ends
                // as callback(false, null).
                try {
                    contentResolver.query(
                        Uri.parse("content://com.android.thememanager.incall"), null, null, null,
                        null
                    )?.use { cursor ->
                        var path1 = ""
                        if (cursor.moveToFirst()) {
                            do {
                                path1 =
                                    cursor.getString(cursor.getColumnIndex("path"))
                            } while (cursor.moveToNext())
                        }
                        callback(true, path1)
                    } ?: callback(false, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback(false, null)
                }
            }
        }
    }

}
