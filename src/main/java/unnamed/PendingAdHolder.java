/*
 * Holds one pending HudongAdData and one named web-interface class for the whole process. A
 * producer sets a value, and a consumer takes it, which clears the slot so a value is returned
 * once. getInstance creates the holder lazily with double-checked locking on a volatile field.
 */
package unnamed;

import android.util.Pair;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HudongAdData;
import com.xm.ark.base.common.BaseWebInterface;

public class PendingAdHolder {
    private static volatile PendingAdHolder sInstance;

    public static PendingAdHolder getInstance() {
        if (sInstance == null) {
            synchronized (PendingAdHolder.class) {
                if (sInstance == null) {
                    sInstance = new PendingAdHolder();
                }
            }
        }
        return sInstance;
    }

    private HudongAdData mPendingAdData;

    /**
     * Replaces any value that has not yet been taken.
     */
    public void setAdData(HudongAdData adData) {
        mPendingAdData = adData;
    }

    /**
     * Returns null if nothing was set or it was already taken; reading and clearing are not
     * synchronized with each other.
     */
    public HudongAdData takeAdData() {
        HudongAdData t = mPendingAdData;
        mPendingAdData = null;
        return t;
    }

    private Pair<String, Class<? extends BaseWebInterface>> mPendingWebInterface;

    public void setWebInterface(String name, Class<? extends BaseWebInterface> cls) {
        mPendingWebInterface = new Pair<>(name, cls);
    }

    public Pair<String, Class<? extends BaseWebInterface>> takeWebInterface() {
        Pair<String, Class<? extends BaseWebInterface>> t = mPendingWebInterface;
        mPendingWebInterface = null;
        return t;
    }
}
