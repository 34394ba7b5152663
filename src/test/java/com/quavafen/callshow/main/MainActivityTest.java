package com.quavafen.callshow.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.augusandroid.server.ctscite.R;
import com.airbnb.lottie.LottieCompositionFactory;
import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.bean.MainTabBean;
import com.obraren.tool.TestRoutes;
import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * The main screen: its tab request fails (no server answers), so the load-failed view shows (the tab path and the request cipher are hidden names),
 * unless an earlier load saved tabs, which the failed request then hands on; back asks, then leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        BucketManager.init(app, new BucketConfig.BucketConfigBuilder().build());
        // the refresh animation's asset name is hidden ("" at run time): Lottie finds it in its own cache instead
        LottieCompositionFactory.fromJsonStringSync("{\"v\":\"5.5.0\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":10,\"h\":10,\"layers\":[]}", "asset_");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        View failView = activity.findViewById(R.id.load_fail_view);
        for (int i = 0; i < 1000 && failView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // the page's event-bus observers are shared with later tests until the page is destroyed
    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void failedTabRequestShowsLoadFailView() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.load_fail_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tab_view).getVisibility());
    }

    // the tab bar cannot draw on a JVM (its colours are hidden strings): the tab response is asked directly
    @Test
    public void failedTabRequestFallsBackToTheTabsSavedByAnEarlierLoad() {
        MainTabBean tab = new MainTabBean();
        tab.setId(5);
        tab.setType(1);
        tab.setTitle("Calls");
        MainTabCache.INSTANCE.save(JSON.toJSONString(Collections.singletonList(tab)));
        List<List<MainTabBean>> shown = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        new MainTabResponse(tabs -> {
            shown.add(tabs);
            return Unit.INSTANCE;
        }, msg -> {
            failed.add(msg);
            return Unit.INSTANCE;
        }).onFailure("", "");
        assertEquals(1, shown.size());
        assertEquals("Calls", shown.get(0).get(0).getTitle());
        assertTrue(failed.isEmpty());
    }

    @Test
    public void firstBackAsksSecondFinishes() {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
