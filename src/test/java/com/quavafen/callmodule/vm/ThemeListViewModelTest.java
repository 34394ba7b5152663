package com.quavafen.callmodule.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.obraren.tool.TestRoutes;
import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.utils.MmkvUtils;
import com.quavafen.callmodule.ReplyServer;
import com.quavafen.callmodule.data.model.ThemeData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeListViewModelTest {

    private static void waitFor(List<?> results, int count) throws InterruptedException {
        for (int i = 0; i < 1000 && results.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // A failed next page tells the list there is no more for now, and the next pull asks the server again
    @Test
    public void failedNextPageReportsNoMoreAndLetsTheNextLoadRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        BucketManager.init(app, new BucketConfig.BucketConfigBuilder().build());
        try (ReplyServer server = new ReplyServer("500 Internal Server Error", "{}")) {
            TestRoutes.serverUrl = server.url() + "/";
            ThemeListViewModel viewModel = new ThemeListViewModel();
            List<Boolean> results = new ArrayList<>();
            viewModel.getNextThemeLiveData().observeForever(results::add);
            viewModel.loadNextPageThemeList();
            waitFor(results, 1);
            viewModel.loadNextPageThemeList();
            waitFor(results, 2);
            assertEquals(2, server.received.size());
            assertFalse(results.get(1));
            // until the config says otherwise the app is in review mode, which asks for the wallpaper-style list
            assertEquals("POST /tool-activity-service/api/lazyWallPaper/new/paper HTTP/1.1", server.received.get(0));
        }
    }

    // A failed next page leaves the page counter where it was, so the next pull asks for that page again
    @Test
    public void failedNextPageKeepsItsPageForTheNextLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        BucketManager.init(app, new BucketConfig.BucketConfigBuilder().build());
        try (ReplyServer server = new ReplyServer("500 Internal Server Error", "{}")) {
            TestRoutes.serverUrl = server.url() + "/";
            ThemeListViewModel.Companion.setCurrentPage(1);
            ThemeListViewModel viewModel = new ThemeListViewModel();
            List<Boolean> results = new ArrayList<>();
            viewModel.getNextThemeLiveData().observeForever(results::add);
            viewModel.loadNextPageThemeList();
            waitFor(results, 1);
            assertEquals(1, ThemeListViewModel.Companion.getCurrentPage());
        }
    }

    // On the first load a failed new-user request still goes on to the plain list, which posts what it has
    @Test
    public void failedFirstLoadStillPostsTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        BucketManager.init(app, new BucketConfig.BucketConfigBuilder().build());
        MmkvUtils.putBoolean(ThemeListViewModel.firstLoadFlagKey, true);
        try (ReplyServer server = new ReplyServer("500 Internal Server Error", "{}")) {
            TestRoutes.serverUrl = server.url() + "/";
            ThemeListViewModel viewModel = new ThemeListViewModel();
            List<List<ThemeData>> results = new ArrayList<>();
            viewModel.getThemeList().observeForever(results::add);
            viewModel.loadThemeList(0, 1);
            waitFor(results, 1);
            assertEquals(2, server.received.size());
            assertEquals(1, results.size());
            assertTrue(results.get(0).isEmpty());
        }
    }
}
