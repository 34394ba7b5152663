package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.TestRoutes;
import com.quavafen.callmodule.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import unnamed.FilePaths;
import unnamed.StorageUtils;

/**
 * The wallpaper page opened through its route with a static image shows it; granted its permissions, the set
 * button downloads the image from the server (here a local one) to the theme download path and ends the loading view.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailActivityTest {
    private static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", Base64.DEFAULT);
    private Application app;
    private HttpServer server;
    private File cacheDir;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        cacheDir = StorageUtils.cacheDir;
        // what AppHolder.init sets at the app's start
        StorageUtils.cacheDir = app.getExternalFilesDir(null);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, PNG.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(PNG);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        StorageUtils.cacheDir = cacheDir;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the page for the static image {@code name}.png of the local server through its route. */
    private WallpaperDetailActivity openThroughRoute(long id, String name) throws InterruptedException {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name + ".png";
        ARouter.getInstance().build("/fakepage/WallpaperDetailActivity").withLong("id", id)
                .withBoolean("isDynamicWallpaper", false).withString("title", name).withString("sourceUrl", url)
                .navigation(app);
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        return Robolectric.buildActivity(WallpaperDetailActivity.class, started[0]).setup().get();
    }

    @Test
    public void setButtonDownloadsTheStaticWallpaper() throws Exception {
        WallpaperDetailActivity activity = openThroughRoute(7, "sea");
        ImageView preview = activity.findViewById(R.id.iv_wallpaper);
        View loading = activity.findViewById(R.id.loading_view);
        idleUntil(() -> preview.getDrawable() != null);
        assertEquals(View.GONE, loading.getVisibility());

        shadowOf(app).grantPermissions("");
        activity.findViewById(R.id.btn_set_wallpaper).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        File landed = new File(FilePaths.INSTANCE.getDownloadPath("sea"));
        idleUntil(() -> loading.getVisibility() == View.GONE);

        assertArrayEquals(PNG, Files.readAllBytes(landed.toPath()));
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void aWallpaperThatFailsToLoadEndsTheLoadingView() throws Exception {
        server.createContext("/missing.png", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        WallpaperDetailActivity activity = openThroughRoute(8, "missing");
        View loading = activity.findViewById(R.id.loading_view);
        assertEquals(View.VISIBLE, loading.getVisibility());
        idleUntil(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, loading.getVisibility());
    }
}
