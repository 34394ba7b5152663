/*
 * Receives Kuaishou interstitial load results on behalf of a KsInterstitialLoader and writes the
 * outcome into that loader's fields. An error, a null list or an empty list makes the loader move
 * on with loadNext and record a failure statistic. On success, the first ad is stored in
 * interstitialAd. An interaction listener that forwards clicks, exposure, page dismissal and skips
 * to the loader's adListener is stored in interactionListener and attached to the ad. Only then is
 * onAdLoaded sent, so both fields are set by the time listeners hear of the load.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class KsInterstitialListener implements KsLoadManager.InterstitialAdListener {

    /**
     * The loader whose fields this callback fills and whose loadNext and loadFailStat it calls.
     * The callback keeps no other state of its own.
     */
    final KsInterstitialLoader adHolder;

    KsInterstitialListener(KsInterstitialLoader holder) {
        this.adHolder = holder;
    }

    /**
     * Here loadNext runs before the failure is recorded, the reverse of the Baidu loader's order.
     * The numeric code is turned into text by ErrorMessages.valueOf and combined with msg by
     * ErrorMessages.format.
     */
    @Override
    public void onError(int code, String msg) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        adHolder.loadNext();
        adHolder.loadFailStat(ErrorMessages.format("", ErrorMessages.valueOf(code), msg));
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
        String result = StringDecoder.decode("") + list;
        if (list == null || list.size() == 0) {
            adHolder.loadNext();
            adHolder.loadFailStat(StringDecoder.decode(""));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // Only the first ad is kept, and a later successful load overwrites it and its listener.
        adHolder.interstitialAd = list.get(0);
        adHolder.interactionListener = new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                if (adHolder.adListener != null) {
                    adHolder.adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // This handler forwards nothing. The close reaches adListener through onPageDismiss
            // instead.
            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                if (adHolder.adListener != null) {
                    adHolder.adListener.onAdShowed();
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onPageDismiss() {
                StringDecoder.decode("");
                if (adHolder.adListener != null) {
                    adHolder.adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // A skip is forwarded as onSkippedVideo, separately from the close that onPageDismiss
            // reports.
            @Override
            public void onSkippedAd() {
                StringDecoder.decode("");
                if (adHolder.adListener != null) {
                    adHolder.adListener.onSkippedVideo();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Video end, start and play errors are not forwarded to adListener.
            @Override
            public void onVideoPlayEnd() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoPlayStart() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        // The listener is attached before onAdLoaded is sent, so a show triggered from that
        // notification already has its interaction callbacks wired.
        adHolder.interstitialAd.setAdInteractionListener(adHolder.interactionListener);
        if (adHolder.adListener != null) {
            adHolder.adListener.onAdLoaded();
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The reported ad count is not stored and does not affect the loader.
     */
    @Override
    public void onRequestResult(int adNumber) {
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
