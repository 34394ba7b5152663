package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.adcore.core.SceneAdModuleService;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.TestServices;
import com.xm.ark.csjcore.CSJAdLoaderGenerator;
import com.xm.ark.csjcore.CSJSource;
import com.xm.ark.gdtcore.GDTAdLoaderGenerator;
import com.xm.ark.gdtcore.GDTSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CsjSplashAdWorker;
import unnamed.GdtRewardVideoAd;

@RunWith(RobolectricTestRunner.class)
public class NetworkAdLoaderTest {

    private Context context;
    private final List<Object> loadEvents = new ArrayList<>();
    private AdEventListener listener;
    private AdShowGroup group;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        SceneAdModuleService sceneAdService = new SceneAdModuleService();
        sceneAdService.init(RuntimeEnvironment.getApplication());
        Field services = ModuleService.class.getDeclaredField("sModuleServiceMap");
        services.setAccessible(true);
        ((Map<String, IModuleService>) services.get(null)).put(IModuleSceneAdService.class.getCanonicalName(), sceneAdService);
        TestServices.register(IUserService.class);
        context = RuntimeEnvironment.getApplication();
        Utils.init(RuntimeEnvironment.getApplication());
        listener = new AdEventListener();
    }

    @After
    public void tearDown() throws Exception {
        TestServices.clear();
    }

    /**
     * CSJ (splash, type 7) and GDT (reward video, type 22) positions: each generator picks its loader, the network
     * answers no ad and the loader ends failed; in one group the failed CSJ loader hands the group's best choice on to
     * the GDT one, and the group ends when that fails too. (One test: the statistics cache thread dies on its hidden
     * SQL, README known limits, and a later test's first record would then throw.)
     */
    @Test
    public void networkLoadersEndInNoAdAndChainMovesOn() {
        AdLoader csj = csjLoader(7);
        assertTrue(csj instanceof CsjSplashAdWorker);
        AdLoader gdt = gdtLoader(22);
        assertTrue(gdt instanceof GdtRewardVideoAd);

        release(csj, gdt);

        assertTrue(csj.hasCallBackADLoadORADFailed);
        assertFalse(csj.loadSucceed);
        assertTrue(gdt.hasCallBackADLoadORADFailed);
        assertFalse(gdt.loadSucceed);
        assertSame(gdt, group.obtainLoadState().bestLoader);
        assertTrue(group.isAllLoadFinished());
        assertFalse(loadEvents.isEmpty());
    }

    private AdLoader csjLoader(int adType) {
        AdSource source = new CSJSource();
        source.init(context, SceneAdParams.builder().setCompanyName("test-app").build());
        PositionConfigBean.PositionConfigItem item = item("c-" + adType, adType);
        item.setUseIcon(true);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(new FrameLayout(context));
        return new CSJAdLoaderGenerator().createLoader(context, source, item, listener, params, "1001");
    }

    private AdLoader gdtLoader(int adType) {
        AdSource source = new GDTSource();
        source.init(context, SceneAdParams.builder().setKleinAppId("test-app").build());
        // GDT's full-screen ads load for an Activity
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new GDTAdLoaderGenerator().createLoader(activity, source, item("g-" + adType, adType), listener, null, "1001");
    }

    private static PositionConfigBean.PositionConfigItem item(String adId, int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdType(adType);
        item.setBestWaiting(5000);
        return item;
    }

    private void release(AdLoader... loaders) {
        AdLoadConfig config = new AdLoadConfig();
        config.setWorker(new AdWorker(context, new SceneAdRequest("1001"), null, listener));
        config.setContext(context);
        config.setListener(listener);
        config.setAdId("1001");
        config.setTag("1001");
        group = new AdShowGroup(config);
        group.createTime = 60_000;
        group.eventSubject = new AbstractAdLoadChain.LoadEventSubject();
        group.eventSubject.addObserver((subject, event) -> loadEvents.add(event));
        for (AdLoader loader : loaders) {
            group.appendLoader(loader);
        }
        group.release();
        // the networks' no-ad callbacks, posted by their SDKs
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
