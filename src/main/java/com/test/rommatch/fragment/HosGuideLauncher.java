/*
 * Shared stateless Runnable that opens the guide activity with the fixed argument 1, using the
 * helper's context rather than a fragment.
 */
package com.test.rommatch.fragment;

import com.test.rommatch.activity.HosGuideActivity;
import com.test.rommatch.util.RomMatchHelper;

public final class HosGuideLauncher implements Runnable {

    public static final HosGuideLauncher instance = new HosGuideLauncher();

    private HosGuideLauncher() { }


    @Override
    public final void run() {
        int target = PermissionListFragment.DEFAULT_STYLE;
        HosGuideActivity.launch(RomMatchHelper.getInstance().getContext(), 1);
    }
}
