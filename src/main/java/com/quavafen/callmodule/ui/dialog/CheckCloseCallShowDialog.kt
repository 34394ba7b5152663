package com.quavafen.callmodule.ui.dialog

import android.content.Context
import com.quavafen.callmodule.databinding.DialogCheckCloseCallshowBinding

class CheckCloseCallShowDialog(context: Context) :
    BindingDialog<DialogCheckCloseCallshowBinding>(context) {

    override fun initBinding() {
        val inflate = DialogCheckCloseCallshowBinding.inflate(layoutInflater)
        binding = inflate
    }

    override fun initView() {

    }

}
