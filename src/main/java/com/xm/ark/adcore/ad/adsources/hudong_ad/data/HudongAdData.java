package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.common.HdAdBean;

import unnamed.AdEventListener;

/**
 * 一条互动广告：绑定到展示它的 view 上，点击时按拉起协议打开广告页
 */
public class HudongAdData {

    private final HdAdBean bean;
    private AdEventListener listener;
    private View boundView;

    public HudongAdData(HdAdBean bean, AdEventListener listener) {
        this.bean = bean;
        this.listener = listener;
    }

    public String getImage() {
        return bean.getImage();
    }

    public String getLabel() {
        return bean.getLabel();
    }

    public void bindView(View view) {
        boundView = view;
        view.setOnClickListener(v -> {
            AdSdkManager.launchWithChannel(v.getContext(), bean.getJumpProtocol());
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }

    public void destroy() {
        if (boundView != null) {
            boundView.setOnClickListener(null);
            boundView = null;
        }
        if (listener != null) {
            listener.onClose();
            listener = null;
        }
    }
}
