package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xm.ark.R;

/**
 * 默认的信息流/插屏广告样式
 */
public class DefaultNativeAdRender extends BaseNativeAdRender implements IInteractionAdRender {

    public DefaultNativeAdRender(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    protected int getAdContainerLayout() {
        return R.layout.ark_native_ad_style_default;
    }

    @Override
    protected TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.ark_native_ad_title);
    }

    @Override
    protected TextView getDesTV() {
        return mAdContainer.findViewById(R.id.ark_native_ad_desc);
    }

    @Override
    protected TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.ark_native_ad_btn);
    }

    @Override
    protected ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.ark_native_ad_icon);
    }

    @Override
    protected ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ark_native_ad_tag);
    }

    @Override
    protected ImageView getBannerIV() {
        return mAdContainer.findViewById(R.id.ark_native_ad_image);
    }

    @Override
    protected View getCloseBtn() {
        return mAdContainer.findViewById(R.id.ark_native_ad_close);
    }

    @Override
    protected View getClickView() {
        return mAdContainer;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.ark_native_ad_banner_container);
    }
}
