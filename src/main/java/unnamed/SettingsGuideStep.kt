package unnamed

import android.app.Activity
import callshow.common.function.permission.notification.NotificationPermissionHelper
import com.quavafen.callmodule.data.local.dao.ThemeDao

/**
 * 设置引导：还没有设置过来电秀时打开新用户设置页，设置过时交给下一步
 */
class SettingsGuideStep(private val activity: Activity) : GuideStep() {

    override fun checkGuideState() {
        if (activity.isFinishing || ThemeDao.getCurrentSettingTheme() != null) {
            nextStep()?.checkGuideState()
            return
        }
        NotificationPermissionHelper.openPageWithExtra("/guide/NewUserSettingActivity", "fromGuide" to true)
    }
}
