/*
 * Runnable that, when run, requests a full-screen video ad from the KsAdSDK load manager. It uses
 * the scene built by the given adapter and a FullScreenVideoListener wrapping that same adapter to
 * receive the result.
 */
package unnamed;

import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class VideoAdLoadTask implements Runnable {
    public final KsFullScreenVideoAdapter ad;

    @Override
    public final void run() {
        KsFullScreenVideoAdapter ksFullScreenVideoAdapter = this.ad;
        // A null adapter fails here with NullPointerException before any SDK request is made.
        Objects.requireNonNull(ksFullScreenVideoAdapter);
        KsAdSDK.getLoadManager().loadFullScreenVideoAd( ksFullScreenVideoAdapter.buildScene().build(), new FullScreenVideoListener( ksFullScreenVideoAdapter));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public VideoAdLoadTask(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        this.ad = ksFullScreenVideoAdapter;
    }
}
