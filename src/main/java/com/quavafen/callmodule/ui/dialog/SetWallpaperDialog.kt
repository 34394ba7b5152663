/*
 * Dialog that shows an HTML-formatted message, plays a Lottie animation and closes from its close
 * icon. showAd loads a banner ad into adContainer through an AdWorker. Once loading succeeds, it
 * reveals the container and shows the ad in the host activity. dismiss destroys that worker. The
 * binding is created in initBinding and is read by the other methods.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Build
import android.view.View

import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity

import com.quavafen.callmodule.databinding.DialogSetWallpaperBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

/**
 * 设置壁纸对话框
 */
class SetWallpaperDialog(private val context: FragmentActivity) :
    BindingDialog<DialogSetWallpaperBinding>(context) {

    /**
     * Held so that onAdLoaded can show the ad and dismiss can destroy it. It stays null until
     * showAd runs.
     */
    private var adWork: AdWorker? = null

    private fun showAd() {
        val params: AdWorkerParams = AdWorkerParams().also {
            it.bannerContainer = binding.adContainer
        }
        // Assigned before load() is called, so the loaded callback finds a non-null worker.
        adWork = AdWorker(
            context,
            SceneAdRequest(StringDecoder.decode("")),
            params,
            object : AdEventListener() {
                override fun onAdFailed(msg: String) {
                    super.onAdFailed(msg)
                    for (i in 0..9) {
                    }
                }

                override fun onAdLoaded() {
                    // The container is made visible only once an ad has loaded.
                    binding.adContainer.visibility = View.VISIBLE
                    adWork?.apply {
                        show(getHostActivity())
                    }
                    for (i in 0..9) {
                    }
                }

                override fun onAdShowFailed() {
                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                }
            })
        adWork?.load()
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private fun startAnim() {
        // The image folder is set before the animation so Lottie can resolve the animation's
        // bitmaps when it loads.
        binding.lottieView.imageAssetsFolder = StringDecoder.decode("")
        binding.lottieView.setAnimation(StringDecoder.decode(""))
        binding.lottieView.visibility = View.VISIBLE
        binding.lottieView.playAnimation()
        for (i in 0..9) {
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The worker is destroyed after the base dismissal. The null check skips this when showAd
        // never ran.
        adWork?.destroy()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Returns the activity passed to the constructor, which serves as the host for showing the ad.
     */
    fun getHostActivity(): FragmentActivity {
        val hostActivity = context
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return hostActivity
    }

    /**
     * Stores into the base class's binding, which initView and the ad code read.
     */
    override fun initBinding() {
        val binding = DialogSetWallpaperBinding.inflate(layoutInflater)
        this.binding = binding
    }

    override fun initView() {
        // Compact mode separates block-level elements with single line breaks.
        binding.tvContent.text = HtmlCompat.fromHtml(
            StringDecoder.decode(""),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        startAnim()
        binding.ivClose.setOnClickListener({
            dismiss()
        })
    }
}
