package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ReplyServer;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.guide.SettingCallShowManager;
import com.quavafen.callmodule.ui.view.VideoItemView;
import com.quavafen.callmodule.vm.ThemeListViewModel;
import com.tencent.mmkv.MMKV;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppHolder;
import unnamed.StorageUtils;

/**
 * The theme detail page, opened from a row of the likes page, shows the liked themes as video items; its set button
 * makes the shown theme the current call show, and a theme whose video cannot be fetched leaves the current one as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActTest {

    @Test
    public void showsTheLikedThemesAndKeepsTheCurrentOneWhenTheVideoFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        File cacheDir = StorageUtils.cacheDir;
        AppHolder.INSTANCE.init(app);
        ThemeDao.INSTANCE.getThemeDataBox().removeAll();
        // ringtone left as it is (its MediaStore query runs under a hidden where clause)
        SettingCallShowManager.INSTANCE.setAutoSetRingtone(false);
        try (ReplyServer server = new ReplyServer("200 OK", "video");
             ReplyServer missing = new ReplyServer("404 Not Found", "")) {
            ThemeDao.INSTANCE.put(likedTheme("broken", missing.url() + "/broken.mp4"));
            ThemeDao.INSTANCE.put(likedTheme("sea", server.url() + "/sea.mp4"));
            ThemeDetailAct activity = openFromLikesRow(1);
            ViewPager2 pager = activity.findViewById(R.id.theme_pager);
            View setButton = activity.findViewById(R.id.set_call_show_button);
            assertEquals(2, pager.getAdapter().getItemCount());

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
            ThemeListViewModel.Companion.getAllThemes().clear();
            // the hidden file names make the cache directory itself the copy's target: later tests get theirs back
            StorageUtils.cacheDir = cacheDir;
            // the store outlives the test: leave no themes behind
            ThemeDao.INSTANCE.getThemeDataBox().removeAll();
        }
    }

    /** Opens the likes page with its two liked themes and, from the given row's click, the theme detail page. */
    public static ThemeDetailAct openFromLikesRow(int row) throws InterruptedException {
        MineLikeActivity likes = Robolectric.buildActivity(MineLikeActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) ((ViewGroup) likes.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        rows.getChildAt(row).performClick();
        Intent opened = shadowOf(likes).getNextStartedActivity();
        assertEquals(ThemeDetailAct.class.getName(), opened.getComponent().getClassName());

        ThemeDetailAct activity = Robolectric.buildActivity(ThemeDetailAct.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static ThemeData likedTheme(String id, String url) {
        ThemeData theme = new ThemeData();
        theme.setLike(true);
        theme.setId(id);
        theme.setTitle("the " + id);
        theme.setVideoUrl(url);
        return theme;
    }

    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
