package callshow.common.util

import android.Manifest
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/**
 * Storage permission request with its three outcomes.
 */
object PermissionManger {

    private val storagePermissions = listOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    @JvmStatic
    fun request(
        activity: FragmentActivity,
        granted: () -> Unit,
        denied: () -> Unit,
        nolonger: () -> Unit
    ) {
        PermissionX.init(activity)
            .permissions(storagePermissions)
            .request { allGranted, _, deniedList ->
                when {
                    allGranted -> granted()
                    deniedList.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } -> nolonger()
                    else -> denied()
                }
            }
    }
}
