package callshow.common.function.permission.notification

import android.os.Environment
import android.view.View
import java.io.File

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
}
