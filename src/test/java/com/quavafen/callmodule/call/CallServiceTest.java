package com.quavafen.callmodule.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telecom.Call;

import com.quavafen.callmodule.ui.activity.CallActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * A ringing call added to the in-call service opens the call screen; of two calls the one not on hold is the
 * one hang-up and key tones act on.
 */
@RunWith(RobolectricTestRunner.class)
public class CallServiceTest {

    @Test
    public void ringingCallOpensCallActivity() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        CallService service = Robolectric.buildService(CallService.class).create().get();
        Call call = newCall("call1");
        shadowOf(call).setState(Call.STATE_RINGING);

        assertEquals(Call.STATE_RINGING, call.getState());
        service.onCallAdded(call);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void activeCallIsTheOneNotOnHold() {
        Call first = newCall("call1");
        Call second = newCall("call2");
        CallManager manager = CallManager.getInstance();
        manager.registerCallback(first);
        manager.registerCallback(second);
        try {
            shadowOf(first).setState(Call.STATE_HOLDING);
            shadowOf(second).setState(Call.STATE_ACTIVE);
            assertEquals(second, manager.getActiveCall());
            // swapped back: the first call is active again
            shadowOf(first).setState(Call.STATE_ACTIVE);
            shadowOf(second).setState(Call.STATE_HOLDING);
            assertEquals(first, manager.getActiveCall());
        } finally {
            manager.removeCallback(first);
            manager.removeCallback(second);
        }
    }

    private static Call newCall(String id) {
        return ReflectionHelpers.callConstructor(Call.class,
                ClassParameter.from(android.telecom.Phone.class, null),
                ClassParameter.from(String.class, id),
                ClassParameter.from(android.telecom.InCallAdapter.class, null),
                ClassParameter.from(String.class, RuntimeEnvironment.getApplication().getPackageName()),
                ClassParameter.from(int.class, 35));
    }
}
