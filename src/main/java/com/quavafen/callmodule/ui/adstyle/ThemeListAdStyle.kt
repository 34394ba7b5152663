/*
 * Binds a feed ad to the theme-list layout: getAdContainerLayout names layout_theme_list_ad, and
 * each view getter finds its own id inside mAdContainer. Title, ad tag, close button, icon,
 * description and banner container come from that layout. No button text view and no banner image
 * view are returned, and the whole container is the click view. initBannerRender wraps the banner
 * container in an AdvancedBannerRender that is given a pixel size, image style 2 and video mode 0.
 */
package com.quavafen.callmodule.ui.adstyle

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quavafen.callmodule.R
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender
import com.xm.ark.adcore.ad.view.style.BaseFeedRender

/**
 * 描述 ：主题列表广告样式实现类
 */
class ThemeListAdStyle(context: Context, viewGroup: ViewGroup)
    : BaseFeedRender(context, viewGroup) {

    /**
     * The view getters below look up their ids inside the container built from this layout.
     */
    override fun getAdContainerLayout(): Int {
        val layout = R.layout.layout_theme_list_ad
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return layout
    }

    override fun getAdTitleTV(): TextView? {
        val view = mAdContainer.findViewById<TextView>(R.id.tv_title)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return view
    }

    override fun getAdTagIV(): ImageView? {
        val view = mAdContainer.findViewById<ImageView>(R.id.iv_sign)
        for (i in 0 until 10) {
        }
        return view
    }

    override fun getCloseBtn(): View? {
        val view = mAdContainer.findViewById<View>(R.id.iv_close)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return view
    }

    override fun getIconIV(): ImageView? {
        val view = mAdContainer.findViewById<ImageView>(R.id.iv_icon)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return view
    }

    override fun getDesTV(): TextView? {
        val view = mAdContainer.findViewById<TextView>(R.id.tv_desc)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return view
    }

    /**
     * Returns null rather than a view, so this style supplies no call-to-action text view.
     */
    override fun getBtnTV(): TextView? {
        for (i in 0 until 10) {
        }
        return null
    }

    /**
     * The container itself, not a child, is returned, so the entire ad area is the click view.
     */
    override fun getClickView(): View {
        val view: View = mAdContainer
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return view
    }

    /**
     * The result also feeds initBannerRender through the bannerContainer property.
     */
    override fun getBannerContainer(): ViewGroup? {
        val group = mAdContainer.findViewById<ViewGroup>(R.id.advence_container)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return group
    }

    /**
     * No separate banner image view is exposed for this style.
     */
    override fun getBannerIV(): ImageView? {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return null
    }

    /**
     * bannerContainer is the Kotlin property form of getBannerContainer, so the render wraps the
     * advence_container view. getDimensionPixelSize turns base_dp_8 into whole pixels for the
     * current screen density.
     */
    override fun initBannerRender() {
        val render = AdvancedBannerRender(bannerContainer,
            context.resources.getDimensionPixelSize(R.dimen.base_dp_8))
        render.setImageStyle(2)
        render.setVideoMode(0)
        // The field is assigned only after both settings are applied, so it never holds a render
        // that is only partly set up.
        bannerRender = render
    }
}
