package com.xm.fengyuncallshow.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.ReplyServer;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoDetailFragment;
import com.tencent.mmkv.MMKV;
import com.xm.fengyuncallshow.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppHolder;
import unnamed.FilePaths;
import unnamed.StorageUtils;

/**
 * The call-show video detail: "set call show" fetches the video into the theme's file, hands it on to the call
 * screen's path, makes the theme current and opens the set-success dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AiXiuVideoDetailFragmentTest {

    @Test
    public void settingTheThemeOpensTheSuccessDialog() throws Exception {
        File cacheDir = StorageUtils.cacheDir;
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        try (ReplyServer server = new ReplyServer("200 OK", "wave video")) {
            ThemeData theme = new ThemeData();
            theme.setId("wave");
            theme.setTitle("the wave");
            theme.setVideoUrl(server.url() + "/wave.mp4");
            AiXiuVideoDetailFragment fragment = new AiXiuVideoDetailFragment();
            BaseFakeVideoDetailFragment.Companion.start(fragment, theme);
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            fragment.requireView().findViewById(R.id.action_one_view).performClick();
            Fragment dialog = null;
            for (int i = 0; i < 500 && dialog == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                dialog = fragment.getChildFragmentManager().findFragmentByTag("AiXiuSettingSuccessDialog");
            }
            assertNotNull(dialog);
            File video = new File(FilePaths.INSTANCE.getExternalFilePath("wave"));
            assertEquals("wave video", new String(Files.readAllBytes(video.toPath()), StandardCharsets.UTF_8));
            assertEquals("wave", ThemeDao.INSTANCE.getCurrentSettingTheme().getId());
            // the store outlives the test: leave no current theme behind
            ThemeDao.INSTANCE.remove(theme);
        } finally {
            // the hidden file names make the cache directory itself the call screen's video: later tests get theirs back
            StorageUtils.cacheDir = cacheDir;
        }
    }
}
