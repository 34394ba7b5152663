/*
 * Shows a success dialog whose description and button style depend on the type constant, plays an
 * animation and may load a banner ad. initView starts the animation, fills tvDesc by type, wires
 * tvBack, then calls showAd only when both AdConfigPrefs checks return false. showAd stores the
 * worker in adWork before loading, so onAdLoaded and dismiss can reach it. On dismiss, the block
 * given to setDismissBlock runs first, and then the ad worker is destroyed.
 */
package com.quavafen.callmodule.ui.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogCommonSetSuccessBinding
import com.quavafen.callmodule.util.SettingsStore
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.core.bus.EventBus
import unnamed.AdConfigPrefs

/**
 * 通用的设置成功
 */
class CommonSetSuccessDialog(

    val type: Int,
    val context: FragmentActivity
) : BindingDialog<DialogCommonSetSuccessBinding>(context) {

    /**
     * The types take the values 3 to 7. Any other value leaves tvDesc as the layout sets it and
     * keeps the default tvBack background.
     */
    companion object {
        /**
         * 设置来显
         */
        const val TYPE_CALL = 3

        //设置壁纸
        const val TYPE_WALLPAPER = 4

        //设置铃声
        const val TYPE_RING = 5

        //设置微视
        const val TYPE_WX_SHOW = 6

        //资源下载
        const val TYPE_DOWNLOAD = 7
    }

    /**
     * Stays null when the ad checks skip showAd, so the safe call in dismiss then does nothing.
     */
    private var adWork: AdWorker? = null

    override fun initBinding() {
        binding = DialogCommonSetSuccessBinding.inflate(layoutInflater)
    }

    override fun initView() {
        startAnim()

        when (type) {
            TYPE_DOWNLOAD -> {
                binding.tvDesc.text = StringDecoder.decode("")
            }
            TYPE_CALL -> {
                binding.tvDesc.text = StringDecoder.decode("")
            }
            TYPE_WALLPAPER -> {
                binding.tvDesc.text = StringDecoder.decode("")
            }
            TYPE_RING -> {
                binding.tvDesc.text = StringDecoder.decode("")
            }
            TYPE_WX_SHOW -> {
                binding.tvDesc.text = StringDecoder.decode("")

                // TYPE_WX_SHOW is the only type that also changes the button background.
                binding.tvBack.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal)
            }
        }

        // Auto-answer is switched on only when it is currently off and VideoRingtoneHelper reports
        // no video ringtone for this activity. In every case the tap dismisses the dialog.
        binding.tvBack.setOnClickListener {
            // 开启自动接听
            if (!SettingsStore.isAutoAnswer() && !VideoRingtoneHelper.isVideoRingtoneSet(context)) {
                SettingsStore.setAutoAnswer(true)
                // The event is posted only in the branch where the setting has just been changed.
                EventBus.post(StringDecoder.decode(""), "")
            }
            dismiss()
        }

        if (!AdConfigPrefs.isEnabledFlagThree() && !AdConfigPrefs.isStoredFlagTwo()) {
            showAd()
        }
    }

    /**
     * The base dismiss runs first, then the callback, then the ad worker is released.
     */
    override fun dismiss() {
        super.dismiss()
        dismissBlock?.invoke()
        adWork?.destroy()
    }

    private fun showAd() {
        val isAdOpen = !AdConfigPrefs.isEnabledFlagThree() && !AdConfigPrefs.isStoredFlagTwo()
        if (!isAdOpen) {
            return
        }
        val xAdParams = AdWorkerParams()

        // The loaded banner is placed into layAdv.
        xAdParams.setBannerContainer(binding.layAdv)

        AdWorker(context,
            SceneAdRequest(StringDecoder.decode("")),
            xAdParams,
            object : AdEventListener() {
                override fun onAdFailed(errMsg: String) {
                    super.onAdFailed(errMsg)
                }

                // layAdv becomes visible only after a successful load. adWork is already set
                // because also runs before load is called.
                override fun onAdLoaded() {
                    binding.layAdv.visibility = View.VISIBLE
                    adWork?.show(context)
                }

                override fun onAdShowFailed() {
                }
            }).also { adWork = it }.load()
    }

    private fun startAnim() {
        binding.lav.imageAssetsFolder = StringDecoder.decode("")
        binding.lav.setAnimation(StringDecoder.decode(""))
        binding.lav.visibility = View.VISIBLE
        binding.lav.playAnimation()
    }

    /**
     * Null by default, so dismiss invokes nothing until setDismissBlock is called. Each call
     * replaces the earlier block.
     */
    private var dismissBlock: (() -> Unit)? = null

    fun setDismissBlock(dismissBlock: () -> Unit) {
        this.dismissBlock = dismissBlock
    }

}
