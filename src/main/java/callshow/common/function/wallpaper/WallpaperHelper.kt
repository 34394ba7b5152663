package callshow.common.function.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.service.wallpaper.WallpaperService
import com.obraren.tool.utils.MmkvUtils

/**
 * The app's live wallpaper: whether it is set, and the system page that sets it.
 */
object WallpaperHelper {

    private const val KEY_SETTING_COUNT = "KEY_WALLPAPER_SETTING_COUNT"
    private const val MAX_SETTING_COUNT = 3
    private const val REQUEST_CODE = 10011

    @JvmStatic
    fun isWallpaperSet(context: Context): Boolean {
        val info = WallpaperManager.getInstance(context).wallpaperInfo ?: return false
        return info.packageName == context.packageName
    }

    /**
     * Opens the system live wallpaper page for the app's wallpaper service when it is not set yet;
     * true while the launch waits for that page (its result comes back with request code 10011).
     */
    @JvmStatic
    fun isWallpaperLocked(activity: Activity): Boolean {
        if (isWallpaperSet(activity)) return false
        val count = MmkvUtils.getInt(KEY_SETTING_COUNT, 0)
        if (count >= MAX_SETTING_COUNT) return false
        val query = Intent(WallpaperService.SERVICE_INTERFACE).setPackage(activity.packageName)
        val service = activity.packageManager.queryIntentServices(query, PackageManager.GET_META_DATA)
            .firstOrNull()?.serviceInfo ?: return false
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(service.packageName, service.name))
        return try {
            activity.startActivityForResult(intent, REQUEST_CODE)
            MmkvUtils.putInteger(KEY_SETTING_COUNT, count + 1)
            true
        } catch (e: Exception) {
            false
        }
    }
}
