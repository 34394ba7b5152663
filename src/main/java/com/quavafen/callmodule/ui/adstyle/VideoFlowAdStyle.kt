/*
 * Binds a feed ad to the video-page layout: getAdContainerLayout names layout_style_video_flow_ad,
 * and each view getter looks up its own id inside mAdContainer. Icon, description, title, ad tag,
 * click root and banner container come from that layout. Button text, banner image and close
 * button are returned as null. initBannerRender builds an AdvancedBannerRender from the banner
 * container alone, passing no size, image style or video mode.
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
 * 描述 ：视频页广告样式实现类
 */
class VideoFlowAdStyle(context: Context?, rootView: ViewGroup?)
    : BaseFeedRender(context, rootView) {

    /**
     * The getters below search the views inflated from this layout by id.
     */
    override fun getAdContainerLayout(): Int {
        val layout = R.layout.layout_style_video_flow_ad
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return layout
    }

    override fun getIconIV(): ImageView? {
        val view = mAdContainer.findViewById<ImageView>(R.id.iv_ad_icon)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return view
    }

    override fun getDesTV(): TextView? {
        val view = mAdContainer.findViewById<TextView>(R.id.tv_ad_desc)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return view
    }

    override fun getAdTitleTV(): TextView? {
        val view = mAdContainer.findViewById<TextView>(R.id.tv_ad_title)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return view
    }

    override fun getAdTagIV(): ImageView? {
        val view = mAdContainer.findViewById<ImageView>(R.id.ad_tag)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return view
    }

    /**
     * The click view is the cl_root child, not mAdContainer itself, so the click view is limited
     * to that view's area.
     */
    override fun getClickView(): View {
        val view: View = mAdContainer.findViewById(R.id.cl_root)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return view
    }

    /**
     * The one-argument constructor is used, so no pixel size, image style or video mode is set
     * here. bannerContainer reads getBannerContainer below.
     */
    override fun initBannerRender() {
        bannerRender = AdvancedBannerRender(bannerContainer)
    }

    /**
     * initBannerRender depends on this lookup for the view it wraps.
     */
    override fun getBannerContainer(): ViewGroup? {
        val group = mAdContainer.findViewById<ViewGroup>(R.id.advanced_view_container)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return group
    }

    override fun getBannerIV(): ImageView? {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return null
    }

    /**
     * Returns null, so this style supplies no call-to-action text view.
     */
    override fun getBtnTV(): TextView? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return null
    }

    /**
     * Returns null, so this style has no close view.
     */
    override fun getCloseBtn(): View? {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return null
    }
}
