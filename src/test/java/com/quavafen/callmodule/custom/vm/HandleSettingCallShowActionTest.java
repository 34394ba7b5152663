package com.quavafen.callmodule.custom.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.InflateException;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.guide.SettingCallShowManager;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppHolder;
import unnamed.StorageUtils;

/**
 * A local video picked once the setting permissions are granted becomes the current call show.
 */
@RunWith(RobolectricTestRunner.class)
public class HandleSettingCallShowActionTest {

    @Test
    public void grantedLocalVideoBecomesTheCurrentTheme() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        File cacheDir = StorageUtils.cacheDir;
        AppHolder.INSTANCE.init(app);
        File video = new File(app.getFilesDir(), "mine.mp4");
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CustomVideoViewModel viewModel = new CustomVideoViewModel();
        List<Boolean> results = new ArrayList<>();
        viewModel.getResultData(viewModel).observeForever(results::add);

        // ringtone left as it is (with it on, the MediaStore query under a hidden where clause throws)
        SettingCallShowManager.INSTANCE.setAutoSetRingtone(false);
        try {
            new HandleSettingCallShowAction(viewModel, video.getPath(), activity).invoke(true);
            for (int i = 0; i < 500 && results.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (InflateException e) {
            // the success dialog after the result: its ImageTextView gets no inflater from getSystemService("")
        } finally {
            SettingCallShowManager.INSTANCE.setAutoSetRingtone(true);
            // the hidden file names make the cache directory itself the copy's target: later tests get theirs back
            StorageUtils.cacheDir = cacheDir;
        }
        assertTrue(results.get(0));
        ThemeData current = ThemeDao.INSTANCE.getCurrentSettingTheme();
        assertTrue(current.isLocal());
        assertEquals(video.getPath(), current.getPath());
        // the store outlives the test: leave no current theme behind
        ThemeDao.INSTANCE.remove(current);
    }
}
