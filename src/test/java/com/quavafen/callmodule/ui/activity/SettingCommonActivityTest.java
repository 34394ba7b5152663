package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.util.SettingsStore;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import unnamed.FilePaths;
import unnamed.StorageUtils;

/**
 * The settings page's call-show switch: turning it off asks first, turning it on restores the theme ringtone.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingCommonActivityTest {

    @Test
    public void switchTurnsCallShowOffAfterConfirmAndOnAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        ObjectBox.init(app);
        SettingCommonActivity activity = Robolectric.buildActivity(SettingCommonActivity.class).setup().get();
        SwitchCompat sw = activity.findViewById(R.id.sw_auto_set_murmurs_as_ring_tone);
        assertTrue(sw.isChecked());

        activity.findViewById(R.id.item_call_show).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(SettingsStore.INSTANCE.isAutoPlay());
        assertFalse(sw.isChecked());

        activity.findViewById(R.id.item_call_show).performClick();
        for (int i = 0; i < 500 && !sw.isChecked(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(SettingsStore.INSTANCE.isAutoPlay());
        assertTrue(sw.isChecked());
    }

    @Test
    public void openingTheSettingsCountsTheDownloadsWithoutDeletingThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        ObjectBox.init(app);
        // what AppHolder.init sets at the app's start
        StorageUtils.cacheDir = app.getExternalFilesDir(null);
        File downloads = new File(FilePaths.getDownloadRootPath());
        downloads.mkdirs();
        File theme = new File(downloads, "theme.jpg");
        Files.write(theme.toPath(), new byte[2048]);

        SettingCommonActivity activity = Robolectric.buildActivity(SettingCommonActivity.class).setup().get();
        TextView size = activity.findViewById(R.id.tv_video_cache_size);
        for (int i = 0; i < 500 && size.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(size.getText().length() > 0);
        assertTrue(theme.exists());
    }
}
