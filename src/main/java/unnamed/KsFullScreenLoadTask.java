package unnamed;

import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

/**
 * 快手全屏视频加载
 */

public final class KsFullScreenLoadTask implements Runnable {

    public final KuaiShouTypeTwoLoader loader;

    @Override
    public final void run() {
        KuaiShouTypeTwoLoader loader2 = this.loader;
        Objects.requireNonNull(loader2);
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(loader2.createSceneBuilder().build(), new FullScreenVideoLoadCallback(loader2));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public KsFullScreenLoadTask(KuaiShouTypeTwoLoader loader) {
        this.loader = loader;
    }

}
