/*
 * Base fragment that loads theme lists for one category into a pull-to-refresh list. launch stores
 * the category id and name as arguments, which categoryId reads lazily. onViewCreated creates the
 * adapter, hooks refresh and load-more to the view model, and passes each emitted list to the
 * adapter, using the loadingMore flag to choose between appending and replacing.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import callshow.common.util.ext.putArgs
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

abstract class BaseFakeCategoryDetailFragment<VB : ViewBinding, A : BaseFakeCategoryDetailListAdapter>
    : AbstractFragment<VB>() {
    companion object {
        private val EXTRA_CATEGORY_ID = StringDecoder.decode("")
        private val EXTRA_CATEGORY_NAME = StringDecoder.decode("")

        fun BaseFakeCategoryDetailFragment<*, *>.launch(category: CategoryBean) {
            val params = arrayOf(
                Pair(EXTRA_CATEGORY_ID, category.id),
                Pair(EXTRA_CATEGORY_NAME, category.name),
            );
            this.putArgs(*params)
        }
    }

    protected lateinit var adapter: A
    val categoryId: Int by lazy(LazyThreadSafetyMode.NONE) {
        // Needs launch to have set the arguments first, otherwise the null result fails the Int
        // cast.
        arguments?.get(EXTRA_CATEGORY_ID) as Int
    };
    private val categoryName: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(EXTRA_CATEGORY_NAME) as String
    };

    val viewModel: FakeCallShowListViewModel by viewModels();
    private var loadingMore: Boolean = false;

    abstract fun getLayoutId(): Int;

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated, so the lateinit adapter is already set during that
        // call.
        adapter = createAdapter()
        super.onViewCreated(view, savedInstanceState)
        getRefreshLayout().setOnRefreshListener {
            loadingMore = false;
            // Refresh requests the first page without a page number, and its result replaces the
            // list.
            viewModel.loadThemeList(categoryId)
        }
        getRefreshLayout().setOnLoadMoreListener {
            loadingMore = true
            viewModel.loadThemeList(categoryId, viewModel.getNextPage(), getLayoutId())
        };
        viewModel.getThemeList().observe(viewLifecycleOwner) {
            // An empty page leaves the adapter untouched in both branches, and only load-more
            // resets the flag because refresh never sets it.
            if (loadingMore) {
                if (it.isNotEmpty()) {
                    adapter.addData(it)
                }
                loadingMore = false
                getRefreshLayout().finishLoadMore();
            } else {
                if (it.isNotEmpty()) {
                    adapter.setData(it)
                }
                getRefreshLayout().finishRefresh();
            }
        }
        viewModel.loadThemeList(categoryId)
    }

    abstract fun getRefreshLayout(): SmartRefreshLayout
    abstract fun createAdapter(): A
}
