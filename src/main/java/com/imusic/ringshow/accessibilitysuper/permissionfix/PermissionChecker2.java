package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.RomMatchHelper;

import java.util.ArrayList;

/**
 * Tells whether a permission type is granted to the app.
 */
public class PermissionChecker2 {
    public static final int STATUS_REFUSED = 1;
    public static final int STATUS_GRANTED = 3;

    /**
     * Status of a permission type: {@link #STATUS_GRANTED} or {@link #STATUS_REFUSED}.
     * Types with no system query (auto start, lock screen, background jump) count as refused.
     */
    public static int getPermissionStatus(Context context, int type, int source) {
        if (context == null) {
            return STATUS_REFUSED;
        }
        boolean granted;
        switch (type) {
            case 1:
                granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
                break;
            case 2:
                granted = NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
                break;
            case 31:
                granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
                break;
            default:
                granted = false;
                break;
        }
        return granted ? STATUS_GRANTED : STATUS_REFUSED;
    }

    // Permission dialogs and lists: the system settings (write settings, type 31) permission is granted
    public static boolean hasSystemSettingPermission(Context context) {
        return getPermissionStatus(context, 31, 0) == STATUS_GRANTED;
    }

    // Permission lists: marks each permission granted (1) or refused (3) as the system reports it now
    public static void markStatus(Context context, java.util.List<AutoPermission> permissions) {
        for (AutoPermission permission : permissions) {
            boolean granted = getPermissionStatus(context, permission.getPermissionType(), 0) == STATUS_GRANTED;
            permission.setStatus(granted ? 1 : 3);
        }
    }

    // ui/dialog/PermissionTipsDialog: the permissions of the list that the app has not been given yet
    public static ArrayList<AutoPermission> filterPermissions(ArrayList<AutoPermission> permissions) {
        Context context = RomMatchHelper.getInstance().getContext();
        ArrayList<AutoPermission> refused = new ArrayList<>();
        for (AutoPermission permission : permissions) {
            if (getPermissionStatus(context, permission.getPermissionType(), 0) != STATUS_GRANTED) {
                refused.add(permission);
            }
        }
        return refused;
    }
}
