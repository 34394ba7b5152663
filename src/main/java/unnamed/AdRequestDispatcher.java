/*
 * Keeps a per-day running total of ad eCPM values and a value derived from it, saved in MMKV as
 * JSON so the totals survive restarts. loadAd reads the eCPM from an AdLoader, and reportEcpm
 * wraps it in a BigDecimal and hands it straight back through a callback. recordRevenue then
 * updates the totals under a write lock, clears them when the stored day is not today, and saves
 * them. SingletonHolder builds the only instance lazily, and its constructor restores the saved
 * totals.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRequestDispatcher implements AdRequest {

    private static final String placeholderString = StringDecoder.decode("");

    private static final String lastShowDateKey;

    private static final String statsKey;

    /**
     * Guards the count, the totals and cacheDay. recordRevenue holds the write lock for its whole
     * update, and the shown code touches the shared SimpleDateFormat, which is not thread-safe,
     * only inside that lock.
     */
    private final ReadWriteLock statsLock = new ReentrantReadWriteLock();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
    private final MMKV kvStore = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    private int adShowCount = 0;
    /**
     * Sum of every eCPM recorded on the current day; the constructor's zero fallback keeps it
     * non-null.
     */
    private BigDecimal accumulativeEcpm;
    /**
     * Last value derived by recordRevenue, kept so the next derived value can be compared against
     * it before it is replaced.
     */
    private BigDecimal accumulativeArpu;
    /**
     * Date string from dateFormat for the last update; when it is empty or null, isSameDay returns
     * false, so the next record starts from zero.
     */
    private String cacheDay;

    static {
        StringDecoder.decode("");
        lastShowDateKey = StringDecoder.decode("");
        statsKey = StringDecoder.decode("");
    }

    /**
     * reportEcpm calls the lambda synchronously, so the totals are already updated when loadAd
     * returns.
     */
    private void reportLoaderEcpm(String adPlaceId, double ecpmCents, AdRequestCallback callback) {
        reportEcpm(ecpmCents, (BigDecimal decimal) -> recordRevenue(adPlaceId, callback, decimal));
    }

    /**
     * Private, so SingletonHolder supplies the only instance; the stored JSON, when present, seeds
     * the count, totals and day.
     */
    private AdRequestDispatcher() {
        String dataString = kvStore.getString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(dataString)) {
            CachedStats cachedStats = JSON.parseObject(dataString, CachedStats.class);
            if (cachedStats != null) {
                adShowCount = cachedStats.currentAdShowCount;
                accumulativeEcpm = new BigDecimal(cachedStats.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(cachedStats.accumulativeArpu);
                cacheDay = cachedStats.cacheDay;
            }
        }
        // Covers the case with no cached data, so the later add and compareTo calls never see
        // null.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    /**
     * True only when a date is stored and it equals today's date formatted with the same
     * dateFormat, so the comparison is by calendar date string.
     */
    private boolean isSameDay(String previousDate) {
        if (TextUtils.isEmpty(previousDate)) {
            return false;
        }

        String currentDate = dateFormat.format(System.currentTimeMillis());
        return previousDate.equals(currentDate);
    }

    /**
     * The steps must stay in this order: clear a stale day, add the new eCPM, derive the new
     * value, compare it with the old one, then overwrite and save. Assigning accumulativeArpu
     * before the comparison would make the two values always equal, so the callback would never
     * fire.
     */
    private void recordRevenue(String adPlaceId, AdRequestCallback callback, BigDecimal iMEcpm) {
        statsLock.writeLock().lock();
        try {
            StringDecoder.decode("");
            String addBefore = StringDecoder.decode("") + iMEcpm;

            // Totals from an earlier day start over
            if (!isSameDay(cacheDay)) {
                adShowCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                accumulativeArpu = new BigDecimal(0);
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            accumulativeEcpm.toString();
            StringDecoder.decode("");
            accumulativeArpu.toString();
            // The count is only stored; the arithmetic below does not use it.
            adShowCount += 1;
            accumulativeEcpm = accumulativeEcpm.add(iMEcpm);
            StringDecoder.decode("");
            StringDecoder.decode("");
            accumulativeEcpm.toString();
            // Multiplies by 100, then divides by 1000 to three decimals, rounding away from zero.
            // A total of 12.5 gives 1250/1000 = 1.250, and a total of 0.0015 gives 0.15/1000 =
            // 0.00015, which rounds up to 0.001.
            BigDecimal nowArpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            StringDecoder.decode("");
            nowArpu.toString();

            // The callback is considered only while isFirstShowToday holds, and then only when the
            // value changes numerically; compareTo ignores scale, so 1.0 and 1.000 count as equal.
            if (isFirstShowToday()) {
                StringDecoder.decode("");
                if (nowArpu.compareTo(accumulativeArpu) != 0) {
                    StringDecoder.decode("");
                    if (callback != null) {
                        callback.onResult(nowArpu.toString());
                    }
                }
            } else {
                StringDecoder.decode("");
            }

            StringDecoder.decode("");
            // Replaced even when no callback fired, so the next comparison is made against this
            // result.
            accumulativeArpu = nowArpu;

            // Stamping today's date means the next call on the same day keeps adding instead of
            // clearing the totals.
            cacheDay = dateFormat.format(System.currentTimeMillis());
            String cacheString = CachedStats.serialize(adShowCount, accumulativeEcpm.toString(), accumulativeArpu.toString(), cacheDay);
            kvStore.putString(statsKey, cacheString);
        } finally {
            statsLock.writeLock().unlock();
        }
    }

    /**
     * SingletonHolder's class is initialised on the first call, and the JVM runs that
     * initialisation once even under concurrent first calls.
     */
    public static AdRequestDispatcher getInstance() {
        AdRequestDispatcher adRequestDispatcher = SingletonHolder.instance;
        return adRequestDispatcher;
    }

    public interface ValueCallback2 {
        void onEcpmCalculated(BigDecimal value);
    }

    private static class SingletonHolder {
        private static final AdRequestDispatcher instance = new AdRequestDispatcher();
    }

    // Stores the current date on first use; afterwards true only while it is still that date
    private boolean isFirstShowToday() {
        String lastShowDate = kvStore.getString(lastShowDateKey, null);

        if (TextUtils.isEmpty(lastShowDate)) {
            String bestDate = dateFormat.format(System.currentTimeMillis());
            kvStore.putString(lastShowDateKey, bestDate);
        } else {
            return lastShowDate.equals(dateFormat.format(System.currentTimeMillis()));
        }
        return true;
    }

    /**
     * BigDecimal.valueOf goes through the double's shortest decimal string, so 0.1 becomes exactly
     * 0.1. The callback must be non-null and runs on the caller's thread.
     */
    public void reportEcpm(double ecpmCents, ValueCallback2 callback) {
        BigDecimal dollars = BigDecimal.valueOf(ecpmCents);
        callback.onEcpmCalculated(dollars);
    }

    @Override
    public void setCallback(AdRequestCallback callback) {

    }

    /**
     * A null loader returns at once without calling the callback. Otherwise the loader's eCPM and
     * position id flow on into recordRevenue.
     */
    @Override
    public void loadAd(final AdLoader adLoader, AdRequestCallback callback) {
        if (adLoader == null) {
            return;
        }
        double ecpm = adLoader.getEcpm();
        reportLoaderEcpm(adLoader.getPositionId(), ecpm, callback);
    }

    /**
     * Fixed at 10, whatever totals have been recorded.
     */
    @Override
    public int getAdCount() {
        return 10;
    }
    
    /**
     * The JSONField names, not the Java field names, are the stored keys, so changing them would
     * stop earlier saved JSON from filling these fields.
     */
    private static class CachedStats {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "cacheDayARPU")
        public String cacheDay;

        /**
         * The amounts travel as strings, so the BigDecimal digits written here are the ones the
         * constructor parses back.
         */
        public static String serialize(int adShowCount, String accumulativeEcpm, String arpu, String day) {
            CachedStats cachedStats = new CachedStats();
            cachedStats.currentAdShowCount = adShowCount;
            cachedStats.accumulativeEcpm = accumulativeEcpm;
            cachedStats.accumulativeArpu = arpu;
            cachedStats.cacheDay = day;
            return JSON.toJSONString(cachedStats);
        }
    }
}
