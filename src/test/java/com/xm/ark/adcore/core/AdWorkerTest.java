package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.base.common.ad.SceneAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    // AdSdkManager.init cannot complete on the JVM (README, known limits): a load ends in onAdFailed at once.
    @Test
    public void loadBeforeSdkStartedEndsInOnAdFailed() {
        Application application = RuntimeEnvironment.getApplication();
        List<String> failures = new ArrayList<>();
        new AdWorker(application, new SceneAdRequest("pos1"), new AdWorkerParams(), new AdEventListener() {
            @Override
            public void onAdFailed(String msg) {
                failures.add(msg);
            }
        }).load();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failures.size());
    }
}
