package com.xm.fengyuncallshow.fragment

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoListFragment
import com.quavafen.callmodule.fakepage.fragment.FakeCategoryDetailStyle1Fragment
import com.xm.fengyuncallshow.activity.AiXiuVideoListActivity
import com.xm.fengyuncallshow.adapter.CategoryDetailListAdapter

/**
 * 分类页的一页：该分类的主题网格，点击进入竖向视频页
 */
open class AiXiuCategoryDetailFragment : FakeCategoryDetailStyle1Fragment<CategoryDetailListAdapter>() {

    protected open val isFengYun = false

    override fun getLayoutId(): Int = 1

    override fun createAdapter(): CategoryDetailListAdapter = CategoryDetailListAdapter()

    override fun initView() {
        val list = RecyclerView(requireContext())
        list.layoutManager = GridLayoutManager(requireContext(), 3)
        list.adapter = adapter
        getRefreshLayout().addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        adapter.setItemClickListener { position, _ ->
            BaseFakeVideoListFragment.setThemeData(adapter.getData(), position, categoryId, categoryId)
            ARouter.getInstance().build(AiXiuVideoListActivity.PATH)
                .withBoolean(AiXiuVideoListActivity.EXTRA_IS_FENG_YUN, isFengYun)
                .navigation(requireContext())
        }
    }

    override fun initData() {
    }
}
