package com.xm.fengyuncallshow.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.fakepage.adapter.BaseFakeVideoListAdapter
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoDetailFragment.Companion.start
import com.xm.fengyuncallshow.fragment.AiXiuVideoDetailFragment
import com.xm.fengyuncallshow.fragment.FengYunVideoDetailFragment

/**
 * 竖向视频页：按皮肤创建详情页
 */
class FakeVideoListAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, private val isFengYun: Boolean) :
    BaseFakeVideoListAdapter(fragmentManager, lifecycle) {

    override fun createPageFragment(position: Int, theme: ThemeData): Fragment {
        val fragment = if (isFengYun) FengYunVideoDetailFragment() else AiXiuVideoDetailFragment()
        fragment.start(theme)
        return fragment
    }
}
