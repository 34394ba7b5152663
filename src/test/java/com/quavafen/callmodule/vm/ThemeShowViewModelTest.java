package com.quavafen.callmodule.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.quavafen.callmodule.ReplyServer;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FilePaths;

/**
 * Setting a theme from its detail: the video is fetched into the theme's file and the theme becomes the current one.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeShowViewModelTest {

    @Test
    public void setThemeDownloadsTheVideoAndMakesItCurrent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ObjectBox.init(app);
        ThemeData old = new ThemeData();
        old.setId("old");
        old.setCurrentTheme(true);
        ThemeDao.INSTANCE.put(old);
        try (ReplyServer server = new ReplyServer("200 OK", "video")) {
            ThemeData theme = new ThemeData();
            theme.setId("sea");
            theme.setVideoUrl(server.url() + "/sea.mp4");
            ThemeShowViewModel viewModel = new ThemeShowViewModel();
            viewModel.setTheme(theme);
            List<Boolean> results = new ArrayList<>();
            viewModel.getSetThemeLiveData().observeForever(results::add);
            viewModel.downloadVideo(app);
            for (int i = 0; i < 500 && results.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(results.get(0));
            File video = new File(FilePaths.INSTANCE.getExternalFilePath("sea"));
            assertEquals("video", new String(Files.readAllBytes(video.toPath()), StandardCharsets.UTF_8));
            assertEquals("sea", ThemeDao.INSTANCE.getCurrentSettingTheme().getId());
            // the store outlives the test: leave no current theme behind
            ThemeDao.INSTANCE.remove(theme);
        }
    }
}
