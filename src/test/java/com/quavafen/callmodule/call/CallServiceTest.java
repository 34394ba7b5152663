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
 * A ringing call added to the in-call service opens the call screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CallServiceTest {

    @Test
    public void ringingCallOpensCallActivity() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        CallService service = Robolectric.buildService(CallService.class).create().get();
        Call call = ReflectionHelpers.callConstructor(Call.class,
                ClassParameter.from(android.telecom.Phone.class, null),
                ClassParameter.from(String.class, "call1"),
                ClassParameter.from(android.telecom.InCallAdapter.class, null),
                ClassParameter.from(String.class, RuntimeEnvironment.getApplication().getPackageName()),
                ClassParameter.from(int.class, 35));
        shadowOf(call).setState(Call.STATE_RINGING);

        assertEquals(Call.STATE_RINGING, call.getState());
        service.onCallAdded(call);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), started.getComponent().getClassName());
    }
}
