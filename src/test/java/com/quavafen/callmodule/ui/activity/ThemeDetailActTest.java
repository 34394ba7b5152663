package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ReplyServer;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.guide.SettingCallShowManager;
import com.quavafen.callmodule.ui.view.VideoItemView;
import com.quavafen.callmodule.vm.CommonPageListViewModel;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppHolder;
import unnamed.StorageUtils;

/**
 * The theme detail page shows each theme as a video item; its set button makes the shown theme the current call show,
 * and a theme whose video cannot be fetched leaves the current one as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActTest {

    @Test
    public void setsTheShownThemeAndKeepsTheCurrentOneWhenTheVideoFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        File cacheDir = StorageUtils.cacheDir;
        AppHolder.INSTANCE.init(app);
        List<ThemeData> shown = CommonPageListViewModel.Companion.getThemeList();
        // ringtone left as it is (its MediaStore query runs under a hidden where clause)
        SettingCallShowManager.INSTANCE.setAutoSetRingtone(false);
        try (ReplyServer server = new ReplyServer("200 OK", "video");
             ReplyServer missing = new ReplyServer("404 Not Found", "")) {
            shown.add(theme("broken", missing.url() + "/broken.mp4"));
            shown.add(theme("sea", server.url() + "/sea.mp4"));
            ThemeDetailAct activity = Robolectric.buildActivity(ThemeDetailAct.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ViewPager2 pager = activity.findViewById(R.id.theme_pager);
            View setButton = activity.findViewById(R.id.set_call_show_button);

            pager.setCurrentItem(1, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView instanceof VideoItemView);
            setButton.performClick();
            waitFor(() -> ThemeDao.INSTANCE.getCurrentSettingTheme() != null);
            assertEquals("sea", ThemeDao.INSTANCE.getCurrentSettingTheme().getId());

            pager.setCurrentItem(0, false);
            shadowOf(Looper.getMainLooper()).idle();
            setButton.performClick();
            waitFor(() -> !missing.received.isEmpty());
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("sea", ThemeDao.INSTANCE.getCurrentSettingTheme().getId());
        } finally {
            SettingCallShowManager.INSTANCE.setAutoSetRingtone(true);
            shown.clear();
            // the hidden file names make the cache directory itself the copy's target: later tests get theirs back
            StorageUtils.cacheDir = cacheDir;
            // the store outlives the test: leave no current theme behind
            ThemeData current = ThemeDao.INSTANCE.getCurrentSettingTheme();
            if (current != null) ThemeDao.INSTANCE.remove(current);
        }
    }

    private static ThemeData theme(String id, String url) {
        ThemeData theme = new ThemeData();
        theme.setId(id);
        theme.setTitle("the " + id);
        theme.setVideoUrl(url);
        return theme;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
