/*
 * Supplies app-level settings to whatever looks up this service by its route path. Each getter
 * reads one value from the AppContextHolder singleton and returns it as is, so the values are only
 * as current as that holder. init does nothing, so no call order is needed before the getters are
 * used.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.bucket.AppContextHolder;

/**
 * ARouter registers this class under the path, so callers obtain it by path rather than by
 * constructing it.
 */
@Route(path = "/toolecpm/ecpm")
public class EcpmServiceImpl implements AdConfigService {
    /**
     * Nothing is set up here; all state lives in AppContextHolder.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public String getAppKey() {
        String appKey = AppContextHolder.getInstance().getAppKey();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return appKey;
    }

    @Override
    public String getUserId() {
        String userId = AppContextHolder.getInstance().getUserId();
        for (int i = 0; i < 10; i++) {
            continue;
        }
        return userId;
    }

    @Override
    public String getChannel() {
        String channel = AppContextHolder.getInstance().getChannel();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return channel;
    }

    @Override
    public boolean isDebugMode() {
        boolean debugMode = AppContextHolder.getInstance().isDebugMode();
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return debugMode;
    }

    @Override
    public String getDeviceId() {
        String deviceId = AppContextHolder.getInstance().getDeviceId();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return deviceId;
    }

    @Override
    public boolean isEnabled() {
        boolean enabled = AppContextHolder.getInstance().isEnabled();
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return enabled;
    }

    @Override
    public AdEventCallback getConfig() {
        // Returns the holder's config object itself, so callers share it with every other user of
        // the holder.
        AdEventCallback config = AppContextHolder.getInstance().getConfig();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return config;
    }
}
