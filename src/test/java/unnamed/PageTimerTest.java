package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PageTimerTest {

    @Test
    public void timerRunsAgainWhenTheAppComesBackFromBackground() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PageTimer timer = new PageTimer(Activity.class.getCanonicalName());
        // the timer's store: its name and keys are hidden strings
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE);

        // as UsageTimeTracker calls it: the page starts, the app goes to the background, the page starts again
        timer.onActivityCreated(page);
        timer.onActivityStarted(page, 0);
        timer.onActivityCreated(page);
        assertFalse(prefs.contains(""));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertTrue(prefs.contains(""));
    }
}
