package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 快手 Draw 信息流广告
 */
public class KsDrawAdAdapter extends KuaishouAdLoader {

    KsDrawAd ksDrawAd;
    KsDrawAd.AdInteractionListener interactionListener;

    public KsDrawAdAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
    }

    @Override
    protected void loadAd() {
        runWhenSdkReady(() -> KsAdSDK.getLoadManager().loadDrawAd(buildScene().build(), new DrawAdLoadListener(this)));
    }

    @Override
    protected void doShow(Activity activity) {
        if (ksDrawAd != null && params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            View drawView = ksDrawAd.getDrawView(activity);
            if (drawView != null) {
                container.removeAllViews();
                container.addView(drawView);
            }
        }
    }
}
