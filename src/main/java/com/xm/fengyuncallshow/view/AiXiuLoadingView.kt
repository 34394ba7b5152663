/*
 * Provides an overlay that inflates its own loading layout and, on showLoading, makes itself
 * visible, spins an icon and shows a tip text. hideLoading hides it and cancels the spin. One
 * Animation instance, loaded once at construction, is reused for every show. The tip text is not
 * cleared on hide, so it stays until the next showLoading call.
 */
package com.xm.fengyuncallshow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import callshow.common.function.permission.notification.NotificationPermissionHelper
import com.xm.fengyuncallshow.R
import com.xm.fengyuncallshow.databinding.AixiuLayoutLoadingViewBinding

class AiXiuLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val ZERO_VALUE = 0
    }

    private val mBinding: AixiuLayoutLoadingViewBinding
    private val mRotateAnimation: Animation

    init {
        // The layout is inflated without attaching and then added explicitly, so the binding root
        // becomes this frame's only child.
        mBinding = AixiuLayoutLoadingViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(mBinding.root)
        mRotateAnimation = AnimationUtils.loadAnimation(context, R.anim.fake_page_loading_rotate)
        // A linear interpolator keeps the rotation at a constant speed instead of easing in and
        // out.
        mRotateAnimation.interpolator = LinearInterpolator()
    }

    /**
     * 显示加载中
     */
    fun showLoading(message: String) {
        // 屏蔽点击事件
        setOnClickListener(ViewClickListeners.INSTANCE)
        NotificationPermissionHelper.visible(this)
        // 显示加载动画
        mBinding.ivLoading.setAnimation(mRotateAnimation)
        // Because the same animation object is re-attached and restarted here, repeated calls
        // restart the spin rather than stacking animations.
        mRotateAnimation.start()

        mBinding.tvTip.text = message
    }

    fun hideLoading() {
        NotificationPermissionHelper.gone(this)
        mRotateAnimation.cancel()
    }
}
