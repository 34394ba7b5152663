package com.quavafen.callmodule.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FilePaths;

/**
 * Saving the call theme and applying the WeChat theme, while one stored theme is both.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeShowViewModelTest {

    private static final String VIDEO = "http://127.0.0.1/call.mp4";

    @Before
    public void setUp() {
        ObjectBox.init(RuntimeEnvironment.getApplication());
        ThemeDao.INSTANCE.getThemeDataBox().removeAll(); // the store lives as long as the test JVM
        ThemeData inUse = theme(VIDEO);
        inUse.setCurrentTheme(true);
        inUse.setCurrentWechatTheme(true);
        ThemeDao.INSTANCE.put(inUse);
    }

    @Test
    public void savingTheSameVideoAsCallThemeKeepsItTheWeChatTheme() {
        ThemeShowViewModel viewModel = new ThemeShowViewModel();
        viewModel.setTheme(theme(VIDEO));
        viewModel.saveCurrentTheme();
        assertTrue(ThemeDao.getCurrentSettingTheme().isCurrentWechatTheme());
    }

    @Test
    public void applyingAnotherWeChatThemeKeepsTheCallTheme() {
        ThemeShowViewModel viewModel = new ThemeShowViewModel();
        ThemeData other = theme("http://127.0.0.1/other.mp4");
        viewModel.setTheme(other);
        FilePaths.INSTANCE.setCurrentTheme(other);
        viewModel.updateWechatTheme(true);
        shadowOf(Looper.getMainLooper()).idle();
        ThemeData current = ThemeDao.getCurrentSettingTheme();
        assertEquals(VIDEO, current == null ? null : current.getVideoUrl());
    }

    private static ThemeData theme(String videoUrl) {
        ThemeData theme = new ThemeData();
        theme.setId(videoUrl);
        theme.setVideoUrl(videoUrl);
        return theme;
    }
}
