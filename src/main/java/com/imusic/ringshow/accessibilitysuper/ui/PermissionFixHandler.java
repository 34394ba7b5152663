package com.imusic.ringshow.accessibilitysuper.ui;

import android.view.View;

import unnamed.PermissionItem;

/**
 * Receives the steps of the one-key permission fix.
 */
public interface PermissionFixHandler {
    void onFixStarted(int type);

    void onPermissionStarted(PermissionItem info);

    void onPermissionResult(PermissionItem info, boolean success, int retryCount);

    void onFixFinished(boolean success);

    void onFixCanceled(int type);

    void onStopped();

    void onContentView(View content);

    void setStateListener(StateListener listener);

    interface StateListener {
        void onReset();
    }

    /** The party the handler reports the results to. */
    interface ResultCallback {
    }
}
