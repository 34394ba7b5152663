package com.tiger.wxshow.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * The wallpaper tab page; its wallpaper list is not in the tree.
 */
class WallpaperShowFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_TYPE = "type"
        private const val KEY_CATEGORY_ID = "categoryId"
        private const val KEY_SOURCE = "source"
        private const val KEY_SPAN_COUNT = "spanCount"
        private const val KEY_IS_LIVE = "isLive"

        @JvmStatic
        fun newInstance(title: String, type: Int, categoryId: Int, source: String, spanCount: Int, isLive: Boolean) =
            WallpaperShowFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putInt(KEY_TYPE, type)
                    putInt(KEY_CATEGORY_ID, categoryId)
                    putString(KEY_SOURCE, source)
                    putInt(KEY_SPAN_COUNT, spanCount)
                    putBoolean(KEY_IS_LIVE, isLive)
                }
            }
    }
}
