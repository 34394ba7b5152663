/*
 * Full-screen view-binding dialog. initBinding inflates its layout, initView makes the close
 * button dismiss it, and onCreate records a tracking event on creation.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

class PermissionDisagreeTipsDialog(context: Context): BindingDialog<DialogPermissionDisagreeTipsBinding>(context) {
    override fun initBinding() {
        binding = DialogPermissionDisagreeTipsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        (binding as DialogPermissionDisagreeTipsBinding).btnClose.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventTracker.track(StringDecoder.decode(""))
        setFullScreen()
    }
}
