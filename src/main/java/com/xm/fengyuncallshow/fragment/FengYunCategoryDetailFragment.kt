package com.xm.fengyuncallshow.fragment

class FengYunCategoryDetailFragment : AiXiuCategoryDetailFragment() {

    override val isFengYun = true
}
