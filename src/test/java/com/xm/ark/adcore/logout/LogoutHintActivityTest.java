package com.xm.ark.adcore.logout;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.xm.ark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutHintActivityTest {

    @Test
    public void withNoLogoutUnderWayThePageShowsLoggedOut() {
        LogoutHintActivity activity = Robolectric.buildActivity(LogoutHintActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_logouted).getVisibility());
    }

    @Test
    public void cancelAsksForConfirmationAndBackReturns() {
        LogoutHintActivity activity = Robolectric.buildActivity(LogoutHintActivity.class).setup().get();
        View loggingOut = activity.findViewById(R.id.view_logouting);
        View confirm = activity.findViewById(R.id.view_cancel_confirm);
        activity.findViewById(R.id.btn_logouting_cancel).performClick();
        assertEquals(View.INVISIBLE, loggingOut.getVisibility());
        assertEquals(View.VISIBLE, confirm.getVisibility());
        activity.findViewById(R.id.btn_cancel_cancel).performClick();
        assertEquals(View.VISIBLE, loggingOut.getVisibility());
        assertEquals(View.INVISIBLE, confirm.getVisibility());
    }
}
