package com.quavafen.callshow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.quavafen.callshow.application.ShowApplication;
import com.quavafen.callshow.main.MainActivity;
import com.quavafen.callshow.module.launch.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The program's start: ShowApplication, then LaunchActivity, which goes on to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShowApplication.class)
public class AppStartTest {

    @Test
    public void launchGoesOnToMain() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        // first run: the privacy agreement is shown and agreed to
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // past the splash countdown (40 s)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));

        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
