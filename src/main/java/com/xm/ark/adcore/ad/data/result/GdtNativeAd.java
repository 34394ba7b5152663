package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通自渲染广告数据
 */
public class GdtNativeAd extends NativeAd<NativeUnifiedADData> {

    private static final int PATTERN_TYPE_VIDEO = 2;

    private final VideoOption videoOption;
    private final String sourceType;
    private MediaView mediaView;

    public GdtNativeAd(NativeUnifiedADData adData, String sceneAdId, String sourceType, String positionId,
                       @Nullable IAdListener adListener) {
        this(adData, null, sceneAdId, sourceType, positionId, adListener);
    }

    public GdtNativeAd(NativeUnifiedADData adData, @Nullable VideoOption videoOption, String sceneAdId,
                       String sourceType, String positionId, @Nullable IAdListener adListener) {
        super(adData, adListener);
        this.videoOption = videoOption;
        this.sourceType = sourceType;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getBtnText() {
        String text = mNativeAdObj.getButtonText();
        return text != null ? text : DEFAULT_BTN_TEXT;
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public List<String> getImageUrlList() {
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (mNativeAdObj.getImgUrl() != null) {
                mImageUrlList.add(mNativeAdObj.getImgUrl());
            } else if (mNativeAdObj.getImgList() != null) {
                mImageUrlList.addAll(mNativeAdObj.getImgList());
            }
        }
        return mImageUrlList;
    }

    @Override
    public void unRegisterView() {
        mNativeAdObj.destroy();
    }

    @Override
    public View getAdvancedView() {
        if (mNativeAdObj.getAdPatternType() != PATTERN_TYPE_VIDEO) {
            return null;
        }
        if (mediaView == null) {
            mediaView = new MediaView(AdSdkManager.getApplication());
        }
        return mediaView;
    }

    @Override
    public int getAdTag() {
        return R.drawable.icon_sys_ad_black_24;
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.isAppAd();
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(clickView);
        doRegister(container, clickViews);
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        mNativeAdObj.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                notifyAdShow();
            }

            @Override
            public void onADClicked() {
                notifyAdClick();
            }

            @Override
            public void onADError(AdError error) {
                notifyAdShowFailed(new ErrorInfo(error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADStatusChanged() {
            }
        });
        mNativeAdObj.bindAdToView(container.getContext(), container, clickViews);
        if (mediaView != null) {
            mNativeAdObj.bindMediaView(mediaView, videoOption);
        }
    }
}
