package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 一键修复入口
 */
class OnekeyFixConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * 渐隐收起
     */
    fun slowlyDisappear() {
        animate().alpha(0f).setDuration(500).withEndAction {
            visibility = GONE
            alpha = 1f
        }.start()
    }
}
