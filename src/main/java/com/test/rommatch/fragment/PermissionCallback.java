/*
 * Receives progress events from the automatic permission fixer and passes them on to the
 * PermissionListFragment that the registered result callback carries. A start or result event for
 * one permission updates the fragment's status panel, the progress of the hosting
 * PermissionListActivity and the matching list row. A finished event marks the fragment done and
 * reports an event with the grant state, launch count, device model, OS release and match key. The
 * result, start and finish handlers do nothing until setPermissionCallback has supplied a
 * callback. Cancel and reset both turn RomMatchHelper off, and reset also notifies the state
 * listener.
 */
package com.test.rommatch.fragment;

import android.os.Build;
import android.view.View;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.LaunchCounter;
import com.test.rommatch.util.PermissionHelper;
import com.test.rommatch.util.RomMatchHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceFlags;
import unnamed.PermissionItem;
import unnamed.RomChecker;

public class PermissionCallback implements com.imusic.ringshow.accessibilitysuper.ui.PermissionFixHandler {
    private com.imusic.ringshow.accessibilitysuper.ui.PermissionFixHandler.StateListener stateListener = null;
    /**
     * Must be a PermissionListCallback, since every handler casts it without a check.
     */
    private com.imusic.ringshow.accessibilitysuper.ui.PermissionFixHandler.ResultCallback permissionCallback = null;


    @Override
    public void onFixStarted(int type) {
    }

    @Override
    public void onFixFinished(boolean success) {
        com.imusic.ringshow.accessibilitysuper.ui.PermissionFixHandler.ResultCallback callback = this.permissionCallback;
        if (callback != null) {
            // A different ResultCallback implementation would make this cast throw
            // ClassCastException.
            PermissionListCallback listCallback = (PermissionListCallback) callback;
            listCallback.fragment.onAutoFixFinished();
            listCallback.fragment.setFixFinished(true);
            listCallback.fragment.statusPanel.markFinished();
            // Read after the run has ended, so the report holds the final grant state across all
            // permissions.
            boolean allGranted = PermissionHelper.areAllPermissionsGranted();
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode(""), allGranted);
                object.put(StringDecoder.decode(""), false);
                object.put(StringDecoder.decode(""), LaunchCounter.getLaunchCount());
                object.put(StringDecoder.decode(""), Build.MODEL);
                object.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                // A null key is still reported, as a false flag plus an empty string, so both
                // branches write the same two fields.
                String matchInfo = RomMatchHelper.getInstance().getCustomKey();
                if (matchInfo != null) {
                    object.put(StringDecoder.decode(""), true);
                    object.put(StringDecoder.decode(""), matchInfo);
                } else {
                    object.put(StringDecoder.decode(""), false);
                    object.put(StringDecoder.decode(""), "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DeviceFlags.trackEvent(StringDecoder.decode(""), object);
            // The fixing flag is cleared only after the panel is marked finished and the event has
            // been sent.
            listCallback.fragment.isFixing = false;
        }
    }

    @Override
    public void onPermissionResult(PermissionItem info, boolean success, int retryCount) {
        com.imusic.ringshow.accessibilitysuper.ui.PermissionFixHandler.ResultCallback callback = this.permissionCallback;
        if (callback != null) {
            PermissionListCallback listCallback = (PermissionListCallback) callback;
            // Null items are ignored entirely, and resultCount is not incremented for them.
            if (info != null) {
                StringDecoder.decode("");
                // On the matching ROM and version, the fragment reloads its permissions before the
                // row index is looked up.
                if (RomChecker.isTargetRom() && RomChecker.isTargetVersion()) {
                    listCallback.fragment.reloadPermissions();
                }
                // The panel and the activity get 1 for success and 0 for failure, while the list
                // row below gets 1 and 3.
                listCallback.fragment.statusPanel.updateStatus(info.getType(), success ? 1 : 0);
                if (listCallback.fragment.getActivity() != null) {
                    ((PermissionListActivity) listCallback.fragment.getActivity()).updateProcess(info.getType(), success ? 1 : 0);
                }
                // -1 means the type is not in the fragment's list, so no row is changed or
                // redrawn.
                int index = PermissionListFragment.indexOfPermission(listCallback.fragment, info.getType());
                if (index != -1) {
                    ((AutoPermission) listCallback.fragment.permissionItems.get(index)).setStatus(success ? 1 : 3);
                    listCallback.fragment.listAdapter.notifyItemChanged(index);
                }
                // Types that map to event code 0 are not tracked.
                int eventCode = DeviceFlags.getEventCode(info.getType());
                if (eventCode != 0) {
                    DeviceFlags.trackPermissionResult(StringDecoder.decode(""), eventCode, success);
                }
                // Counts every non-null result, whether or not it succeeded.
                listCallback.fragment.resultCount++;
            }
        }
    }

    /**
     * Call this before the fixer starts sending events; until then results and start events are
     * dropped.
     */
    public void setPermissionCallback(com.imusic.ringshow.accessibilitysuper.ui.PermissionFixHandler.ResultCallback callback) {
        permissionCallback = callback;
    }

    @Override
    public void onFixCanceled(int type) {
        // Cancelling only turns RomMatchHelper off; the fragment's flags and rows are left as they
        // are.
        RomMatchHelper.setEnabled(false);
    }

    /**
     * Not a handler override. It turns RomMatchHelper off, then tells the state listener to reset
     * if one was set.
     */
    public void resetState() {
        RomMatchHelper.setEnabled(false);
        com.imusic.ringshow.accessibilitysuper.ui.PermissionFixHandler.StateListener listener = stateListener;
        if (listener != null) {
            listener.onReset();
        }
    }

    @Override
    public void onPermissionStarted(PermissionItem info) {
        com.imusic.ringshow.accessibilitysuper.ui.PermissionFixHandler.ResultCallback callback = this.permissionCallback;
        if (callback != null) {
            PermissionListCallback listCallback = (PermissionListCallback) callback;
            // Status 2 marks the permission as in progress in both the panel and the activity;
            // info is expected to be non-null here.
            listCallback.fragment.statusPanel.updateStatus(info.getType(), 2);
            if (listCallback.fragment.getActivity() != null) {
                ((PermissionListActivity) listCallback.fragment.getActivity()).updateProcess(info.getType(), 2);
            }
        }
    }

    @Override
    public void setStateListener(com.imusic.ringshow.accessibilitysuper.ui.PermissionFixHandler.StateListener listener) {
        stateListener = listener;
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onContentView(View content) {
    }
}
