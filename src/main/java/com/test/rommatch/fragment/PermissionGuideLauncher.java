/*
 * Shared stateless Runnable that opens the permission guide activity with the default tips text
 * from GuideConstants. It uses the helper's context, so it needs no fragment or activity
 * reference.
 */
package com.test.rommatch.fragment;

import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.entity.GuideConstants;
import com.test.rommatch.util.RomMatchHelper;

public final class PermissionGuideLauncher implements Runnable {

    public static final PermissionGuideLauncher instance = new PermissionGuideLauncher();

    private PermissionGuideLauncher() { }

    @Override
    public final void run() {
        int target = PermissionListFragment.DEFAULT_STYLE;
        PermissionGuideActivity.launch(RomMatchHelper.getInstance().getContext(), GuideConstants.DEFAULT_TIPS);
    }
}
