/*
 * Category screen that pairs a tab view with a ViewPager2 whose pages come from
 * AiXiuCategoryPagerAdapter. createAdapter supplies the adapter that initView attaches to the
 * pager. showCategories then binds the tabs to that pager for the given list, selecting index 0
 * first.
 */
package com.xm.fengyuncallshow.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.quavafen.callmodule.fakepage.fragment.BaseFakeCategoryFragment
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.xm.fengyuncallshow.adapter.AiXiuCategoryPagerAdapter
import com.xm.fengyuncallshow.databinding.AixiuFragmentCategoryBinding

/**
 * ARouter registers this fragment under the path string, so it can be created by path lookup.
 */
@Route(path = "/aixiu/AiXiuThemeFragment")


class AiXiuCategoryFragment : BaseFakeCategoryFragment<ViewBinding, BaseFakeCategoryPagerAdapter>() {

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        return AixiuFragmentCategoryBinding.inflate(inflater)
    }

    /**
     * Swiping is turned off, so only the tab view changes pages.
     */
    override fun initView() {
        (binding as AixiuFragmentCategoryBinding).vpContent.isUserInputEnabled = false
        (binding as AixiuFragmentCategoryBinding).vpContent.adapter = adapter
    }

    /**
     * The child fragment manager and this fragment's lifecycle nest the page fragments under this
     * one.
     */
    override fun createAdapter(): BaseFakeCategoryPagerAdapter = AiXiuCategoryPagerAdapter(childFragmentManager, lifecycle)

    override fun showCategories(list: List<CategoryBean>) {
        (binding as AixiuFragmentCategoryBinding).tabView.bindPager(
            (binding as AixiuFragmentCategoryBinding).vpContent,
            list,
            0
        )
    }

    override fun initData() {

    }
}
