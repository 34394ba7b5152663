/*
 * Posts one EventBus event chosen by the guide state and then closes the unlock activity; it is a
 * () -> Unit, so it can be called like a function.
 */
package com.quavafen.callmodule.guide.unlock

import com.quavafen.callmodule.guide.GuideConfig
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus

/**
 * 按引导状态发送事件并关闭页面
 */
internal class UnlockFinishAction(private val activity: NewUserUnlockActivity) : () -> Unit {

    override fun invoke() {
        showResultAndFinish()
    }

    /**
     * 发送事件并finish页面
     */
    private fun showResultAndFinish() {

        val settingGuideState = GuideConfig

        // The checks run in order: guide enabled wins over new user, and any other state falls to
        // the last branch.
        if (settingGuideState.isGuideEnabled()) {
            EventBus.post(StringDecoder.decode(""), "")
        } else if (settingGuideState.isNewUser()) {
            EventBus.post(StringDecoder.decode(""), "")
        } else {
            EventBus.post(StringDecoder.decode(""), "")
        }

        // The activity finishes after whichever event was posted.
        activity.finish()

    }

}
