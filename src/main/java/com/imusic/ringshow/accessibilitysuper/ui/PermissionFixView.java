package com.imusic.ringshow.accessibilitysuper.ui;

/**
 * The screen that shows the one-key fix while it runs; its handler receives the steps.
 */
public interface PermissionFixView {
    PermissionFixHandler getFixHandler();
}
