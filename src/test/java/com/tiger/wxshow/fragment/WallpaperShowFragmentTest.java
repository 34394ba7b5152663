package com.tiger.wxshow.fragment;

import static com.quavafen.callmodule.ui.activity.ThemeDetailActTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.tool.TestRoutes;
import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketManager;
import com.quavafen.callmodule.ReplyServer;
import com.quavafen.callmodule.data.model.WallPaperCategoryBean;
import com.quavafen.callmodule.ui.adapter.TabItemAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The wallpaper tab, created as the main page creates it, shows the server's categories with the first selected;
 * choosing another selects it and asks the server for its wallpapers.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperShowFragmentTest {
    private static final String LIST = "GET /tool-activity-service/api/lazyWallPaper/new/";

    @Test
    public void showsTheCategoriesAndLoadsTheChosenOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        BucketManager.init(app, new BucketConfig.BucketConfigBuilder().build());
        // the category path is a hidden string ("" at run time), and so is the reply's success key
        try (ReplyServer server = new ReplyServer("200 OK", "{\"\":true,\"data\":[{\"id\":3,\"name\":\"sea\"},{\"id\":5,\"name\":\"sky\"}]}")) {
            server.failingPath = "/tool-activity-service/";
            TestRoutes.serverUrl = server.url() + "/";
            WallpaperShowFragment page = WallpaperShowFragment.newInstance("", 2, 56, "", 3, false);
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            RecyclerView strip = (RecyclerView) ((ViewGroup) page.requireView()).getChildAt(0);
            TabItemAdapter tabs = (TabItemAdapter) strip.getAdapter();
            waitFor(() -> tabs.getItemCount() == 2 && server.received.size() == 2);
            List<WallPaperCategoryBean> categories = tabs.getData();
            assertEquals("sea", categories.get(0).getName());
            assertTrue(categories.get(0).isSelect());
            assertEquals(1, server.received.stream().filter(line -> line.startsWith(LIST)).count());

            strip.getChildAt(1).performClick();
            waitFor(() -> server.received.size() == 3);
            assertFalse(categories.get(0).isSelect());
            assertTrue(categories.get(1).isSelect());
            assertTrue(server.received.get(2), server.received.get(2).startsWith(LIST));
        }
    }
}
