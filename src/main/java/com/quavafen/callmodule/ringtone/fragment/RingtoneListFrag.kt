/*
 * Shows a paged, pull-to-refresh list of ringtones for one category and routes each row's click
 * type to detail navigation, preview playback, stop, or setting the ringtone. Results from
 * RingtoneViewModel's themes LiveData go into the adapter. The refreshing and loadingMore flags
 * decide whether a result replaces the list or is appended to it. After each load, the list is
 * handed to the activity-scoped RingtonePlayingViewModel, and its playing state is mirrored back
 * into the adapter. Setting a ringtone runs an interstitial ad step, then a permission check, then
 * a download whose outcome arrives through settingState.
 */
package com.quavafen.callmodule.ringtone.fragment

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import callshow.common.util.ext.params
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentRingtoneListBinding
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter.RingtoneItemClickType
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.permission.RingtonePermissionImpl
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus
import unnamed.ActivityLauncher
import unnamed.EventTracker

/**
 * 铃声列表Fragment
 */
class RingtoneListFrag : AbstractFragment<FragmentRingtoneListBinding>() {

    companion object

    /**
     * Read from the fragment arguments through params. Most load and playback calls pass it, so
     * that shared playing state can be matched back to this list.
     */
    private val categoryId by params<Int>("")
    private val ringtoneViewModel: RingtoneViewModel by viewModels()
    private val themeShowAdViewModel: ThemeShowAdViewModel by viewModels()

    // 使用单Activity共享的播放ViewModel
    private val playingViewModel: RingtonePlayingViewModel? by lazy(LazyThreadSafetyMode.NONE) {
        // Scoped to the host activity rather than this fragment, so fragments in the same activity
        // observe one playback state. If the fragment has no activity on first access, the cached
        // value stays null and every ?. call on it is skipped.
        activity?.let {
            ViewModelProvider(it).get(RingtonePlayingViewModel::class.java)
        }
    }

    /**
     * Needs a context on first access, so it must not be touched before the fragment is attached;
     * initView is the first user.
     */
    private val layoutManager by lazy(LazyThreadSafetyMode.NONE) { LinearLayoutManager(requireContext()) }

    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        RingtoneItemAdapter(requireActivity()).apply {
            // Each click carries the row position, an action type and the row's data. Every type
            // except STOP logs the song name before acting.
            setOnItemClickListener { position, operateType, data ->
                when (operateType) {
                    RingtoneItemClickType.CONTENT_DETAIL -> {
                        EventTracker.trackItemClick(data.songName, "", "")
                        openThemeDetail(position, data)
                    }

                    RingtoneItemClickType.PREVIEW -> {
                        EventTracker.trackItemClick(data.songName, "", "")
                        playRingtone(position, data)
                    }

                    RingtoneItemClickType.STOP -> {
                        stopPlaying()
                    }

                    RingtoneItemClickType.SETTING -> {
                        EventTracker.trackItemClick(data.songName, "", "")
                        settingRingtone(position, data)
                    }
                }
            }
        }
    }

    /**
     * Set by the refresh and load-more listeners and cleared when the next themes result arrives.
     * When neither flag is set, the result is treated as the initial load.
     */
    private var refreshing = false
    private var loadingMore = false

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRingtoneListBinding {
        val binding = FragmentRingtoneListBinding.inflate(inflater)
        return binding
    }

    override fun initView() {
        binding.recyclerView.let {
            it.layoutManager = layoutManager
            it.adapter = adapter
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Only the last row gets the base_dp_62 bottom gap; for example, with 20 items
                    // only position 19 does. Other rows are set back to 0 explicitly.
                    if (parent.getChildAdapterPosition(view) == adapter.data.size - 1) {
                        outRect.bottom = resources.getDimensionPixelOffset(R.dimen.base_dp_62)
                    } else {
                        outRect.bottom = 0
                    }
                }
            })
        }

        binding.smartRefreshLayout.apply {
            setRefreshHeader(CallShowRefreshHeader(requireContext()))
            setRefreshFooter(CallShowRefreshFooter(requireContext()))
            setOnRefreshListener { refreshLayout ->
                // 刷新数据
                refreshing = true
                // Refresh asks for page 1 explicitly, while load-more below omits the page and
                // leaves the choice of the next page to the view model.
                ringtoneViewModel.getRingtoneItemList(categoryId, 1)
            }
            setOnLoadMoreListener { refreshLayout ->
                // 加载下一页
                loadingMore = true
                ringtoneViewModel.getRingtoneItemList(categoryId)
            }
        }
    }

    override fun initData() {
        ringtoneViewModel.let { vm ->
            vm.themes.observe(viewLifecycleOwner) { list ->
                if (refreshing) {
                    adapter.setData(list.toMutableList())
                    // Refresh replaces the rows and gives the player the whole list with position
                    // -1, whereas the initial load below passes 0 and true.
                    playingViewModel?.loadThemes(categoryId, adapter.data, -1)
                    binding.smartRefreshLayout.finishRefresh()
                    refreshing = false
                } else if (loadingMore) {
                    adapter.addData(list.toMutableList())
                    // Passes adapter.data, the full accumulated list after appending, not just the
                    // newly loaded page.
                    playingViewModel?.updateThemeList(categoryId, adapter.data)
                    binding.smartRefreshLayout.finishLoadMore()
                    loadingMore = false
                } else {
                    adapter.setData(list.toMutableList())
                    playingViewModel?.loadThemes(categoryId, adapter.data, 0, true)
                }
            }

            // 监听播放状态变化
            playingViewModel?.let { playingVm ->
                playingVm.playingState?.observe(viewLifecycleOwner) { state ->
                    if (categoryId == state.categoryId) {
                        if (state.position >= 0) {
                            adapter.updatePlayingState(state)
                        }
                    } else {
                        adapter.resetPlayingState()
                    }
                }
            }

            // 监听设置状态
            vm.settingState.observe(viewLifecycleOwner) { state ->
                EventBus.post("", 2)
                if (state.isSuccess) {
                    adapter.notifySettingSuccess()
                    SettingSuccessDialog(
                        requireActivity(),
                        "",
                        {
                            // The scene ad is requested from the dialog's callback, not when the
                            // dialog opens.
                            themeShowAdViewModel.loadSceneAd(requireActivity())
                        }
                    ).show()
                } else {
                    ToastUtils.showLong(state.message)
                }
            }

            vm.getRingtoneItemList(categoryId)
        }
    }

    /**
     * 播放铃声
     * @param position 播放位置
     * @param data 播放数据
     */
    private fun startPlaying(position: Int, data: ThemeData) {
        // The row is marked as playing before the player is told, then loadThemes gets the clicked
        // position before playTheme starts it.
        adapter.updatePlayingState(PlayingState(categoryId, true, position))
        val list = adapter.data
        playingViewModel?.loadThemes(categoryId, list, position)
        playingViewModel?.playTheme(categoryId, data)
    }

    private fun playRingtone(position: Int, data: ThemeData) {
        startPlaying(position, data)
    }

    private fun stopPlaying() {
        playingViewModel?.pausePlayback()
    }

    private fun settingRingtone(position: Int, data: ThemeData) {
        EventTracker.trackRingtoneSetting("", data.songName, "")
        EventBus.post("", 1)
        // Order is fixed: the interstitial step runs first, its callback runs the permission
        // check, and only a granted permission reaches the download, whose result comes back
        // through settingState.
        ringtoneViewModel.showInsertAdThen(requireActivity()) {
            RingtonePermissionImpl().checkAndRequestPermission(requireActivity()) { isSuccess ->
                if (isSuccess) {
                    ringtoneViewModel.downloadRingtone(position, data)
                } else {
                    // 上报权限拒绝
                    EventTracker.trackRingtoneSetting("", data.songName, "")
                    themeShowAdViewModel.loadSceneAd(requireActivity())
                    EventBus.post("", 2)
                }
            }
        }
    }

    private fun openThemeDetail(position: Int, data: ThemeData) {
        // Rebuilds the shared static theme list from the rows that have no advertisement,
        // replacing whatever an earlier call left there.
        ThemeListViewModel.allThemes.clear()
        val filteredThemes = mutableListOf<ThemeData>()
        var skipCount = 0
        var logicFilteMissCount = 0
        // skipCount counts ad rows seen so far, and its value is captured when the clicked index
        // is reached. For rows [theme, ad, theme, ad, theme] and position 4, two ads precede the
        // clicked row, so 4 - 2 = 2 is its index in the filtered list of three themes.
        adapter.data.forEachIndexed { index, themeData ->
            if (index == position) {
                logicFilteMissCount = skipCount
            }
            if (themeData.advertisement == null) {
                filteredThemes.add(themeData)
            } else {
                skipCount++
            }
        }
        ThemeListViewModel.allThemes.addAll(filteredThemes)
        // The page number is both stored in shared static state next to the list and passed as an
        // extra.
        ThemeListViewModel.currentPage = ringtoneViewModel.currentPage
        ActivityLauncher.startActivityWithExtras(
            requireActivity(),
            ThemeDetailAct::class.java,
            "" to categoryId,
            "" to position - logicFilteMissCount,
            "" to ringtoneViewModel.currentPage,
            "" to 2,
            "" to "",
            "" to data.id,
            "" to "",
            "" to false,
            "" to false,
            "" to false,
        )
    }
}
