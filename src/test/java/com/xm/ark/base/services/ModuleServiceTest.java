package com.xm.ark.base.services;

import android.app.Application;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModuleServiceTest {

    @After
    public void tearDown() throws Exception {
        TestServices.clear();
    }

    @Test
    public void initWithoutImplementationFailsThenFindsRegisteredService() throws Exception {
        // The implementation names are hidden: neither they nor the default implementation can be created.
        try {
            ModuleService.init(RuntimeEnvironment.getApplication());
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("com.xm.ark.base.services.I"));
        }
        assertNull(ModuleService.getService(IUserService.class));

        IModuleSceneAdService service = TestServices.register(IModuleSceneAdService.class);
        ModuleService.init(RuntimeEnvironment.getApplication());
        assertSame(service, ModuleService.getService(IModuleSceneAdService.class));
    }
}
