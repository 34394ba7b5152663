package com.quavafen.callmodule.ui.fragment

import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.util.VideoCacheManager

/**
 * 预加载视频数据
 * @param position
 */
private fun preloadAdjacentVideos(position: Int, fragment: ThemeShowFragment) {
    if (position + 1 < fragment.viewModel.themeList.size) {
        VideoCacheManager.preload(fragment.viewModel.themeList[position + 1].videoUrl)
    }
    if (position - 1 > 0 && position - 1 < fragment.viewModel.themeList.size) {
        VideoCacheManager.preload(fragment.viewModel.themeList[position - 1].videoUrl)
    }
}
