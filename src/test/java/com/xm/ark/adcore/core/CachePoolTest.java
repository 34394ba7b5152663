package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.PlainAdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.EcpmFilterPoolCache;
import com.xm.ark.base.common.ad.SceneAdRequest;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.cache.AdCodeSharePoolCache;
import com.xm.ark.adcore.ad.loader.cache.CacheEntry;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CachePoolTest {

    private final Application application = RuntimeEnvironment.getApplication();

    private AdLoader loaded(double ecpm, String adId, boolean openShare) {
        Utils.init(application);
        // a loaded ad of the high-ECPM pool: its place in a pool follows its ECPM
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setOpenShare(openShare);
        item.setAdPositionType(2);
        item.setAdId(adId);
        item.setThirdEcpm(ecpm);
        item.setPriorityS(1);
        AdLoader loader = new PlainAdLoader(application, item);
        loader.setHighEcpmPoolCache();
        loader.setTargetWorker(new AdWorker(application, new SceneAdRequest("pool")), "session");
        return loader;
    }

    @Test
    public void highestEcpmIsPickedFirstAndRemovedOnShow() {
        EcpmFilterPoolCache pool = AdCachePool.getCacheEventReporter();
        AdLoader low = loaded(1.0, "low", false);
        AdLoader high = loaded(5.0, "high", false);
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

    // share pool on, threshold 3: a shareable loader at or above it moves to the code-share pool of its type
    @Test
    public void transferMovesShareableLoadersAboveThresholdToSharePool() throws Exception {
        MMKV.initialize(application);
        Method onConfigResponse = AdConfigManager.class.getDeclaredMethod("onConfigResponse", JSONObject.class);
        onConfigResponse.setAccessible(true);
        onConfigResponse.invoke(AdConfigManager.getInstance(),
                new JSONObject("{\"sharePoolEnabled\":true,\"sharePoolEcpmThreshold\":3.0}"));

        EcpmFilterPoolCache source = new EcpmFilterPoolCache("source");
        AdLoader shared = loaded(5.0, "shared", true);
        AdLoader cheap = loaded(1.0, "cheap", true);
        AdLoader closed = loaded(6.0, "closed", false);
        source.putCache("t", shared);
        source.putCache("t", cheap);
        source.putCache("t", closed);

        EcpmFilterPoolCache target = new EcpmFilterPoolCache("target");
        target.transferLoaders("t", source);

        AdCodeSharePoolCache sharePool = (AdCodeSharePoolCache) AdCachePool.getCacheTracker();
        Set<AdLoader> inShare = new HashSet<>();
        for (CacheEntry entry : sharePool.getCaches("2")) inShare.add(entry.loader);
        Set<AdLoader> inTarget = new HashSet<>();
        for (CacheEntry entry : target.getCaches("t")) inTarget.add(entry.loader);
        assertEquals(Collections.singleton(shared), inShare);
        assertEquals(new HashSet<>(Arrays.asList(cheap, closed)), inTarget);
    }
}
