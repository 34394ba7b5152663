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
        NativeAdLoader.access$6000(owner);
        StringDecoder.decode("");
        NativeAdLoader.access$12000(owner);
        NativeAdLoader.access$10200(owner, StringHelper.concat("", StringHelper.valueOf(code), msg));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        if (list != null && !list.isEmpty() && list.get(0) != null) {
            NativeAdLoader.access$9000(owner, list.get(0));
            NativeAdLoader.access$8100(owner,
                    new KsNativeAdData(NativeAdLoader.access$12900(owner), NativeAdLoader.access$10500(owner)));
            if (NativeAdLoader.access$10800(owner) != null) {
                NativeAdLoader.access$11200(owner).onAdLoaded();
            }
        } else {
            NativeAdLoader.access$8400(owner);
            NativeAdLoader.access$11600(owner, StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
