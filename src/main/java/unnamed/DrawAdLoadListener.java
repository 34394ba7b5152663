package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class DrawAdLoadListener implements KsLoadManager.DrawAdListener {
    final KsDrawAdAdapter loader;

    DrawAdLoadListener(KsDrawAdAdapter loader) {
        this.loader = loader;
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> ads) {
        KsDrawAdAdapter.onDrawLoadStart(this.loader);
        StringDecoder.decode("");
        if (ads != null && ads.size() > 0 && ads.get(0) != null) {
            KsDrawAdAdapter.setDrawAd(loader, ads.get(0));
            KsDrawAdAdapter.bindInteractionListener(this.loader, new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    KsDrawAdAdapter.onAdClickInternal(DrawAdLoadListener.this.loader);
                    StringDecoder.decode("");
                    if (KsDrawAdAdapter.hasAdClickListener(DrawAdLoadListener.this.loader) != null) {
                        KsDrawAdAdapter.getAdClickListener(DrawAdLoadListener.this.loader).onAdClicked();
                    }

                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdShow() {
                    KsDrawAdAdapter.onAdShowInternal(DrawAdLoadListener.this.loader);
                    StringDecoder.decode("");
                    if (KsDrawAdAdapter.hasAdShowListener(DrawAdLoadListener.this.loader) != null) {
                        KsDrawAdAdapter.getAdShowListener(DrawAdLoadListener.this.loader).onAdShowed();
                    }

                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    KsDrawAdAdapter.onVideoEndInternal(DrawAdLoadListener.this.loader);
                    StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onVideoPlayError() {
                    KsDrawAdAdapter.onVideoErrorInternal(DrawAdLoadListener.this.loader);
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onVideoPlayPause() {
                    KsDrawAdAdapter.onVideoPauseInternal(DrawAdLoadListener.this.loader);
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayResume() {
                    KsDrawAdAdapter.onVideoResumeInternal(DrawAdLoadListener.this.loader);
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    KsDrawAdAdapter.onVideoStartInternal(DrawAdLoadListener.this.loader);
                    StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
            KsDrawAdAdapter.getKsDrawAd(this.loader).setAdInteractionListener(KsDrawAdAdapter.getInteractionListener(loader));
            if (KsDrawAdAdapter.hasLoadListener(loader) != null) {
                KsDrawAdAdapter.getLoadListener(loader).onAdLoaded();
            }
        } else {
            KsDrawAdAdapter.onDrawAdEmpty(loader);
            KsDrawAdAdapter.onLoadFailed(loader,
                    StringDecoder.decode(""));
        }

        for (int i = 0; i < 10; i++) {}

    }

    @Override
    public void onError(int code, String message) {
        KsDrawAdAdapter.onErrorStart(loader);
        StringDecoder.decode("");
        StringDecoder.decode("");
        KsDrawAdAdapter.onErrorReport(loader);
        KsDrawAdAdapter.onErrorCallback(loader, ErrorMessages.format("", ErrorMessages.describeCode(code), message));

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
