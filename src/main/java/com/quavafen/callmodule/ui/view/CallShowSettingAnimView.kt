/*
 * Shows an overlay with a looping Lottie animation and optional text. startSettingAnim configures
 * the overlay, makes it visible and plays the animation, and stopSettingAnim cancels the animation
 * and hides the overlay.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.quavafen.callmodule.databinding.LayoutCallShowSettingAnimBinding
import com.quavafen.callshow.StringDecoder

import kotlin.jvm.JvmOverloads

class CallShowSettingAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {

    /**
     * Inflated without attaching, so init adds the root exactly once with addView.
     */
    private val mRootViewBinding = LayoutCallShowSettingAnimBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(mRootViewBinding.root)
    }

    /**
     * 开始设置动画
     */
    fun startSettingAnim(content: String? = null) {
        // A null content leaves whatever text the label already has.
        content?.let {
            mRootViewBinding.tvContent.text = content
        }

        // The image folder is set before the animation, so any images the animation refers to are
        // looked up there.
        mRootViewBinding.lottieView.imageAssetsFolder = StringDecoder.decode("")
        mRootViewBinding.lottieView.setAnimation(StringDecoder.decode(""))
        mRootViewBinding.lottieView.repeatCount = -1
        mRootViewBinding.lottieView.visibility = View.VISIBLE
        visibility = View.VISIBLE
        // Setting a listener makes the overlay clickable, so it takes taps instead of letting them
        // reach the views beneath it.
        setOnClickListener {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        mRootViewBinding.lottieView.playAnimation()
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * 停止设置动画
     */
    fun stopSettingAnim() {
        mRootViewBinding.lottieView.cancelAnimation()
        visibility = View.GONE
        if (Build.BRAND == "" && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

}
