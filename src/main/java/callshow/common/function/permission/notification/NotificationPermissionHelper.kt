package callshow.common.function.permission.notification

import android.content.Context
import android.os.Environment
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.tool.statistics.SensorsTracker
import java.io.File
import java.io.Serializable
import org.json.JSONObject

object NotificationPermissionHelper {

    /** The directory on shared storage that holds downloaded permission configs. */
    @JvmStatic
    fun getConfigDir(): File {
        return File(Environment.getExternalStorageDirectory(), "rommatch")
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun visible(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun gone(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    /** Opens the page routed at [path], handing it the extras. */
    @JvmStatic
    fun openPageWithExtra(path: String?, vararg extras: Pair<String, Any?>) {
        if (path.isNullOrEmpty()) return
        val postcard = ARouter.getInstance().build(path)
        for ((key, value) in extras) {
            when (value) {
                is Boolean -> postcard.withBoolean(key, value)
                is Int -> postcard.withInt(key, value)
                is Long -> postcard.withLong(key, value)
                is String -> postcard.withString(key, value)
                is Parcelable -> postcard.withParcelable(key, value)
                is Serializable -> postcard.withSerializable(key, value)
            }
        }
        postcard.navigation()
    }

    @JvmStatic
    fun trackEvent(event: String?, vararg properties: Pair<String, Any?>) {
        val json = JSONObject()
        for ((key, value) in properties) {
            if (value != null) json.put(key, value)
        }
        SensorsTracker.track(event, json)
    }

    /** Reports a click that entered the app: where from, on which day, and the entry's id. */
    @JvmStatic
    fun reportClick(source: String?, date: String?, id: String?) =
        trackEvent(source, "date" to date, "id" to id)

    /** Whether the app's notifications are allowed. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Shows the Lottie view and plays its animation. */
    @JvmStatic
    fun showAnimation(view: LottieAnimationView) {
        view.visibility = View.VISIBLE
        view.playAnimation()
    }

    /** Empties an ad container once its ad has closed (SettingSuccessDialog). */
    @JvmStatic
    fun clearContainer(container: ViewGroup) {
        container.removeAllViews()
    }
}
