package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.baiducore.baiduAdLoaderGenerator;
import com.xm.ark.baiducore.baiduSource;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.TestServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BaiduExpressAdLoader;

@RunWith(RobolectricTestRunner.class)
public class BaiduAdLoaderTest {

    /** A Baidu express position (type 9): the generator picks its loader, Baidu answers no ad, the loader ends failed and hands on to its group. */
    @Test
    public void expressPositionEndsInFailure() throws Exception {
        TestServices.register(IModuleSceneAdService.class);
        TestServices.register(IUserService.class);
        Context context = RuntimeEnvironment.getApplication();
        AdEventListener listener = new AdEventListener();
        AdWorker worker = new AdWorker(context, new SceneAdRequest("1001"), null, listener);

        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("b-1001");
        item.setAdType(9);
        item.setBestWaiting(5000);
        baiduSource source = new baiduSource();
        source.init(context, SceneAdParams.builder().setBaiduAppId("test-app").build());
        AdLoader loader = new baiduAdLoaderGenerator()
                .createLoader(context, source, item, listener, null, "1001");
        assertTrue(loader instanceof BaiduExpressAdLoader);

        AdLoadConfig config = new AdLoadConfig();
        config.setWorker(worker);
        config.setContext(context);
        config.setListener(listener);
        config.setAdId("1001");
        config.setTag("1001");
        AdShowGroup group = new AdShowGroup(config);
        group.createTime = 60_000;
        group.appendLoader(loader);
        group.release();
        // the network's no-ad callback, posted by the Baidu SDK
        ShadowLooper.runMainLooperOneTask();

        assertTrue(loader.mHasLoadResult);
        assertFalse(loader.loadSucceed);
        TestServices.clear();
    }
}
