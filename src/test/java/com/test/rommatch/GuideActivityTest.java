package com.test.rommatch;

import org.robolectric.annotation.Config;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.test.rommatch.activity.PermissionOppoA10MoreAutoStartGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuideActivityTest {

    // The animated guides can't open in this build: their colours (Color.parseColor) and Lottie file names are
    // hidden strings, "" at run time. The ColorOS 3.5.1 auto-start guide is the one made of texts only.
    @Test
    public void colorOsAutoStartGuideShowsItsStepsWithTheAppNameAndClosesOnTap() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionOppoA10MoreAutoStartGuideActivity guide = Robolectric.buildActivity(
                PermissionOppoA10MoreAutoStartGuideActivity.class,
                new Intent(app, PermissionOppoA10MoreAutoStartGuideActivity.class)).setup().get();

        String appName = app.getString(R.string.app_name);
        assertTrue(((TextView) guide.findViewById(R.id.tips_tv3)).getText().toString().contains(appName));
        assertTrue(((TextView) guide.findViewById(R.id.tips_tv1)).getText().length() > 0);

        guide.findViewById(R.id.tv_close).performClick();
        assertTrue(guide.isFinishing());
    }
}
