package com.quavafen.callmodule.ui.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import callshow.common.function.permission.notification.gone
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityWallpaperDetailBinding
import com.quavafen.callmodule.helper.WallpaperDownloadHelper
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.ThreadUtils2
import unnamed.ImageLoadTarget
import unnamed.LoadTransition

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

    @JvmField
    @Autowired
    var isDynamicWallpaper: Boolean = false

    @JvmField
    @Autowired
    var title: String = StringDecoder.decode("")

    @JvmField
    @Autowired
    var sourceUrl: String = StringDecoder.decode("")

    /**
     * 小缩略图
     */
    @JvmField
    @Autowired
    var sourceUrlSmall: String = StringDecoder.decode("")

    private val wallpaperSettingHelper by lazy {
        WallpaperDownloadHelper().apply {
            setResultCallback {
                ThreadUtils2.runOnMain {
                    if (it) {
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }
                    binding.loadingView.gone()
                }
            }
        }
    }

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

        if (!isDynamicWallpaper) {
            binding.loadingView.show(StringDecoder.decode(""))

            Glide.with(this)
                .asBitmap()
                .load(sourceUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(object : ImageLoadTarget<Bitmap>(binding.ivWallpaper) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: LoadTransition<in Bitmap>?
                    ) {
                        binding.ivWallpaper.setImageBitmap(resource)
                        binding.loadingView.hide()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {

                    }

                    override fun onResourceCleared(placeholder: Drawable?) {

                    }
                })
        }
    }


    private fun startSetWallpaper() {
        binding.loadingView.show(StringDecoder.decode(""))
        wallpaperSettingHelper.requestPermissions(
            this@WallpaperDetailActivity,
            lifecycleScope,
            "",
            createNewThemeData(),
            isDynamicWallpaper
        )
    }

    override fun initData() {

    }

    protected fun inflateBinding(inflater: LayoutInflater): ActivityWallpaperDetailBinding {
        return ActivityWallpaperDetailBinding.inflate(inflater)
    }
}
