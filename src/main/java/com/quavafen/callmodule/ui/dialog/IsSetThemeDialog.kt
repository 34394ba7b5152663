/*
 * A plain dialog sized to wrap its content that records a show event when its view is set up. Its
 * confirm button records a click event and then closes the dialog.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.quavafen.callmodule.databinding.DialogIsSetThemeBinding
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

class IsSetThemeDialog(context: Context) : BindingDialog<DialogIsSetThemeBinding>(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate so the wrap-content sizing applies to the window once it
        // exists.
        setWrapContent()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun initBinding() {
        binding = DialogIsSetThemeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        EventTracker.trackShow(StringDecoder.decode(""))
        binding.confirmButton.setOnClickListener {
            // The click is recorded before dismiss, so it is logged even though the dialog closes
            // straight away.
            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
            dismiss()
        }
    }

}
