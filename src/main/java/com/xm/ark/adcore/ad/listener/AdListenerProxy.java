package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.AdExtras;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 把广告回调转发给主监听和附加监听，销毁后不再转发
 */
public class AdListenerProxy implements IAdListener2 {

    private IAdListener listener;
    private List<IAdListener> listeners;

    public AdListenerProxy(IAdListener listener, List<IAdListener> listeners) {
        this.listener = listener;
        this.listeners = listeners;
    }

    public void onDestroy(Object reason) {
        listener = null;
        listeners = null;
    }

    private List<IAdListener> targets() {
        List<IAdListener> targets = new ArrayList<>();
        if (listener != null) {
            targets.add(listener);
        }
        if (listeners != null) {
            targets.addAll(listeners);
        }
        return targets;
    }

    @Override
    public void onAdLoaded() {
        for (IAdListener target : targets()) {
            target.onAdLoaded();
        }
    }

    @Override
    public void onAdFailed(String msg) {
        for (IAdListener target : targets()) {
            target.onAdFailed(msg);
        }
    }

    @Override
    public void onAdClicked() {
        for (IAdListener target : targets()) {
            target.onAdClicked();
        }
    }

    @Override
    public void onAdShowed() {
        for (IAdListener target : targets()) {
            target.onAdShowed();
        }
    }

    @Override
    public void onAdShowFailed() {
        for (IAdListener target : targets()) {
            target.onAdShowFailed();
        }
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        for (IAdListener target : targets()) {
            if (target instanceof IAdListener2) {
                ((IAdListener2) target).onAdShowFailed(errorInfo);
            }
        }
    }

    @Override
    public void onAdExtraReward(AdExtras extras) {
        for (IAdListener target : targets()) {
            if (target instanceof IAdListener2) {
                ((IAdListener2) target).onAdExtraReward(extras);
            }
        }
    }

    @Override
    public void onAdClosed() {
        for (IAdListener target : targets()) {
            target.onAdClosed();
        }
    }

    @Override
    public void onVideoFinish() {
        for (IAdListener target : targets()) {
            target.onVideoFinish();
        }
    }

    @Override
    public void onSkippedVideo() {
        for (IAdListener target : targets()) {
            target.onSkippedVideo();
        }
    }

    @Override
    public void onRewardFinish() {
        for (IAdListener target : targets()) {
            target.onRewardFinish();
        }
    }

    @Override
    public void onStimulateSuccess() {
        for (IAdListener target : targets()) {
            target.onStimulateSuccess();
        }
    }
}
