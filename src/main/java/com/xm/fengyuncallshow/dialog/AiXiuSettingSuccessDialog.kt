/*
 * Shows a confirmation dialog that switches its top image and content background between two
 * drawable sets, chosen by a Boolean argument. The argument is read lazily from the fragment
 * arguments, so it must be set before the view is built. AiXiuVideoDetailFragment sets it through
 * putArgs before calling show. Tapping either the content area or the close button dismisses the
 * dialog and records the click.
 */
package com.xm.fengyuncallshow.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.xm.fengyuncallshow.R
import com.xm.fengyuncallshow.databinding.AixiuDialogSettingSuccessBinding

class AiXiuSettingSuccessDialog : BaseFragmentDialog<ViewBinding>() {

    /**
     * A missing arguments bundle, a missing key or a non-Boolean value all fall back to false,
     * which selects the aixiu drawables. The first read happens in initView.
     */
    private val isFengYun: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.get("is_feng_yun") as? Boolean) ?: false
    }

    override fun getBinding(inflate: LayoutInflater, group: ViewGroup?): ViewBinding =
        AixiuDialogSettingSuccessBinding.inflate(inflate)

    /**
     * Returns a base_dp_32 inset on the left and right and zero on the top and bottom to the base
     * dialog.
     */
    override fun getPadding(): Rect {
        val padding = resources.getDimensionPixelOffset(R.dimen.base_dp_32)
        return Rect(padding, zeroValue, padding, zeroValue)
    }

    override fun initData() {

    }

    /**
     * The binding is cast to the concrete type on every use because the base class only knows it
     * as ViewBinding.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (isFengYun) {
            (binding as AixiuDialogSettingSuccessBinding).run {
                ivTop.setImageResource(R.drawable.fengyun_icon_setting_success_dialog_top)
                layoutContent.setBackgroundResource(R.drawable.shape_corn30_000000)
            }
        } else {
            (binding as AixiuDialogSettingSuccessBinding).run {
                ivTop.setImageResource(R.drawable.aixiu_icon_setting_success_dialog_top)
                layoutContent.setBackgroundResource(R.drawable.shape_corn30_3a1a83)
            }
        }

        (binding as AixiuDialogSettingSuccessBinding).layoutContent.setOnClickListener(SettingSuccessCloseListener(this))
        (binding as AixiuDialogSettingSuccessBinding).btnClose.setOnClickListener(SettingSuccessDismissListener(this))
    }

    companion object {
        const val zeroValue = 0
    }
}
