package com.tiger.wxshow.fragment;

import static com.quavafen.callmodule.ui.activity.ThemeDetailActTest.likedTheme;
import static com.quavafen.callmodule.ui.activity.ThemeDetailActTest.openFromLikesRow;
import static com.quavafen.callmodule.ui.activity.ThemeDetailActTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.obraren.tool.TestRoutes;
import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketManager;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ReplyServer;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.guide.SettingCallShowManager;
import com.quavafen.callmodule.ui.activity.ThemeDetailAct;
import com.quavafen.callmodule.vm.ThemeListViewModel;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppHolder;
import unnamed.FilePaths;
import unnamed.StorageUtils;

/**
 * The call-show tab, created as the main page creates it, asks the server for its themes and reads the liked ones,
 * so that a theme set from the detail page opened on the likes page keeps every like in the store.
 */
@RunWith(RobolectricTestRunner.class)
public class CallShowTabFragmentTest {

    @Test
    public void asksForItsThemesAndKeepsTheLikesThroughTheDetailPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        BucketManager.init(app, new BucketConfig.BucketConfigBuilder().build());
        File cacheDir = StorageUtils.cacheDir;
        AppHolder.INSTANCE.init(app);
        ThemeDao.INSTANCE.getThemeDataBox().removeAll();
        FilePaths.INSTANCE.getThemeList().clear();
        SettingCallShowManager.INSTANCE.setAutoSetRingtone(false);
        try (ReplyServer list = new ReplyServer("500 Internal Server Error", "{}");
             ReplyServer videos = new ReplyServer("200 OK", "video")) {
            TestRoutes.serverUrl = list.url() + "/";
            ThemeData sea = likedTheme("sea", videos.url() + "/sea.mp4");
            ThemeData sky = likedTheme("sky", videos.url() + "/sky.mp4");
            ThemeDao.INSTANCE.put(sea);
            ThemeDao.INSTANCE.put(sky);

            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromWallpaper", false);
            CallShowTabFragment tab = new CallShowTabFragment();
            tab.setArguments(bundle);
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            waitFor(() -> !list.received.isEmpty() && FilePaths.INSTANCE.getThemeList().size() == 2);
            assertTrue(list.received.get(0), list.received.get(0).startsWith("POST /tool-activity-service/api/lazyWallPaper/new/"));

            ThemeDetailAct detail = openFromLikesRow(0);
            ViewPager2 pager = detail.findViewById(R.id.theme_pager);
            assertEquals(2, pager.getAdapter().getItemCount());
            detail.findViewById(R.id.set_call_show_button).performClick();
            waitFor(() -> ThemeDao.INSTANCE.getCurrentSettingTheme() != null);

            assertTrue(ThemeDao.INSTANCE.getThemeDataBox().get(sea.getEntityId()).isLike());
            assertTrue(ThemeDao.INSTANCE.getThemeDataBox().get(sky.getEntityId()).isLike());
        } finally {
            SettingCallShowManager.INSTANCE.setAutoSetRingtone(true);
            ThemeListViewModel.Companion.getAllThemes().clear();
            FilePaths.INSTANCE.getThemeList().clear();
            StorageUtils.cacheDir = cacheDir;
            ThemeDao.INSTANCE.getThemeDataBox().removeAll();
        }
    }
}
