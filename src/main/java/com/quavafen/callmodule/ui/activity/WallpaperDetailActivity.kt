/*
 * Shows one wallpaper and applies it through WallpaperDownloadHelper. For a static wallpaper,
 * initView loads a preview of sourceUrl with Glide behind a loading overlay. Tapping the set
 * button shows the overlay again, builds a ThemeData from the autowired fields and hands it to the
 * helper with lifecycleScope. The helper's resultCallback hides the overlay on the main thread and
 * shows a toast when it reports success.
 */
package com.quavafen.callmodule.ui.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import callshow.common.function.permission.notification.gone
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityWallpaperDetailBinding
import com.quavafen.callmodule.helper.WallpaperDownloadHelper
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.ThreadUtils2

/**
 * description ：壁纸设置页
 */
@Route(
    path = "/fakepage/WallpaperDetailActivity"
)
class WallpaperDetailActivity : AbstractActivity<ActivityWallpaperDetailBinding>() {

    @JvmField
    @Autowired
    var id: Long = 0

    /**
     * Decides which URL fields createNewThemeData fills, and whether initView loads a preview.
     */
    @JvmField
    @Autowired
    var isDynamicWallpaper: Boolean = false

    @JvmField
    @Autowired
    var title: String = StringDecoder.decode("")

    /**
     * Video URL when isDynamicWallpaper is true, otherwise the image URL that is previewed and
     * stored as the cover.
     */
    @JvmField
    @Autowired
    var sourceUrl: String = StringDecoder.decode("")

    /**
     * 小缩略图
     */
    @JvmField
    @Autowired
    var sourceUrlSmall: String = StringDecoder.decode("")

    /**
     * Created lazily, so the helper and its callback first exist on the first tap of the set
     * button.
     */
    private val wallpaperSettingHelper by lazy {
        WallpaperDownloadHelper().apply {
            // The callback may arrive off the main thread, so view work is posted there; the
            // overlay is hidden for either result, clearing what startSetWallpaper showed.
            resultCallback = {
                ThreadUtils2.runOnMain {
                    if (it) {
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }
                    binding.loadingView.gone()
                }
            }
        }
    }

    /**
     * Example: id 123 with isDynamicWallpaper true gives id "123", videoUrl = sourceUrl and
     * detailCoverUrl = sourceUrlSmall; when false, only detailCoverUrl = sourceUrl is set.
     */
    private fun createNewThemeData() = ThemeData().apply {
        this.id = this@WallpaperDetailActivity.id.toString()
        this.isTheme = true
        this.title = this@WallpaperDetailActivity.title
        this.type = 2

        if (isDynamicWallpaper) {
            videoUrl = sourceUrl
            detailCoverUrl = sourceUrlSmall
        } else {
            detailCoverUrl = sourceUrl
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityWallpaperDetailBinding {
        return inflateBinding(inflater)
    }

    override fun initView() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnSetWallpaper.setOnClickListener {
            startSetWallpaper()
        }

        // Dynamic wallpapers get no preview here, so no overlay is shown.
        if (!isDynamicWallpaper) {
            binding.loadingView.showLoading(StringDecoder.decode(""))

            // RESOURCE keeps the decoded bitmap in the disk cache rather than the original
            // download.
            Glide.with(this)
                .asBitmap()
                .load(sourceUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(object : CustomViewTarget<ImageView, Bitmap>(binding.ivWallpaper) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // CustomViewTarget does not put the bitmap into the view, so it is set
                        // here.
                        binding.ivWallpaper.setImageBitmap(resource)
                        binding.loadingView.hideLoading()
                    }

                    // On failure the overlay is cleared and the image view stays empty.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        binding.loadingView.hideLoading()
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {

                    }
                })
        }
    }


    /**
     * The overlay stays up until the helper's resultCallback runs.
     */
    private fun startSetWallpaper() {
        binding.loadingView.showLoading(StringDecoder.decode(""))
        wallpaperSettingHelper.requestPermissions(
            this@WallpaperDetailActivity,
            lifecycleScope,
            "",
            createNewThemeData(),
            isDynamicWallpaper
        )
    }

    /**
     * No loading is needed, since every input arrives through the autowired fields.
     */
    override fun initData() {

    }

    protected fun inflateBinding(inflater: LayoutInflater): ActivityWallpaperDetailBinding {
        return ActivityWallpaperDetailBinding.inflate(inflater)
    }
}
