package com.xm.ark.coin.controller;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.TestServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's record: its requests go to a host named by hidden (empty) strings, so they fail.
 */
@RunWith(RobolectricTestRunner.class)
public class UserBindManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        MMKV.initialize(context);
        TestServices.register(IModuleSceneAdService.class);
    }

    @After
    public void tearDown() throws Exception {
        TestServices.clear();
    }

    @Test
    public void failedRefreshCallsOnlyTheErrorListenersGiven() throws Exception {
        UserBindManager manager = new UserBindManager(context);
        List<VolleyError> errors = new ArrayList<>();
        manager.refreshUser(result -> { }, null);
        manager.refreshUser(null, errors::add);
        for (int i = 0; i < 200 && errors.isEmpty(); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, errors.size());
    }
}
