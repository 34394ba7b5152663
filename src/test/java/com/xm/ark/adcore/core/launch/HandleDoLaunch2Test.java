package com.xm.ark.adcore.core.launch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Web launch routing: the web-link handler takes a launch only when its mode is the (hidden) web mode, a
 * non-empty string equal to the empty one; with the hidden strings empty no launch is a web launch, so the
 * request is refused and no page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HandleDoLaunch2Test {

    @Test
    public void webLaunchWithHiddenModeOpensNoPage() {
        Application app = RuntimeEnvironment.getApplication();
        String launch = "{\"\":{\"\":\"http://127.0.0.1/page.html\"}}";

        assertFalse(HandleDoLaunch2.launch(app, launch));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
