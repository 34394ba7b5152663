/*
 * Shows a native ad's first image URL in a caller-supplied ImageView through the shared image
 * loader's displayImage, without resizing the view.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

public class ImageBannerRender extends BaseBannerRender {

    private ImageView imageView;

    public ImageBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(NativeAd<?> ad) {
        // Nothing is loaded when the view is null or the ad has no image URLs.
        if (imageView != null) {
            List<String> data = ad.getImageUrlList();
            if (data != null && !data.isEmpty()) {
                ImageLoader.getInstance().displayImage(data.get(0), imageView, ImageOptionUtils.getDefaultOption());
            }
        }
    }


}
