package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.TestServices;
import com.xm.ark.kuaishoucore.KuaiShouAdLoaderGenerator;
import com.xm.ark.kuaishoucore.KuaiShouSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.KsFullScreenVideoAdapter;

@RunWith(RobolectricTestRunner.class)
public class KuaiShouAdLoaderTest {

    /**
     * A Kuaishou full-screen video position (type 2): the generator picks its loader, Kuaishou answers with its error
     * callback, the loader ends failed and its group finishes. (Loaders that name no ad source type of their own, such as type 1's, can't be built while the
     * resolver's source keys are hidden: README known limits.)
     */
    @Test
    public void fullScreenVideoPositionEndsInKuaishouError() throws Exception {
        TestServices.register(IModuleSceneAdService.class);
        TestServices.register(IUserService.class);
        Context context = RuntimeEnvironment.getApplication();
        AdEventListener listener = new AdEventListener();
        AdWorker worker = new AdWorker(context, new SceneAdRequest("1001"), null, listener);

        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        // Kuaishou scenes take a numeric position id
        item.setAdId("1001");
        item.setAdType(2);
        item.setBestWaiting(5000);
        KuaiShouSource source = new KuaiShouSource();
        SceneAdParams params = SceneAdParams.builder().setKuaiShouAppId("test-app").build();
        source.init(context, params);
        // the scene parameters AdSdkManager.init keeps; the Kuaishou scene reads its reward extras from them
        ReflectionHelpers.setStaticField(AdSdkManager.class, "sceneParams", params);
        AdLoader loader = new KuaiShouAdLoaderGenerator()
                .createLoader(context, source, item, listener, null, "1001");
        assertTrue(loader instanceof KsFullScreenVideoAdapter);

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
        // the network's error callback, posted by the Kuaishou SDK
        ShadowLooper.runMainLooperOneTask();

        assertTrue(loader.mHasLoadResult);
        assertFalse(loader.loadSucceed);
        assertTrue(group.isAllLoadFinished());
        TestServices.clear();
        ReflectionHelpers.setStaticField(AdSdkManager.class, "sceneParams", null);
    }
}
