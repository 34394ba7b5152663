/*
 * Receives the result of a KsLoadManager draw-ad load for one KsDrawAdAdapter and reports it back
 * to that adapter. On success the first ad is stored on the adapter and given an interaction
 * listener that forwards clicks and shows to the adapter's adListener, and then onAdLoaded is
 * signalled. On an empty result or an error, the listener calls loadNext and then loadFailStat on
 * the adapter.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class DrawAdLoadListener implements KsLoadManager.DrawAdListener {
    /**
     * Adapter whose ad, interaction listener and callbacks this listener fills in and drives.
     */
    final KsDrawAdAdapter loader;

    DrawAdLoadListener(KsDrawAdAdapter loader) {
        this.loader = loader;
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> ads) {
        StringDecoder.decode("");
        // Only the first ad is used; a null list, an empty list or a null first element all count
        // as a failure.
        if (ads != null && ads.size() > 0 && ads.get(0) != null) {
            // The ad and its listener are stored on the adapter before onAdLoaded fires, so both
            // are in place when the adapter's listener reacts.
            loader.ksDrawAd = ads.get(0);
            this.loader.interactionListener = new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    // adListener is read when the event happens, not captured at load time, so a
                    // listener set or cleared after loading is honored.
                    if (DrawAdLoadListener.this.loader.adListener != null) {
                        DrawAdLoadListener.this.loader.adListener.onAdClicked();
                    }

                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdShow() {
                    StringDecoder.decode("");
                    if (DrawAdLoadListener.this.loader.adListener != null) {
                        DrawAdLoadListener.this.loader.adListener.onAdShowed();
                    }

                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                // Video playback events are not forwarded to adListener.
                @Override
                public void onVideoPlayEnd() {
                    StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onVideoPlayError() {
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onVideoPlayPause() {
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayResume() {
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            };
            this.loader.ksDrawAd.setAdInteractionListener(loader.interactionListener);
            if (loader.adListener != null) {
                loader.adListener.onAdLoaded();
            }
        } else {
            // loadNext runs before the failure is recorded, on this path and in onError alike.
            loader.loadNext();
            loader.loadFailStat(
                    StringDecoder.decode(""));
        }

        for (int i = 0; i < 10; i++) {}

    }

    @Override
    public void onError(int code, String message) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        loader.loadNext();
        // The failure text combines a description of the numeric code with the SDK's message.
        loader.loadFailStat(ErrorMessages.format("", ErrorMessages.describeCode(code), message));

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
