package com.xm.ark.adcore.ad.loader.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {

    // The global config as the server's answer hands it to AdConfigManager (its URL is a hidden string).
    @Test
    public void globalConfigAnswersClosedPositionsAndDefaults() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        JSONObject response = new JSONObject("{\"configs\":[{\"positionType\":3,\"cacheExpireTime\":5}],"
                + "\"closePositionList\":[\"closed\"]}");
        Method onConfigResponse = AdConfigManager.class.getDeclaredMethod("onConfigResponse", JSONObject.class);
        onConfigResponse.setAccessible(true);
        AdConfigManager manager = AdConfigManager.getInstance();
        onConfigResponse.invoke(manager, response);

        assertTrue(manager.isConfigValid());
        assertFalse(manager.isPositionEnabled("closed"));
        assertTrue(manager.isPositionEnabled("open"));
        assertEquals(5, manager.getPositionGlobalConfig(3).cacheExpireTime);
        GlobalConfigBean.PositionGlobalConfig other = manager.getPositionGlobalConfig(7);
        assertEquals(7, other.positionType);
        assertEquals(30, other.cacheExpireTime);
    }
}
