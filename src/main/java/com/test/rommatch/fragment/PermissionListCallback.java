/*
 * Result callback that only carries the PermissionListFragment that PermissionCallback casts back
 * to and updates.
 */
package com.test.rommatch.fragment;

class PermissionListCallback implements com.imusic.ringshow.accessibilitysuper.ui.PermissionFixHandler.ResultCallback {
    final PermissionListFragment fragment;

    PermissionListCallback(PermissionListFragment fragment) {
        this.fragment = fragment;
    }
}
