/*
 * Supplies one lazily created, process-wide InstanceManager; creating it calls
 * FeatureToggle.isEnabled() once, during the first getInstance call.
 */
package unnamed;

import android.content.Context;

import com.obraren.tool.utils.FeatureToggle;

/**
 * 实例管理
 */
public class InstanceManager{
    private static volatile InstanceManager instance;
    private InstanceManager() {
        FeatureToggle.isEnabled();
    }

    public static InstanceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (InstanceManager.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each building an instance, and the volatile field makes the
                // finished reference visible to other threads.
                if (instance == null) {
                    instance = new InstanceManager();
                }
            }
        }
        InstanceManager result = instance;
        long currentTimeMillis = System.currentTimeMillis();
        if (67108864L > currentTimeMillis) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
