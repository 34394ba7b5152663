package com.xm.ark.adcore.core;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.EcpmFilterPoolCache;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.adcore.global.AdSourceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CachePoolTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /** A loaded ad of the high-ECPM pool: its place in a pool follows its ECPM. */
    private static final class LoadedAd extends AdLoader {
        LoadedAd(Application application, double ecpm, String adId) {
            super(application, AdSourceManager.initInstance(SceneAdParams.builder().build()).getSource(""),
                    item(ecpm, adId), null, null, adId);
            setHighEcpmPoolCache();
        }

        private static PositionConfigBean.PositionConfigItem item(double ecpm, String adId) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdId(adId);
            item.setThirdEcpm(ecpm);
            item.setPriorityS(1);
            return item;
        }

        @Override
        protected AdSourceType getAdSourceType() {
            return AdSourceType.FEED;
        }

        @Override
        protected void loadAfterInit() {
        }

        @Override
        protected void doShow(Activity activity) {
        }
    }

    private AdLoader loaded(double ecpm, String adId) {
        Utils.init(application);
        AdLoader loader = new LoadedAd(application, ecpm, adId);
        loader.setTargetWorker(new AdWorker(application, new SceneAdRequest("pool")), "session");
        return loader;
    }

    @Test
    public void highestEcpmIsPickedFirstAndRemovedOnShow() {
        EcpmFilterPoolCache pool = AdCachePool.getCacheEventReporter();
        AdLoader low = loaded(1.0, "low");
        AdLoader high = loaded(5.0, "high");
        pool.putCache("pool", low);
        pool.putCache("pool", high);

        assertSame(high, pool.getFirstLoader("pool"));

        // on show the normal pool's remove operator calls storeLoader (it first reports the show, which needs
        // the started SDK's params: AdSdkManager.init cannot complete on the JVM, see README)
        pool.storeLoader("pool", high);
        assertSame(low, pool.getFirstLoader("pool"));
        pool.storeLoader("pool", low);
        assertNull(pool.getFirstLoader("pool"));
    }
}
