/*
 * A dialog that plays a Lottie animation once its view is set up, and can load a banner ad into
 * its own banner container through an AdWorker. The ad worker is kept in a field so that
 * dismissing the dialog can destroy it.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Build
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.databinding.DialogGoAutopermissionBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class GoAutoPermissionDialog(private val context: FragmentActivity) :
    BindingDialog<DialogGoAutopermissionBinding>(context) {



    /**
     * Set only by showAd. It stays null until then, which is why both the callbacks and dismiss
     * reach it through safe calls.
     */
    private var adWork: AdWorker? = null

    override fun initBinding() {
        binding = DialogGoAutopermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        startAnim()
    }

    private fun startAnim() {
        // The image folder is set before setAnimation so that any images the animation refers to
        // can be resolved when it loads.
        binding.lottieView.imageAssetsFolder = StringDecoder.decode("")
        binding.lottieView.setAnimation(StringDecoder.decode(""))
        // The view is made visible before playback starts, so the first frames are seen.
        binding.lottieView.visibility = View.VISIBLE
        binding.lottieView.playAnimation()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun showAd() {
        val adWorkParams = AdWorkerParams()
        // The banner is rendered into this container, which stays hidden until onAdLoaded makes it
        // visible.
        adWorkParams.bannerContainer = binding.bannerContainer
        adWork =
            AdWorker(context, SceneAdRequest(StringDecoder.decode("")), adWorkParams, object : AdEventListener() {
                override fun onAdFailed(message: String) {
                    super.onAdFailed(message)
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                // The ad is shown only once loading has succeeded, and the container is revealed
                // first so the banner has a visible host.
                override fun onAdLoaded() {
                    binding.bannerContainer.visibility = View.VISIBLE
                    // The ad is shown in the FragmentActivity passed to the constructor, not in
                    // the dialog's own context.
                    adWork?.show(getContextActivity())
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onAdShowFailed() {
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
            })
        // Loading starts only after adWork is assigned, so a load callback always finds the field
        // set.
        adWork?.load()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun getContextActivity(): FragmentActivity {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return context
    }

    override fun dismiss() {
        super.dismiss()
        // The ad is released after the dialog closes. If showAd never ran, adWork is null and this
        // does nothing.
        adWork?.destroy()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
