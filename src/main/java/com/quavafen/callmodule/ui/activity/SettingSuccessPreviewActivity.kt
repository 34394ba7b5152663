/*
 * Shows a preview screen after a theme has been set, using a theme object and a source tag read
 * from the launching intent. Events are logged with that source tag. When theme data is present, a
 * video player is added into a container, and the preview is marked loaded once the player reports
 * completion. Playback follows the activity lifecycle: it starts on the first resume, continues on
 * later resumes, pauses on pause and is released on destroy. Back presses do nothing here, so the
 * two buttons close it with RESULT_OK.
 */
package com.quavafen.callmodule.ui.activity

import android.view.LayoutInflater
import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivitySettingSuccessPreviewBinding
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppUtils2
import unnamed.EventTracker

class SettingSuccessPreviewActivity : AbstractActivity<ActivitySettingSuccessPreviewBinding>() {

    /**
     * Stays null when the intent has no theme extra, and then no player is ever created.
     */
    private var currentThemeData: ThemeData? = null
    private var playerView: VideoPlayerView? = null
    private var fromSource: String = ""
    /**
     * Separates the first onResume, which starts playback with the theme, from later ones, which
     * only resume the existing player.
     */
    private var isFirst: Boolean = true

    override fun getBinding(inflater: LayoutInflater): ActivitySettingSuccessPreviewBinding {
        return ActivitySettingSuccessPreviewBinding.inflate(inflater)
    }

    override fun initData() {
    }

    override fun initView() {
        AppUtils2.setStatusBarStyle(this, false)

        currentThemeData = intent.getParcelableExtra(PARAMS_CURRENT_THEME_DATA)
        // A missing extra becomes an empty string, so every tracking call gets a non-null source.
        fromSource = intent.getStringExtra(PARAMS_FROM_SOURCE) ?: ""
        EventTracker.track(StringDecoder.decode(""), fromSource, StringDecoder.decode(""))

        binding.appNameText.text = AppUtils.getAppName()
        // The player exists only when theme data exists; otherwise playerView stays null and every
        // later playerView call is skipped.
        currentThemeData?.let {
            binding.themePreview.load(StringDecoder.decode(""))

            playerView = VideoPlayerView(this).also {
                binding.playerContainer.addView(it)
            }
            // The preview is marked loaded only after the player signals that loading is complete.
            playerView?.setLoadCompleteListener {
                binding.themePreview.markLoaded()
            }
        }

        binding.primaryButton.setOnClickListener {
            EventTracker.track(StringDecoder.decode(""), fromSource, StringDecoder.decode(""))

            closeActivity()
        }

        binding.secondaryButton.setOnClickListener {
            EventTracker.track(StringDecoder.decode(""), fromSource, StringDecoder.decode(""))

            closeActivity()
        }
    }

    private fun closeActivity() {
        // Both buttons end here, returning RESULT_OK with no data intent.
        setResult(RESULT_OK, null)
        finish()
    }

    // Back navigation is ignored on this screen
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        playerView?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        playerView?.pause()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared even when there is no theme, so a later theme can never trigger
        // start from here.
        if (isFirst) {
            isFirst = false
            currentThemeData?.let {
                playerView?.start(it)
            }
        } else {
            playerView?.onResume()
        }
    }

    companion object {
        @JvmField
        val PARAMS_CURRENT_THEME_DATA: String =
            StringDecoder.decode("")
        @JvmField
        val PARAMS_FROM_SOURCE: String =
            StringDecoder.decode("")
    }
}
