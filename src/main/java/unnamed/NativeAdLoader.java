/*
 * Loads a native ad through the parent loader once the SDK is ready, and renders that ad when it
 * is shown. It can also read the SDK's internal AdInfo record from the ad object by reflection.
 * ksNativeAd must be non-null before getAdvertisersInformation runs, or the getClass call throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class NativeAdLoader extends KuaishouAdLoader {

    KsNativeAd ksNativeAd;

    public NativeAdLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfig, IAdListener mAdListener, AdWorkerParams adWorkerParams, String AD_LOG_TAG) {
        super(context, sourceConfig, positionConfig, mAdListener, adWorkerParams, AD_LOG_TAG);
    }

    @Override
    protected void loadAd() {
        runWhenSdkReady(new NativeAdLoadTask(this));
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField searches only the ad object's own class, not inherited ones, so a
        // missing name throws NoSuchFieldException through the declared Throwable.
        Field field = ksNativeAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(ksNativeAd);
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

}
