package com.quavafen.callmodule.helper

import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity

class ApplyWallpaperCallback(
    private val activity: FragmentActivity,
    private val helper: WallpaperDownloadHelper
) : Consumer<Boolean> {
    override fun accept(applied: Boolean) {
        activity.runOnUiThread { helper.resultCallback?.invoke(applied) }
    }
}
