package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdWorkerParams;

/**
 * 原生插屏广告视图：居中展示广告，关闭时回调 onAdClosed，倒计时结束回调 onVideoFinish
 */
public class NativeInteractionView2 extends FrameLayout {

    private final int adStyle;
    private final NativeAd<?> nativeAd;
    private final AdEventListener listener;
    private int errorClickRate;
    private int totalCountdownTime;

    public NativeInteractionView2(Context context, int adStyle, AdWorkerParams params, NativeAd<?> nativeAd,
                                  AdEventListener listener) {
        super(context);
        this.adStyle = adStyle;
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    protected IInteractionAdRender wrapRender(IInteractionAdRender render) {
        return render;
    }

    public void setErrorClickRate(int errorClickRate) {
        this.errorClickRate = errorClickRate;
    }

    public void setTotalCountdownTime(int totalCountdownTime) {
        this.totalCountdownTime = totalCountdownTime;
    }

    public void initView() {
        setBackgroundColor(0x99000000);
        IInteractionAdRender render = wrapRender(NativeAdLayFactory.getInteractionAdRender(adStyle, getContext(), this));
        ViewGroup adContainer = render.getAdContainer();
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(adContainer, layoutParams);
        render.setNativeDate(nativeAd);
        // 广告被关闭按钮移出本视图时，通知关闭
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (child == adContainer && listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        if (totalCountdownTime > 0) {
            postDelayed(() -> {
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }, totalCountdownTime * 1000L);
        }
        if (listener != null) {
            listener.onAdShowed();
        }
    }
}
