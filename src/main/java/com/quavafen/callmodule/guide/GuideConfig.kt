package com.quavafen.callmodule.guide

import com.obraren.tool.utils.MmkvUtils

/**
 * The state of the new-user guide.
 */
object GuideConfig {
    private const val KEY_NEED_SHOW_GUIDE = "guide_need_show"
    private const val KEY_NEED_COUNT_DOWN = "guide_need_count_down"
    private const val KEY_SHOW_COUNT = "guide_show_count"

    /** Whether the guide's reward ad was shown (and so closed) in this process */
    @JvmStatic
    var isRewardAdClosed = false

    private var firstActivityShown = false

    @JvmStatic
    fun isGuideEnabled(): Boolean = MmkvUtils.getBoolean(KEY_NEED_SHOW_GUIDE, true)

    @JvmStatic
    fun setNeedShowGuide(need: Boolean) {
        MmkvUtils.putBoolean(KEY_NEED_SHOW_GUIDE, need)
    }

    @JvmStatic
    fun updateGuideState(need: Boolean) = setNeedShowGuide(need)

    @JvmStatic
    fun shouldSkipGuide(): Boolean = !isGuideEnabled()

    @JvmStatic
    fun setNeedCountDown(need: Boolean) {
        MmkvUtils.putBoolean(KEY_NEED_COUNT_DOWN, need)
    }

    @JvmStatic
    fun getShowCount(): Int = MmkvUtils.getInt(KEY_SHOW_COUNT, 0)

    @JvmStatic
    fun setShowCount(count: Int) {
        MmkvUtils.putInteger(KEY_SHOW_COUNT, count)
    }

    /** A new user is on the day of the first guide. */
    @JvmStatic
    fun isNewUser(): Boolean = GuideTimeRecord.isShownToday()

    /** No purchase is made in this build: never a VIP. */
    @JvmStatic
    fun isVip(): Boolean = false

    /** Sign-in is not available: never signed in. */
    @JvmStatic
    fun isLoggedIn(): Boolean = false

    /** The first page of the process was shown without a launch ad: the guide's first day starts. */
    @JvmStatic
    fun onFirstActivityShown() {
        if (firstActivityShown) return
        firstActivityShown = true
        GuideTimeRecord.saveFirstShowTime()
    }
}
