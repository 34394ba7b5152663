/*
 * A Kuaishou splash-screen ad loader built on KuaishouAdLoader. loadAd does not load directly: it
 * hands a SplashLoadTask to runWhenSdkReady. doShow later puts the view of the stored splashAd
 * into the banner container taken from params. getAdvertisersInformation reads the same splashAd
 * to extract its first AdInfo, so both methods depend on that field having been set first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class KsSplashAd extends KuaishouAdLoader {

    /**
     * Null until assigned. While it is null, doShow does nothing and getAdvertisersInformation
     * fails on splashAd.getClass().
     */
    KsSplashScreenAd splashAd;

    public KsSplashAd(Context ctx,
                        AdSource sdkSupplier,
                        PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener,
                        AdWorkerParams adWorkerParams,
                        String sourceTitle) {
        super(ctx, sdkSupplier, positionConfigItem, adListener, adWorkerParams, sourceTitle);
    }

    /**
     * Always returns true, so callers treat this source as able to have its eCPM calculated.
     */
    @Override
    public boolean isSupportCalculateECPM() {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * The view is added only when splashAd, params and its banner container are all non-null.
     * Otherwise the call silently shows nothing and raises no error.
     */
    @Override
    protected void doShow(Activity activity) {
        if (splashAd != null && params != null && params.getBannerContainer() != null){
            ViewGroup container = params.getBannerContainer();


            // getView may return null, which is checked below. The view is appended to the
            // container without removing any children already there.
            View splashView = splashAd.getView(activity, new SplashAdListener(this));

            if (splashView != null) {
                container.addView(splashView);
            }


            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

        }


        for (int i = 0; i < 10; i++){

        }

    }

    /**
     * Returns the first entry of the template's adInfoList, or null when the template is null or
     * the list is empty. Reflection errors such as a missing field propagate to the caller as
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        AdInfo adInfo = null;
        // The SDK keeps its ad template in a private field, read it by reflection
        Field adModel = splashAd.getClass().getDeclaredField(StringDecoder.decode(""));
        adModel.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) adModel.get(splashAd);
        if (adTemplate != null) {
            if (adTemplate.adInfoList.size() > 0) {
                adInfo = adTemplate.adInfoList.get(0);
            }
        }


        for (int i = 0; i < 10; i++){

        }
        
        return adInfo;
    }

    /**
     * Loading is deferred: the task runs only when runWhenSdkReady decides the SDK is ready, so
     * this method returns before any ad is loaded.
     */
    @Override
    protected void loadAd() {
        SplashLoadTask loadTask = new SplashLoadTask(this);
        runWhenSdkReady(loadTask);


        for (int i = 0; i < 10; i++){

        }

    }
}
