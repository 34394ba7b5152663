package com.quavafen.callshow.application.part;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obraren.tool.TestRoutes;
import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.router.service.ISdkConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Umeng keys the app configures reach the tool library's launch tasks through its SDK config service.
 * (UmengInitTask itself can't run here: Umeng's UMConfigure has no stack map frames and fails the JVM's verifier.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkConfigProviderTest {

    @Test
    public void umengKeysComeFromTheAppsConfig() {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        BucketManager.init(app, new BucketConfig.BucketConfigBuilder()
                .setUmengKey("umeng key").setPushKey("push secret").build());

        ISdkConfigService config = ServiceRouter.getInstance().getSdkConfigService();
        assertEquals("umeng key", config.getUmengAppKey());
        assertEquals("push secret", config.getUmengPushSecret());
    }
}
