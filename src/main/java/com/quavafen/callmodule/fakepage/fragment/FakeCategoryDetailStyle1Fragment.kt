/*
 * Ties the category detail base fragment to the style 1 layout. getBinding inflates through
 * inflateBinding, and getRefreshLayout reads the refresh layout out of that same binding.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.databinding.FragmentFakeCategoryDetailStyle1Binding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter

/**
 * 描述：分类详情页Fragment（样式1）
 */
abstract class FakeCategoryDetailStyle1Fragment<A : BaseFakeCategoryDetailListAdapter> : BaseFakeCategoryDetailFragment<ViewBinding, A>() {

    /**
     * The viewgroup argument is unused, so the view is inflated without a parent.
     */
    override fun getBinding(inflater: LayoutInflater, viewgroup: ViewGroup?): ViewBinding {
        return inflateBinding(inflater)
    }

    /**
     * 实现基类的 getRefreshLayout 方法
     */
    override fun getRefreshLayout(): com.scwang.smartrefresh.layout.SmartRefreshLayout {
        // The cast relies on binding holding the object built by inflateBinding, which subclasses
        // may override but must return the same binding type.
        return (binding as FragmentFakeCategoryDetailStyle1Binding).refreshLayout
    }

    /**
     * 获取 ViewBinding
     */
    protected open fun inflateBinding(inflater: LayoutInflater): FragmentFakeCategoryDetailStyle1Binding {
        return FragmentFakeCategoryDetailStyle1Binding.inflate(inflater)
    }
}
