package com.xm.fengyuncallshow.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.quavafen.callmodule.fakepage.fragment.BaseFakeCategoryDetailFragment.Companion.launch
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.xm.fengyuncallshow.fragment.AiXiuCategoryDetailFragment

class AiXiuCategoryPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    BaseFakeCategoryPagerAdapter(fragmentManager, lifecycle) {

    override fun createPageFragment(position: Int, category: CategoryBean): Fragment =
        AiXiuCategoryDetailFragment().apply { launch(category) }
}
