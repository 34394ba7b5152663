/*
 * On pull-to-refresh, asks the detail fragment's view model for page 1 of its category, passing
 * the fragment's getLayoutId() value as the third argument.
 */
package com.quavafen.callmodule.fakepage.fragment

import unnamed.OnRefreshListener
import unnamed.RefreshLayout

class CategoryRefreshListener(val fragment: BaseFakeCategoryDetailFragment<*, *>) : OnRefreshListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            fragment.viewModel.loadThemeList(fragment.categoryId, 1, fragment.getLayoutId())
        }
    }
