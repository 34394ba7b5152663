/*
 * When a Hudong ad finishes loading, shows its image as a 35dp square SceneGifView in the
 * activity's action bar menu container and binds the ad data to that view. Nothing is shown if the
 * activity is already destroyed or has no action bar.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HudongAdData;
import com.xm.ark.adcore.ad.view.SceneGifView;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import unnamed.HudongAdListener;

class SceneGifAdListener extends HudongAdListener {
    final CommonWebViewActivity activity;

    SceneGifAdListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(HudongAdData hdAdData) {
        // The load callback can arrive after the activity is destroyed; in that case it returns
        // early and no view is created.
        if (activity.isDestory()) {
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            return;
        }
        if (activity.actionBar != null) {
            SceneGifView sceneGifView = new SceneGifView(activity.getActivity());
            sceneGifView.setImageUrl(hdAdData.getImage());
            hdAdData.bindView(sceneGifView);
            // dip2px converts the 35dp width and height to pixels for the current screen density.
            activity.actionBar.getMenuContainer().addView(sceneGifView, PxUtils.dip2px(35.0F), PxUtils.dip2px(35.0F));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }
}
