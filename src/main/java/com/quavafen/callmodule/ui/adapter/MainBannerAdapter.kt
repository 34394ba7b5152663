/*
 * Shows each Banner's background image and shows or hides its badge view from the badge flag.
 * Tapping the banner's root container routes through ARouter to a decoded path with an int extra:
 * 1 for type 0, and 2 for any other type. It then reports an event whose second argument also
 * depends on whether the type is 0.
 */
package com.quavafen.callmodule.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.util.EventReporter
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import callshow.common.function.permission.notification.hide
import callshow.common.function.permission.notification.show
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.Banner
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.image.api.load

/**
 * Desc：轮播图adapter
 */
class MainBannerAdapter(list: List<Banner>)
    : BaseQuickAdapter<Banner, BaseViewHolder>(R.layout.item_main_banner, list) {
    protected override fun convert(helper: BaseViewHolder?, item: Banner?) {
        // A null holder or null item skips binding entirely.
        if (helper != null && item != null) {
            load(helper.getView<ImageView>(R.id.item_iv_banner)) {
                source(item.bg)
            }
            val badge = helper.getView<View>(R.id.item_iv_badge)
            if (item.badge) {
                badge.show()
            } else {
                badge.hide()
            }
            val container = helper.getView<ConstraintLayout>(R.id.root_container)
            // The listener captures this item, so a recycled view gets its listener replaced on
            // the next bind.
            container?.setOnClickListener {
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), if (item.type == 0) 1 else 2)
                        .navigation()
                EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(if (item.type == 0) "" else ""))
            }
        }
    }
}
