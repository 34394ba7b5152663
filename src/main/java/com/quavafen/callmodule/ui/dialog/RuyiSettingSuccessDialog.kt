/*
 * Fragment dialog that inflates DialogRuyiSettingSuccessBinding and closes when its confirm button
 * is tapped.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import callshow.common.base.BaseFragmentDialog

import com.quavafen.callmodule.databinding.DialogRuyiSettingSuccessBinding
import com.quavafen.callshow.StringDecoder

class RuyiSettingSuccessDialog : BaseFragmentDialog<ViewBinding>() {
    /**
     * Returns the concrete binding typed as ViewBinding. initView casts it back, which holds only
     * because this method supplies createBinding's result.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val binding = createBinding(inflater, container)
        for (i in 0..9) {
        }
        return binding
    }

    companion object {
        /**
         * Shows a fresh dialog on the given manager and returns Unit rather than the dialog.
         */
        fun newInstance(manager: FragmentManager) {
            RuyiSettingSuccessDialog().show(manager, StringDecoder.decode(""))
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        (binding as DialogRuyiSettingSuccessBinding).btnConfirm.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Inflates without the container, so no parent layout params are applied to the root view.
     */
    fun createBinding(inflate: LayoutInflater, container: ViewGroup?): DialogRuyiSettingSuccessBinding {
        val binding = DialogRuyiSettingSuccessBinding.inflate(inflate)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return binding
    }

    override fun initData() {
    }
}
