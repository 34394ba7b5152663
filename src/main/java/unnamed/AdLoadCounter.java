/*
 * Counts ad loads for position types 4 and 6, keeps the running total in an MMKV store and reports
 * each new total as text through the callback passed to loadAd. The count is restored from the
 * store when an instance is built. Each increment, report and save runs under one write lock, so
 * concurrent loads each see a different count.
 */
package unnamed;

import android.os.Build;

import com.tencent.mmkv.MMKV;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告加载次数的计数器,计数通过回调传出
 */
public class AdLoadCounter implements AdRequest {

    private static final String KEY_TAG = StringDecoder.decode("");
    private static final String KEY_LOAD_COUNT;
    /**
     * Only the write side is taken; it keeps the increment, the callback and the save together as
     * one step.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    // 存储预加载次数
    private final MMKV store;
    // 预加载次数
    private int loadCount;

    static {
        StringDecoder.decode("");
        KEY_LOAD_COUNT = StringDecoder.decode("");
    }

    public AdLoadCounter() {
        store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        // Restores the saved count, or starts at 0 when nothing has been stored yet.
        loadCount = store.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public void loadAd(AdLoader loader, AdRequestCallback callback) {
        if (loader == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        int positionType = loader.getPositionType();
        // Other position types are ignored and leave the count unchanged.
        if (positionType == 6 || positionType == 4) {
            this.lock.writeLock().lock();

            try {
                // The count is incremented before it is reported, so a stored 0 becomes 1, "1" is
                // passed to the callback, and then 1 is saved.
                this.loadCount++;
                loader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                String countText = String.valueOf(this.loadCount);
                ((DeviceActivateCallback) callback).onResult(countText);
                this.store.encode(KEY_LOAD_COUNT, this.loadCount);
            } catch (Throwable e) {
                // The callback must be a DeviceActivateCallback. Any other type, or any exception
                // from onResult or the save, releases the lock here and is rethrown, with the
                // in-memory count already raised and possibly not saved.
                this.lock.writeLock().unlock();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                throw e;
            }
            this.lock.writeLock().unlock();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public int getAdCount() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always 5, whatever the stored count is.
        return 5;
    }

    @Override
    public void setCallback(AdRequestCallback callback) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
