package com.quavafen.base.ext

import android.view.View

/**
 * 设置点击事件
 */
fun View.click(block: (View) -> Unit) {
    setOnClickListener(block)
}
