package com.xm.ark.adcore.utils.common;

import android.app.Application;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownGateTest {

    @Test
    public void eachSequenceCountsOnce() throws Exception {
        CountDownGate gate = new CountDownGate(2);
        gate.markDone(1);
        gate.markDone(1);
        assertFalse(gate.awaitDone(10, TimeUnit.MILLISECONDS));
        gate.markDone(2);
        assertTrue(gate.awaitDone(10, TimeUnit.MILLISECONDS));
    }
}
