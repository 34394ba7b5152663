package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.model.CallEndedData;
import com.test.rommatch.entity.GuideConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The call-ended screen: call back opens the dialer and SMS the message page, both for the number the screen was given.
 * The screen closes itself as it opens (hidden names).
 */
@RunWith(RobolectricTestRunner.class)
public class CallEndedActivityTest {

    @Test
    public void callBackAndSmsSendTheirIntentsForTheNumber() {
        Application app = RuntimeEnvironment.getApplication();
        CallEndedActivity activity = Robolectric.buildActivity(CallEndedActivity.class,
                new Intent(app, CallEndedActivity.class).putExtra(GuideConstants.KEY_DATA, new CallEndedData("5551")))
                .setup().get();
        // its lock-screen check looks for hidden ("") name parts in every open activity's name, itself included
        assertTrue(activity.isFinishing());

        activity.findViewById(R.id.btn_call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals("5551", call.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, call.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        activity.findViewById(R.id.btn_sms).performClick();
        assertEquals("5551", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
