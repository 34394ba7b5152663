package com.tiger.wxshow.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.ui.adapter.TabItemAdapter
import com.quavafen.callmodule.ui.adapter.ThemeListAdapter
import com.quavafen.callmodule.ui.view.ThemeListItemDecoration
import com.quavafen.callshow.StringDecoder
import com.tiger.wxshow.R
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder
import unnamed.WallpaperApi
import unnamed.WallpaperCategoryRepo

/**
 * The wallpaper tab page: the categories of its type in a strip, the first selected, and below a grid of the chosen
 * category's wallpapers (at first those of its categoryId argument).
 */
class WallpaperShowFragment : Fragment() {

    private val isLive: Boolean
        get() = requireArguments().getBoolean(KEY_IS_LIVE)
    private val tabAdapter = TabItemAdapter(mutableListOf())
    private val adapter: ThemeListAdapter by lazy(LazyThreadSafetyMode.NONE) { ThemeListAdapter(requireActivity()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WallpaperCategoryRepo().fetchCategories(requireArguments().getInt(KEY_TYPE), { categories ->
            tabAdapter.setNewData(categories.toMutableList())
            tabAdapter.setSelected(0)
        }, { ToastUtils.showShort(it) })
        loadWallpapers(requireArguments().getInt(KEY_CATEGORY_ID))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val tabView = RecyclerView(context)
        tabView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        tabView.adapter = tabAdapter
        tabAdapter.setOnItemClickListener { _, _, position ->
            tabAdapter.setSelected(position)
            loadWallpapers(tabAdapter.data[position].id)
        }

        val listView = RecyclerView(context)
        listView.layoutManager = GridLayoutManager(context, requireArguments().getInt(KEY_SPAN_COUNT))
        listView.adapter = adapter
        listView.addItemDecoration(
            ThemeListItemDecoration(
                listView.resources.getDimensionPixelOffset(R.dimen.base_dp_10),
                listView.resources.getDimensionPixelOffset(R.dimen.base_dp_8)
            )
        )
        adapter.setPageData(true, !isLive)
        adapter.setOnClickListener { data, _ -> openWallpaperDetail(data) }

        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            addView(listView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    private fun loadWallpapers(categoryId: Int) {
        WallpaperApi.requestWallpapers(categoryId, isLive, 1, 2, 18, 13, object : IResponse<Any> {
            override fun onSuccess(response: Any?) {
                if (response == null) {
                    adapter.setData(ArrayList())
                } else {
                    val result = EncodeUtils.decryptByPublic(response.toString())
                    val decodeResult = URLDecoder.decode(result, StringDecoder.getKey(""))
                    adapter.setData(JSON.parseObject(decodeResult, ThemeList::class.java).list)
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                adapter.setData(ArrayList())
            }
        })
    }

    private fun openWallpaperDetail(data: ThemeData) {
        ARouter.getInstance().build("/fakepage/WallpaperDetailActivity")
            .withLong("id", data.id.toLongOrNull() ?: 0)
            .withBoolean("isDynamicWallpaper", isLive)
            .withString("title", data.title)
            .withString("sourceUrl", data.videoUrl)
            .withString("sourceUrlSmall", data.detailCoverUrl)
            .navigation(requireContext())
    }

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
