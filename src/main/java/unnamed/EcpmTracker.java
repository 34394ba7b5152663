/*
 * Accumulates eCPM values from loaded ads into a running total, a show count and a derived ARPU
 * figure, and saves them as a JSON record in an MMKV store. The constructor reads a stored record
 * if present and otherwise starts both decimals at zero. loadAd hands the ad's eCPM to recordEcpm,
 * which passes it to AdRequestDispatcher.reportEcpm. That asynchronous result updates the state
 * under the write lock, notifies the callback when ARPU changes during the user's first day, and
 * writes the record back.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EcpmTracker implements AdRequest {

    private final static String sessionKey = StringDecoder.decode("");
    private final static String storageKey = StringDecoder.decode("");

    // 独占锁 + 共享OK锁
    private final ReadWriteLock stateLock = new ReentrantReadWriteLock();
    private final MMKV store;

    /**
     * Running sum of every ecpm value returned through reportEcpm; never null once the constructor
     * finishes.
     */
    private BigDecimal totalEcpm;
    /**
     * Last computed total × 100 / 1000, rounded up to three decimals; each new result is compared
     * against it to decide whether the callback fires.
     */
    private BigDecimal arpu;
    private int showCount = 0;


    public EcpmTracker() {
        // load from local store
        this.store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        String profile = this.store.decodeString(
                StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(profile)) {
            // new BigDecimal needs both stored strings to be numeric; a null or malformed field
            // throws out of the constructor.
            EcpmRecord record = JSON.parseObject(profile, EcpmRecord.class);
            if (null != record) {
                this.showCount = record.currentAdShowCount;
                this.totalEcpm = new BigDecimal(record.accumulativeEcpm);
                this.arpu = new BigDecimal(record.accumulativeArpu);
            }
        }

        // Reached when nothing was stored or parsing gave null, so later add and compareTo calls
        // never see null.
        if (null == this.totalEcpm) {
            this.totalEcpm = new BigDecimal(0);
        }

        if (null == this.arpu) {
            this.arpu = new BigDecimal(0);
        }
    }

    private void recordEcpm(String posId, double rawEcpm, AdRequestCallback callback) {
        // Without a user service the first-day checks are skipped and every eCPM is reported.
        IUserService userService = ModuleService.getService(IUserService.class);
        if (null != userService) {
            long installTs = userService.getUserAttributionTime();
            // Example: attribution 25 hours ago gives 90,000,000 ms, which is more than
            // 86,400,000, so the method returns without reporting.
            if (System.currentTimeMillis() - installTs <= TimeUnit.DAYS.toMillis(1)) {
                // within the first day, ok
            } else {
                // past the first day
                StringDecoder.decode("");
                return;
            }
        }

        // The callback may run later; the write lock keeps concurrent updates of the count, total
        // and ARPU from interleaving.
        AdRequestDispatcher.getInstance().reportEcpm(rawEcpm, ecpm -> {
            stateLock.writeLock().lock();
            try {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + ecpm;
                StringDecoder.decode("");
                StringDecoder.decode("");
                totalEcpm.toString();
                StringDecoder.decode("");
                arpu.toString();
                // 更新
                ++showCount;
                totalEcpm = totalEcpm.add(ecpm);
                StringDecoder.decode("");
                StringDecoder.decode("");
                totalEcpm.toString();
                // Example: a total of 12.345 becomes 1234.5, then 1.2345, and rounding UP to scale
                // 3 gives 1.235.
                BigDecimal newArpu = totalEcpm.multiply(BigDecimal.valueOf(100))
                                            .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
                StringDecoder.decode("");
                newArpu.toString();
                if (null != userService) {
                    long installTs = userService.getUserAttributionTime();
                    // The day is checked again because the result can arrive after the user has
                    // passed the one-day mark.
                    if (System.currentTimeMillis() - installTs <= TimeUnit.DAYS.toMillis(1)) {
                        // compareTo ignores scale, so 1.20 and 1.2 count as unchanged; the first
                        // non-zero result always differs from the zero start.
                        boolean tweaked = newArpu.compareTo(arpu) != 0;
                        if (tweaked) {
                            StringDecoder.decode("");
                            if (null != callback) {
                                callback.onResult(newArpu.toString());
                            }
                        }
                    } else {
                        // past day
                        StringDecoder.decode("");
                    }
                }
                StringDecoder.decode("");
                // ARPU is updated whether or not the callback fired, so the next comparison uses
                // the latest value.
                arpu = newArpu;
                String newEcpmProfile = EcpmRecord.serialize(
                        showCount, totalEcpm.toString(), arpu.toString());
                store.encode(storageKey, newEcpmProfile);
            } finally {
                // Released in finally so that an exception from the callback or the store write
                // does not leave the lock held.
                stateLock.writeLock().unlock();
            }
        });
    }

    @Override
    public void setCallback(AdRequestCallback callback) {
    }

    @Override
    public void loadAd(AdLoader loader, AdRequestCallback callback) {
        // The callback comes in per call here; setCallback does not store it.
        recordEcpm(loader.getPositionId(), loader.getEcpm(), callback);
    }

    @Override
    public int getAdCount() {
        return 10029;
    }

    /**
     * Shape of the stored JSON; the decimals are kept as strings so they keep their full precision
     * through fastjson.
     */
    private static class EcpmRecord {
        @JSONField(name = "currentAdShowCount") public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm") public String accumulativeEcpm;
        /**
         * The JSON key differs in case from the field name, and both serialize and parseObject go
         * through this mapping.
         */
        @JSONField(name = "accumulativeARPU") public String accumulativeArpu;

        public static String serialize(int totalAdShowCount,
                                       String totalEcpm, String arpu) {
            EcpmRecord record = new EcpmRecord();
            record.currentAdShowCount = totalAdShowCount;
            record.accumulativeEcpm = totalEcpm;
            record.accumulativeArpu = arpu;
            return JSON.toJSONString(record);
        }
    }
}
