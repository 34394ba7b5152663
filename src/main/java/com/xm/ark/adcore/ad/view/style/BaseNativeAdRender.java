package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

/**
 * 信息流广告渲染基类：子类给出布局和各个控件，这里填充广告数据
 */
public abstract class BaseNativeAdRender implements INativeAdRender {

    private final Context context;
    protected ViewGroup mAdContainer;
    protected NativeAd<?> nativeAd;
    protected int adStyle;
    protected boolean shakeEnable;
    protected boolean enableDownloadGuide;
    protected boolean wrapHeight;
    protected boolean displayMarquee;

    public BaseNativeAdRender(Context context, ViewGroup container) {
        this.context = context;
        mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), container, false);
    }

    protected abstract int getAdContainerLayout();

    protected abstract TextView getAdTitleTV();

    protected abstract TextView getDesTV();

    protected abstract TextView getBtnTV();

    protected abstract ImageView getIconIV();

    protected abstract ImageView getAdTagIV();

    protected abstract ImageView getBannerIV();

    protected abstract View getCloseBtn();

    protected abstract View getClickView();

    public Context getContext() {
        return context;
    }

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void setShakeEnable(boolean shakeEnable) {
        this.shakeEnable = shakeEnable;
    }

    @Override
    public void setEnableDownloadGuide(boolean enableDownloadGuide) {
        this.enableDownloadGuide = enableDownloadGuide;
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        this.wrapHeight = wrapHeight;
        ViewGroup.LayoutParams layoutParams = mAdContainer.getLayoutParams();
        if (wrapHeight && layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mAdContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        this.displayMarquee = displayMarquee;
        TextView titleTV = getAdTitleTV();
        if (titleTV != null && displayMarquee) {
            titleTV.setSingleLine(true);
            titleTV.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            titleTV.setMarqueeRepeatLimit(-1);
            titleTV.setSelected(true);
        }
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        this.nativeAd = nativeAd;
        nativeAd.setRender(this);
        setText(getAdTitleTV(), nativeAd.getTitle());
        setText(getDesTV(), nativeAd.getDescription());
        setText(getBtnTV(), nativeAd.getBtnText());
        loadImage(getIconIV(), nativeAd.getIconUrl());
        List<String> imageUrlList = nativeAd.getImageUrlList();
        if (imageUrlList != null && !imageUrlList.isEmpty()) {
            loadImage(getBannerIV(), imageUrlList.get(0));
        }
        ImageView adTagIV = getAdTagIV();
        if (adTagIV != null && nativeAd.getAdTag() != 0) {
            adTagIV.setImageResource(nativeAd.getAdTag());
        }
        View closeBtn = getCloseBtn();
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> onCloseClick());
        }
        nativeAd.registerView(mAdContainer, getClickView());
    }

    /**
     * 关闭：把广告从所在容器中移除
     */
    protected void onCloseClick() {
        ViewParent parent = mAdContainer.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mAdContainer);
        }
    }

    private static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    private static void loadImage(ImageView imageView, String url) {
        if (imageView != null && !TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, imageView, ImageOptionUtils.getDefaultOption());
        }
    }
}
