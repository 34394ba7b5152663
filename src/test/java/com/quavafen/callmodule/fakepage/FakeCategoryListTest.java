package com.quavafen.callmodule.fakepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieCompositionFactory;
import com.obraren.tool.TestRoutes;
import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketManager;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ReplyServer;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoListFragment;
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel;
import com.quavafen.callmodule.ringtone.bean.CategoryBean;
import com.xm.fengyuncallshow.activity.AiXiuVideoListActivity;
import com.xm.fengyuncallshow.adapter.FakeVideoListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FakeCategoryListTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        BucketManager.init(app, new BucketConfig.BucketConfigBuilder().build());
        // the refresh footer's animation name is hidden ("" at run time): Lottie finds it in its own cache instead
        LottieCompositionFactory.fromJsonStringSync("{\"v\":\"5.5.0\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":10,\"h\":10,\"layers\":[]}", "asset_");
    }

    private static void waitFor(List<?> results) throws InterruptedException {
        for (int i = 0; i < 1000 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void categoriesComeFromTheServerThroughTheRepository() throws Exception {
        // The reply's success key is a hidden string, "" at run time
        try (ReplyServer server = new ReplyServer("200 OK", "{\"\":true,\"data\":[{\"id\":3,\"name\":\"sea\"},{\"id\":5,\"name\":\"sky\"}]}")) {
            TestRoutes.serverUrl = server.url() + "/";
            FakeCallShowListViewModel viewModel = new FakeCallShowListViewModel();
            List<List<CategoryBean>> results = new ArrayList<>();
            viewModel.getCategories().observeForever(results::add);
            viewModel.loadCategories();
            waitFor(results);
            assertEquals(1, server.received.size());
            assertEquals(5, results.get(0).get(1).getId());
            assertEquals("sea", results.get(0).get(0).getName());
        }
    }

    private static ThemeData video(String id) {
        ThemeData theme = new ThemeData();
        theme.setId(id);
        return theme;
    }

    @Test
    public void aNewListOfVideosNoLongerHoldsTheRemovedOnes() {
        BaseFakeVideoListFragment.Companion.setThemeData(Collections.singletonList(video("11")), 0, 3, 3);
        AiXiuVideoListActivity activity = Robolectric.buildActivity(AiXiuVideoListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        FakeVideoListAdapter adapter = (FakeVideoListAdapter) pager.getAdapter();
        assertTrue(adapter.containsItem(11));

        adapter.setData(Collections.singletonList(video("12")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(adapter.containsItem(11));
        assertTrue(adapter.containsItem(12));
    }
}
