/*
 * Runnable that starts a KsAdSDK native ad request for one NativeAdLoader. The request uses the
 * loader's scene, and results go to a KsNativeAdListener bound to the same loader.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class NativeAdLoadTask implements Runnable {
    public final NativeAdLoader nativeAdHolder;

    public NativeAdLoadTask(NativeAdLoader nativeAdLoader) {
        this.nativeAdHolder = nativeAdLoader;
    }

    @Override
    public final void run() {
        NativeAdLoader loader = this.nativeAdHolder;
        // Fails with NullPointerException before any SDK call if the task was built with a null
        // loader.
        Objects.requireNonNull(loader);
        KsAdSDK.getLoadManager().loadNativeAd(loader.buildScene().build(), new KsNativeAdListener(loader));
        for(int i = 0; i < 10; ++i) {
        }

    }
}
