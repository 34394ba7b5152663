/*
 * Dialog that shows its bound layout in a wrap-content window dimmed to 0.5 and sets up no
 * listeners of its own.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.quavafen.callmodule.databinding.DialogClearCallshowBinding

class ClearCallShowDialog(context: Context) :
    BindingDialog<DialogClearCallshowBinding>(context) {

    override fun initBinding() {
        val inflate = DialogClearCallshowBinding.inflate(layoutInflater)
        binding = inflate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after the base onCreate has applied full width, so the window ends up wrapping
        // its content in both directions.
        setWrapContent()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun initView() {


    }

}
