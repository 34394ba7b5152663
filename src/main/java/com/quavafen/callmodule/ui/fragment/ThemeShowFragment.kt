@file:JvmName("ThemeShowFragmentKt")

package com.quavafen.callmodule.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.VideoCacheManager
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomMatchHelper

@JvmField
val ARGS_VIDEO_CLASS: String = StringDecoder.decode("")
@JvmField
val ARGS_VIDEO_POSITION: String = StringDecoder.decode("")
@JvmField
val NEW_PROCESS_TYPE: String = StringDecoder.decode("")
@JvmField
val ARGS_VIDEO_PAGE_NUMBER: String = StringDecoder.decode("")
@JvmField
val ARGS_VIDEO_PAGE_TYPE: String = StringDecoder.decode("")

@JvmField
val DATA_SOURCE: String = StringDecoder.decode("")

@JvmField
val DATA_SOURCE_CATEGORY_NAME: String = StringDecoder.decode("")
@JvmField
val DATA_SOURCE_CATEGORY: String = StringDecoder.decode("")

@JvmField
val DATA_SOURCE_WECHAT: String = StringDecoder.decode("")

@JvmField
val DATA_SOURCE_DYNAMIC: String = StringDecoder.decode("")

@JvmField
val DATA_SOURCE_RINGTONE: String = StringDecoder.decode("")

@JvmField
val DATA_SOURCE_THEME: String = StringDecoder.decode("")

@JvmField
val DATA_SOURCE_THEME_ID: String = StringDecoder.decode("")

@JvmField
val DATA_SOURCE_FROM_WALLPAPER: String = StringDecoder.decode("")

@JvmField
val DATA_SOURCE_WALLPAPER_STATIC: String = StringDecoder.decode("")

@JvmField
val DATA_SOURCE_FROM_TAB: String = StringDecoder.decode("")

class ThemeShowFragment : Fragment() {

    lateinit var viewModel: ThemeShowViewModel
    private var themePosition = 0
    private lateinit var pager: ViewPager2
    private lateinit var playerView: VideoPlayerView
    private var playingItem: VideoItemView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(ThemeShowViewModel::class.java)
        val args = requireArguments()
        themePosition = args.getInt(ARGS_VIDEO_POSITION, 0)
        viewModel.setTabType(args.getString(ARGS_VIDEO_CLASS, ""))
        viewModel.setPageNumber(args.getInt(ARGS_VIDEO_PAGE_NUMBER, 1).toLong())
        val root = inflater.inflate(R.layout.fragment_theme_show, container, false)
        playerView = VideoPlayerView(inflater.context)
        pager = root.findViewById(R.id.theme_pager)
        pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        pager.adapter = ThemeDetailsAdapter(viewModel.getThemeList())
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.themeData = viewModel.getThemeList()[position]
                preloadAdjacentVideos(position)
                pager.post { playAt(position) }
            }
        })
        root.findViewById<View>(R.id.set_call_show_button).setOnClickListener {
            if (viewModel.hasCurrentTheme()) viewModel.downloadVideo(requireActivity())
        }
        root.findViewById<View>(R.id.set_ring_button).setOnClickListener { viewModel.downloadRing() }
        viewModel.getSetThemeLiveData().observe(viewLifecycleOwner) { showResult(it) }
        viewModel.getSetRingLiveData().observe(viewLifecycleOwner) { showResult(it) }
        viewModel.getDownloadLiveData().observe(viewLifecycleOwner) { showResult(it) }
        viewModel.getWechatShowLiveData().observe(viewLifecycleOwner) { showResult(it) }
        viewModel.getThemeListLiveData().observe(viewLifecycleOwner) { list ->
            viewModel.getThemeList().clear()
            viewModel.getThemeList().addAll(list)
            pager.adapter?.notifyDataSetChanged()
            if (themePosition in list.indices) {
                pager.setCurrentItem(themePosition, false)
            }
        }
        if (ThemeListViewModel.allThemes.isNotEmpty()) {
            viewModel.getThemeListLiveData().value = ThemeListViewModel.allThemes
        } else {
            viewModel.loadByTabType()
        }
        return root
    }

    /**
     * 把播放器放进当前页的 VideoItemView 并播放该页主题
     */
    private fun playAt(position: Int) {
        val recycler = pager.getChildAt(0) as RecyclerView
        val item = recycler.findViewHolderForAdapterPosition(position)?.itemView as? VideoItemView ?: return
        playingItem?.removeStateListener()
        (playerView.parent as? ViewGroup)?.removeView(playerView)
        item.binding.viewVideoItemVideoParent.addView(playerView)
        item.setPlayerView(playerView)
        item.binding.downloadButton.setOnClickListener { viewModel.downloadVideoInAlbum(requireActivity()) }
        item.binding.wxShowButton.setOnClickListener { viewModel.downloadWxVideo(requireActivity(), 0) }
        playingItem = item
        playerView.start(viewModel.getThemeList()[position], position)
    }

    private fun showResult(done: Boolean) {
        ToastUtils.showShort(if (done) R.string.theme_set_done else R.string.theme_set_failed)
    }

    override fun onPause() {
        super.onPause()
        playerView.onPause()
    }

    override fun onResume() {
        super.onResume()
        playerView.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        playerView.release()
    }

    /**
     * 预加载视频数据
     * @param position
     */
    private fun preloadAdjacentVideos(position: Int) {
        if (position + 1 < viewModel.getThemeList().size) {
            VideoCacheManager.preload(viewModel.getThemeList()[position + 1].videoUrl)
        }
        if (position - 1 > 0 && position - 1 < viewModel.getThemeList().size) {
            VideoCacheManager.preload(viewModel.getThemeList()[position - 1].videoUrl)
        }
    }

    fun requestPermission(isAuto: Boolean) {
        if (isAuto) {
            RomMatchHelper.getInstance()
                .requestPermissionFromFragment(
                    this,
                    1555,
                    true
                )
        } else {
            RomMatchHelper.getInstance()
                .requestPermissionFromFragment(
                    this,
                    100,
                    false
                )
        }
    }

    companion object {
        @JvmField
        val KEY_VIEW_ITEM_COUNT: String = StringDecoder.decode("")
        @JvmField
        val KEY_VIEW_ITEM_COUNT_4_PLAQUE: String = StringDecoder.decode("")

        @JvmStatic
        fun newInstance(
            themeClass: String, themePosition: Int, newProcessType: String, pageNumber: Int, pageType: Int,
            dataSource: String, dataSourceThemeId: String, dataSourceCategoryName: String,
            dataSourceFromWallpaper: Boolean, isStaticWallpaper: Boolean, dataSourceFromTab: Boolean,
            dataSourceCategory: String
        ): ThemeShowFragment {
            val fragment = ThemeShowFragment()
            fragment.arguments = bundleOf(
                ARGS_VIDEO_CLASS to themeClass,
                ARGS_VIDEO_POSITION to themePosition,
                NEW_PROCESS_TYPE to newProcessType,
                ARGS_VIDEO_PAGE_NUMBER to pageNumber,
                ARGS_VIDEO_PAGE_TYPE to pageType,
                DATA_SOURCE to dataSource,
                DATA_SOURCE_THEME_ID to dataSourceThemeId,
                DATA_SOURCE_CATEGORY_NAME to dataSourceCategoryName,
                DATA_SOURCE_FROM_WALLPAPER to dataSourceFromWallpaper,
                DATA_SOURCE_WALLPAPER_STATIC to isStaticWallpaper,
                DATA_SOURCE_FROM_TAB to dataSourceFromTab,
                DATA_SOURCE_CATEGORY to dataSourceCategory
            )
            return fragment
        }
    }
}
