package callshow.common.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import com.quavafen.callmodule.R

/**
 * 激励视频播放时盖在页面上的提示条
 */
class RewardVideoAdTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tipText = TextView(context).apply {
        setTextColor(0xFFFFFFFF.toInt())
        setBackgroundColor(0x99000000.toInt())
        gravity = Gravity.CENTER
    }

    init {
        addView(tipText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
    }

    fun show(tip: String, animate: Boolean) {
        tipText.text = tip
        if (parent == null) {
            (context as? Activity)?.window?.decorView?.let {
                (it as ViewGroup).addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
        }
        if (animate) {
            tipText.startAnimation(AnimationUtils.loadAnimation(context, R.anim.reward_tip_scale))
        }
    }

    fun dismiss() {
        tipText.clearAnimation()
        (parent as? ViewGroup)?.removeView(this)
    }
}
