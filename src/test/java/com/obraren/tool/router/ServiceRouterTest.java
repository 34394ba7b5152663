package com.obraren.tool.router;

import android.app.Application;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obraren.tool.TestRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.EcpmServiceImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceRouterTest {

    @Test
    public void handsOutEachRegisteredProviderOnce() {
        TestRoutes.init(RuntimeEnvironment.getApplication());
        ServiceRouter router = ServiceRouter.getInstance();
        Object ecpm = router.navigateProvider("/toolecpm/ecpm");
        assertTrue(ecpm instanceof EcpmServiceImpl);
        assertSame(ecpm, router.navigateProvider("/toolecpm/ecpm"));
        assertTrue(router.getZcService() instanceof TestRoutes.LocalConfig);
        assertNull(router.navigateProvider("/toolecpm/none"));
    }
}
