// Stand-in for the Kuaishou ad SDK (not served by any registry): init succeeds, every load request ends in the
// network's own onError callback, posted on the main looper; no ads are ever served.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsFullScreenVideoAd {

    boolean isAdEnable();

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config);

    interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
