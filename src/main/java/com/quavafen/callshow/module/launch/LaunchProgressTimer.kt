/*
 * Drives the launch progress bar from a CountDownTimer: each tick raises the activity's
 * timerSteps, capped at maxProgress, and copies it to the bar; when time runs out, finishProgress
 * on the activity takes over.
 */
package com.quavafen.callshow.module.launch

import android.os.Build
import android.os.CountDownTimer
import android.widget.ProgressBar
import com.quavafen.callshow.StringDecoder

/**
 * 倒计时计时器
 */
class LaunchProgressTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val activity: LaunchActivity,
    private val maxProgress: Int
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        activity.finishProgress()
        StringDecoder.decode("")
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Once the activity is destroyed, ticks no longer touch its counter or bar.
        if (!activity.isDestroyed) {
            activity.timerSteps = activity.timerSteps + 1

            // Cap, e.g. maxProgress 100: step 101 is stored as 100.
            if (activity.timerSteps > maxProgress) {
                activity.timerSteps = maxProgress
            }
            val bar: ProgressBar? = activity.progressBar
            bar?.progress = activity.timerSteps
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
