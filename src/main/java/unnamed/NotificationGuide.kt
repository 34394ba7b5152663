/*
 * Acts as one step in a guide chain: it either shows the notification-permission guide now or
 * hands control to nextStep. checkGuideState defers when the guide is skipped or not shown today.
 * Otherwise it subscribes to two EventBus events tied to owner and applies a daily cap kept in
 * GuideManager. requestNotificationGuide saves the show time and opens the permission page with
 * extras chosen by an A/B test group and dayFirst.
 */
package unnamed

import android.os.Build
import androidx.lifecycle.LifecycleOwner
import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.permission.notification.NotificationPermissionHelper
import callshow.common.util.ext.startOfDayMillis
import com.quavafen.callmodule.guide.GuideConfig
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.GuideTimeRecord
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus
import java.util.Calendar

class NotificationGuide(
    private val owner: LifecycleOwner,
    private val dayFirst: Boolean,
) : GuideStep() {

    override fun checkGuideState() {
        val shownToday = GuideTimeRecord.isShownToday()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        val skipGuide = GuideConfig.shouldSkipGuide()
        for (i in 0 until 10) {}
        // Either condition hands off to the next step; a null nextStep ends the chain with nothing
        // shown.
        if (skipGuide || !shownToday) {
            nextStep()?.checkGuideState()
            for (i in 0 until 10) {}
            return
        }

        // Both subscriptions are made before the cap check, so they stay active for owner's
        // lifecycle even when this step hands off.
        EventBus.observe<String>(StringDecoder.decode(""), owner) {
            requestNotificationGuide()
        }

        EventBus.observe<String>(StringDecoder.decode(""), owner) {
            requestNotificationGuide()
        }

        // 判断天数：1.新的一天 2.同一天
        val lastShowTime = GuideManager.readSavedTime()
        // A save time before today's midnight means the last show was on an earlier day, which
        // resets the count to 0.
        val newDay = lastShowTime < Calendar.getInstance().startOfDayMillis()
        if (newDay) {
            GuideManager.saveLimitCount(0)
            requestNotificationGuide()
        } else {
            val shownCount = GuideManager.readLimitCount()
            val maxShownCount = GuideManager.getLimitCount()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            // With a limit of 3, counts 0 to 2 open the guide and a count of 3 hands off; this
            // class never raises the count.
            if (shownCount < maxShownCount) {
                requestNotificationGuide()
            } else {
                nextStep()?.checkGuideState()
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun requestNotificationGuide() {
        //更新上次引导显示时间 - 会一直更新
        GuideManager.saveTime(System.currentTimeMillis())
        CommonABTestManager.runTestByLifecycle(388) { _, group ->
            val inTestGroup = StringDecoder.decode("").equals(group, ignoreCase = true)
            // Only dayFirst false inside the matching group opens the page without pairs;
            // otherwise two pairs are passed, the second carrying dayFirst.
            if (!dayFirst && inTestGroup) {
                NotificationPermissionHelper.openPageWithExtra(StringDecoder.decode(""))
            } else {
                NotificationPermissionHelper.openPageWithExtra(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to false,
                    StringDecoder.decode("") to dayFirst
                )
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

}
