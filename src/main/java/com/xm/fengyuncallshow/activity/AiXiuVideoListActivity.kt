package com.xm.fengyuncallshow.activity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.fakepage.activity.BaseFakeVideoListActivity
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoListFragment
import com.xm.fengyuncallshow.fragment.FakeVideoListFragment

@Route(path = AiXiuVideoListActivity.PATH)
class AiXiuVideoListActivity : BaseFakeVideoListActivity() {

    @JvmField
    @Autowired
    var isFengYun: Boolean = false

    override fun createListFragment(): BaseFakeVideoListFragment<*> {
        isFengYun = intent.getBooleanExtra(EXTRA_IS_FENG_YUN, isFengYun)
        return FakeVideoListFragment(isFengYun)
    }

    companion object {
        const val PATH = "/aixiu/AiXiuVideoListActivity"
        const val EXTRA_IS_FENG_YUN = "isFengYun"
    }
}
