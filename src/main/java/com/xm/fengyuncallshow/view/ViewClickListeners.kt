package com.xm.fengyuncallshow.view

import android.view.View

/**
 * 空点击监听，用于屏蔽点击事件
 */
class ViewClickListeners : View.OnClickListener {

    override fun onClick(v: View) {
    }

    companion object {
        @JvmField
        val INSTANCE = ViewClickListeners()
    }
}
