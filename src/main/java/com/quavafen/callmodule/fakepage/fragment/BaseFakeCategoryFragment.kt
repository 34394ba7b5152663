/*
 * Base fragment for fake call-show category pages. In onViewCreated it builds the subclass
 * adapter, observes the category list from a FakeCallShowListViewModel for the view's lifetime,
 * and then asks that view model to load. Subclasses only supply createAdapter and showCategories.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.obraren.tool.base.fragment.AbstractFragment
import kotlin.Lazy

/**
 * 假来电秀分类页的基类 Fragment
 */
abstract class BaseFakeCategoryFragment<VB : ViewBinding, A : BaseFakeCategoryPagerAdapter>: AbstractFragment<VB>() {
    lateinit var adapter: A

    private val viewModelLazy: Lazy<FakeCallShowListViewModel> = viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lateinit adapter is set before super.onViewCreated, so anything that reads it during
        // that call finds it initialized.
        adapter = createAdapter()
        super.onViewCreated(view, savedInstanceState)
        viewModelLazy.value.categories.observe(viewLifecycleOwner, CategoryListObserver(this))
        viewModelLazy.value.loadCategories()
    }

    abstract fun createAdapter(): A

    abstract fun showCategories(categories: List<CategoryBean>)

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
