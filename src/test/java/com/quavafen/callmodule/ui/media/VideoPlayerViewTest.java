package com.quavafen.callmodule.ui.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.model.ThemeData;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starting a theme's video (alone or at a list position) on a shown player hides the play button and leaves the load-complete report to the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPlayerViewTest {

    @Test
    public void startingAThemeHidesThePlayButtonWithoutReportingTheLoad() throws Exception {
        VideoPlayerView player = shownPlayer();
        AtomicInteger loaded = new AtomicInteger();
        player.setLoadCompleteListener(loaded::incrementAndGet);
        player.start(theme());
        waitForPlayButtonGone(player);
        assertEquals(0, loaded.get());
    }

    @Test
    public void startingAThemeAtAListPositionHidesThePlayButtonWithoutReportingTheLoad() throws Exception {
        VideoPlayerView player = shownPlayer();
        AtomicInteger loaded = new AtomicInteger();
        player.setLoadCompleteListener(loaded::incrementAndGet);
        player.start(theme(), 3);
        waitForPlayButtonGone(player);
        assertEquals(0, loaded.get());
    }

    private static VideoPlayerView shownPlayer() {
        Utils.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerView player = new VideoPlayerView(activity);
        activity.setContentView(player);
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    private static ThemeData theme() {
        ThemeData theme = new ThemeData();
        theme.setId("sea");
        theme.setVideoUrl("http://127.0.0.1/sea.mp4");
        return theme;
    }

    private static void waitForPlayButtonGone(VideoPlayerView player) throws InterruptedException {
        View playButton = player.findViewById(R.id.iv_play_btn);
        for (int i = 0; i < 200 && playButton.getVisibility() != View.GONE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, playButton.getVisibility());
    }
}
