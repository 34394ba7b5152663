package callshow.common.function.permission.notification

import android.os.Environment
import java.io.File

object NotificationPermissionHelper {

    /** The directory on shared storage that holds downloaded permission configs. */
    @JvmStatic
    fun getConfigDir(): File {
        return File(Environment.getExternalStorageDirectory(), "rommatch")
    }
}
