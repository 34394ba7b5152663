package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.xm.ark.adcore.core.AdSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PageTimerTest {

    @Test
    public void timerRunsAgainWhenTheAppComesBackFromBackground() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // the timer's store: its name and keys are hidden strings
        SharedPreferences prefs = AdSdkManager.getApplication().getSharedPreferences("", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
        PageTimer timer = new PageTimer(Activity.class.getCanonicalName());

        // as UsageTimeTracker calls it: the page starts, the app goes to the background, the page starts again
        timer.onActivityCreated(page);
        timer.onActivityStarted(page, 0);
        timer.onActivityCreated(page);
        assertFalse(prefs.contains(""));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertTrue(prefs.contains(""));
    }
}
