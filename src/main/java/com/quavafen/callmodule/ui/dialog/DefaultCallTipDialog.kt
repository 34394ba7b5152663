/*
 * Shows a tip dialog whose text is chosen by type. Type 1 builds tvApp around
 * AppUtils.getAppName(). Type 2 uses AppUtils2.getAppLabel for the activity's own package. Any
 * other type leaves the layout text unchanged.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.databinding.DialogDefaultcallTipBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.AppUtils2

/**
 *  设置默认打电话提示弹窗
 */
class DefaultCallTipDialog(val type: Int, val activity: Activity) :
    BindingDialog<DialogDefaultcallTipBinding>(activity) {

    override fun initBinding() {
        binding = DialogDefaultcallTipBinding.inflate(layoutInflater)
    }

    @SuppressLint("")
    override fun initView() {
        when (type) {
            1 -> {
                binding.tvDesc.text = StringDecoder.decode("")
                binding.tvApp.text = StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
            }
            // Unlike type 1, this type looks up the label through the activity and its
            // packageName.
            2 -> {
                binding.tvDesc.text = StringDecoder.decode("")
                binding.tvApp.text = StringDecoder.decode("") + AppUtils2.getAppLabel(
                        activity, activity.packageName) + StringDecoder.decode("")
            }
        }
    }
}
