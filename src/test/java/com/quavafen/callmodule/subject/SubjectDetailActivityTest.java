package com.quavafen.callmodule.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.airbnb.lottie.LottieCompositionFactory;
import com.obraren.tool.TestRoutes;
import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketManager;
import com.quavafen.callmodule.ReplyServer;
import com.quavafen.callmodule.subject.activity.SubjectDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A subject's detail page asks the server for the subject's themes; a failed answer shows the retry view.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectDetailActivityTest {

    @Test
    public void opensAndShowsRetryWhenTheListFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        BucketManager.init(app, new BucketConfig.BucketConfigBuilder().build());
        try (ReplyServer server = new ReplyServer("500 Internal Server Error", "{}")) {
            TestRoutes.serverUrl = server.url() + "/";
            // the retry animation's asset name is hidden ("" at run time): Lottie finds it in its own cache instead
            LottieCompositionFactory.fromJsonStringSync("{\"v\":\"5.5.0\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":10,\"h\":10,\"layers\":[]}", "asset_");
            SubjectDetailActivity activity = Robolectric.buildActivity(SubjectDetailActivity.class).setup().get();
            View failView = activity.findViewById(com.quavafen.callmodule.R.id.load_fail_view);
            View loadingView = activity.findViewById(com.quavafen.callmodule.R.id.loading_view);
            for (int i = 0; i < 1000 && loadingView.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.VISIBLE, failView.getVisibility());
            // until the config says otherwise the app is in review mode, which asks for the wallpaper-style list
            assertTrue(server.received.get(0), server.received.get(0).startsWith("GET /tool-activity-service/api/lazyWallPaper/new/paper"));
        }
    }
}
