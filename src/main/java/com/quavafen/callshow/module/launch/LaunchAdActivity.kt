package com.quavafen.callshow.module.launch

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quavafen.callshow.view.StartupView

/**
 * The splash ad shown when the app comes back to the foreground; it closes when the ad ends.
 */
class LaunchAdActivity : AppCompatActivity(), StartupView.FinishCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val startupView = StartupView(this)
        setContentView(startupView)
        startupView.setFinishCallback(this)
        startupView.loadAd()
        startupView.showAd()
    }

    override fun onFinish() {
        finish()
    }

    override fun show() {
    }
}
