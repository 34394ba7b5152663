/*
 * Shows a vertically paging video list whose first page comes from data handed in through the
 * companion before the fragment starts, then refreshes and pages through the view model. initView
 * builds the subclass adapter, fills it with the static theme list and jumps to the pending index,
 * while initData observes categories and theme lists. A refresh reloads categories, which in turn
 * requests page 1 of the target category, and load-more requests the next page and appends it.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentBaseFakeVideoListBinding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeVideoListAdapter
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.obraren.tool.base.fragment.AbstractFragment

/**
 * 描述：假页面视频列表页Fragment基类
 *
 * 子类只需要实现：
 * - getListType(): 返回列表类型
 * - createAdapter(): 创建适配器
 */
abstract class BaseFakeVideoListFragment<A : BaseFakeVideoListAdapter> : AbstractFragment<ViewBinding>() {

    companion object {
        // 静态数据（从外部传入）
        val themeList = ArrayList<ThemeData>()
        /**
         * A value of -1 means no jump, while any value of 0 or more is passed to setCurrentItem in
         * initView.
         */
        private var pendingItemIndex: Int = -1
        /**
         * This category's themes are loaded once categories arrive, and initView also copies it
         * into currentCategoryId.
         */
        private var targetCategoryId: Int = -1
        /**
         * This is handed to the view model in initView, and like all companion state it is shared
         * by every instance until the next setThemeData call.
         */
        private var initialCategoryId: Int = -1

        /**
         * 设置主题数据
         */
        fun setThemeData(data: List<ThemeData>, itemIndex: Int, categoryId: Int, startCategoryId: Int) {
            // Clearing first makes a second call replace the earlier list instead of appending to
            // it.
            themeList.clear()
            themeList.addAll(data)
            pendingItemIndex = itemIndex
            targetCategoryId = categoryId
            initialCategoryId = startCategoryId
        }

        /**
         * 设置待滚动的位置
         */
        fun setPendingItemIndex(index: Int) {
            pendingItemIndex = index
        }
    }

    private val viewModel: FakeCallShowListViewModel by viewModels()
    /**
     * This is assigned in initView, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: A

    /** 当前分类ID */
    private var currentCategoryId = -1

    /** 是否正在加载更多 */
    private var isLoadingMore = false

    /**
     * 获取列表类型
     */
    abstract fun getListType(): Int

    /**
     * 创建适配器
     */
    abstract fun createAdapter(): A

    /**
     * 获取 ViewBinding
     */
    protected open fun inflateBinding(inflater: LayoutInflater): FragmentBaseFakeVideoListBinding {
        // Every cast of binding in this class relies on getBinding returning the object built
        // here.
        return FragmentBaseFakeVideoListBinding.inflate(inflater)
    }

    /**
     * The viewgroup argument is ignored, so the layout is inflated without a parent.
     */
    override fun getBinding(inflater: LayoutInflater, viewgroup: ViewGroup): androidx.viewbinding.ViewBinding {
        return inflateBinding(inflater)
    }

    override fun initData() {
        // One observer serves both refresh and load-more, and isLoadingMore decides which: after a
        // pull-up it is true, so the page is appended and the footer closed.
        viewModel.getThemeList().observe(viewLifecycleOwner) { listData ->
            if (isLoadingMore) {
                if (listData.isNotEmpty()) {
                    adapter.addData(listData)
                }
                // Resetting the flag makes the next emission count as a refresh again.
                isLoadingMore = false
                (binding as FragmentBaseFakeVideoListBinding).refreshLayout.finishLoadMore()
            } else {
                // An empty result keeps the current items, including the handed-in themes, instead
                // of clearing them.
                if (listData.isNotEmpty()) {
                    adapter.setData(listData)
                }
                (binding as FragmentBaseFakeVideoListBinding).refreshLayout.finishRefresh()
            }
        }

        // Only a category whose id equals targetCategoryId triggers a page-1 load, and if none
        // matches, nothing is requested.
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            if (categories.isNotEmpty()) {
                for (category in categories) {
                    if (category.id == targetCategoryId) {
                        currentCategoryId = category.id
                        viewModel.loadThemeList(currentCategoryId, 1, getListType())
                        break
                    }
                }
            } else {
                (binding as FragmentBaseFakeVideoListBinding).refreshLayout.finishRefresh()
            }
        }

        // Categories load by themselves only when no theme list was handed in, so supplied data
        // stays on screen until the user refreshes.
        if (themeList.size <= 0) {
            viewModel.loadCategories()
        }
    }

    override fun initView() {
        // 设置初始分类ID
        viewModel.setInitialCategoryId(initialCategoryId)
        // This lets load-more use the target category before any categories have loaded.
        currentCategoryId = targetCategoryId

        // 创建并配置适配器
        adapter = createAdapter()

        // 设置竖向翻页
        val viewPager = (binding as FragmentBaseFakeVideoListBinding).viewPager
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        viewPager.adapter = adapter

        // 设置数据
        adapter.setData(themeList)

        // 滚动到指定位置
        if (pendingItemIndex >= 0) {
            // The jump runs after setData, so the index refers to the handed-in list, and it is
            // made without smooth scrolling.
            viewPager.setCurrentItem(pendingItemIndex, false)
        }

        // 设置刷新监听
        (binding as FragmentBaseFakeVideoListBinding).refreshLayout.apply {
            setOnRefreshListener {
                // The categories observer then requests page 1, and that result is what finishes
                // the refresh.
                viewModel.loadCategories()
            }
            setOnLoadMoreListener {
                // The flag is set before the request so that the response is appended to the list
                // instead of replacing it.
                isLoadingMore = true
                viewModel.loadThemeList(currentCategoryId, viewModel.getNextPage(), getListType())
            }
        }
    }
}
