package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketManager;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ContactInfo;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.vm.ContactSeletViewModel;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A theme given to chosen contacts: each contact gets its own copy of the theme, found by its number at call time,
 * and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSelectActivityTest {

    @Test
    public void themeIsGivenToEachChosenContact() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        BucketManager.init(app, new BucketConfig.BucketConfigBuilder().build());
        ObjectBox.init(app);
        File video = new File(app.getCacheDir(), "sea.mp4");
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        ThemeData theme = new ThemeData();
        theme.setId("7");
        theme.setTitle("sea");
        theme.setPath(video.getPath());
        Bundle bundle = new Bundle();
        bundle.putParcelable("", theme);
        ContactSelectActivity activity = Robolectric.buildActivity(ContactSelectActivity.class,
                new Intent(app, ContactSelectActivity.class).putExtra("", bundle)).setup().get();

        // what the confirm button hands the page's view model once contacts are ticked
        ContactSeletViewModel viewModel = new ViewModelProvider(activity).get(ContactSeletViewModel.class);
        viewModel.setThemeData(theme);
        viewModel.setSelectedContacts(Arrays.asList(
                new ContactInfo("1", "Ann", "5551", "", 0, true, "A", ""),
                new ContactInfo("2", "Bo", "5552", "", 0, true, "B", "")));
        viewModel.setRing(false);
        viewModel.applyTheme();
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals("sea", ThemeDao.INSTANCE.getSingleContactTheme("5551").getTitle());
        assertEquals("sea", ThemeDao.INSTANCE.getSingleContactTheme("5552").getTitle());
    }
}
