/*
 * Hosts a banner ad inside the dialog_ad container. A caller passes an Activity to
 * showAd(Activity), which stores it and, unless one of two AdConfigPrefs flags is set, builds an
 * AdWorker that loads into that container. The event listener shows the ad through the stored
 * Activity once it loads and then makes this view visible, while clicks are forwarded to the
 * Runnable given to setOnClick. The container is looked up only in init, so init must have run
 * before showAd.
 */
package com.quavafen.callmodule.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.AdConfigPrefs;

public class AdView extends BaseView {
    private static final String TAG = AdView.class.getSimpleName();

    /**
     * The listener reads this field when its callbacks fire rather than capturing it at load time,
     * so it must still hold the Activity then.
     */
    private Activity mActivity;
    private AdWorker mAdWorker;

    private ImageView mImagePoster;
    private Button mDownloadButton;

    @Override
    public int getLayoutId() {
        return R.layout.view_callended_ad;
    }

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static final int AD_COUNT = 1;

    private FrameLayout mAd;

    @Override
    public void init() {
        // Until this runs, mAd is null and would be handed to AdWorkerParams as the banner
        // container.
        mAd = this.findViewById(R.id.dialog_ad);
    }

    private void showAd() {
        // Ads are only loaded when neither flag is set
        if (AdConfigPrefs.isEnabledFlagThree() || AdConfigPrefs.isStoredFlagTwo()) {
            return;
        }

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(mAd);
        mAdWorker = new AdWorker(mActivity, new SceneAdRequest(StringDecoder.decode("HAEA")),
                adWorkerParams, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Loading alone does not display the ad. show is called here, and only after that
                // does this view become visible.
                mAdWorker.show(mActivity);
                AdView.this.setVisibility(VISIBLE);
                setCSAppSceneAdResult(true);
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                trackCSAppExposure();
            }

            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                setCSAppSceneAdResult(false);
            }

            @Override
            public void onAdClicked() {
                onClickAd();
            }
        });
        mAdWorker.load();
    }

    /**
     * This is the public entry point: it stores the Activity that onAdLoaded needs for show, then
     * attempts the load.
     */
    public void showAd(Activity activity) {
        mActivity = activity;
        showAd();
    }

    private Runnable onClick;

    public void setOnClick(Runnable listener) {
        // Replaces any earlier listener. Passing null turns click forwarding off, because
        // onClickAd checks for null.
        onClick = listener;
    }

    private void onClickAd() {
        if (onClick != null) {
            onClick.run();
        }
    }

    private void setCSAppSceneAdResult(boolean result) {
        
    }

    private void trackCSAppExposure() {

    }

}
