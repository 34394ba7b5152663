package com.xm.ark.support.functions.withdraw.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.TestServices;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WithdrawOutsideControllerTest {

    @After
    public void tearDown() throws Exception {
        TestServices.clear();
    }

    // The hidden host is "": the request fails, and its error must reach the listener it was sent with.
    @Test
    public void eachRequestAnswersItsOwnListenerWhenTheNextIsSetUpBeforeTheReply() throws Exception {
        TestServices.register(IModuleSceneAdService.class);
        WithdrawOutsideController controller = new WithdrawOutsideController(RuntimeEnvironment.getApplication());
        List<String> heard = new ArrayList<>();
        controller.newRequest().fail(error -> heard.add("first")).withdraw();
        controller.newRequest().fail(error -> heard.add("second"));
        for (int i = 0; i < 200 && heard.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("first"), heard);
    }
}
