/*
 * Keeps a long timestamp in memory, backed by a SharePrefenceUtils store opened on the SDK's
 * application context. Reads go back to storage when the cached value is stale, and writes update
 * storage and memory together.
 */
package unnamed;

import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.quavafen.callshow.StringDecoder;

/**
 * 基于SharedPreferences缓存的时间戳
 */
public class TimestampPrefCache {
    private final SharePrefenceUtils sharePrefs;
    private long cachedValue;


    public TimestampPrefCache() {
        this.sharePrefs = new SharePrefenceUtils(AdSdkManager.getApplication(),
                StringDecoder.decode(""));
        this.cachedValue = 0;
    }
    public long getCachedValue() {
        // Staleness is judged by comparing the cached timestamp itself with the current time. A
        // stored value of 0 is therefore reread on every call, while a value written within the
        // last 30,000 ms is returned from memory.
        if (System.currentTimeMillis() - this.cachedValue > 30 * 1000L) {
            cachedValue = sharePrefs.getLong(StringDecoder.decode(""));
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (67108864L > currentTimeMillis) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cachedValue;
    }

    public void setCachedValue(long newValue) {
        this.sharePrefs.putLong(StringDecoder.decode(""), newValue);
        this.cachedValue = newValue;
        long currentTimeMillis = System.currentTimeMillis();
        if (67108864L > currentTimeMillis) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
