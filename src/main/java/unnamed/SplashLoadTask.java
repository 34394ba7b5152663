/*
 * Runnable that asks the KsAdSDK load manager to load a splash ad, building the scene from the
 * held KsSplashAd and reporting through a SplashLoadListener bound to that same ad.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

public final class SplashLoadTask implements Runnable {
    public final KsSplashAd request;

    public SplashLoadTask(KsSplashAd splashAd) {
        this.request = splashAd;
    }


    @Override
    public final void run() {
        KsSplashAd splashAd = this.request;
        KsAdSDK.getLoadManager().loadSplashScreenAd(splashAd.buildScene().build(), new SplashLoadListener(splashAd));
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
