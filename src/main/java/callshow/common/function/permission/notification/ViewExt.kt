package callshow.common.function.permission.notification

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * 按钮一缩一放，不停重复，提示点击
 */
fun View.scaleButtonAnim() {
    val scaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 0.9f, 1f)
    val scaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 0.9f, 1f)
    scaleX.repeatCount = ValueAnimator.INFINITE
    scaleY.repeatCount = ValueAnimator.INFINITE
    AnimatorSet().apply {
        playTogether(scaleX, scaleY)
        duration = 1000
        start()
    }
}
