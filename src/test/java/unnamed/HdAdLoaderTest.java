package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HudongAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Interactive H5 ads: the loader asks the ad server (here a local one) and hands the ad it answers to the
 * listener; an ad without a launch protocol is refused as a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class HdAdLoaderTest {

    private static HttpServer serve(String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    private static void await(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static HudongAdListener recorder(AtomicReference<HudongAdData> loaded, AtomicReference<String> failed) {
        return new HudongAdListener() {
            @Override
            public void onAdLoaded(HudongAdData adData) {
                loaded.set(adData);
            }

            @Override
            public void onFail(String msg) {
                failed.set(String.valueOf(msg));
            }
        };
    }

    @Test
    public void loadedAdReachesListenerAndAdWithoutLaunchFails() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // every key of the answer is a hidden (empty) string: the ad is the string under ""
        HttpServer server = serve("{\"\":\"{\\\"image\\\":\\\"http://127.0.0.1/ad.gif\\\",\\\"label\\\":\\\"ad\\\","
                + "\\\"jumpProtocol\\\":\\\"{}\\\"}\"}");
        HttpServer noLaunch = serve("{\"\":\"{\\\"image\\\":\\\"http://127.0.0.1/ad.gif\\\"}\"}");
        try {
            AtomicReference<HudongAdData> loaded = new AtomicReference<>();
            AtomicReference<String> failed = new AtomicReference<>();
            HdAdLoader.getInstance(context).loadAd("http://127.0.0.1:" + server.getAddress().getPort() + "/ad",
                    recorder(loaded, failed));
            await(loaded);
            assertNotNull(loaded.get());
            assertEquals("http://127.0.0.1/ad.gif", loaded.get().getImage());
            assertEquals("ad", loaded.get().getLabel());

            AtomicReference<HudongAdData> refused = new AtomicReference<>();
            AtomicReference<String> reason = new AtomicReference<>();
            HdAdLoader.getInstance(context).loadAd("http://127.0.0.1:" + noLaunch.getAddress().getPort() + "/ad",
                    recorder(refused, reason));
            await(reason);
            assertNotNull(reason.get());
            assertEquals(null, refused.get());
        } finally {
            server.stop(0);
            noLaunch.stop(0);
        }
    }
}
