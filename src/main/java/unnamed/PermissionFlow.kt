package unnamed

import androidx.fragment.app.Fragment
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.test.rommatch.adapters.PermissionListAdapter
import com.test.rommatch.entity.AutoPermission

/**
 * Follows the permissions a page lists: their state as the system reports it, and the moment all are on.
 */
class PermissionFlow(
    private val adapter: PermissionListAdapter?,
    private val fragment: Fragment,
    private val onAllGranted: () -> Unit
) {

    fun isAllGranted(permissions: List<AutoPermission>): Boolean =
        permissions.all { isGranted(it) }

    /** Once every permission of the list is on: runs the block, then the page's own reaction. */
    fun checkAndRun(permissions: List<AutoPermission>, block: () -> Unit) {
        if (isAllGranted(permissions)) {
            block()
            onAllGranted()
        }
    }

    /** Marks each permission granted (1) or refused (3) and redraws the list. */
    fun refresh(permissions: List<AutoPermission>) {
        PermissionChecker2.markStatus(fragment.context, permissions)
        adapter?.notifyDataSetChanged()
    }

    private fun isGranted(permission: AutoPermission): Boolean =
        PermissionChecker2.getPermissionStatus(fragment.context, permission.permissionType, 0) ==
            PermissionChecker2.STATUS_GRANTED
}
