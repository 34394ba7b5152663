package unnamed;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;
import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LaunchCounter implements AdRequest {
    private static final String CONST_TAG = StringDecoder.decode("");
    private static final String COUNT_KEY;

    static {
        StringDecoder.decode("");
        COUNT_KEY = StringDecoder.decode("");
    }

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
    private int count;

    public LaunchCounter() {
        this.count = store.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public int getAdCount() {
        return 10030;
    }

    @Override
    public void setCallback(AdRequest.AdRequestCallback callback) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            long attributionTime = userService.getUserAttributionTime();
            if (System.currentTimeMillis() - attributionTime > 24 * 60 * 60 * 1000L) {
                StringDecoder.decode("");
                return;
            }
        }

        lock.writeLock().lock();

        try {
            int nextLaunchCount = count + 1;
            count = nextLaunchCount;
            StringDecoder.decode("");
            String tagStr = String.valueOf(nextLaunchCount);
            callback.onResult(tagStr);
            store.encode(COUNT_KEY, count);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void loadAd(AdLoader adLoader, AdRequest.AdRequestCallback callback) {
    }


}
