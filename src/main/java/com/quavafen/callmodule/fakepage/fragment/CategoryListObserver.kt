/*
 * Observes category lists for a category fragment, and each emission first replaces the adapter's
 * data, then passes the same list to the fragment to show.
 */
package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer
import com.quavafen.callmodule.ringtone.bean.CategoryBean

/**
 * 描述：分类列表观察者
 */
class CategoryListObserver(
    val fragment: BaseFakeCategoryFragment<*, *>
) : Observer<List<CategoryBean>> {

    override fun onChanged(categories: List<CategoryBean>) {
        // 更新适配器数据并显示分类
        fragment.adapter.setData(categories)
        fragment.showCategories(categories)
    }
}
