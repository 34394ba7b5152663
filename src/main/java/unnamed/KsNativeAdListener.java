/*
 * Receives Kuaishou native-ad load results for a NativeAdLoader, writing its package-visible
 * fields directly. A usable first ad is stored and wrapped, then the loader's listener is told. An
 * error or empty result calls loadNext and records a failure message instead.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.KsNativeAdData;

import java.util.List;

class KsNativeAdListener implements KsLoadManager.NativeAdListener {
    final NativeAdLoader owner;

    KsNativeAdListener(NativeAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {
        owner.loadNext();
        StringDecoder.decode("");
        // The numeric code is converted through ErrorMessages.valueOf and formatted together with
        // the SDK message.
        owner.loadFailStat(ErrorMessages.format("", ErrorMessages.valueOf(code), msg));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        // A null list, an empty list and a null first element all take the failure branch; only
        // the first ad is kept.
        if (list != null && !list.isEmpty() && list.get(0) != null) {
            owner.ksNativeAd = list.get(0);
            owner.nativeAdData =
                    new KsNativeAdData(owner.ksNativeAd, owner.adListener);
            if (owner.adListener != null) {
                owner.adListener.onAdLoaded();
            }
        } else {
            owner.loadNext();
            owner.loadFailStat(StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
