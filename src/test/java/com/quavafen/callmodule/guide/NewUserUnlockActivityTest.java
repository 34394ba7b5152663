package com.quavafen.callmodule.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obraren.tool.TestRoutes;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.guide.unlock.NewUserUnlockActivity;
import com.quavafen.callmodule.guide.unlock.UnlockSuccessDialog;

import java.time.Duration;

import unnamed.AdConfigPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The new-user unlock guide counts down five seconds, then hides its ad slot; opening it ends the guide state.
 * With ads off (review mode) the count-down's end goes on past the reward and interstitial ads to the success dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserUnlockActivityTest {

    @Test
    public void opensWithAFiveSecondCountDown() {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        boolean adsWereOff = AdConfigPrefs.isEnabledFlagThree();
        AdConfigPrefs.saveEnabledFlagOne(true);
        NewUserUnlockActivity activity = Robolectric.buildActivity(NewUserUnlockActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", ((TextView) activity.findViewById(R.id.tv_count_down)).getText().toString());
        assertFalse(GuideConfig.INSTANCE.isGuideEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_count_down)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.findViewById(R.id.ad_container).getVisibility());
        assertNotNull(activity.getSupportFragmentManager().getFragments().stream()
                .filter(UnlockSuccessDialog.class::isInstance).findFirst().orElse(null));
        AdConfigPrefs.saveEnabledFlagOne(adsWereOff);
    }
}
