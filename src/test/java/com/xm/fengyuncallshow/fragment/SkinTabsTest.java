package com.xm.fengyuncallshow.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.TestRoutes;
import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketManager;
import com.quavafen.callmodule.ReplyServer;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.fengyuncallshow.R;
import com.xm.ark.base.services.TestServices;
import com.xm.fengyuncallshow.view.AiXiuCategoryTabView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The skins' theme and mine tabs, reached through their ARouter paths as the main screen reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinTabsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        BucketManager.init(app, new BucketConfig.BucketConfigBuilder().build());
    }

    private FragmentActivity show(String path) {
        Fragment fragment = (Fragment) ARouter.getInstance().build(path).navigation();
        // not made visible: no layout pass creates the pager's pages, whose category argument keys are hidden
        // ("" for both id and name, so the id reads back as the name and the page cannot start)
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().start().resume().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void themeTabListsTheServersCategories() throws Exception {
        try (ReplyServer server = new ReplyServer("200 OK", "{\"\":true,\"data\":[{\"id\":3,\"name\":\"sea\"},{\"id\":5,\"name\":\"sky\"}]}")) {
            TestRoutes.serverUrl = server.url() + "/";
            FragmentActivity activity = show("/aixiu/AiXiuThemeFragment");
            AiXiuCategoryTabView tabs = activity.findViewById(R.id.tab_view);
            idleUntil(() -> tabs.getTabCount() == 2);
            assertEquals(2, tabs.getTabCount());
            assertEquals("sky", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_name)).getText().toString());
            assertEquals(2, ((ViewPager2) activity.findViewById(R.id.vp_content)).getAdapter().getItemCount());
        }
    }

    @Test
    public void mineTabShowsItsEntriesAndTheirHiddenPagesOpenNothing() throws Exception {
        TestServices.register(IModuleSceneAdService.class);
        FragmentActivity activity = show("/fengyun/FengYunMineFragment");
        assertEquals("v1", ((TextView) activity.findViewById(R.id.tv_app_version)).getText().toString());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.policy_entry).getVisibility());
        // the settings page's launch parameters are hidden strings: the SDK's launch chain finds nothing to open
        activity.findViewById(R.id.setting_entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
