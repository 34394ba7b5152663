/*
 * Shows a full-screen guide over a two-column grid whose top edge the caller supplies.
 * setAnimationPosition stores that offset, places the finger image and the shade around the first
 * grid item, then animates the shade and reveals the tips text when the animation ends. All sizes
 * derive lazily from the app screen width. Tapping the shade reports an event, runs the block from
 * setSettingBlock and dismisses, while show reports its own event.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.util.EventReporter
import com.blankj.utilcode.util.ScreenUtils
import callshow.common.function.permission.notification.gone
import callshow.common.function.permission.notification.visible
import com.quavafen.callmodule.databinding.DialogNewProcessABinding
import com.quavafen.callshow.StringDecoder
import callshow.common.function.permission.notification.dp

class NewPeopleADialog(activity: Activity) : NewPeopleDialog<DialogNewProcessABinding>(activity) {
    /**
     * Width in pixels is read once on first use, so later size changes are not picked up.
     */
    private val screenWidth by lazy {
        ScreenUtils.getAppScreenWidth()
    }

    /**
     * The finger sits at 140/360 of the screen width using integer division, e.g. 1080 px gives
     * 420 px.
     */
    private val fingerStartMargin by lazy { screenWidth * 140 / 360 }

    // width and height of one item in the two-column grid
    private val itemSize by lazy {
        // Two columns share the width minus 44dp; with 1080 px at density 3, (1080 - 132) / 2 =
        // 474 px, and 210 * 474 / 158 = 630 px keeps a 158:210 shape.
        val width = (screenWidth - 44.dp) / 2
        val height = 210 * width / 158
        width to height
    }

    /**
     * Grid top in pixels, read by layoutAllView; it stays 0 until setAnimationPosition runs.
     */
    private var rvTop = 0

    override fun initBinding() {
        binding = DialogNewProcessABinding.inflate(layoutInflater)
    }

    /**
     * Replaces the base initView without calling super, so the base's cancel settings do not run
     * here.
     */
    override fun initView() {
        // Hidden until the animation ends, so the text appears only after the shade has moved.
        binding.guideTips.gone()
        binding.shadeView.setOnClickListener {
            EventReporter.report(StringDecoder.decode(""))
            setCallShowBlock?.invoke()
            dismiss()
        }
    }

    /**
     * Null means a shade tap only reports and closes.
     */
    private var setCallShowBlock: (() -> Unit)? = null

    fun setAnimationPosition(position: Int) {
        rvTop = position
        // Layout is applied before the animators are built and started.
        layoutAllView()
        // Both animators act on shadeView together for 1.5 s, one from 0 to grid top plus 32dp,
        // the other from 0 to half of item width plus 16dp.
        val tipOb = ObjectAnimator.ofFloat(binding.shadeView, StringDecoder.decode(""), 0f, (32.dp + rvTop).toFloat())
        val chooseOb = ObjectAnimator.ofFloat(binding.shadeView, StringDecoder.decode(""), 0f, (0.5 * (itemSize.first + 16.dp)).toFloat())
        val animators = AnimatorSet()
        animators.playTogether(tipOb, chooseOb)
        animators.duration = 1500L
        animators.start()
        animators.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Only the end callback acts.
                binding.guideTips.visible()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    private fun layoutAllView() {
        // The cast requires fingerView's parent to be a ConstraintLayout, and null params throw.
        val layoutParams = binding.fingerView.layoutParams as ConstraintLayout.LayoutParams?
            ?: throw NullPointerException(StringDecoder.decode(""))
        // Places the finger one item height below the grid top.
        layoutParams.topMargin = rvTop + itemSize.second
        layoutParams.marginStart = fingerStartMargin
        binding.fingerView.layoutParams = layoutParams
        // With the 474/630 example, 3x density and rvTop 0, these values are 60, 528, 744 and 96.
        binding.shadeView.locationShadeView(
            20.dp.toFloat(),
            (18.dp + itemSize.first).toFloat(),
            (38.dp + rvTop + itemSize.second).toFloat(),
            (32.dp + rvTop).toFloat()
        )
    }

    override fun show() {
        super.show()
        // The event is sent only after super.show returns.
        EventReporter.report(StringDecoder.decode(""))
    }

    /**
     * A later call replaces the earlier block.
     */
    fun setSettingBlock(block: () -> Unit) {
        this.setCallShowBlock = block
    }
}
