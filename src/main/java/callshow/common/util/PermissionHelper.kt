package callshow.common.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/**
 * 单个权限申请：已授予或申请通过时回调 onGranted
 */
object PermissionHelper {

    interface Callback {
        fun onGranted()
    }

    fun requestPermission(context: Context, permission: String, callback: Callback) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted()
        } else if (context is FragmentActivity) {
            PermissionX.init(context).permissions(permission).request { allGranted, _, _ ->
                if (allGranted) {
                    callback.onGranted()
                }
            }
        }
    }
}
