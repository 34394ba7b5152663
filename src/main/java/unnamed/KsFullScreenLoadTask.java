/*
 * Runnable that starts a Kuaishou full-screen video load for one KsFullScreenVideoAdapter. The
 * scene comes from the adapter's buildScene, and results go to a FullScreenVideoListener bound to
 * that same adapter.
 */
package unnamed;

import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

/**
 * 快手全屏视频加载
 */

public final class KsFullScreenLoadTask implements Runnable {

    public final KsFullScreenVideoAdapter loader;

    @Override
    public final void run() {
        KsFullScreenVideoAdapter loader2 = this.loader;
        // Fails fast with NullPointerException if the task was built without an adapter.
        Objects.requireNonNull(loader2);
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(loader2.buildScene().build(), new FullScreenVideoListener(loader2));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public KsFullScreenLoadTask(KsFullScreenVideoAdapter loader) {
        this.loader = loader;
    }

}
