package com.imusic.ringshow.accessibilitysuper.cmshow;

import android.app.Activity;
import android.content.Intent;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2;
import com.imusic.ringshow.accessibilitysuper.ui.PermissionFixHandler;
import com.imusic.ringshow.accessibilitysuper.ui.PermissionFixView;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.MainThreadPoster;
import com.test.rommatch.util.RomMatchHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionFix;
import unnamed.PermissionItem;

/**
 * Runs the one-key fix: one step per permission of the list, in order; each step opens the permission's
 * settings page when one is known, then reports whether the permission is granted.
 */
public class PermissionFixFlow {
    private final int maxSteps;
    private final int fixType;
    private PermissionFix.Listener listener;
    private boolean stopped;

    public PermissionFixFlow(int maxSteps, int fixType) {
        this.maxSteps = maxSteps;
        this.fixType = fixType;
    }

    public void setListener(PermissionFix.Listener listener) {
        this.listener = listener;
    }

    public void start(Activity activity, PermissionFixView view) {
        stopped = false;
        List<AutoPermission> permissions = RomMatchHelper.permissionList != null
                ? new ArrayList<>(RomMatchHelper.permissionList) : new ArrayList<>();
        PermissionFixHandler handler = view.getFixHandler();
        handler.onFixStarted(fixType);
        MainThreadPoster.postToMain(() -> runStep(activity, handler, permissions, 0, true));
    }

    private void runStep(Activity activity, PermissionFixHandler view, List<AutoPermission> permissions, int index,
                         boolean allGranted) {
        if (stopped) {
            return;
        }
        if (index >= permissions.size() || index >= maxSteps) {
            view.onFixFinished(allGranted);
            if (listener != null) {
                listener.onFinished();
            }
            return;
        }
        PermissionItem item = new PermissionItem(permissions.get(index).getPermissionType());
        view.onPermissionStarted(item);
        Intent intent = RomMatchHelper.getInstance().findIntentById(item.getType());
        if (intent != null) {
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean granted = PermissionChecker2.getPermissionStatus(activity, item.getType(), 1)
                == PermissionChecker2.STATUS_GRANTED;
        view.onPermissionResult(item, granted, 0);
        MainThreadPoster.postToMain(() -> runStep(activity, view, permissions, index + 1, allGranted && granted));
    }

    public void stop() {
        stopped = true;
    }
}
