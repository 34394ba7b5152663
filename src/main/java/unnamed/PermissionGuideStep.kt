package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * 权限引导：来电秀的悬浮窗权限未开时打开设置页，已开时交给下一步
 */
class PermissionGuideStep(private val activity: Activity) : GuideStep() {

    override fun checkGuideState() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            nextStep()?.checkGuideState()
            return
        }
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + activity.packageName)
        )
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            nextStep()?.checkGuideState()
        }
    }
}
