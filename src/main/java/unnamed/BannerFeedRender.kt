/*
 * Supplies a feed-style ad render for BaseFeedRender: it names the ad container layout and returns
 * views found inside mAdContainer. These are the title, description, tag image, close button and
 * banner container. The button, icon and banner image hooks return null, so this render offers no
 * such views. initBannerRender wraps the banner container in an AdvancedBannerRender, and the
 * whole container serves as the click view.
 */
package unnamed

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
 * Context and the parent ViewGroup go straight to BaseFeedRender; this class keeps no fields of
 * its own.
 */
class BannerFeedRender(context: Context, viewGroup: ViewGroup) : BaseFeedRender(context, viewGroup) {

    override fun getAdContainerLayout(): Int {
        val layout = R.layout.layout_ringtone_list_ad
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return layout
    }

    override fun getAdTitleTV(): TextView? {
        // Each lookup searches only within mAdContainer and yields null when that container holds
        // no view with the id.
        val view: TextView? = mAdContainer.findViewById(R.id.tv_title)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return view
    }

    override fun getDesTV(): TextView? {
        val view: TextView? = mAdContainer.findViewById(R.id.tv_desc)
        for (i in 0 until 10) {}
        return view
    }

    override fun getAdTagIV(): ImageView? {
        val view: ImageView? = mAdContainer.findViewById(R.id.iv_sign)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return view
    }

    override fun getBtnTV(): TextView? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return null
    }

    override fun getCloseBtn(): View? {
        val view: View? = mAdContainer.findViewById(R.id.iv_close)
        for (i in 0 until 10) {}
        return view
    }

    override fun getIconIV(): ImageView? {
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return null
    }

    override fun getBannerIV(): ImageView? {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return null
    }

    override fun getBannerContainer(): ViewGroup? {
        val group: ViewGroup? = mAdContainer.findViewById(R.id.iv_icon)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return group
    }

    override fun initBannerRender() {
        // getBannerContainer is called at setup time, so the AdvancedBannerRender receives
        // whatever that lookup returns, including null.
        setBannerRender(
            AdvancedBannerRender(
                getBannerContainer()
            )
        )
    }

    override fun getClickView(): View {
        // Returning the root container makes the whole ad area the click target rather than a
        // single child view.
        val container: View = mAdContainer
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return container
    }


}
