package callshow.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 加载中视图：转圈和一行提示文字
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val tipView = TextView(context)

    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER_HORIZONTAL
        content.addView(ProgressBar(context))
        tipView.visibility = View.GONE
        content.addView(tipView)
        addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * 开始加载，有提示文字时一并显示
     */
    @JvmOverloads
    fun startLoading(tip: String? = null) {
        if (!tip.isNullOrEmpty()) {
            tipView.text = tip
            tipView.visibility = View.VISIBLE
        }
        visibility = View.VISIBLE
    }

    /**
     * 停止加载并隐藏
     */
    fun stopLoading() {
        visibility = View.GONE
    }
}
