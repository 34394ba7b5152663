package callshow.common.util.videoringtone

import android.app.Activity
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.blankj.utilcode.util.RomUtils
import com.obraren.tool.utils.MmkvUtils
import java.io.File

/**
 * The system video ringtone of Huawei / Honor phones (EMUI 10, Android 10, and later):
 * a video file set as the phone ringtone is played full screen on an incoming call.
 */
object VideoRingtoneHelper {

    private const val KEY_VIDEO_RINGTONE_PATH = "KEY_VIDEO_RINGTONE_PATH"

    @JvmStatic
    fun isSupported(context: Context): Boolean =
        (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true)) &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @JvmStatic
    fun isRingtoneSupported(context: Context): Boolean = isSupported(context)

    @JvmStatic
    fun isEnabled(context: Context): Boolean = isSupported(context)

    @JvmStatic
    fun isVideoRingtoneEnabled(context: Context): Boolean = isSupported(context)

    /**
     * The video ringtone can be set: supported, and the app may write the system settings.
     */
    @JvmStatic
    fun hasRequiredPermissions(activity: Activity): Boolean =
        isSupported(activity) && Settings.System.canWrite(activity)

    @JvmStatic
    fun isVideoRingtoneSet(context: Context): Boolean {
        if (!isSupported(context)) return false
        val path = MmkvUtils.getString(KEY_VIDEO_RINGTONE_PATH, "")
        return !path.isNullOrEmpty() && File(path).exists()
    }

    @JvmStatic
    fun setVideoRingtone(activity: Activity, path: String, callback: (Boolean) -> Unit) {
        if (!hasRequiredPermissions(activity) || !File(path).exists()) {
            callback(false)
            return
        }
        val success = try {
            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, Uri.fromFile(File(path)))
            MmkvUtils.putString(KEY_VIDEO_RINGTONE_PATH, path)
            true
        } catch (e: Exception) {
            false
        }
        callback(success)
    }
}
