package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class KsInterstitialListener implements KsLoadManager.InterstitialAdListener {

    final KsInterstitialLoader adHolder;

    KsInterstitialListener(KsInterstitialLoader holder) {
        this.adHolder = holder;
    }

    @Override
    public void onError(int code, String msg) {
        KsInterstitialLoader.access$9000(adHolder);
        StringDecoder.decode("");
        StringDecoder.decode("");
        KsInterstitialLoader.access$18800(adHolder);
        KsInterstitialLoader.access$6000(adHolder, MessageFormatter.format("", MessageFormatter.fromInt(code), msg));
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
        KsInterstitialLoader.access$8100(adHolder);
        String result = StringDecoder.decode("") + list;
        if (list == null || list.size() == 0) {
            KsInterstitialLoader.access$17700(adHolder);
            KsInterstitialLoader.access$15900(adHolder, StringDecoder.decode(""));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        KsInterstitialLoader.access$10200(adHolder, list.get(0));
        KsInterstitialLoader.access$10500(adHolder, new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                KsInterstitialLoader.access$10800(adHolder);
                StringDecoder.decode("");
                if (KsInterstitialLoader.access$16300(adHolder) != null) {
                    KsInterstitialLoader.access$12000(adHolder).onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClosed() {
                KsInterstitialLoader.access$11200(adHolder);
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onAdShow() {
                KsInterstitialLoader.access$18400(adHolder);
                StringDecoder.decode("");
                if (KsInterstitialLoader.access$19200(adHolder) != null) {
                    KsInterstitialLoader.access$14700(adHolder).onAdShowed();
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onPageDismiss() {
                KsInterstitialLoader.access$16400(adHolder);
                StringDecoder.decode("");
                if (KsInterstitialLoader.access$18200(adHolder) != null) {
                    KsInterstitialLoader.access$18300(adHolder).onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onSkippedAd() {
                KsInterstitialLoader.access$8400(adHolder);
                StringDecoder.decode("");
                if (KsInterstitialLoader.access$18600(adHolder) != null) {
                    KsInterstitialLoader.access$12900(adHolder).onSkippedVideo();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoPlayEnd() {
                KsInterstitialLoader.access$14100(adHolder);
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                KsInterstitialLoader.access$11600(adHolder);
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoPlayStart() {
                KsInterstitialLoader.access$13500(adHolder);
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        KsInterstitialLoader.access$16500(adHolder).setAdInteractionListener(KsInterstitialLoader.access$18000(adHolder));
        if (KsInterstitialLoader.access$17600(adHolder) != null) {
            KsInterstitialLoader.access$18900(adHolder).onAdLoaded();
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onRequestResult(int adNumber) {
        KsInterstitialLoader.access$16700(adHolder);
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
