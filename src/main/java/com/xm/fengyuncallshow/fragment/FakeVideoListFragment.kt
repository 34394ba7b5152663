package com.xm.fengyuncallshow.fragment

import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoListFragment
import com.xm.fengyuncallshow.adapter.FakeVideoListAdapter

class FakeVideoListFragment(private val isFengYun: Boolean = false) : BaseFakeVideoListFragment<FakeVideoListAdapter>() {

    override fun getListType(): Int = 1

    override fun createAdapter(): FakeVideoListAdapter = FakeVideoListAdapter(childFragmentManager, lifecycle, isFengYun)
}
