package com.quavafen.callmodule.subject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.obraren.tool.TestRoutes;
import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketManager;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ReplyServer;
import com.quavafen.callmodule.subject.fragment.SubjectListFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The subjects tab lists the subjects the server sends once the page first shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectListFragTest {

    @Test
    public void listsTheServersSubjects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        BucketManager.init(app, new BucketConfig.BucketConfigBuilder().build());
        try (ReplyServer server = new ReplyServer("200 OK",
                "{\"\":true,\"data\":[{\"id\":5,\"name\":\"sea\"},{\"id\":6,\"name\":\"snow\"}]}")) {
            TestRoutes.serverUrl = server.url() + "/";
            // the retry animation's asset name is hidden ("" at run time): Lottie finds it in its own cache instead
            LottieCompositionFactory.fromJsonStringSync("{\"v\":\"5.5.0\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":10,\"h\":10,\"layers\":[]}", "asset_");
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SubjectListFrag()).commitNow();
            RecyclerView list = activity.findViewById(R.id.category_list);
            for (int i = 0; i < 1000 && list.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, list.getAdapter().getItemCount());
        }
    }

    // a reply that succeeds without data ends the loading and shows the retry view
    @Test
    public void replyWithoutSubjectsEndsTheLoading() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        BucketManager.init(app, new BucketConfig.BucketConfigBuilder().build());
        try (ReplyServer server = new ReplyServer("200 OK", "{\"\":true}")) {
            TestRoutes.serverUrl = server.url() + "/";
            LottieCompositionFactory.fromJsonStringSync("{\"v\":\"5.5.0\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":10,\"h\":10,\"layers\":[]}", "asset_");
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SubjectListFrag()).commitNow();
            View loading = activity.findViewById(R.id.loading);
            for (int i = 0; i < 300 && loading.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, server.received.size());
            assertEquals(View.GONE, loading.getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.fail).getVisibility());
        }
    }
}
