/*
 * Confirmation dialog with a confirm button and a cancel button, each of which runs a lambda
 * supplied by the caller.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import com.quavafen.callmodule.databinding.DialogCheckCloseCallshowBinding

class CheckCloseCallShowDialog(context: Context) :
    BindingDialog<DialogCheckCloseCallshowBinding>(context) {

    private var onConfirmClick: (() -> Unit)? = null
    private var onCancelClick: (() -> Unit)? = null

    fun setOnConfirmClickLambda(block: () -> Unit) {
        onConfirmClick = block
    }

    fun setOnCancelClickLambda(block: () -> Unit) {
        onCancelClick = block
    }

    override fun initBinding() {
        val inflate = DialogCheckCloseCallshowBinding.inflate(layoutInflater)
        binding = inflate
    }

    override fun initView() {
        // The lambdas are read at click time, so they can be set after the dialog is shown. A
        // click neither dismisses the dialog nor does anything while no lambda is set.
        binding.tvConfirm.setOnClickListener { onConfirmClick?.invoke() }
        binding.tvCancel.setOnClickListener { onCancelClick?.invoke() }
    }

}
