/*
 * Category screen that pairs a tab view with a ViewPager2 whose pages come from
 * FengYunCategoryPagerAdapter. initView attaches the adapter produced by createAdapter to the
 * pager and disables swiping. showCategories binds the tabs to the same pager for the given list,
 * with index 0 selected first. The layout binding is FengyunFragmentCategoryBinding.
 */
package com.xm.fengyuncallshow.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.quavafen.callmodule.fakepage.fragment.BaseFakeCategoryFragment
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.xm.fengyuncallshow.adapter.FengYunCategoryPagerAdapter
import com.xm.fengyuncallshow.databinding.FengyunFragmentCategoryBinding

/**
 * ARouter registers this fragment under the path string, so it can be created by path lookup.
 */
@Route(path = "/fengyun/FengYunThemeFragment")


class FengYunCategoryFragment : BaseFakeCategoryFragment<ViewBinding, BaseFakeCategoryPagerAdapter>() {

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        return FengyunFragmentCategoryBinding.inflate(inflater)
    }

    /**
     * The child fragment manager and this fragment's lifecycle nest the page fragments under this
     * one.
     */
    override fun createAdapter(): BaseFakeCategoryPagerAdapter = FengYunCategoryPagerAdapter(childFragmentManager, lifecycle)

    override fun showCategories(list: List<CategoryBean>) {
        (binding as FengyunFragmentCategoryBinding).tabView.bindPager(
            (binding as FengyunFragmentCategoryBinding).vpContent,
            list,
            0
        )
    }

    /**
     * With user input disabled, the pager changes pages only through the tab view.
     */
    override fun initView() {
        (binding as FengyunFragmentCategoryBinding).vpContent.isUserInputEnabled = false
        (binding as FengyunFragmentCategoryBinding).vpContent.adapter = adapter
    }

    override fun initData() {

    }
}
