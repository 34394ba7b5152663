package unnamed

/**
 * 新手引导页的统计
 */
object StatisticsUtils {

    @JvmStatic
    fun showNewUserReward(page: String?) = EventTracker.trackShow(page)

    @JvmStatic
    fun watchFullScreen(element: String?, action: String?) = EventTracker.trackClickEvent(element, action)
}
