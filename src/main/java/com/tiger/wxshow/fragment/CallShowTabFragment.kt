package com.tiger.wxshow.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.adapter.ThemeListAdapter
import com.quavafen.callmodule.ui.view.ThemeListItemDecoration
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import com.tiger.wxshow.R
import unnamed.ActivityLauncher

/**
 * The call-show tab page (argument isFromWallpaper: the wallpaper tab's variant): a two-column grid of themes,
 * the next page loaded when the list is scrolled to its end.
 */
class CallShowTabFragment : Fragment() {

    private val viewModel: ThemeListViewModel by viewModels()
    private val adapter: ThemeListAdapter by lazy(LazyThreadSafetyMode.NONE) { ThemeListAdapter(requireActivity()) }
    private val isFromWallpaper: Boolean
        get() = arguments?.getBoolean("isFromWallpaper", false) ?: false

    // where the themes the next page adds to ThemeListViewModel.allThemes begin
    private var nextPageStart = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initLikeThemeList()
        viewModel.themeList.observe(this) {
            adapter.setData(it)
        }
        viewModel.nextThemeLiveData.observe(this) { added ->
            if (added) {
                adapter.addData(ThemeListViewModel.allThemes.drop(nextPageStart))
            }
        }
        viewModel.loadThemeList(viewModel.getCategoryId(), -1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(inflater.context)
        adapter.setPageData(isFromWallpaper, false)
        adapter.setOnClickListener { data, position -> openThemeDetail(position, data) }
        recyclerView.layoutManager = GridLayoutManager(inflater.context, 2)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            ThemeListItemDecoration(
                recyclerView.resources.getDimensionPixelOffset(R.dimen.base_dp_10),
                recyclerView.resources.getDimensionPixelOffset(R.dimen.base_dp_8)
            )
        )
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                if (state == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    nextPageStart = ThemeListViewModel.allThemes.size
                    viewModel.loadNextPageThemeList()
                }
            }
        })
        return recyclerView
    }

    private fun openThemeDetail(pos: Int, data: ThemeData) {
        ThemeListViewModel.allThemes.clear()
        ThemeListViewModel.allThemes.addAll(adapter.getDataList())
        ActivityLauncher.startActivityWithExtras(
            requireActivity(),
            ThemeDetailAct::class.java,
            StringDecoder.decode("") to viewModel.getCategoryId(),
            StringDecoder.decode("") to pos,
            StringDecoder.decode("") to ThemeListViewModel.currentPage,
            StringDecoder.decode("") to 2,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to data.id,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to isFromWallpaper,
            StringDecoder.decode("") to false,
            StringDecoder.decode("") to false,
        )
    }
}
