/*
 * Runnable that opens the permission guide screen. Its message is formatted from a decoded
 * template and the app name of the fragment's host activity, which is looked up when run()
 * executes, not when the object is built.
 */
package com.test.rommatch.fragment;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.util.RomMatchHelper;

import unnamed.AppInfoUtils;

public final class FragmentGuideRunnable implements Runnable {

    public final PermissionListFragment fragment;

    public FragmentGuideRunnable(PermissionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        PermissionListFragment f = this.fragment;
        // If the fragment is detached, getActivity() is null and an empty package name is passed
        // to the name lookup.
        PermissionGuideActivity.launch(RomMatchHelper.getInstance().getContext(), String.format(StringDecoder.decode(""), AppInfoUtils.getAppName(f.getActivity(), f.getActivity() == null ? "" : f.getActivity().getPackageName())));
    }
}
